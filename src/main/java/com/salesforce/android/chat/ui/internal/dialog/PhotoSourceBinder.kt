/*
 * Fills one photo-source row with the source's icon, a shared tint and its label, looking up both
 * views again on every bind. The Factory only wraps a view in a new binder.
 */
package com.salesforce.android.chat.ui.internal.dialog

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.salesforce.android.chat.ui.Keep
import com.salesforce.android.chat.ui.R
import com.salesforce.android.service.common.ui.views.SalesforceTextView

@Keep
internal class PhotoSourceBinder(val view: View) {
    fun bind(source: PhotoSourceAdapter.PhotoSource) {
        val drawable = ContextCompat.getDrawable(view.context, source.iconRes)
        // valueOf gives one color for every state, so all icons get the same tint.
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.photo_source_icon_tint))
        val labelText: String = view.context.getString(source.label)

        // The row must hold these ids with these view types, or the lookup fails when its result
        // is used.
        view.findViewById<AppCompatImageView>(R.id.photo_source_icon).setImageDrawable(drawable)
        view.findViewById<AppCompatImageView>(R.id.photo_source_icon).imageTintList = colorStateList
        view.findViewById<SalesforceTextView>(R.id.photo_source_label).text = labelText
    }

    @Keep
    class Factory {
        fun create(view: View): PhotoSourceBinder {
            return PhotoSourceBinder(view)
        }
    }
}
