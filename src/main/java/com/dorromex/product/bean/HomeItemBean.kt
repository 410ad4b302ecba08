package com.dorromex.product.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Home list item parsed by Gson and passed between components as a Parcelable; every field except
 * isAddress may be null.
 */
data class HomeItemBean(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("skillId")
    val skillId: Int? = 0,
    @SerializedName("skillName")
    val skillName: String? = "",
    @SerializedName("skillParentId")
    val skillParentId: Int? = 0,
    @SerializedName("skillParentName")
    val skillParentName: String? = "",
    @SerializedName("baseFee")
    val baseFee: Double? = 0.0,
    @SerializedName("skillUnit")
    val skillUnit: String? = "",
    @SerializedName("unitName")
    val unitName: String? = "",
    @SerializedName("province")
    val province: Int? = 0,
    @SerializedName("provinceName")
    val provinceName: String? = "",
    @SerializedName("city")
    val city: Int? = 0,
    @SerializedName("cityName")
    val cityName: String? = "",
    @SerializedName("area")
    val area: Int? = 0,
    @SerializedName("areaName")
    val areaName: String? = "",
    @SerializedName("costExplain")
    val costExplain: String? = "",
    @SerializedName("skillImg")
    val skillImg: String? = "",
    @SerializedName("isAddress")
    val isAddress: Int = 0

) : Parcelable {

    /**
     * The write order here is the wire format: createFromParcel reads the same seventeen fields in
     * the same order, so adding, removing or reordering a field must change both.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Nullable numbers are written as a presence flag followed by the value
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }else{
            // Null writes only the 0 flag and no value, so the reader must skip the value read
            // when the flag is 0.
            parcel.writeInt(0)
        }
        if (skillId != null) {
            parcel.writeInt(1)
            parcel.writeInt(skillId)
        }else{
            parcel.writeInt(0)
        }
        // Strings need no flag because writeString records null itself and readString returns it.
        parcel.writeString(skillName)
        if (skillParentId != null) {
            parcel.writeInt(1)
            parcel.writeInt(skillParentId)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(skillParentName)
        if (baseFee != null) {
            parcel.writeInt(1)
            parcel.writeDouble(
                baseFee
            )
        }else{
            parcel.writeInt(0)
        }

        parcel.writeString(skillUnit)
        parcel.writeString(unitName)
        if (province != null) {
            parcel.writeInt(1)
            parcel.writeInt(province)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(provinceName)
        if (city != null) {
            parcel.writeInt(1)
            parcel.writeInt(city)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(cityName)
        if (area != null) {
            parcel.writeInt(1)
            parcel.writeInt(area)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(areaName)
        parcel.writeString(costExplain)
        parcel.writeString(skillImg)
        parcel.writeInt(isAddress)

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HomeItemBean> {
        override fun createFromParcel(parcel: Parcel): HomeItemBean {
            // Kotlin evaluates constructor arguments left to right, which keeps these reads in the
            // same order as the writes.
            return HomeItemBean(
            parcel.let {
                if (it.readInt()!=0) it.readInt()
                else null
            },
            parcel.let {
                if (it.readInt()!=0) it.readInt()
                else null
            },
            parcel.readString(),
            parcel.let {
                if (it.readInt()!=0) it.readInt()
                else null
            },
            parcel.readString()   ,
            parcel.let {
            // baseFee is the only flagged Double here; reading it with readInt would misalign
            // every later field.
            if (it.readInt()!=0) it.readDouble()
            else null
            }  ,
            parcel.readString(), parcel.readString(),
            parcel.let {
            if (it.readInt()!=0) it.readInt()
            else null
            }, parcel.readString() ,
            parcel.let {
            if (it.readInt()!=0) it.readInt()
            else null
            } ,
            parcel.readString(),
            parcel.let {
            if (it.readInt()!=0) it.readInt()
            else null
            },
            parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HomeItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeItemBean> = Creator()
    }
}
