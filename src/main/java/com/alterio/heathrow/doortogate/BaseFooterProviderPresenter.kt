/*
 * Presenter that turns each view request into a FlightRepository journey call and hands it,
 * wrapped in Observable.defer, to the shared CacheObservable under the user_journey key and this
 * instance's hashCode, so the repository is only called on subscription. Results come back through
 * two observers built in onCreate: one pushes journey data or error messages to the view, the
 * other calls view.showError once the footer's two-second delay stream completes. onCreate must
 * run first; onResume attaches both observers, onPause disposes this instance's subscriptions, and
 * onDestroy drops the references.
 */
package com.alterio.heathrow.doortogate

import android.content.Context
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class BaseFooterProviderPresenter(private val view: BaseFooterProviderContract.View, private val context: Context) :
        BaseFooterProviderContract.Presenter {

    /**
     * Null before onCreate and after onDestroy; every use goes through ?. so requests made then
     * are silently skipped.
     */
    private var cacheObservable: CacheObservable? = null
    private var mUserJourneyObserver: ErrorHandlingObserver<UserJourneyResponse>? = null
    private var mDelayedLoader: ErrorHandlingObserver<Boolean>? = null

    private lateinit var mHeathrowPreference: HeathrowPreference
    /**
     * Set in onCreate; the deferred lambdas read it only when subscribed, not when the request is
     * registered.
     */
    private lateinit var flightRepository: FlightRepository

    override fun showLoading() {
        // defer keeps getUserJourneyDefault from running here; all journey requests share one key,
        // so each new request registers under the same key as the previous one.
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourneyDefault()
        })
    }

    override fun showDoorDetails(terminal: String, flightDate: String, userLatitute: String, userLongitute: String,
                                 floorId: String) {
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourneyOnce(terminal, flightDate, userLatitute, userLongitute, floorId)
        })
    }

    override fun showGateDetails(terminal: String, flightDate: String, userLatitute: String, userLongitute: String,
                                 floorId: String) {
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourneyByGate(terminal, flightDate, userLatitute, userLongitute, floorId)
        })
    }

    override fun showTerminalDetails(terminal: String, flightDate: String, userLatitute: String, userLongitute: String,
                                     floorId: String) {
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourneyByFloor(terminal, flightDate, userLatitute, userLongitute, floorId)
        })
    }

    override fun showFooterLinks(terminal: String, flightDate: String, userLatitute: String, userLongitute: String,
                                 floorId: String) {
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourneyByLocation(terminal, flightDate, userLatitute, userLongitute, floorId)
        })
    }

    /**
     * Observers are created here, before any onResume can cast and subscribe them.
     */
    override fun onCreate() {
        cacheObservable = CacheObservable.getInstance()
        view.showInContext(context)
        mHeathrowPreference = HeathrowPreference(context)
        flightRepository = FlightRepository(context)

        createJourneyObserver()

        createDelayedObserver()
    }

    override fun onDestroy() {
        cacheObservable = null
        mUserJourneyObserver = null
        mDelayedLoader = null
    }

    override fun onPause() {
        // Disposes only the entries registered with this presenter's hashCode.
        cacheObservable?.dispose(hashCode())
    }

    override fun onResume() {
        // The view is reset to empty before the observers are reattached and results arrive.
        view.showEmptyState()
        cacheObservable?.subscribe(AppResources.Id.user_journey, hashCode(),
                mUserJourneyObserver as ErrorHandlingObserver<UserJourneyResponse>)
        cacheObservable?.subscribe(AppResources.Id.delayed_loader, hashCode(),
                mDelayedLoader as ErrorHandlingObserver<Boolean>)
    }

    override fun loadUserJourney() {
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourneyByStatus()
        })
    }

    override fun refreshJourney() {
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourney()
        })
    }

    override fun openMap() {
        cacheObservable?.cacheObservable(AppResources.Id.user_journey, hashCode(), Observable.defer {
            flightRepository.getUserJourneyTimed()
        })
    }

    override fun onFooterClicked() {
        // Uses the separate delayed_loader key, so it does not replace a pending journey request.
        cacheObservable?.cacheObservable(AppResources.Id.delayed_loader, hashCode(), Observable.defer {
            createDelayTimer()
        })
    }

    private fun createJourneyObserver() {
        mUserJourneyObserver = object : ErrorHandlingObserver<UserJourneyResponse>() {
            override fun onNext(userJourneyResponse: UserJourneyResponse) {
                super.onNext(userJourneyResponse)
                view.showJourneyDetails(userJourneyResponse)
                view.showJourney(findCodeShareCardId(userJourneyResponse.mUserJourneyCardInfoList),
                        userJourneyResponse)
            }

            // An errCode of -1 only hides the loader; any other code also shows errDesc with the
            // error icon in the footer.
            override fun onError(error: CommonError) {
                super.onError(error)
                view.hideLoading()
                if (error.errCode != -1)
                    view.showFooterMessage(error.errDesc, AppResources.DrawableIds.ic_error)
            }
        }
    }

    private fun createDelayedObserver() {
        mDelayedLoader = object : ErrorHandlingObserver<Boolean>() {
            // Only completion is handled; the single true from the delay timer reaches onNext but
            // is otherwise ignored, so showError fires about two seconds after subscription.
            override fun onComplete() {
                super.onComplete()
                view.showError()
            }
        }
    }

    // Emits true once, two seconds after subscription.
    private fun createDelayTimer(): Observable<Boolean> {
        return Observable.timer(2, TimeUnit.SECONDS).flatMap(DelayedTrueMapper)
    }

    /**
     * Returns "CODE_SHARE_FLIGHTS" if any card has that identifier and null otherwise, including
     * for a null or empty list. For cards [BOARDING, CODE_SHARE_FLIGHTS] the result is
     * "CODE_SHARE_FLIGHTS".
     */
    private fun findCodeShareCardId(mUserJourneyResponse: ArrayList<UserJourneyCardInfoList>?): String? {
        var card: String? = null
        if (mUserJourneyResponse != null && mUserJourneyResponse.isNotEmpty()) {
            for (info in mUserJourneyResponse) {
                if (info.cardIdentifier == "CODE_SHARE_FLIGHTS")
                    // The matched identifier is non-empty, so orEmpty returns it unchanged.
                    card = orEmpty(info.cardIdentifier)
            }
        }
        return card
    }

    /**
     * Returns "" for null or "", otherwise the input as given.
     */
    fun orEmpty(cardIdentifier: String?): String {
        return if (cardIdentifier != null && cardIdentifier.isNotEmpty()) cardIdentifier else ""
    }
}
