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
        const val child_item_layout = R.id.child_item_layout
        const val child_title = R.id.child_title
        const val dismiss_button = R.id.dismiss_button
        const val error_button_panel = R.id.error_button_panel
        const val error_content_layout = R.id.error_content_layout
        const val error_icon = R.id.error_icon
        const val error_message = R.id.error_message
        const val error_title = R.id.error_title
        const val retry_button = R.id.retry_button
        const val switch_row_label = R.id.switch_row_label
        const val switch_row_toggle = R.id.switch_row_toggle
    }

    object Layout {
        const val inline_error_view = R.layout.inline_error_view
        const val item_child = R.layout.item_child
        const val switch_row = R.layout.switch_row
    }

    object StringRes {
        const val DEFAULT_TITLE = R.string.DEFAULT_TITLE
        const val LOADING = R.string.LOADING
        const val NO_EMAIL_APP_MESSAGE = R.string.NO_EMAIL_APP_MESSAGE
        const val NO_INTERNET_MESSAGE = R.string.NO_INTERNET_MESSAGE
        const val backend_error_message = R.string.backend_error_message
        const val backend_error_title = R.string.backend_error_title
        const val chatEndedByAgent = R.string.chatEndedByAgent
        const val chatEndedByClient = R.string.chatEndedByClient
        const val chatEndedUnknown = R.string.chatEndedUnknown
        const val chatLiveAgentTimeout = R.string.chatLiveAgentTimeout
        const val chatNetworkError = R.string.chatNetworkError
        const val chatNoAgentsAvailable = R.string.chatNoAgentsAvailable
        const val chatVerificationError = R.string.chatVerificationError
        const val choiceNegativeButton = R.string.choiceNegativeButton
        const val choicePositiveButton = R.string.choicePositiveButton
        const val confirmNegativeButton = R.string.confirmNegativeButton
        const val confirmPositiveButton = R.string.confirmPositiveButton
        const val empty_permissions_message = R.string.empty_permissions_message
        const val geofence_not_available = R.string.geofence_not_available
        const val geofence_too_many_geofences = R.string.geofence_too_many_geofences
        const val geofence_too_many_pending_intents = R.string.geofence_too_many_pending_intents
        const val invalidUrlMessage = R.string.invalidUrlMessage
        const val network_error = R.string.network_error
        const val noBrowserMessage = R.string.noBrowserMessage
        const val unknown_geofence_error = R.string.unknown_geofence_error
    }

    object Strings {
        const val notification_permissions_empty = R.string.notification_permissions_empty
    }

    object Style {
        const val alertDialogTheme = R.style.alertDialogTheme
    }
}
