/*
 * Carries one link's data and serializes it into an Android Parcel. createFromParcel rebuilds it
 * by reading fields in exactly the order writeToParcel writes them, with theme handled by Name's
 * own parcel methods.
 */
package com.alterio.heathrow.json

import android.os.Parcel
import android.os.Parcelable

data class UserJourneyLinks(val index: Int, val relatedCard: String, val name: String?,var url: String,
                            val linkIdentifier: String, val ctaIdentifier: String, var webViewTitle: String,
                            val theme: Name, var isDisplayCta: Boolean = false):Parcelable{
    companion object CREATOR : Parcelable.Creator<UserJourneyLinks> {
        override fun createFromParcel(parcel: Parcel): UserJourneyLinks {
            // Reads must stay in step with writeToParcel. Only name may be null; a null read for
            // any other string field throws at the !! assertion.
            return UserJourneyLinks(parcel.readInt(),parcel.readString()!!,parcel.readString(),parcel.readString()!!,parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, Name.createFromParcel(parcel),parcel.readInt()!= 0)
        }

        override fun newArray(size: Int): Array<UserJourneyLinks?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(index)
            writeString(relatedCard)
            writeString(name)
            writeString(url)
            writeString(linkIdentifier)
            writeString(ctaIdentifier)
            writeString(webViewTitle)
            // Name writes its fields inline at this point, so Name.createFromParcel must read them
            // back at the same position.
            theme.writeToParcel(out,flags)
            // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (isDisplayCta) 1 else 0)
        }
    }


}
