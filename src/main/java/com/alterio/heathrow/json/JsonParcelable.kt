package com.alterio.heathrow.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A JSON model that travels in a Parcel as its own JSON text.
 */
abstract class JsonParcelable : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    class Creator<T>(private val type: Class<T>) : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), type)

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
    }
}
