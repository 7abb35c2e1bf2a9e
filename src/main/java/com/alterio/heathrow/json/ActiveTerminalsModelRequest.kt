/*
 * Holds one terminal's code, name, id and open flag, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, so the two must
 * change together. Instances sort by name.
 */
package com.alterio.heathrow.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ActiveTerminalsModelRequest protected constructor(`in`: Parcel) : Parcelable, Comparable<ActiveTerminalsModelRequest?> {

    @SerializedName("code")
    private var mCode: String? = null

    @SerializedName("name")
    private var mName: String? = null

    @SerializedName("id")
    private var mID: String? = null

    @SerializedName("open")
    private var mOpen: Boolean? = null

    /**
     * Reads must follow the order used by writeToParcel: code, name, id, then the open byte.
     */
    init {
        mCode = `in`.readString()
        mName = `in`.readString()
        mID = `in`.readString()
        // 0 = null, 1 = true, 2 = false
        val tmpEnable = `in`.readByte().toInt()
        // For example, byte 2 gives false and byte 0 restores null.
        mOpen = if (tmpEnable == 0) null else tmpEnable == 1
    }

    /**
     * A null own name compares equal to anything. A null other, or a null other name, counts as an
     * empty string, so "A" sorts after it (result 1).
     */
    override fun compareTo(another: ActiveTerminalsModelRequest?): Int {
        return if (mName != null) {
            mName!!.compareTo(another?.mName ?: "")
        } else {
            0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getmCode(): String? {
        return mCode
    }

    fun setmCode(mCode: String?) {
        this.mCode = mCode
    }

    fun getmName(): String? {
        return mName
    }

    fun setmName(mName: String?) {
        this.mName = mName
    }

    fun getmID(): String? {
        return mID
    }

    fun setmID(mID: String?) {
        this.mID = mID
    }

    fun getmOpen(): Boolean? {
        return mOpen
    }

    fun setmOpen(mOpen: Boolean?) {
        this.mOpen = mOpen
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mCode)
        dest.writeString(mName)
        dest.writeString(mID)
        // Packs the nullable Boolean into one byte using the scheme decoded in init.
        dest.writeByte((if (mOpen == null) 0 else if (mOpen!!) 1 else 2).toByte())
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel needs in order to
         * rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveTerminalsModelRequest> = object : Parcelable.Creator<ActiveTerminalsModelRequest> {
            override fun createFromParcel(`in`: Parcel): ActiveTerminalsModelRequest {
                return ActiveTerminalsModelRequest(`in`)
            }

            override fun newArray(size: Int): Array<ActiveTerminalsModelRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
