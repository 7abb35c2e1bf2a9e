package com.alterio.heathrow.json

import android.os.Parcel
import android.os.Parcelable

/**
 * A named value, such as a link's colour theme ("light" or "dark").
 */
data class Name(val name: String?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel) = Name(parcel.readString())

        override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
}
