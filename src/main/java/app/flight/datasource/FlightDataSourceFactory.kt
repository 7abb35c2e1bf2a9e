/*
 * Builds paging data sources for today's flights, each one taking the terminal and time currently
 * saved in preferences. The paging library calls create() to get each new TodayFlightDataSource.
 * Every source it creates is also published through a LiveData, so callers can reach the latest
 * one or observe replacements.
 */
package app.flight.datasource

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.today.data.source.TodayFlightDataSource
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FlightDataSourceFactory(
    private val compositeDisposable: CompositeDisposable,
    private val applicationContext: Context,
    private val enableCache: Boolean
) : DataSource.Factory<Int, FlightInfo>() {

    private val preferences = HeathrowPreference(applicationContext)

    private val dataSourceLiveData = MutableLiveData<TodayFlightDataSource>()
    private val invalidateTrigger = MutableLiveData<Pair<String, String>>()

    override fun create(): TodayFlightDataSource {
        val todayFlightDataSource = TodayFlightDataSource(
            compositeDisposable,
            applicationContext,
            enableCache,
            preferences.myFlightSelectedTerminal,
            preferences.myFlightSelectedTime
        )
        // postValue hands the value to the main thread later, which lets create() run on a paging
        // background thread. As a result, getCurrentDataSource can still return the previous
        // source just after create() returns.
        dataSourceLiveData.postValue(todayFlightDataSource)
        return todayFlightDataSource
    }

    fun getCurrentDataSource(): TodayFlightDataSource? {
        return dataSourceLiveData.value
    }

    fun invalidate() {
        invalidateTrigger.value = null
    }
    fun getFlightsDataSourceLiveData(): MutableLiveData<TodayFlightDataSource> {
        return dataSourceLiveData
    }

}
