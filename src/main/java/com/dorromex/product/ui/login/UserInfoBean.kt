/*
 * Holds a user's profile fields, which Gson fills from the JSON keys named in each
 * @SerializedName, and carries them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. The nullable id is
 * stored as a presence flag followed by its value. CREATOR is the entry point Android uses to
 * rebuild instances from a Parcel.
 */
package com.dorromex.product.ui.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

 data class UserInfoBean(
    @SerializedName("nickName")var nickName: String? = "",
    @SerializedName("mobile")var mobile: String? = "",
    @SerializedName("payPwd") val payPwd: String? = "",
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("avatar") val avatar: String? = "",
    @SerializedName("userName") val userName: String? = "",
    @SerializedName("appStatus") val appStatus: String? = "",
    @SerializedName("token") val token: String? = "",
    @SerializedName("status") val status: String? = "") : Parcelable {

     /**
      * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
      * field without changing both sides shifts every later read onto the wrong value.
      */
     constructor(parcel: Parcel) : this(
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         // a leading flag tells whether the id is present
         if (parcel.readInt() != 0) parcel.readInt() else null,
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString()) {
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         parcel.writeString(nickName)
         parcel.writeString(mobile)
         parcel.writeString(payPwd)
         // An id of 42 is written as the ints 1 and 42, while a null id is written as a single 0.
         // The constructor uses the first int to decide whether a second one follows.
         if (id != null) {
             parcel.writeInt(1)
             parcel.writeInt(id)
         } else {
             parcel.writeInt(0)
         }
         parcel.writeString(avatar)
         parcel.writeString(userName)
         parcel.writeString(appStatus)
         parcel.writeString(token)
         parcel.writeString(status)
     }

     override fun describeContents(): Int {
         return 0
     }

     /**
      * The name CREATOR is required, because Android's Parcelable mechanism looks up that static
      * field to unmarshal instances.
      */
     companion object CREATOR : Parcelable.Creator<UserInfoBean> {
         override fun createFromParcel(parcel: Parcel): UserInfoBean {
             return UserInfoBean(parcel)
         }

         override fun newArray(size: Int): Array<UserInfoBean?> {
             return arrayOfNulls(size)
         }
     }
 }
