/*
 * Base class for arrival tile handlers, adding to BaseTileHandler a class tag and a refresh helper
 * that subclasses can call.
 */
package com.alterio.heathrow.doortogate.arrival

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.util.RxBus
import events.RefreshEvent

open class BaseArrivalTileHandler(context: Context?, lifecycle: Lifecycle) :
    BaseTileHandler(context, lifecycle) {

    companion object {
        protected val TAG: String = BaseArrivalTileHandler::class.java.simpleName
    }

    /**
     * Sends a new RefreshEvent through the RxBus singleton to any subscribers.
     */
    protected fun postRefreshEvent() {
        RxBus.getInstance().send(RefreshEvent())
    }
}
