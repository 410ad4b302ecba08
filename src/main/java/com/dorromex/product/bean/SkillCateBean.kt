/*
 * A skill category and its child categories, filled by Gson from the JSON keys in the annotations
 * and passed between Android components as a Parcelable. The Parcel constructor must read fields
 * in the same order writeToParcel writes them: three strings, the child list, id, then isCert. The
 * list and each nullable Int carry a 0 or 1 presence flag first, so null comes back as null rather
 * than zero. ChildMap uses the same scheme and is written inline inside the parent's parcel
 * through its own writeToParcel and CREATOR.
 */
package com.dorromex.product.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 技能分类bean
 */
data class SkillCateBean(
    @SerializedName("skillName")
    val skillName: String? = "",
    @SerializedName("skillImg")
    val skillImg: String? = "",
    @SerializedName("skillImgDefault")
    val skillImgDefault: String? = "",
    @SerializedName("childMap")
    val childMap: List<ChildMap?>? = listOf(),
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("isCert")
    val isCert: String? = ""
    ):Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else {
                // list size, then a presence flag before each element
                val size = source.readInt()
                // For [a, null] the parcel holds 1, 2, 1, a's fields, 0, and this rebuilds two
                // entries with the second one null.
                ArrayList<ChildMap?>(size).apply {
                    repeat(size) {
                        add(if (source.readInt() != 0) ChildMap.CREATOR.createFromParcel(source) else null)
                    }
                }
            },
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()
    )

    /**
     * Strings get no flag because writeString already records null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(skillName)
            writeString(skillImg)
            writeString(skillImgDefault)
            if (childMap == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(childMap.size)
                for (item in childMap) {
                    if (item == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // The child's fields follow its flag directly, so ChildMap's read order
                        // must match its write order too.
                        item.writeToParcel(this, 0)
                    }
                }
            }
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // An id of 0 writes 1 then 0, unlike null, which writes a lone 0.
                writeInt(id)
            }
            writeString(isCert)
        }

    /**
     * No field holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Child category: the parent's fields minus the list, plus parentId, with the same presence
     * flags.
     */
    data class ChildMap(
        @SerializedName("skillName")
            val skillName: String? = "",
        @SerializedName("skillImg")
            val skillImg: String? = "",
        @SerializedName("skillImgDefault")
            val skillImgDefault: String? = "",
        @SerializedName("id")
            val id: Int? = 0,
        @SerializedName("parentId")
            val parentId: Int? = 0,
        @SerializedName("isCert")
            val isCert: String? = ""
    ) : Parcelable {
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(skillName)
            writeString(skillImg)
            writeString(skillImgDefault)
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            if (parentId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(parentId)
            }
            writeString(isCert)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChildMap> = object : Parcelable.Creator<ChildMap> {
                override fun createFromParcel(source: Parcel): ChildMap {
                    return ChildMap(source)
                }

                override fun newArray(size: Int): Array<ChildMap?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This is the parent's CREATOR; the nested list is read through ChildMap's instead.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkillCateBean> = object : Parcelable.Creator<SkillCateBean> {
            override fun createFromParcel(source: Parcel): SkillCateBean {
                return SkillCateBean(source)
            }

            override fun newArray(size: Int): Array<SkillCateBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
