/*
 * Gives tile handlers a shared helper that posts a new RefreshEvent on the RxBus singleton
 * whenever a subclass reports a greet view.
 */
package com.alterio.heathrow.doortogate.greet

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.util.RxBus
import events.RefreshEvent

open class BaseGreetTileHandler(
    context: Context?,
    lifecycle: Lifecycle
) : BaseTileHandler(context, lifecycle) {
    protected fun reportGreetView() {
        // Each call builds its own event instance rather than reusing one.
        RxBus.getInstance().send(RefreshEvent())
    }

    companion object {
        protected val TAG: String = BaseGreetTileHandler::class.java.simpleName
    }
}
