package com.salesforce.android.cases.core.internal.util;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;

/**
 * Helper methods for working with {@link String}
 */
public class StringUtils {

    /**
     * This matches both Windows and Unix line endings. \r\n is tried first so it becomes one
     * break, not two. A lone \r is not matched.
     */
    private static final String LINE_BREAK_PATTERN = "(\r\n|\n)";

    private StringUtils() {
    }

    /**
     * Convenience method to test if a {@link String} is "blank". A blank {@link String} will return
     * 'true' for the following:
     *
     * <pre>
     *     * isBlank(null) == true
     *     * isBlank("") == true
     *     * isBlank(" \t\n") == true
     *     * isBlank("AbC") == false
     * </pre>
     *
     * @param str - the {@link String} to be tested
     * @return true if the {@link String} is blank
     */
    public static boolean isBlank(@Nullable String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Convenience method to to test if a {@link String} is "not blank". A {@link String} that is
     * not blank will return 'true'; for example:
     *
     * <pre>
     *     * isNotBlank(null) == false
     *     * isNotBlank("") == false
     *     * isNotBlank(" \t\n") == false
     *     * isNotBlank("AbC") == true
     * </pre>
     *
     * @param str - the {@link String} to be tested
     * @return true if the {@link String} is not blank
     */
    public static boolean isNotBlank(@Nullable String str) {
        return !isBlank(str);
    }

    /**
     * Utility method to turn HTML rich text into a standard string. Multi-line strings will
     * be combined by a single '\n'.
     *
     * @param html The {@link String} of rich text marked up in HTML.
     * @return A {@link String} stripped of rich text html markup.
     */
    public static String htmlToPlainText(@Nullable String html) {
        // Blank input is returned unchanged, so null stays null and whitespace-only text is not
        // trimmed.
        if (isBlank(html)) {
            return html;
        }

        // HTML treats raw newlines as spaces, so they become <br /> tags to survive Html.fromHtml
        // as line breaks.
        String preprocessedString = html.replaceAll(LINE_BREAK_PATTERN, "<br />");

        Spanned spanned = Html.fromHtml(preprocessedString);

        if (spanned == null) {
            return html;
        }

        // Trimming drops leading and trailing whitespace, including newlines produced by breaks at
        // either end.
        String strippedText = spanned.toString().trim();

        return strippedText;
    }

    public static String stripQuotes(@Nullable String text) {
        // Only double quotes are removed. Blank input, including null, comes back as is.
        if (isBlank(text)) {
            return text;
        }
        return text.replace("\"", "");
    }

    public static String toStringOrNull(@Nullable Object value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }
}
