package com.dorvomex.sdk.llpublic

/** The host app's listeners, one set per process. */
class LLDependencyInjector private constructor() {
    var onInitializationProgressListener: LLOnProgressListener? = null
    var onLevelLoadingProgressListener: LLOnProgressListener? = null
    var onPOIURLClickedListener: LLOnPOIURLClickedListener? = null
    var onPOIPhoneClickedListener: LLOnPOIPhoneClickedListener? = null
    var onWarningListener: LLOnWarningListener? = null
    var onFailureListener: LLOnFailureListener? = null

    companion object {
        @get:JvmName("singletonInstance")
        val singleton = LLDependencyInjector()

        @JvmStatic
        fun getSingleton() = singleton
    }
}
