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
        const val partner_name = R.id.partner_name
        const val retry_button = R.id.retry_button
        const val rewardContainer = R.id.rewardContainer
        const val transaction_date = R.id.transaction_date
        const val transaction_points = R.id.transaction_points
    }

    object Layout {
        const val fragment_reward_home = R.layout.fragment_reward_home
        const val inline_error_view = R.layout.inline_error_view
        const val item_reward_more = R.layout.item_reward_more
        const val item_reward_transaction = R.layout.item_reward_transaction
    }

    object StringRes {
        const val app_name = R.string.app_name
        const val backend_error_message = R.string.backend_error_message
        const val backend_error_title = R.string.backend_error_title
        const val button_allow = R.string.button_allow
        const val button_cancel = R.string.button_cancel
        const val button_open_settings = R.string.button_open_settings
        const val chatEndedByAgent = R.string.chatEndedByAgent
        const val chatEndedByClient = R.string.chatEndedByClient
        const val chatEndedUnknown = R.string.chatEndedUnknown
        const val chatLiveAgentTimeout = R.string.chatLiveAgentTimeout
        const val chatNetworkError = R.string.chatNetworkError
        const val chatNoAgentsAvailable = R.string.chatNoAgentsAvailable
        const val chatVerificationError = R.string.chatVerificationError
        const val choiceMessage = R.string.choiceMessage
        const val choiceNegative = R.string.choiceNegative
        const val choicePositive = R.string.choicePositive
        const val choiceTitle = R.string.choiceTitle
        const val confirmMessage = R.string.confirmMessage
        const val confirmMessageApi31 = R.string.confirmMessageApi31
        const val confirmNegative = R.string.confirmNegative
        const val confirmPositive = R.string.confirmPositive
        const val geofence_not_available = R.string.geofence_not_available
        const val geofence_too_many_geofences = R.string.geofence_too_many_geofences
        const val geofence_too_many_pending_intents = R.string.geofence_too_many_pending_intents
        const val invalidUrlMessage = R.string.invalidUrlMessage
        const val noBrowserMessage = R.string.noBrowserMessage
        const val notificationSettingMessage = R.string.notificationSettingMessage
        const val notificationSettingNegativeButton = R.string.notificationSettingNegativeButton
        const val notificationSettingPositiveButton = R.string.notificationSettingPositiveButton
        const val notificationSettingTitle = R.string.notificationSettingTitle
        const val notification_permission_message = R.string.notification_permission_message
        const val notification_rationale_message = R.string.notification_rationale_message
        const val notification_rationale_title = R.string.notification_rationale_title
        const val permission_denied_message = R.string.permission_denied_message
        const val permission_denied_message_legacy = R.string.permission_denied_message_legacy
        const val permission_denied_title = R.string.permission_denied_title
        const val settings_dialog_message = R.string.settings_dialog_message
        const val settings_dialog_title = R.string.settings_dialog_title
        const val unknown_geofence_error = R.string.unknown_geofence_error
    }

    object Style {
        const val AlertDialogTheme = R.style.AlertDialogTheme
        const val alertDialogTheme = R.style.alertDialogTheme
        const val notificationDialogTheme = R.style.notificationDialogTheme
    }
}
