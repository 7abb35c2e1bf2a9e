/*
 * Builds styled text for TextViews from strings that mark one section with a simple <tag>...</tag>
 * pair. The tag helpers share one recipe: keep the text before the opening tag, take the tag
 * content via extractTagContent, take the text after the last '>', join the pieces without the
 * markers, and span the content's range with fonts, colours, sizes or a text appearance.
 * createTitleView builds a centred, padded title TextView whose text depends on the
 * FlightOperation.
 */
package com.alterio.heathrow.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.alterio.heathrow.R
import com.dorvomex.sdk.llprivate.getResources
import com.alterio.heathrow.intent.data.FlightOperation
import java.util.regex.Pattern

class TextViewUtil {
    companion object {

        // Returns the content of the last <htmlTag>...</htmlTag> section of input, or "" if there is none.
        private fun extractTagContent(htmlTag: String, input: String): String {
            // DOTALL lets the content span line breaks. The lazy .+? stops at the nearest closing
            // tag and needs at least one character, so an empty pair such as <b></b> yields no
            // match.
            val pattern = "<$htmlTag>(.+?)</$htmlTag>"
            val regex: Pattern = Pattern.compile(pattern, Pattern.DOTALL)
            val matcher = regex.matcher(input)
            var result = ""
            while (matcher.find()) {
                result = matcher.group(1)
            }
            return result
        }

        /**
         * Returns a new wrap-content TextView with RelativeLayout params; the caller still has to
         * add it to a RelativeLayout parent.
         */
        fun createTitleView(context: Context, flightOperation: FlightOperation): TextView {


            val titleView = TextView(context)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            titleView.layoutParams = params
            titleView.gravity = Gravity.CENTER
            // Only the top and bottom get padding, both from title_padding_vertical; the left and
            // right stay zero.
            titleView.setPadding(
                0, // LEFT
                context.resources.getDimension(R.dimen.title_padding_vertical).toInt(), // TOP
                0, // RIGHT
                context.resources.getDimension(R.dimen.title_padding_vertical).toInt(), // BOTTOM
            )

            // Only connecting and returning flights get a title string; every other operation
            // leaves the view blank but still padded and coloured.
            when (flightOperation) {
                FlightOperation.FLIGHT_CONNECTING -> {
                    titleView.text = context.getString(
                        R.string.flight_connecting_title
                    )
                }

                FlightOperation.FLIGHT_RETURNING -> {
                    titleView.text = context.getString(
                        R.string.flight_returning_title
                    )
                }

                else -> {
                    titleView.text = ""
                }
            }

            // The size is in scale-independent pixels, so it follows the user's font-size setting.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.45f)
            titleView.typeface = ResourcesCompat.getFont(
                context,
                R.font.font_bold
            )
            titleView.setTextColor(
                context.getColor(
                    R.color.title_text
                )
            )

            titleView.setBackgroundColor(
                context.getColor(
                    R.color.title_background
                )
            )

            return titleView

        }

        fun spannableForTag(source: String?, htmlTag: String): SpannableString {


            val textBeforeTag = source?.substringBefore("<$htmlTag>")
            val tagContent = source?.let { extractTagContent(htmlTag, it) }


            var tagPost: String? = ""
            // The tail is read only when a tag was found. Otherwise textBeforeTag already holds all of
            // the text, and appending it again would duplicate it.
            if (tagContent != "") {
                tagPost = source?.substringAfterLast(">")
            }

            // For "Board at <b>Gate 9</b> now" with tag "b": the text before is "Board at ", the
            // content "Gate 9" and the tail " now", giving "Board at Gate 9 now" with no span
            // attached.
            return SpannableString("$textBeforeTag$tagContent$tagPost")
        }

        /**
         * Shows [boldText] in bold, followed by [normalText], in [tv].
         */
        fun applyBoldStyle(
            tv: TextView,
            boldText: String,
            normalText: String,
            foregroundColorSpan: ForegroundColorSpan,
            size: Float
        ) {
            // The bold part comes first, so every span below covers exactly 0 until
            // boldText.length, and normalText keeps the TextView's own styling.
            val spannable = SpannableString("$boldText$normalText")
            val sizeSpan: CharacterStyle = RelativeSizeSpan(size)
            val boldSpan: CharacterStyle = StyleSpan(Typeface.BOLD)

            val typeface = ResourcesCompat.getFont(
                tv.context,
                R.font.font_bold
            )
            val fontSpan =
                typeface?.let { CustomTypefaceSpan(it) } // custom typeface
            spannable.setSpan(fontSpan, 0, boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(boldSpan, 0, boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(foregroundColorSpan, 0, boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(sizeSpan, 0, boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = spannable
        }

        /**
         * Applies the tag text appearance to the tagged substring of text and shows the result in [tv].
         *
         */

        fun applyTagAppearance(
            tv: TextView,
            source: String?,
            htmlTag: String,
            flightIdentifier: Pair<String, String>
        ) {


            val textBeforeTag = source?.substringBefore("<$htmlTag>")
            val boldedText = source?.let { extractTagContent(htmlTag, it) }
            var normalText: String? = ""
            if (boldedText != "") {
                normalText = source?.substringAfterLast(">")
            }


            // Uses the same split as spannableForTag; e.g. "Flight <t>XY1</t> boards" gives
            // "Flight XY1 boards" with the TagTextAppearance span over indices 7 to 10.
            val spannable = SpannableString("$textBeforeTag$boldedText$normalText")

            val appearanceSpan = TextAppearanceSpan(tv.context, R.style.TagTextAppearance)
            // The span is applied only when the source is non-null.
            if (textBeforeTag != null && boldedText != null) {
                spannable.setSpan(appearanceSpan, textBeforeTag.length, textBeforeTag.length + boldedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tv.text = spannable
        }

        /**
         * Applies requested styling to tagged substring of text and shows the result in [tv].
         */
        fun applyTagStyle(
            tv: TextView,
            text: String,
            htmlTag: String,
            foregroundColorSpan: ForegroundColorSpan,
            size: Float
        ) {

            val startStr = text.substringBefore("<$htmlTag>")
            val boldedText = extractTagContent(htmlTag, text)
            // The tail is taken only when the opening tag occurs in text; without it, startStr is
            // already the whole text.
            val endStr = if (text.contains("<$htmlTag>")) text.substringAfterLast(">") else ""


            val spannable = SpannableString("$startStr$boldedText$endStr")
            // RelativeSizeSpan scales the tag content by size relative to the TextView's text
            // size, e.g. 1.5 makes it half again as large.
            val sizeSpan: CharacterStyle = RelativeSizeSpan(size)

            val typeface = ResourcesCompat.getFont(
                tv.context,
                R.font.font_emphasis
            )
            val fontSpan =
                typeface?.let { CustomTypefaceSpan(it) } // custom typeface

            // The emphasis font, the caller's colour and the relative size all cover the same
            // range, from the end of startStr to the end of the tag content.
            spannable.setSpan(
                fontSpan,
                startStr.length,
                startStr.length + boldedText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                foregroundColorSpan,
                startStr.length,
                startStr.length + boldedText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                sizeSpan,
                startStr.length,
                startStr.length + boldedText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tv.text = spannable
        }

        /**
         * Applies bold header styling to the first four characters of [text].
         */
        fun applyBoldHeader(textView: TextView, text: String, size: Float) {
            val spannable: Spannable = SpannableString(text)

            val boldSpan: CharacterStyle = StyleSpan(Typeface.BOLD)

            // The header colour is read through the imported getResources(), not through
            // textView.context.
            val boldColor: Int = getResources().getColor(R.color.header_text, null)

            val textColor: CharacterStyle = ForegroundColorSpan(boldColor)

            val sizeSpan: CharacterStyle = RelativeSizeSpan(size)

            val typeface = ResourcesCompat.getFont(
                textView.context,
                R.font.font_bold
            )
            // our custom typeface
            val fontSpan =
                typeface?.let { CustomTypefaceSpan(it) }

            // Exactly the first four characters get the spans; setSpan rejects an end past the
            // text, so text must have at least four characters.
            spannable.setSpan(fontSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(boldSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(textColor, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(sizeSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannable
        }
    }
}
