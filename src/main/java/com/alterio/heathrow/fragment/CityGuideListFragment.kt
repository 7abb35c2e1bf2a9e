/*
 * Shows the sections passed in its arguments as a titled list, sorted by their order field. A tap
 * opens the section through openSection, with this list's title as the header and no subtitle.
 * newInstance packs the title, a copy of the sections and the origin into the arguments.
 */
package com.alterio.heathrow.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alterio.heathrow.R
import com.alterio.heathrow.json.Section

/** The entries of one guide section, in their order; a tapped entry opens. */
class CityGuideListFragment : ContentFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_city_guide_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val title = args.getString(ARG_TITLE)
        // A missing sections argument gives an empty list instead of a crash.
        val sections: List<Section> = args.getParcelableArrayList<Section>(ARG_SECTIONS).orEmpty().sortedBy { it.order }
        bindToolbar(view, title)
        val list = view.findViewById<ListView>(R.id.guide_sections)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, sections.map { it.title })
        list.setOnItemClickListener { _, _, position, _ -> openSection(sections[position], title, null, args.getString(ARG_ORIGIN)) }
    }

    companion object {
        const val TAG = "CityGuideListFragment"
        private const val ARG_TITLE = "argTitle"
        private const val ARG_SECTIONS = "argSections"
        private const val ARG_ORIGIN = "argOrigin"

        @JvmStatic
        fun newInstance(context: Context, title: String?, sections: List<Section>?, origin: String?) = CityGuideListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                // The sections are copied into an ArrayList because the Bundle stores parcelable
                // lists only as that type; a null list stays null.
                putParcelableArrayList(ARG_SECTIONS, sections?.let { ArrayList(it) })
                putString(ARG_ORIGIN, origin)
            }
        }
    }
}
