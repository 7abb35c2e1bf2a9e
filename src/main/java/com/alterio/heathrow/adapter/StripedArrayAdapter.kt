/*
 * An ArrayAdapter that alternates row backgrounds. Odd zero-based positions (the second, fourth
 * and later even-numbered rows) get the stripe drawable, and all other rows are transparent.
 */
package com.alterio.heathrow.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.alterio.heathrow.R

open class StripedArrayAdapter<T>(context: Context?, resource: Int, objects: List<T>?) : ArrayAdapter<T>(context!!, resource, objects!!) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View = super.getView(position, convertView, parent)

        if ((position + 1) % 2 == 0) {

            v.setBackgroundResource(R.drawable.a_list_row_stripe)

        } else {

            // Set explicitly because a reused convertView may still carry the stripe.
            v.setBackgroundColor(Color.TRANSPARENT)

        }
        return v
    }
}
