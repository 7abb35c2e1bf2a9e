package com.alterio.heathrow.doortogate.greet.greetinternals

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/** Greet tile with things to do at the airport while the greeter waits, and its first link. */
class WhileYouWaitTileHandler(
    context: Context?,
    lifecycle: Lifecycle,
    @Suppress("unused") private val fragmentManager: FragmentManager?
) : GeneralInfoGreetTileHandler(context, lifecycle, "MEET_N_GREET_ENJOY_HEATHROW")
