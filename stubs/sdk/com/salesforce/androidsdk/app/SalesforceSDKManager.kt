// Stand-in for the Salesforce Mobile SDK's manager (sign-in service; no registry serves it): keeps
// the application and its main activity class, as the app hands them over. Not Salesforce's code.
package com.salesforce.androidsdk.app

import android.app.Activity
import android.content.Context

class SalesforceSDKManager private constructor(val appContext: Context, val mainActivityClass: Class<out Activity>) {
    companion object {
        @JvmStatic
        var instance: SalesforceSDKManager? = null
            private set

        @JvmStatic
        fun initNative(context: Context, mainActivity: Class<out Activity>) {
            instance = SalesforceSDKManager(context.applicationContext, mainActivity)
        }
    }
}
