package com.alterio.heathrow.fragment

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.alterio.heathrow.AppResources

/**
 * Custom adapter to display the share targets with their icons
 */
class ShareTargetAdapter(
    activity: Activity,
    private val packageManager: PackageManager,
    resource: Int,
    textViewResourceId: Int,
    array: Array<out ResolveInfo>

) : ArrayAdapter<ResolveInfo>(activity, resource, textViewResourceId, array) {

    /**
     * Method Name: getView
     * Description: Overrode the parent's counter-part to load the ResolveInfo's icon and label via the PackageManager into the view
     *
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The base class inflates the row or reuses convertView. It fills the label view with the
        // item's toString(), which is overwritten below.
        val view = super.getView(position, convertView, parent)

        // Setup the Icon View
        val itemIcon = view.findViewById<ImageView>(AppResources.Id.shareTargetIcon)

        // Setup the Title View
        val itemTitle = view.findViewById<TextView>(AppResources.Id.shareTargetLabel)

        // If getItem returns null, the icon and label are cleared rather than left over from a
        // reused row.
        val item = getItem(position)
        // The icon and label are loaded through the PackageManager on every getView call; nothing
        // is cached.
        itemIcon.setImageDrawable(item?.loadIcon(packageManager))
        itemTitle.text = item?.loadLabel(packageManager)

        // return it
        return view
    }
}
