/*
 * Models the home screen payload that Gson fills: a GuideList holds Guides, and each Guide holds
 * Data cards. All three are Parcelable and write their fields in declaration order, so each
 * reading constructor must read in exactly the same order. A nested list is written as a presence
 * flag, then its size, then each item inline, and the reading side rebuilds it through the child's
 * creator. Fields outside the primary constructors (imageUrl, label, selected) never enter the
 * parcel.
 */
package com.alterio.heathrow.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only groups the nested models and holds no state itself.
 */
class HomeScreenDTO {

    /**
     * One home card; index is the only non-null primary field, so every other field may be missing
     * from the JSON.
     */
    data class Data(
        @field:SerializedName("index")
        val index: Int,
        @field:SerializedName("identifier")
        val identifier: String? = null,
        @field:SerializedName("title")
        val title: String? = null,
        @field:SerializedName("subTitle")
        val subTitle: String? = null,
        @field:SerializedName("ctaTitle")
        val ctaTitle: String? = null,
        @field:SerializedName("redirectUrl")
        val redirectUrl: String? = null,
        @field:SerializedName("parentComponentName")
        val parentComponentName: String? = null,
        @field:SerializedName("backgroundImageUrl")
        val backgroundImageUrl: String? = null,
        @field:SerializedName("webViewTitle")
        val webViewTitle: String? = null,
        @field:SerializedName("browserRedirection")
        val browserRedirection: String? = null,
        @field:SerializedName("theme")
        val theme: String? = null,
        @field:SerializedName("promotionalCardState")
        val promotionalCardState: String? = null,
        @field:SerializedName("icon")
        val icon: String? = null
    ) : Parcelable {
        // Read by the home section, service and social-media adapters (not parcelled).
        @field:SerializedName("imageUrl")
        var imageUrl: String? = null
        /**
         * Like imageUrl, label is set only by Gson and comes back null after a parcel round trip.
         */
        @field:SerializedName("label")
        var label: String? = null

        /**
         * Reads one int and then twelve strings, in the same order that writeToParcel writes them,
         * so a reordered field on either side shifts every value after it.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(index)
            parcel.writeString(identifier)
            parcel.writeString(title)
            parcel.writeString(subTitle)
            parcel.writeString(ctaTitle)
            parcel.writeString(redirectUrl)
            parcel.writeString(parentComponentName)
            parcel.writeString(backgroundImageUrl)
            parcel.writeString(webViewTitle)
            parcel.writeString(browserRedirection)
            parcel.writeString(theme)
            parcel.writeString(promotionalCardState)
            parcel.writeString(icon)
        }

        /**
         * The parcel holds no file descriptors, so no content flags are set.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android's Parcelable lookup finds the creator by the name CREATOR, so the companion must
         * keep this name.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A home section; viewType is mutable and does travel in the parcel, unlike selected.
     */
    data class Guide(
        @field:SerializedName("index")
        val index: Int,
        @field:SerializedName("cardIdentifier")
        val cardIdentifier: String,
        @field:SerializedName("type")
        val type: String,
        @field:SerializedName("title")
        val title: String? = null,
        @field:SerializedName("subNavigationText")
        val subNavigationText: String? = null,
        @field:SerializedName("dataSourceType")
        val dataSourceType: String? = null,
        @field:SerializedName("comment")
        val comment: String? = null,
        @field:SerializedName("data")
        val data: List<Data>? = null,
        @field:SerializedName("viewType")
        var viewType: Int = 0
    ) : Parcelable {
        /** 1 while this guide is the selected tab on home. */
        var selected = 0

        /**
         * cardIdentifier and type are non-null in the class, so their reads assert non-null;
         * readDataList must consume the flag, size and items before the final viewType int is
         * read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            readDataList(parcel),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(index)
            parcel.writeString(cardIdentifier)
            parcel.writeString(type)
            parcel.writeString(title)
            parcel.writeString(subNavigationText)
            parcel.writeString(dataSourceType)
            parcel.writeString(comment)
            // A null list and an empty list stay distinct: null writes 0, while an empty list
            // writes 1 then 0.
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For a list of two cards this writes 1, 2 and then two complete Data records.
                parcel.writeInt(data.size)
                for (item in data) {
                    // Each card is written inline, so readDataList must read it back at this same
                    // position with Data.createFromParcel.
                    item.writeToParcel(parcel, flags)
                }
            }
            // Written last to match the final readInt in the parcel constructor.
            parcel.writeInt(viewType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Guide> {
            override fun createFromParcel(parcel: Parcel): Guide {
                return Guide(parcel)
            }

            override fun newArray(size: Int): Array<Guide?> {
                return arrayOfNulls(size)
            }

            // A leading 0 marks a null list; otherwise the size and the items follow.
            private fun readDataList(parcel: Parcel): List<Data>? {
                if (parcel.readInt() == 0) {
                    return null
                }
                // The stored size is also used as the list's initial capacity.
                val size = parcel.readInt()
                val list = ArrayList<Data>(size)
                // Each createFromParcel call consumes exactly the thirteen values one card wrote,
                // so the next card starts right after it.
                repeat(size) {
                    list.add(Data.createFromParcel(parcel))
                }
                return list
            }
        }
    }

    /**
     * Top-level response; the JSON key "guide" maps to guideList.
     */
    data class GuideList(
        @field:SerializedName("guide")
        val guideList: List<Guide>? = null
    ) : Parcelable {

        /**
         * readGuideList decodes the same flag, size and items layout that writeToParcel produces.
         */
        constructor(parcel: Parcel) : this(readGuideList(parcel))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (guideList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(guideList.size)
                for (guide in guideList) {
                    // Each Guide also writes its own nested Data list, so one parcel carries the
                    // whole tree.
                    guide.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GuideList> {
            override fun createFromParcel(parcel: Parcel): GuideList {
                return GuideList(parcel)
            }

            override fun newArray(size: Int): Array<GuideList?> {
                return arrayOfNulls(size)
            }

            // A leading 0 marks a null list; otherwise the size and the items follow.
            private fun readGuideList(parcel: Parcel): List<Guide>? {
                if (parcel.readInt() == 0) {
                    return null
                }
                val size = parcel.readInt()
                val list = ArrayList<Guide>(size)
                repeat(size) {
                    // Guide.createFromParcel reads the nested Data list too, leaving the parcel
                    // positioned at the next guide.
                    list.add(Guide.createFromParcel(parcel))
                }
                return list
            }
        }
    }
}
