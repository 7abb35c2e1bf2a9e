package com.alterio.heathrow

/**
 * Aliases of R under the names the code uses (AppResources.Id.x is R.id.x). It holds only the
 * names that callers use.
 */
object AppResources {
    object Anim {
        const val dialog_enter = R.anim.dialog_enter
        const val dialog_exit = R.anim.dialog_exit
    }

    object AppColors {
        const val dismiss_button_background = R.color.dismiss_button_background
        const val dismiss_button_text_color = R.color.dismiss_button_text_color
    }

    object DrawableIds {
        const val error_dialog_background = R.drawable.error_dialog_background
        const val ic_backend_error = R.drawable.ic_backend_error
        const val ic_no_internet = R.drawable.ic_no_internet
    }

    object Id {
        const val dismiss_button = R.id.dismiss_button
        const val error_button_panel = R.id.error_button_panel
        const val error_content_layout = R.id.error_content_layout
        const val error_icon = R.id.error_icon
        const val error_message = R.id.error_message
        const val error_title = R.id.error_title
        const val retry_button = R.id.retry_button
    }

    object Layout {
        const val inline_error_view = R.layout.inline_error_view
    }

    object StringRes {
        const val backend_error_message = R.string.backend_error_message
        const val backend_error_title = R.string.backend_error_title
        const val chatEndedByAgent = R.string.chatEndedByAgent
        const val chatEndedByClient = R.string.chatEndedByClient
        const val chatEndedUnknown = R.string.chatEndedUnknown
        const val chatLiveAgentTimeout = R.string.chatLiveAgentTimeout
        const val chatNetworkError = R.string.chatNetworkError
        const val chatNoAgentsAvailable = R.string.chatNoAgentsAvailable
        const val chatVerificationError = R.string.chatVerificationError
        const val geofence_not_available = R.string.geofence_not_available
        const val geofence_too_many_geofences = R.string.geofence_too_many_geofences
        const val geofence_too_many_pending_intents = R.string.geofence_too_many_pending_intents
        const val myFlightsPath = R.string.myFlightsPath
        const val unknown_geofence_error = R.string.unknown_geofence_error
        const val watchInstalledPath = R.string.watchInstalledPath
    }
}
