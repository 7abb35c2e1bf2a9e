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
        const val home_screen_banner_header_panel_top_placeholder = R.drawable.home_screen_banner_header_panel_top_placeholder
        const val ic_backend_error = R.drawable.ic_backend_error
        const val ic_emergency_active = R.drawable.ic_emergency_active
        const val ic_emergency_inactive = R.drawable.ic_emergency_inactive
        const val ic_no_internet = R.drawable.ic_no_internet
        const val notification_icon = R.drawable.notification_icon
        const val priority_one_icon = R.drawable.priority_one_icon
        const val priority_two_icon = R.drawable.priority_two_icon
        const val v3 = R.drawable.v3
    }

    object Id {
        const val bb = R.id.bb
        const val constraint_card_content = R.id.constraint_card_content
        const val constraint_card_icon = R.id.constraint_card_icon
        const val constraint_card_subtitle = R.id.constraint_card_subtitle
        const val constraint_card_title = R.id.constraint_card_title
        const val dismiss_button = R.id.dismiss_button
        const val error_button_panel = R.id.error_button_panel
        const val error_content_layout = R.id.error_content_layout
        const val error_icon = R.id.error_icon
        const val error_message = R.id.error_message
        const val error_title = R.id.error_title
        const val flight_card_body = R.id.flight_card_body
        const val flight_card_footer = R.id.flight_card_footer
        const val flight_card_frame = R.id.flight_card_frame
        const val flight_card_header = R.id.flight_card_header
        const val flight_card_icon_end = R.id.flight_card_icon_end
        const val flight_card_icon_start = R.id.flight_card_icon_start
        const val flight_card_subtitle = R.id.flight_card_subtitle
        const val flight_card_title = R.id.flight_card_title
        const val retry_button = R.id.retry_button
    }

    object Layout {
        const val constraint_card = R.layout.constraint_card
        const val flight_card = R.layout.flight_card
        const val inline_error_view = R.layout.inline_error_view
        const val z0 = R.layout.z0
    }

    object StringIdentifiers {
        const val COMMON_APP_NAME = R.string.COMMON_APP_NAME
        const val PROMOTION_INVALID_LINK_BUBBLE_ERROR_MESSAGE = R.string.PROMOTION_INVALID_LINK_BUBBLE_ERROR_MESSAGE
        const val PROMOTION_WEBVIEW_NO_BROWSER_MESSAGE = R.string.PROMOTION_WEBVIEW_NO_BROWSER_MESSAGE
    }

    object StringRes {
        const val a0 = R.string.a0
        const val arrival = R.string.arrival
        const val backend_error_message = R.string.backend_error_message
        const val backend_error_title = R.string.backend_error_title
        const val chatEndedByAgent = R.string.chatEndedByAgent
        const val chatEndedByClient = R.string.chatEndedByClient
        const val chatEndedUnknown = R.string.chatEndedUnknown
        const val chatLiveAgentTimeout = R.string.chatLiveAgentTimeout
        const val chatNetworkError = R.string.chatNetworkError
        const val chatNoAgentsAvailable = R.string.chatNoAgentsAvailable
        const val chatVerificationError = R.string.chatVerificationError
        const val departure = R.string.departure
        const val geofence_not_available = R.string.geofence_not_available
        const val geofence_too_many_geofences = R.string.geofence_too_many_geofences
        const val geofence_too_many_pending_intents = R.string.geofence_too_many_pending_intents
        const val invalidUrlMessage = R.string.invalidUrlMessage
        const val noBrowserMessage = R.string.noBrowserMessage
        const val unknown_geofence_error = R.string.unknown_geofence_error
    }
}
