/*
 * Lists the contacts passed as arguments, one row per contact formatted from its title and phone,
 * and reuses the guide list layout. A tapped contact's number opens in the dialler.
 */
package com.alterio.heathrow.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alterio.heathrow.R
import com.alterio.heathrow.json.Section
import com.alterio.heathrow.util.PhoneUriBuilder

/** Contacts: one line per contact with its number; a tapped contact is dialled. */
class ContactFragment : ContentFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_city_guide_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty list, and contacts keep the order they were passed in,
        // unlike the guide lists, which sort.
        val contacts: List<Section> = requireArguments().getParcelableArrayList<Section>(ARG_CONTACTS).orEmpty()
        bindToolbar(view, requireArguments().getString(ARG_TITLE))
        val list = view.findViewById<ListView>(R.id.guide_sections)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            contacts.map { getString(R.string.contact_row, it.title, it.phone.orEmpty()) })
        // A contact without a phone shows an empty number and its tap does nothing. ACTION_DIAL
        // only fills in the dialler, so no call starts without the user.
        list.setOnItemClickListener { _, _, position, _ ->
            contacts[position].phone?.let { startActivity(Intent(Intent.ACTION_DIAL, PhoneUriBuilder.buildTelUri(it))) }
        }
    }

    companion object {
        const val TAG = "ContactFragment"
        private const val ARG_TITLE = "argTitle"
        private const val ARG_CONTACTS = "argContacts"

        @JvmStatic
        fun newInstance(title: String?, contacts: ArrayList<Section>?) = ContactFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putParcelableArrayList(ARG_CONTACTS, contacts)
            }
        }
    }
}
