// Stand-in for the AdWords conversion-tracking SDK (an ad service; no registry serves it): reports
// nothing. Not Google's code.
package com.google.ads.conversiontracking

import android.content.Context

object AdWordsConversionReporter {
    @JvmStatic
    fun reportWithConversionId(context: Context, conversionId: String, label: String, value: String, isRepeatable: Boolean) {
    }
}
