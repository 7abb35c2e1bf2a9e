/*
 * Runs the map screen's POI searches and ties them to the lifecycle. It observes the lifecycle
 * from construction and keeps each subscription in one CompositeDisposable; onPause clears it and
 * onDestroy disposes it.
 */
package com.alterio.heathrow.locuslab

import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.PauseAwarePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/** The map screen's searches: the venue's POIs for a query, handed to the view on the main thread. */
class DorvoMexMapPresenter(private val view: LocusLabContract.View, lifecycle: Lifecycle) : PauseAwarePresenter {

    private val disposables = CompositeDisposable()

    init {
        lifecycle.addObserver(this)
    }

    fun performSearch(terminalName: String?, searchTerm: String?) {
        // Passes null as the terminal filter, so every terminal is searched and terminalName only
        // reaches the view. A null term searches for an empty string, and errors are only logged.
        disposables.add(DorvoMexData.getInstance(null).search(null, searchTerm.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showPois(it, terminalName, searchTerm) }, { Timber.e(it) }))
    }

    fun onResume() = Unit

    /**
     * Clearing cancels running searches but keeps the container usable for later ones, unlike
     * dispose.
     */
    override fun onPause() = disposables.clear()

    fun onDestroy() = disposables.dispose()
}
