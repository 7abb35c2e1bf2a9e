// Stand-in for the customer-service SDK's common library (not served): the typeface and title text
// of a styled view (the view's attributes choose no custom font here, so the default is kept).
package com.salesforce.android.service.common.ui.internal.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class TextStyler {
    private final Typeface typeface;

    private TextStyler(Typeface typeface) {
        this.typeface = typeface;
    }

    public static TextStyler create(Context context, AttributeSet attrs) {
        return new TextStyler(Typeface.DEFAULT_BOLD);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public CharSequence styleTitle(CharSequence title) {
        return title;
    }
}
