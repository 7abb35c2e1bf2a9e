package com.alterio.heathrow.grab.pregrab

import androidx.lifecycle.Observer
import com.alterio.heathrow.json.ActiveTerminalsModelRequest

interface TerminalListContract {
    /** The terminal list: gets the open terminals, hides the loader, loads them again. */
    interface Listener : Observer<ArrayList<ActiveTerminalsModelRequest>> {
        fun hideLoader()
        fun loadTerminals()
    }
}
