package com.dorromex.product.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Fee breakdown for an order detail; both Double fields may be null and carry a presence flag.
 */
data class OrderMasterDetailFeeBean(
    @SerializedName("feeTotal")
    val feeTotal: Double? = 0.0,
    @SerializedName("costExplain")
    val costExplain: String? = "",
    @SerializedName("baseFee")
    val baseFee: Double? = 0.0,
    @SerializedName("skillTip")
    val skillTip: String? = ""

) : Parcelable {

    /**
     * Writes feeTotal, costExplain, baseFee, skillTip in that order; createFromParcel must read
     * them identically.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Nullable numbers are written as a presence flag followed by the value
        if (feeTotal != null) {
            parcel.writeInt(1)
            parcel.writeDouble(
                feeTotal
            )
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(costExplain)
        if (baseFee != null) {
            parcel.writeInt(1)
            parcel.writeDouble(
                baseFee
            )
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(skillTip)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderMasterDetailFeeBean> {
        override fun createFromParcel(parcel: Parcel): OrderMasterDetailFeeBean {
            // A flagged Double is read only when its flag is nonzero, so a written null comes back
            // as null, not 0.0.
            return OrderMasterDetailFeeBean(
            parcel.let {  if (it.readInt()!=0) it.readDouble() else null },
            parcel.readString(),
            parcel.let {  if (it.readInt()!=0) it.readDouble() else null },
            parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderMasterDetailFeeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderMasterDetailFeeBean> = Creator()
    }
}
