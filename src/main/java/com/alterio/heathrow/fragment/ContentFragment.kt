package com.alterio.heathrow.fragment

import android.view.View
import android.widget.TextView
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.CityGuideListIntent
import com.alterio.heathrow.intent.ContactIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.Section

/**
 * A screen's content under its toolbar; the guide screens open their sections from here.
 */
open class ContentFragment : BaseFragment() {

    protected fun bindToolbar(view: View, title: String?) {
        view.findViewById<TextView>(R.id.tvTitle)?.text = title
        view.findViewById<View>(R.id.btnBack)?.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    /**
     * A list section opens its entries, a contacts section its contacts, any other section its
     * page (with the guide's title and subtitle over the overview).
     */
    protected fun openSection(section: Section, headerTitle: String?, headerText: String?, origin: String?) {
        val context = context ?: return
        val title = section.title.orEmpty()
        when (section.viewType) {
            Section.VIEW_TYPE_LIST -> startActivity(CityGuideListIntent(context, title, ArrayList(section.items), origin))
            Section.VIEW_TYPE_INFO_LIST -> startActivity(ContactIntent(context, title, ArrayList(section.items)))
            else -> startActivity(WebViewIntent(context, title, section.toHtml(headerTitle, headerText), origin))
        }
    }
}
