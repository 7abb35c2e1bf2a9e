/*
 * The Application subclass sets up process-wide state when the app starts and keeps shared static
 * state in its companion object. onCreate runs its steps in a fixed order. It first stores the
 * application context in Statics.context, because later steps such as setupComponents,
 * isPushDisabled and the job creators read it. Next it registers the MobileCore extensions,
 * migrates the stored account id and gives each secondary process its own WebView data directory.
 * It then builds the injection component and registers the job creators and lifecycle observers.
 * The activity lifecycle listener keeps currentActivity updated and starts or stops the
 * auto-update job. Foreground state comes from a timer: startBackgroundTimer marks the app as
 * backgrounded after TRANSITION_DELAY_MS unless stopBackgroundTimer runs first.
 */
package com.alterio.heathrow.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobileServices
import com.adobe.marketing.mobile.Places
import com.adobe.marketing.mobile.PlacesMonitor
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.alterio.heathrow.dagger.component.AppComponent
import com.alterio.heathrow.dagger.component.DaggerAppComponent
import com.alterio.heathrow.fragment.dialog.InlineErrorDialog
import com.alterio.heathrow.geofence.GeofenceSyncJob
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.db.HeathrowDatabaseHelper
import com.alterio.heathrow.job.AutoUpdateManager
import com.alterio.heathrow.livechat.ChatSessionListener
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.tracker.TrackerSyncJob
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.PlayStoreUtility
import com.alterio.heathrow.util.SystemInfo
import com.evernote.android.job.JobManager
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.salesforce.androidsdk.app.SalesforceSDKManager
import app.storage.SessionStore
import modules.AppModule
import modules.DataModule
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class HeathrowApplication : SFMApplication() {

    companion object Statics {
        /**
         * Grace period of 1000 ms between startBackgroundTimer and the task that sets
         * inBackground, so a quick switch from one activity to another does not count as leaving
         * the app.
         */
        private const val TRANSITION_DELAY_MS = 1000L
        var isAppReady = false
        var isDashboardVisible = false
        /**
         * Null until onCreate calls setAppComponent, which is the only place that writes it.
         */
        var appComponent: AppComponent? = null
            private set
        var isRegistered = false
        var activeDialog: InlineErrorDialog? = null
        var isInitialLaunch = true

        @get:JvmStatic
        lateinit var context: Context
            private set

        @Volatile
        private var inBackground: Boolean = false

        /**
         * The listener sets this on every created, started and resumed callback and never sets it
         * back to null, so it holds the last activity that reached one of those states.
         */
        var currentActivity: Activity? = null
            private set

        private fun init() {
        }

        /**
         * True until the background task has run, and true again after stopBackgroundTimer.
         */
        fun isInForeground(): Boolean = !inBackground

        fun updateActiveDialog(dialog: InlineErrorDialog?) {
            activeDialog = dialog
        }

        @JvmStatic
        fun getNoInternetDialog(): InlineErrorDialog? = activeDialog

        /** Dismisses the dialog on screen; the given one becomes the active dialog. */
        @JvmStatic
        fun dismissDialog(dialog: InlineErrorDialog?) {
            // If no dialog is active, the safe call skips dismiss. Passing null leaves no dialog
            // active.
            activeDialog?.dismiss()
            updateActiveDialog(dialog)
        }

        @JvmStatic
        fun isPushDisabled(): Boolean = !HeathrowPreference(context).isNotificationEnabled

        @JvmStatic
        var rewardSignUpRequired = false
    }

    private var mDatabaseHelper: HeathrowDatabaseHelper? = null

    /**
     * The extensions are registered before MobileCore.start. If any registration throws
     * InvalidInitException, the registrations after it and start are skipped, and the error is
     * only logged so app startup continues.
     */
    private fun initAdobeSdk() {
        MobileCore.setApplication(this)
        MobileCore.setLogLevel(LoggingMode.ERROR)
        MobileCore.setLogLevel(LoggingMode.WARNING)
        try {
            MobileServices.registerExtension()
            Assurance.registerExtension()
            Audience.registerExtension()
            Analytics.registerExtension()
            Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            UserProfile.registerExtension()
            Places.registerExtension()
            PlacesMonitor.registerExtension()

            // The start callback runs after registration and then applies the app id
            // configuration.
            MobileCore.start {
                MobileCore.configureWithAppID("YOUR_ADOBE_APP_ID")
            }
        } catch (e: InvalidInitException) {
            timber.log.Timber.e(e.localizedMessage)
        }
    }

    private fun initSalesforceSdk(activityMainClass: Class<out Activity>) {
        SalesforceSDKManager.initNative(this, activityMainClass)
    }

    private fun setupComponents() {
        // Relies on Statics.context, which onCreate assigns before calling setupComponents.
        FlightRepository(context)
        val autoUpdateManager: AutoUpdateManager = AutoUpdateManager
        registerActivityLifecycleCallbacks(ActivityLifecycleListener(autoUpdateManager))
    }

    private fun setAppComponent(appComponent: AppComponent?) {
        Statics.appComponent = appComponent

        // The component is stored before injection, so code run during injection can read
        // Statics.appComponent. A null component stores null and skips injection.
        appComponent?.injectApplication(this)
    }

    private fun setWebViewDataDirectorySuffix() {
        // setDataDirectorySuffix is only available from API 28
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // The main process is named after the package, so only differently named processes go
            // past the check. For example, process "pkg:sync" with package "pkg" gets the suffix
            // "pkg:sync". Android from API 28 does not let processes share one WebView data
            // directory.
            val currentProcessName: String? = SystemInfo.getCurrentProcessName(this)
            val packageName: String? = SystemInfo.getPackageName(this)

            // Only secondary processes get their own WebView data directory
            if (null == currentProcessName || null == packageName || packageName == currentProcessName) {
                return
            }

            WebView.setDataDirectorySuffix(currentProcessName)
        }
    }

    private fun initThirdPartyLibrary() {
        val sessionStore = SessionStore(this)

        sessionStore.migrateAccountId()
    }

    /**
     * Created on first access from baseContext and reused on every later access.
     */
    val databaseHelper: HeathrowDatabaseHelper get() {
        if (mDatabaseHelper == null) {
            mDatabaseHelper = HeathrowDatabaseHelper(baseContext)
        }

        return mDatabaseHelper as HeathrowDatabaseHelper
    }

    val observableString: MutableLiveData<String> = MutableLiveData()

    val liveString: LiveData<String>
        get() = observableString

    /**
     * Returns the first visible fragment in the fragment manager's list order, or null when the
     * list is empty or nothing is visible. The cast throws ClassCastException if the activity is
     * not an AppCompatActivity.
     */
    fun findVisibleFragment(activity: Activity): Fragment? {
        val appCompatActivity: AppCompatActivity = activity as AppCompatActivity
        val fragmentManager: FragmentManager = appCompatActivity.getSupportFragmentManager()
        val fragmentList: MutableList<Fragment?> = fragmentManager.fragments

        for (curFragment in fragmentList) {
            if (curFragment != null && curFragment.isVisible) {
                return curFragment
            }
        }
        return null
    }

    /**
     * A missing customer or expiry date gives expiryDate 0, which always counts as expired. For
     * example, an expiry 1000 ms after now gives 1000 and returns false, while an expiry equal to
     * now gives 0 and returns true. Only a dashboard caller also ends the session and clears
     * rewards.
     */
    fun isAccountExpired(isDashboard: Boolean): Boolean {
        val sessionStore: SessionStore = SessionStore(context)

        val expiryDate: Long =
            if (sessionStore.customer != null) sessionStore.customer
                ?.account?.expires?.let { DateTimeUtil.parseUtcDateTime(sessionStore.customer?.account?.expires!!) } ?: 0L else 0L

        val cal: Calendar = DateTimeUtil.getUtcCalendar()

        val nowDate: Long = cal.getTimeInMillis()

        val expiredDate: Long = expiryDate - nowDate

        if (expiredDate <= 0) {
            if (isDashboard) {
                sessionStore.setSessionAlive(false)
                sessionStore.clearRewards()
            }
            return true
        }
        return false
    }

    fun updateObservableString(value: String) {
        observableString.value = value
    }

    /**
     * Inner class so that run can set the companion flag.
     */
    private inner class ActivityTransitionTask : TimerTask() {
        override fun run() {
            inBackground = true
        }
    }

    private var mActivityTransitionTimer: Timer? = null
    private var mActivityTransitionTimerTask: TimerTask? = null

    /**
     * After TRANSITION_DELAY_MS the task runs on the Timer's thread and sets inBackground. A
     * stopBackgroundTimer call inside that window keeps the app counted as foreground.
     */
    fun startBackgroundTimer() {
        mActivityTransitionTimer = Timer()
        mActivityTransitionTimerTask = ActivityTransitionTask()
        mActivityTransitionTimer?.schedule(
            mActivityTransitionTimerTask,
            HeathrowApplication.TRANSITION_DELAY_MS
        )
    }

    /**
     * Cancels both the pending task and the timer thread, and clears the flag whether or not the
     * task has already run.
     */
    fun stopBackgroundTimer() {
        if (mActivityTransitionTimerTask != null) {
            mActivityTransitionTimerTask?.cancel()
        }
        if (mActivityTransitionTimer != null) {
            mActivityTransitionTimer?.cancel()
        }

        inBackground = false
    }

    /**
     * The ProcessLifecycleOwner state name, such as "RESUMED" or "CREATED".
     */
    val lifecycleState: String get() =
        ProcessLifecycleOwner.get().lifecycle.currentState.name

    override fun onCreate() {
        PlayStoreUtility.logPlayServicesInfo(applicationContext)

        super.onCreate()

        context = this

        HeathrowPreference(this)

        // Register the App with Adobe services
        initAdobeSdk()

        initThirdPartyLibrary()

        setWebViewDataDirectorySuffix()

        Statics.init()

        LLConfiguration.singleton.applicationContext = applicationContext

        // Inject components
        setAppComponent(createAppComponent())
        setupComponents()

        com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(
            applicationContext,
            "YOUR_CONVERSION_ID",
            "YOUR_CONVERSION_LABEL",
            "0.00",
            false
        )

        // Create the background jobs by their tag
        JobManager.create(this).addJobCreator { tag ->
            when (tag) {
                // The cast holds because onCreate sets context to this application. Tags not
                // listed here return null.
                GeofenceSyncJob.TAG -> GeofenceSyncJob(context as HeathrowApplication)
                TrackerSyncJob.TAG -> TrackerSyncJob(context as HeathrowApplication)
                else -> null
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppLifecycleObserver(
                this
            )
        )

        // Initialise Salesforce SDK with a reference to HomeActivity
        initSalesforceSdk(HomeActivity::class.java)

        // Initialise the chat session listener
        setChatSessionListener(ChatSessionListener(getApplicationContext()))
    }

    /**
     * A null activity fails the is check and returns false.
     */
    fun isHomeActivity(activity: Activity?): Boolean {
        if (activity is HomeActivity) {
            return activity.isDashboardShown()
        }
        return false
    }

    /**
     * AppModule is built with this application. DataModule takes no arguments.
     */
    protected fun createAppComponent(): AppComponent =
        DaggerAppComponent.builder().setAppModule(AppModule(this))
            .setDataModule(DataModule()).build()

    fun getChatSessionListener(): ChatSessionListener? {
        return this.chatSessionListener
    }

    private fun setChatSessionListener(chatSessionListener: ChatSessionListener?) {
        this.chatSessionListener = chatSessionListener
    }

    private var chatSessionListener: ChatSessionListener? = null

    /**
     * Because startJob runs on each resume and cancelJob on each pause, the auto-update job runs
     * only while an activity is resumed. When switching from activity A to activity B, A's pause
     * cancels the job and B's resume starts it again.
     */
    private class ActivityLifecycleListener(autoUpdateManager: AutoUpdateManager) :
        Application.ActivityLifecycleCallbacks {
        private val autoUpdateManager: AutoUpdateManager

        init {
            this.autoUpdateManager = autoUpdateManager
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = activity
        }

        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity

            // Start job if is foreground
            autoUpdateManager.startJob()
        }

        override fun onActivityPaused(activity: Activity) {
            autoUpdateManager.cancelJob()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
