/*
 * Keeps the process's single set of host listeners. Each field is public to read but written only
 * through its setter, and passing null removes a listener. The map fragment reads
 * onInitializationProgressListener after loading a venue.
 */
package com.dorvomex.sdk.llpublic

/** The host app's listeners, one set per process. */
class LLDependencyInjector private constructor() {
    var onInitializationProgressListener: LLOnProgressListener? = null
        private set
    var onLevelLoadingProgressListener: LLOnProgressListener? = null
        private set
    var onPOIURLClickedListener: LLOnPOIURLClickedListener? = null
        private set
    var onPOIPhoneClickedListener: LLOnPOIPhoneClickedListener? = null
        private set
    var onWarningListener: LLOnWarningListener? = null
        private set
    var onFailureListener: LLOnFailureListener? = null
        private set

    fun setOnInitializationProgressListener(listener: LLOnProgressListener?) {
        onInitializationProgressListener = listener
    }

    fun setOnLevelLoadingProgressListener(listener: LLOnProgressListener?) {
        onLevelLoadingProgressListener = listener
    }

    fun setOnPOIURLClickedListener(listener: LLOnPOIURLClickedListener?) {
        onPOIURLClickedListener = listener
    }

    fun setOnPOIPhoneClickedListener(listener: LLOnPOIPhoneClickedListener?) {
        onPOIPhoneClickedListener = listener
    }

    fun setOnWarningListener(listener: LLOnWarningListener?) {
        onWarningListener = listener
    }

    fun setOnFailureListener(listener: LLOnFailureListener?) {
        onFailureListener = listener
    }

    companion object {
        /**
         * Renaming the getter avoids a JVM clash with the getSingleton() function below, which
         * would otherwise have the same name and signature.
         */
        @get:JvmName("singletonInstance")
        val singleton = LLDependencyInjector()

        /**
         * This lets Java callers write LLDependencyInjector.getSingleton() as a static call.
         */
        @JvmStatic
        fun getSingleton() = singleton
    }
}
