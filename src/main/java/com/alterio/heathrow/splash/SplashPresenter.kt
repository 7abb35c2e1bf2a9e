package com.alterio.heathrow.splash

import android.content.Context
import app.storage.SessionStore
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.CmsDao
import com.alterio.heathrow.json.AppConfigurationDataClass
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.network.PermissionsRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AppVersionTracker
import com.alterio.heathrow.util.SystemInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Stores the CMS pages and loads the app configuration (or, after a timeout or an error, goes on
 * with what is stored),
 * checks the app version, checks the reward session, then opens onboarding on the first run and
 * home afterwards.
 */
class SplashPresenter(
    private val view: SplashContracts.SplashView,
    private val context: Context,
) : SplashContracts.SplashPresenterApi {
    private val preference = HeathrowPreference(context)
    private val disposables = CompositeDisposable()
    private var configLoaded = false

    override fun loadConfiguration() {
        view.showSplashScreen()
        AppVersionTracker.checkVersionChange(context)
        disposables.add(
            loadCms().andThen(PermissionsRepository(context).getAppConfiguration())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleConfiguration(it) }, { onConfigLoaded() })
        )
        disposables.add(
            Observable.timer(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onTimeout() }
        )
    }

    /**
     * The CMS pages (service tiles, shop listing headers, terms and privacy) into the database that
     * CmsHelper reads; unchanged since the last load (304) or unreachable, the stored pages stay.
     */
    private fun loadCms(): Completable {
        val cmsDao = CmsDao((context.applicationContext as HeathrowApplication).databaseHelper)
        return CmsRepository(context).getCmsList().doOnNext { it.forEach(cmsDao::insert) }.ignoreElements().onErrorComplete()
    }

    override fun handleConfiguration(config: AppConfigurationDataClass.AppConfiguration) {
        preference.cachedAppConfigurationResponse = config
        onConfigLoaded()
    }

    override fun onConfigLoaded() {
        if (configLoaded) return
        configLoaded = true
        disposables.clear()
        checkAppVersion()
    }

    override fun onTimeout() = onConfigLoaded()

    override fun checkAppVersion() {
        if (isOutdated()) {
            preference.isWaitForAppUpdate = true
            view.showUpdateDialog(context)
        } else {
            checkSession()
        }
    }

    /** Back from the store without updating: the update is still required. */
    override fun onResumed() {
        if (configLoaded && preference.isWaitForAppUpdate && isOutdated()) view.showUpdateDialog(context)
    }

    /** An expired reward session is ended before any screen reads it. */
    override fun checkSession() {
        if (SessionStore(context).isSessionAlive) {
            (context.applicationContext as HeathrowApplication).isAccountExpired(true)
        }
        startNavigation()
    }

    override fun startNavigation() {
        view.setAppReady(true)
        if (preference.hasRunBefore()) view.navigateToHome(context) else view.navigateToOnboarding(context)
    }

    fun onDestroy() = disposables.clear()

    private fun isOutdated() =
        SystemInfo.getVersionCode(context) < (preference.cachedAppConfigurationResponse?.minimumVersionCode ?: 0)

    companion object {
        private const val TIMEOUT_SECONDS = 5L
    }
}
