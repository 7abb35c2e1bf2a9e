/*
 * Loads the reward dashboard in two stages. showDashboard stores the SessionStore and a repository
 * and shows the customer and balance cached in the session; loadAccountSummary then fetches a
 * fresh balance and chains loadTransactions. Results land in the points field and reach the view
 * through showPoints, which calls updatePoints only while the session holds a customer.
 * showDashboard must run before the loaders, because they use the late-set store and the
 * repository. All requests go into one CompositeDisposable, which is cleared on pause and disposed
 * for good on destroy.
 */
package com.alterio.heathrow.reward.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsLogger
import app.storage.SessionStore
import com.alterio.heathrow.network.RewardRepository
import com.alterio.heathrow.network.retrofit.ApiService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Loads the signed-in member's summary and transactions from the stored session.
 */
class RewardDashboardPresenter(private val view: RewardDashboardContracts.View, lifecycle: Lifecycle) :
    RewardDashboardContracts.Presenter {
    private val disposables = CompositeDisposable()
    private var repository: RewardRepository? = null
    private lateinit var sessionStore: SessionStore

    /** The points last loaded; the view reads them in updatePoints. */
    var points: PointsResult.Data? = null
        private set

    init {
        lifecycle.addObserver(this)
    }

    override fun showDashboard(api: ApiService, sessionStore: SessionStore) {
        this.sessionStore = sessionStore
        repository = RewardRepository(api, sessionStore)
        sessionStore.customer?.let { view.onCustomerLoaded(it) }
        // The cached balance is a string: "1250" gives 1250, while a missing or non-numeric value
        // gives 0. No transactions are shown yet.
        sessionStore.accountSummary?.let { showPoints(PointsResult.Data(it.balance?.balance?.toIntOrNull() ?: 0, emptyList())) }
    }

    override fun loadAccountSummary(show: Boolean) {
        val customer = sessionStore.customer ?: return
        // onResume passes points == null, so only the first load shows the spinner; later
        // refreshes run without it.
        view.setProgressVisible(show)
        disposables.add(repository!!.fetchAccountSummary(customer.account?.accountId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ summary ->
                sessionStore.customer?.let { view.onCustomerLoaded(it) }
                // The new balance keeps the transactions already held. Nothing is drawn here: the
                // view updates only after the transactions arrive.
                points = PointsResult.Data(summary.totalBalance, points?.transactions ?: emptyList())
                loadTransactions(TRANSACTIONS, null)
            }, { showFailure(it) }))
    }

    override fun loadTransactions(viewType: Long, analyticsLogger: AnalyticsLogger?) {
        disposables.add(repository!!.fetchRewardTransactions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.setProgressVisible(false)
                // A null or empty list goes to showEmptyState, which keeps the balance: with a
                // balance of 500 and no transactions, the view gets Data(500, []).
                val transactions = response.transactions.orEmpty()
                if (transactions.isEmpty()) showEmptyState()
                else showPoints(PointsResult.Data(points?.balance ?: 0, transactions))
            }, { showFailure(it) }))
    }

    override fun showEmptyState() = showPoints(PointsResult.Data(points?.balance ?: 0, emptyList()))

    override fun showPoints(response: PointsResult.Data) {
        points = response
        sessionStore.customer?.let { view.updatePoints(it, TRANSACTIONS) }
    }

    private fun showFailure(error: Throwable) {
        view.setProgressVisible(false)
        val body = (error as? HttpException)?.response()?.errorBody()?.string()
        // The message is the errDesc of a JSON HTTP error body. A body that is not JSON or lacks
        // errDesc falls back to the exception's message, then to its string form.
        val message = body?.let { runCatching { JSONObject(it).getString("errDesc") }.getOrNull() } ?: error.message ?: error.toString()
        view.showError(ERROR_TITLE, message)
    }

    override fun onResume() {
        if (view.isLoggedIn()) loadAccountSummary(points == null)
    }

    override fun onPause() {
        // clear, unlike dispose, leaves the composite usable, so requests added after a later
        // resume still run.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyObservable() {
        disposables.dispose()
    }

    companion object {
        const val TRANSACTIONS = 0L
        const val ERROR_TITLE = "Heathrow Rewards"
    }
}
