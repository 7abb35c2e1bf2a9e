/*
 * Holds one node of a tree read from JSON by Gson: an id, title, url and two flags, with children
 * holding nested nodes of the same type. Parcelize generates the Parcelable code.
 */
package com.alterio.heathrow.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
public data class Children(
    @SerializedName("categoryId")
    var categoryId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("webview")
    var webview: Boolean? = null,
    @SerializedName("hasChild")
    var hasChild: Boolean? = null,
    @SerializedName("children")
    var children: ArrayList<Children> = arrayListOf()
) : Parcelable
