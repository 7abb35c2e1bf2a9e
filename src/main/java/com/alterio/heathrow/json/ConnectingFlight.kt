/*
 * Holds a connecting flight's date and flight ID, which Gson maps by their JSON names, plus an
 * optional UTC layover time, and lets Android pass it around as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: date, flight ID, then a flag
 * byte followed by the layover value.
 */
package com.alterio.heathrow.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ConnectingFlight : Parcelable {
    @SerializedName("date")
    private var mDate: String? = null

    @SerializedName("flightID")
    private var mFlightID: String? = null
    private var mUtcLayoverTime: Long? = null

    constructor(date: String?, flightID: String?, utcLayoverTime: Long?) {
        mDate = date
        mFlightID = flightID
        mUtcLayoverTime = utcLayoverTime
    }

    protected constructor(`in`: Parcel) {
        mDate = `in`.readString()
        mFlightID = `in`.readString()
        // A flag byte of 0 means the layover was null, and no long follows it.
        if (`in`.readByte().toInt() == 0) {
            mUtcLayoverTime = null
        } else {
            mUtcLayoverTime = `in`.readLong()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getmUtcLayoverTime(): Long? {
        return mUtcLayoverTime
    }

    fun setmDate(mDate: String?) {
        this.mDate = mDate
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mDate)
        dest.writeString(mFlightID)
        // writeLong cannot hold null, so the flag byte records whether a layover value follows.
        if (mUtcLayoverTime == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeLong(mUtcLayoverTime!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectingFlight> = object : Parcelable.Creator<ConnectingFlight> {
            override fun createFromParcel(`in`: Parcel): ConnectingFlight? {
                return ConnectingFlight(`in`)
            }

            override fun newArray(size: Int): Array<ConnectingFlight?> {
                return arrayOfNulls(size)
            }
        }
    }
}
