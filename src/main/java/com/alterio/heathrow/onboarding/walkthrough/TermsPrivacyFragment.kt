/*
 * Shows a dialog fragment whose legal text gets two clickable phrases, each opening a web page
 * built by CmsWebIntentHelper. onCreateView inflates the binding, then onActivityCreated fills the
 * legal text and turns the phrases into ClickableLinkSpan ranges, so the binding must exist before
 * setupLegalLinks runs. A stored preference decides whether the dialog window gets an entry
 * animation.
 */
package com.alterio.heathrow.onboarding.walkthrough

import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import databinding.FragmentTermsPrivacyBinding
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.CmsWebIntentHelper

/*
 * This fragment is used to display the Terms and Privacy policy links.
 */
open class TermsPrivacyFragment : AppCompatDialogFragment() {

    private val termsCondition = "Terms and Conditions"
    private val privacyPolicy = "Privacy Policy"

    /**
     * Set only in onCreateView; reading it earlier, through viewBinding too, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTermsPrivacyBinding
    val viewBinding: FragmentTermsPrivacyBinding
        get() {
            return binding
        }

    /**
     * Each phrase must occur verbatim in the view's text, and only its first occurrence is linked;
     * a missing phrase gives indexOf -1, and setSpan rejects the negative start. Example: in "Read
     * our Terms and Conditions" the phrase starts at 9 and has length 20, so the span covers 9 to
     * 29.
     */
    private fun addClickableLinks(view: TextView, vararg links: Pair<String, View.OnClickListener>) {
        val spanTxt = SpannableString(view.text)
        for (link in links) {
            val clickableSpan = ClickableLinkSpan(view, link)
            val startIndexOfLink = view.text.toString().indexOf(link.first)
            spanTxt.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView ignores taps on the spans, so no listener would
        // fire.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(spanTxt, TextView.BufferType.SPANNABLE)
    }

    private fun setupLegalLinks() {

        val cmsHelper = CmsWebIntentHelper(context)
        val legalText = binding.legalLinks.legalText

        // The text must be set before addClickableLinks, which copies the current text into the
        // spannable.
        legalText.text =getString(AppResources.string.legal_links_text)

        addClickableLinks(legalText, Pair(termsCondition, View.OnClickListener { openTermsPage(cmsHelper, this@TermsPrivacyFragment, it) }), Pair(privacyPolicy, View.OnClickListener {
            openPrivacyPage(cmsHelper, this@TermsPrivacyFragment, it)
        }))
    }

    private fun openTermsPage(cmsHelper: CmsWebIntentHelper, fragment: TermsPrivacyFragment, it: View?) {
        fragment.startActivity(cmsHelper.createIntent(30803))
    }

    private fun openPrivacyPage(cmsHelper: CmsWebIntentHelper, fragment: TermsPrivacyFragment, it: View?) {
        fragment.startActivity(cmsHelper.createIntent(30804))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because the binding from onCreateView is ready by this callback.
        setupLegalLinks()

        val heathrowPreference = HeathrowPreference(context)
        val isAnimate = heathrowPreference.isShowOnboardingAnimation
        // When the flag is off, the window keeps its default animations.
        if (isAnimate) {
            dialog?.window?.attributes?.windowAnimations = AppResources.style.dialog_animation
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTermsPrivacyBinding.inflate(inflater, container, false)

        return viewBinding.root
    }


    /*
     * This class is used to set the colored text as link in a textview
     */
    internal class ClickableLinkSpan : ClickableSpan {
        private var view: TextView
        private var link: Pair<String, View.OnClickListener>

        constructor(view: TextView, link: Pair<String, View.OnClickListener>) {
            this.view = view
            this.link = link
        }

        /**
         * Resets the selection that LinkMovementMethod leaves on the pressed span, redraws to drop
         * the highlight, then hands the click to the phrase's listener.
         */
        override fun onClick(view: View) {
            (view as TextView).text.run {
                Selection.setSelection(this as Spannable, 0)
            }
            view.invalidate()
            link.second.onClick(view)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Styles every linked phrase the same way: link colour, underline and link font,
            // looked up from the stored view's context.
            ds.color = ContextCompat.getColor(view.context, AppResources.color.link_text_color)
            ds.isUnderlineText = true
            ds.typeface = ResourcesCompat.getFont(view.context, AppResources.font.link_text_font)
        }
    }

}
