/*
 * Groups the app's generated R resource ids into nested Kotlin objects, each entry a const val
 * copy of one R field, so code using these names gets exactly the same integers as R. The groups
 * follow resource type: animations, colors, dimensions, drawables, view ids, layouts, strings,
 * styles and fonts. Upper- and lower-case groups such as Id and id are separate objects holding
 * different entries. Being const, each value is inlined at Kotlin call sites and seen from Java as
 * a static final field of its nested object. Nothing here holds state or needs calls in any order.
 */
package com.alterio.heathrow

/**
 * Aliases of R under the names the code uses (AppResources.Id.x is R.id.x). It holds only the
 * names that callers use.
 */
object AppResources {
    /**
     * Animation resource ids. An id becomes an Animation only through a call such as
     * AnimationUtils.loadAnimation(context, Anim.fade_in), or it goes to methods that take an anim
     * resource, such as Activity.overridePendingTransition. Each alias is a bare Int, so the
     * compiler cannot stop an anim id from being passed where a string or layout id is expected;
     * the mix-up shows only at runtime.
     */
    object Anim {
        /**
         * Each const val compiles only because the R field it copies is itself a compile-time
         * constant; if R fields became non-final, as in Android library modules, every alias would
         * stop compiling. Being const, the number is copied into each caller at build time, so a
         * caller built against an older AppResources keeps the older number until it is rebuilt.
         */
        const val dialog_enter = R.anim.dialog_enter
        const val dialog_exit = R.anim.dialog_exit
        const val expand = R.anim.expand
        const val fade_in = R.anim.fade_in
        const val fade_out = R.anim.fade_out
        const val hide_panel = R.anim.hide_panel
        const val slide_in_bottom = R.anim.slide_in_bottom
        const val slide_out_bottom = R.anim.slide_out_bottom
    }

    /**
     * Color resource ids, not colors: resolve one first, e.g. ContextCompat.getColor(context,
     * AppColors.timeUpdated), and give the result to setTextColor or setBackgroundColor. Passing
     * the id itself would be read as an ARGB value whose bits are the id number, painting a wrong
     * color with no error raised.
     */
    object AppColors {
        /**
         * Entries in every group are in ASCII order of the R field name, so buttonDisabledText
         * sorts before buttonEnabledText and capitals come before lower case. A new alias goes at
         * its sorted place, which keeps any duplicate next to its twin.
         */
        const val buttonDisabledText = R.color.buttonDisabledText
        const val buttonEnabledText = R.color.buttonEnabledText
        const val dash_active = R.color.dash_active
        const val dash_inactive = R.color.dash_inactive
        const val dismiss_button_background = R.color.dismiss_button_background
        const val dismiss_button_text_color = R.color.dismiss_button_text_color
        /**
         * Only ids are copied here, so changing a shade means editing the color resource; these
         * lines change only when a color is added, removed or renamed.
         */
        const val timeScheduled = R.color.timeScheduled
        const val timeUnavailable = R.color.timeUnavailable
        const val timeUpdated = R.color.timeUpdated
    }

    /**
     * Dimension resource ids. Resources.getDimensionPixelSize turns one into whole pixels for the
     * current display, e.g. a dimension of 8dp becomes 16 pixels at density 2.0, while
     * getDimension gives the unrounded float. The alias itself is never a size and must not be
     * used as one.
     */
    object DimenRes {
        const val app_bar_elevation = R.dimen.app_bar_elevation
        /**
         * A size read from barcode_height is valid even before any view is measured, since a
         * dimension resource depends only on the device configuration, not on layout.
         */
        const val barcode_height = R.dimen.barcode_height
        const val dash_height = R.dimen.dash_height
        const val dash_width = R.dimen.dash_width
    }

    /**
     * Drawable resource ids for setImageResource, setBackgroundResource or
     * ContextCompat.getDrawable. The drawable is loaded only at those calls, so the constants hold
     * no object and can be kept in fields or passed between screens freely.
     */
    object DrawableIds {
        const val banner_foreground = R.drawable.banner_foreground
        const val banner_placeholder = R.drawable.banner_placeholder
        const val dialog_background = R.drawable.dialog_background
        const val error_dialog_background = R.drawable.error_dialog_background
        const val flight_detail_error_icon = R.drawable.flight_detail_error_icon
        const val h0 = R.drawable.h0
        const val home_screen_banner_header_panel_top_placeholder = R.drawable.home_screen_banner_header_panel_top_placeholder
        const val i0 = R.drawable.i0
        const val ic_backend_error = R.drawable.ic_backend_error
        const val ic_emergency_active = R.drawable.ic_emergency_active
        const val ic_emergency_inactive = R.drawable.ic_emergency_inactive
        const val ic_error = R.drawable.ic_error
        const val ic_no_internet = R.drawable.ic_no_internet
        const val notification_icon = R.drawable.notification_icon
        const val priority_one_icon = R.drawable.priority_one_icon
        const val priority_two_icon = R.drawable.priority_two_icon
        const val restaurant_placeholder = R.drawable.restaurant_placeholder
        const val ripple = R.drawable.ripple
        const val shop_placeholder = R.drawable.shop_placeholder
        const val toast_background = R.drawable.toast_background
        const val v3 = R.drawable.v3
        const val weather_placeholder = R.drawable.weather_placeholder
    }

    /**
     * View ids for findViewById, ViewBindings.findChildViewById or comparison with View.getId.
     * Because each constant only holds a number, a lookup with an id that the inflated layout
     * lacks returns null rather than failing here; the binding classes turn such a null into an
     * exception naming the id.
     */
    object Id {
        /**
         * Names here keep their R spelling exactly, including case, since the right-hand side must
         * name a real R.id field. A typo on the right fails the build, while a typo on the left
         * only renames the alias.
         */
        const val A0 = R.id.A0
        const val B0 = R.id.B0
        const val CACHED_CHECK = R.id.CACHED_CHECK
        const val DISCLAIMER_COUNTDOWN = R.id.DISCLAIMER_COUNTDOWN
        const val FLIGHT_DETAILS = R.id.FLIGHT_DETAILS
        const val LAYOVER_TIME = R.id.LAYOVER_TIME
        const val MY_FLIGHTS = R.id.MY_FLIGHTS
        const val N2 = R.id.N2
        const val NOTIFICATION_DISABLE = R.id.NOTIFICATION_DISABLE
        const val O2 = R.id.O2
        const val P2 = R.id.P2
        const val P4 = R.id.P4
        const val Pb = R.id.Pb
        const val Q2 = R.id.Q2
        const val Q3 = R.id.Q3
        const val Qb = R.id.Qb
        const val R2 = R.id.R2
        const val R3 = R.id.R3
        const val R8 = R.id.R8
        const val Rb = R.id.Rb
        const val S3 = R.id.S3
        const val S8 = R.id.S8
        const val Sb = R.id.Sb
        const val T8 = R.id.T8
        const val TERMINALS = R.id.TERMINALS
        const val U8 = R.id.U8
        const val Wd = R.id.Wd
        const val backButton = R.id.backButton
        const val background_permission_layout = R.id.background_permission_layout
        const val baggage_pickup_heading = R.id.baggage_pickup_heading
        const val baggage_pickup_info_body = R.id.baggage_pickup_info_body
        const val baggage_pickup_info_link = R.id.baggage_pickup_info_link
        const val banner_request = R.id.banner_request
        const val barcode_loader = R.id.barcode_loader
        const val bb = R.id.bb
        const val bluetooth_layout = R.id.bluetooth_layout
        const val camera_preview = R.id.camera_preview
        const val check_in_baggage_poi = R.id.check_in_baggage_poi
        const val child_item_layout = R.id.child_item_layout
        const val child_title = R.id.child_title
        const val close_button = R.id.close_button
        const val confirm_foreground_layout = R.id.confirm_foreground_layout
        const val connectionFlightDetail = R.id.connectionFlightDetail
        const val constraint_card_content = R.id.constraint_card_content
        const val constraint_card_icon = R.id.constraint_card_icon
        const val constraint_card_subtitle = R.id.constraint_card_subtitle
        const val constraint_card_title = R.id.constraint_card_title
        const val container_banner_fragment = R.id.container_banner_fragment
        const val continue_background_button = R.id.continue_background_button
        const val continue_bluetooth_button = R.id.continue_bluetooth_button
        const val continue_foreground_button = R.id.continue_foreground_button
        const val continue_location_service_button = R.id.continue_location_service_button
        const val continue_location_settings_button = R.id.continue_location_settings_button
        const val default_dialog_button = R.id.default_dialog_button
        const val default_layout = R.id.default_layout
        const val delayed_loader = R.id.delayed_loader
        const val dialog_container = R.id.dialog_container
        const val dismiss_background_button = R.id.dismiss_background_button
        const val dismiss_bluetooth_button = R.id.dismiss_bluetooth_button
        const val dismiss_button = R.id.dismiss_button
        const val dismiss_foreground_button = R.id.dismiss_foreground_button
        const val dismiss_location_service_button = R.id.dismiss_location_service_button
        const val dismiss_location_settings_button = R.id.dismiss_location_settings_button
        const val div1_cta = R.id.div1_cta
        const val div2_cta = R.id.div2_cta
        const val div3_cta = R.id.div3_cta
        const val div4_cta = R.id.div4_cta
        /**
         * div1_cta and div_1_cta, like the matching iv, rl and tv entries, are different R.id
         * fields with their own integers. A lookup with the underscore form finds only views
         * declared with that exact id, so mixing the two forms returns null.
         */
        const val div_1_cta = R.id.div_1_cta
        const val div_2_cta = R.id.div_2_cta
        const val div_3_cta = R.id.div_3_cta
        const val div_4_cta = R.id.div_4_cta
        const val divider = R.id.divider
        const val ec = R.id.ec
        const val enjoy_banner_content = R.id.enjoy_banner_content
        const val enjoy_banner_dashes = R.id.enjoy_banner_dashes
        const val enjoy_banner_pager = R.id.enjoy_banner_pager
        const val enjoy_heathrow_banner = R.id.enjoy_heathrow_banner
        const val enjoy_heathrow_bottom = R.id.enjoy_heathrow_bottom
        const val enjoy_heathrow_heading = R.id.enjoy_heathrow_heading
        const val enjoy_heathrow_restaurants = R.id.enjoy_heathrow_restaurants
        const val enjoy_heathrow_shops = R.id.enjoy_heathrow_shops
        const val error_button_panel = R.id.error_button_panel
        const val error_content_layout = R.id.error_content_layout
        const val error_icon = R.id.error_icon
        const val error_message = R.id.error_message
        const val error_title = R.id.error_title
        const val flightDetailRequest = R.id.flightDetailRequest
        const val flight_card_body = R.id.flight_card_body
        const val flight_card_footer = R.id.flight_card_footer
        const val flight_card_frame = R.id.flight_card_frame
        const val flight_card_header = R.id.flight_card_header
        const val flight_card_icon_end = R.id.flight_card_icon_end
        const val flight_card_icon_start = R.id.flight_card_icon_start
        const val flight_card_subtitle = R.id.flight_card_subtitle
        const val flight_card_title = R.id.flight_card_title
        const val flights_container = R.id.flights_container
        const val foreground_permission_layout = R.id.foreground_permission_layout
        const val fragmentContainer = R.id.fragmentContainer
        const val gps_layout = R.id.gps_layout
        const val graphic_overlay = R.id.graphic_overlay
        const val greet_info_body = R.id.greet_info_body
        const val greet_info_heading = R.id.greet_info_heading
        const val greet_info_link = R.id.greet_info_link
        const val greet_info_link_label = R.id.greet_info_link_label
        const val greet_landing_body = R.id.greet_landing_body
        const val greet_landing_heading = R.id.greet_landing_heading
        const val greet_landing_status = R.id.greet_landing_status
        const val greet_to_heathrow_body = R.id.greet_to_heathrow_body
        const val greet_to_heathrow_heading = R.id.greet_to_heathrow_heading
        const val greet_to_heathrow_terminal = R.id.greet_to_heathrow_terminal
        const val header_title = R.id.header_title
        const val hg = R.id.hg
        const val image_caption_caption = R.id.image_caption_caption
        const val image_caption_image = R.id.image_caption_image
        const val iv1_arrow = R.id.iv1_arrow
        const val iv2_arrow = R.id.iv2_arrow
        const val iv3_arrow = R.id.iv3_arrow
        const val iv4_arrow = R.id.iv4_arrow
        const val iv_1_arrow = R.id.iv_1_arrow
        const val iv_2_arrow = R.id.iv_2_arrow
        const val iv_3_arrow = R.id.iv_3_arrow
        const val iv_4_arrow = R.id.iv_4_arrow
        const val iv_banner = R.id.iv_banner
        const val jc = R.id.jc
        const val kc = R.id.kc
        const val leftIcon = R.id.leftIcon
        const val ll_button_view_container = R.id.ll_button_view_container
        const val ll_container_status_button = R.id.ll_container_status_button
        const val loading_label = R.id.loading_label
        const val loading_panel = R.id.loading_panel
        const val m = R.id.m
        const val maxTemperatureTextView = R.id.maxTemperatureTextView
        const val mb = R.id.mb
        const val minTemperatureTextView = R.id.minTemperatureTextView
        const val myFlightsRequest = R.id.myFlightsRequest
        const val no_internet_dialog_button = R.id.no_internet_dialog_button
        const val no_internet_dialog_layout = R.id.no_internet_dialog_layout
        const val no_internet_toast_layout = R.id.no_internet_toast_layout
        const val oc = R.id.oc
        const val optionCancel = R.id.optionCancel
        const val optionOne = R.id.optionOne
        const val optionThree = R.id.optionThree
        const val optionTwo = R.id.optionTwo
        const val p = R.id.p
        const val p5 = R.id.p5
        const val partner_name = R.id.partner_name
        const val pointOfInterestTitle = R.id.pointOfInterestTitle
        const val q6 = R.id.q6
        const val retry_button = R.id.retry_button
        const val rewardContainer = R.id.rewardContainer
        const val rewardFragmentContainer = R.id.rewardFragmentContainer
        const val rightIcon = R.id.rightIcon
        const val rl1_cta = R.id.rl1_cta
        const val rl2_cta = R.id.rl2_cta
        const val rl3_cta = R.id.rl3_cta
        const val rl4_cta = R.id.rl4_cta
        const val rl_1_cta = R.id.rl_1_cta
        const val rl_2_cta = R.id.rl_2_cta
        const val rl_3_cta = R.id.rl_3_cta
        const val rl_4_cta = R.id.rl_4_cta
        const val rl_banner_container = R.id.rl_banner_container
        const val rl_banner_overlay = R.id.rl_banner_overlay
        const val rl_live_chat_main = R.id.rl_live_chat_main
        const val saveFlightRequest = R.id.saveFlightRequest
        const val shareTargetIcon = R.id.shareTargetIcon
        const val shareTargetLabel = R.id.shareTargetLabel
        const val shopTitle = R.id.shopTitle
        /**
         * subtitleText and subtitle_text, like titleText and title_text, differ only in case or
         * underscores but are separate ids; Kotlin and Java names are case-sensitive, so each
         * alias matches only its own field.
         */
        const val subtitleText = R.id.subtitleText
        const val subtitle_text = R.id.subtitle_text
        const val switch_row_label = R.id.switch_row_label
        const val switch_row_toggle = R.id.switch_row_toggle
        const val t4 = R.id.t4
        const val t6 = R.id.t6
        const val terminal_general_heading = R.id.terminal_general_heading
        const val terminal_general_info_body = R.id.terminal_general_info_body
        const val terminal_text = R.id.terminal_text
        const val terminal_text_unknown = R.id.terminal_text_unknown
        const val titleText = R.id.titleText
        const val title_text = R.id.title_text
        const val toast_close_image = R.id.toast_close_image
        /**
         * toolbar, toolbarTitle, toolbar_layout and toolbar_title are four different ids;
         * findViewById with toolbar_title on a layout that declares toolbarTitle returns null.
         */
        const val toolbar = R.id.toolbar
        const val toolbarTitle = R.id.toolbarTitle
        const val toolbar_layout = R.id.toolbar_layout
        const val toolbar_title = R.id.toolbar_title
        const val transaction_date = R.id.transaction_date
        const val transaction_points = R.id.transaction_points
        const val tv1_label = R.id.tv1_label
        const val tv2_label = R.id.tv2_label
        const val tv3_label = R.id.tv3_label
        const val tv4_label = R.id.tv4_label
        const val tv_1_label = R.id.tv_1_label
        const val tv_2_label = R.id.tv_2_label
        const val tv_3_label = R.id.tv_3_label
        const val tv_4_label = R.id.tv_4_label
        const val tv_baggage_checking_info = R.id.tv_baggage_checking_info
        const val tv_baggage_checking_known_zone = R.id.tv_baggage_checking_known_zone
        const val tv_baggage_checking_open_signal = R.id.tv_baggage_checking_open_signal
        const val tv_baggage_info_body = R.id.tv_baggage_info_body
        const val tv_baggage_info_heading = R.id.tv_baggage_info_heading
        const val tv_banner_overlay_text = R.id.tv_banner_overlay_text
        const val tv_banner_subtitle = R.id.tv_banner_subtitle
        const val tv_banner_title = R.id.tv_banner_title
        const val tv_chat_with_us = R.id.tv_chat_with_us
        const val tv_live_chat = R.id.tv_live_chat
        const val u4 = R.id.u4
        const val u5 = R.id.u5
        const val u6 = R.id.u6
        const val user_journey = R.id.user_journey
        const val v5 = R.id.v5
        const val v6 = R.id.v6
        const val valueText = R.id.valueText
        const val view_flight_status = R.id.view_flight_status
        const val w5 = R.id.w5
        const val wc = R.id.wc
        const val weatherForecastTextView = R.id.weatherForecastTextView
        const val weatherLogoImageView = R.id.weatherLogoImageView
        const val weatherTextView = R.id.weatherTextView
        const val x5 = R.id.x5
        const val xc = R.id.xc
    }

    /**
     * Layout resource ids for LayoutInflater.inflate, setContentView or a Fragment constructor
     * that takes a layout id. A bad value fails only at inflation, where an id that names no
     * resource throws Resources.NotFoundException.
     */
    object Layout {
        /**
         * A layout id here is a plain int with no binding type attached; inflating by id returns a
         * View that callers cast or search themselves, unlike a generated binding's inflate, which
         * returns typed fields.
         */
        const val activity_boarding_pass_scanner = R.layout.activity_boarding_pass_scanner
        const val activity_reward_loyalty_card = R.layout.activity_reward_loyalty_card
        const val activity_today_flight = R.layout.activity_today_flight
        const val arrival_landing_tile = R.layout.arrival_landing_tile
        const val baggage_pickup_tile = R.layout.baggage_pickup_tile
        const val check_in_baggage_tile = R.layout.check_in_baggage_tile
        const val constraint_card = R.layout.constraint_card
        const val departure_live_chat_tile = R.layout.departure_live_chat_tile
        const val enjoy_banner_item = R.layout.enjoy_banner_item
        const val enjoy_banner_view = R.layout.enjoy_banner_view
        const val enjoy_heathrow_tile = R.layout.enjoy_heathrow_tile
        const val flight_card = R.layout.flight_card
        const val fragment_boarding_pass_scanner = R.layout.fragment_boarding_pass_scanner
        const val fragment_reward_home = R.layout.fragment_reward_home
        const val g2 = R.layout.g2
        const val greet_general_info_tile = R.layout.greet_general_info_tile
        const val greet_landing_tile = R.layout.greet_landing_tile
        const val greet_to_heathrow_tile = R.layout.greet_to_heathrow_tile
        const val heathrow_common_dialog = R.layout.heathrow_common_dialog
        const val image_caption = R.layout.image_caption
        const val inline_error_view = R.layout.inline_error_view
        const val item_child = R.layout.item_child
        const val item_reward_more = R.layout.item_reward_more
        const val item_reward_transaction = R.layout.item_reward_transaction
        const val n2 = R.layout.n2
        const val options_dialog = R.layout.options_dialog
        const val point_of_interest_item = R.layout.point_of_interest_item
        const val relative_item = R.layout.relative_item
        const val share_target_item = R.layout.share_target_item
        const val shop_list_item = R.layout.shop_list_item
        const val switch_row = R.layout.switch_row
        const val weather_bottom_item = R.layout.weather_bottom_item
        const val weather_summary_item = R.layout.weather_summary_item
        const val x2 = R.layout.x2
        const val y2 = R.layout.y2
        const val z0 = R.layout.z0
    }

    /**
     * String resource ids, resolved with getString or getText for the current locale. Places that
     * take a resource, such as Toast.makeText or TextView.setText(int), take the id itself and
     * resolve it in the same way.
     */
    object StringIdentifiers {
        /**
         * COMMON_APP_NAME here and app_name in StringRes are separate string resources; they
         * resolve independently, so changing the text of one leaves the other as it is.
         */
        const val COMMON_APP_NAME = R.string.COMMON_APP_NAME
        const val PROMOTION_INVALID_LINK_BUBBLE_ERROR_MESSAGE = R.string.PROMOTION_INVALID_LINK_BUBBLE_ERROR_MESSAGE
        const val PROMOTION_WEBVIEW_NO_BROWSER_MESSAGE = R.string.PROMOTION_WEBVIEW_NO_BROWSER_MESSAGE
    }

    /**
     * No R.string field appears both here and in StringIdentifiers, so each of these strings has
     * one alias across the two groups. Mixed spellings such as LOADING, addFlightErrorTitle and
     * all_services are R's own field names copied as they stand.
     */
    object StringRes {
        const val DEFAULT_TITLE = R.string.DEFAULT_TITLE
        const val DELETING_CONNECTING_FLIGHT = R.string.DELETING_CONNECTING_FLIGHT
        const val DELETING_FLIGHT = R.string.DELETING_FLIGHT
        const val ERROR_MESSAGE = R.string.ERROR_MESSAGE
        const val ERROR_TITLE = R.string.ERROR_TITLE
        const val InstallMessage = R.string.InstallMessage
        const val LOADING = R.string.LOADING
        const val NO_EMAIL_APP_MESSAGE = R.string.NO_EMAIL_APP_MESSAGE
        const val NO_INTERNET_MESSAGE = R.string.NO_INTERNET_MESSAGE
        const val ScannerDisabled = R.string.ScannerDisabled
        const val a0 = R.string.a0
        const val addFlightErrorMessage = R.string.addFlightErrorMessage
        const val addFlightErrorTitle = R.string.addFlightErrorTitle
        const val all_services = R.string.all_services
        const val app_name = R.string.app_name
        const val arrival = R.string.arrival
        const val arrival_label = R.string.arrival_label
        const val backend_error_message = R.string.backend_error_message
        const val backend_error_title = R.string.backend_error_title
        const val biometric_prompt_description = R.string.biometric_prompt_description
        const val biometric_prompt_face_description = R.string.biometric_prompt_face_description
        const val biometric_prompt_subtitle = R.string.biometric_prompt_subtitle
        const val biometric_prompt_title = R.string.biometric_prompt_title
        const val boarding_pass_scanner_title = R.string.boarding_pass_scanner_title
        const val button_allow = R.string.button_allow
        const val button_cancel = R.string.button_cancel
        const val button_open_settings = R.string.button_open_settings
        const val camera_permission_allow = R.string.camera_permission_allow
        const val camera_permission_decline = R.string.camera_permission_decline
        const val camera_permission_rationale_message = R.string.camera_permission_rationale_message
        const val camera_permission_required_message = R.string.camera_permission_required_message
        const val camera_permission_required_title = R.string.camera_permission_required_title
        const val chatEndedByAgent = R.string.chatEndedByAgent
        const val chatEndedByClient = R.string.chatEndedByClient
        const val chatEndedUnknown = R.string.chatEndedUnknown
        const val chatLiveAgentTimeout = R.string.chatLiveAgentTimeout
        const val chatNetworkError = R.string.chatNetworkError
        const val chatNoAgentsAvailable = R.string.chatNoAgentsAvailable
        const val chatVerificationError = R.string.chatVerificationError
        const val choiceMessage = R.string.choiceMessage
        const val choiceNegative = R.string.choiceNegative
        const val choiceNegativeButton = R.string.choiceNegativeButton
        const val choicePositive = R.string.choicePositive
        const val choicePositiveButton = R.string.choicePositiveButton
        const val choiceTitle = R.string.choiceTitle
        const val confirmMessage = R.string.confirmMessage
        const val confirmMessageApi31 = R.string.confirmMessageApi31
        const val confirmNegative = R.string.confirmNegative
        const val confirmNegativeButton = R.string.confirmNegativeButton
        const val confirmPositive = R.string.confirmPositive
        const val confirmPositiveButton = R.string.confirmPositiveButton
        const val connecting_flight_date_subtitle = R.string.connecting_flight_date_subtitle
        const val connecting_flight_date_title = R.string.connecting_flight_date_title
        const val connection_time_limit_button = R.string.connection_time_limit_button
        const val connection_time_limit_title = R.string.connection_time_limit_title
        const val date_picker_accessibility_label = R.string.date_picker_accessibility_label
        const val departure = R.string.departure
        const val departure_label = R.string.departure_label
        const val empty_permissions_message = R.string.empty_permissions_message
        const val error_dialog_button = R.string.error_dialog_button
        const val filter_field_role = R.string.filter_field_role
        const val flightDetailError = R.string.flightDetailError
        const val flightNotFoundMessage = R.string.flightNotFoundMessage
        const val flight_date_subtitle = R.string.flight_date_subtitle
        const val flight_date_title = R.string.flight_date_title
        const val footer_message = R.string.footer_message
        const val genericErrorMessage = R.string.genericErrorMessage
        const val geofence_not_available = R.string.geofence_not_available
        const val geofence_too_many_geofences = R.string.geofence_too_many_geofences
        const val geofence_too_many_pending_intents = R.string.geofence_too_many_pending_intents
        const val invalidUrlMessage = R.string.invalidUrlMessage
        const val invalid_link_message = R.string.invalid_link_message
        const val j = R.string.j
        const val landing_tile_heading = R.string.landing_tile_heading
        const val liveChatErrorMessage = R.string.liveChatErrorMessage
        const val low_storage_error = R.string.low_storage_error
        const val myFlightsPath = R.string.myFlightsPath
        const val network_error = R.string.network_error
        const val noBrowserMessage = R.string.noBrowserMessage
        const val no_app_for_link_message = R.string.no_app_for_link_message
        const val notificationSettingMessage = R.string.notificationSettingMessage
        const val notificationSettingNegativeButton = R.string.notificationSettingNegativeButton
        const val notificationSettingPositiveButton = R.string.notificationSettingPositiveButton
        const val notificationSettingTitle = R.string.notificationSettingTitle
        const val notification_permission_message = R.string.notification_permission_message
        const val notification_rationale_message = R.string.notification_rationale_message
        const val notification_rationale_title = R.string.notification_rationale_title
        const val notification_setting_message = R.string.notification_setting_message
        const val notification_setting_negative = R.string.notification_setting_negative
        const val notification_setting_positive = R.string.notification_setting_positive
        const val notification_setting_title = R.string.notification_setting_title
        const val notificationsPrivacyText = R.string.notificationsPrivacyText
        const val ok = R.string.ok
        const val open_settings = R.string.open_settings
        const val optionsMessage = R.string.optionsMessage
        const val optionsTitle = R.string.optionsTitle
        const val permission_denied_message = R.string.permission_denied_message
        const val permission_denied_message_legacy = R.string.permission_denied_message_legacy
        const val permission_denied_title = R.string.permission_denied_title
        const val retry = R.string.retry
        const val returning_flight_date_subtitle = R.string.returning_flight_date_subtitle
        const val returning_flight_date_title = R.string.returning_flight_date_title
        const val rewardToolbarTitle = R.string.rewardToolbarTitle
        /**
         * The reward_ entries come in _title and _url pairs of separate string ids; each half is
         * resolved on its own, so renaming or removing one half of a pair leaves the other alias
         * untouched.
         */
        const val reward_airport_lounges_title = R.string.reward_airport_lounges_title
        const val reward_airport_lounges_url = R.string.reward_airport_lounges_url
        const val reward_forgotten_password_title = R.string.reward_forgotten_password_title
        const val reward_forgotten_password_url = R.string.reward_forgotten_password_url
        const val reward_parking_express_title = R.string.reward_parking_express_title
        const val reward_parking_express_url = R.string.reward_parking_express_url
        const val reward_terms_conditions_title = R.string.reward_terms_conditions_title
        const val reward_terms_conditions_url = R.string.reward_terms_conditions_url
        const val reward_travel_partners_title = R.string.reward_travel_partners_title
        const val reward_travel_partners_url = R.string.reward_travel_partners_url
        const val reward_voucher_order_title = R.string.reward_voucher_order_title
        const val reward_voucher_order_url = R.string.reward_voucher_order_url
        const val rewards_news_offers_title = R.string.rewards_news_offers_title
        const val rewards_news_offers_url = R.string.rewards_news_offers_url
        const val scanner_disabled_message = R.string.scanner_disabled_message
        const val services_tab_assistance = R.string.services_tab_assistance
        const val services_tab_shop_and_eat = R.string.services_tab_shop_and_eat
        const val services_tab_transport = R.string.services_tab_transport
        const val settings_dialog_message = R.string.settings_dialog_message
        const val settings_dialog_title = R.string.settings_dialog_title
        const val shareDialogTitle = R.string.shareDialogTitle
        const val shareTargetUnsupported = R.string.shareTargetUnsupported
        const val share_destination_terminal = R.string.share_destination_terminal
        const val share_long_text = R.string.share_long_text
        const val share_origin_terminal = R.string.share_origin_terminal
        const val share_short_destination_terminal = R.string.share_short_destination_terminal
        const val share_short_text = R.string.share_short_text
        const val tab_arrivals = R.string.tab_arrivals
        const val tab_departures = R.string.tab_departures
        /**
         * Strings that hold format placeholders are filled with getString(id, args). Too few args
         * for the placeholders makes String.format throw MissingFormatArgumentException, so a
         * caller must match the resource text, which these aliases cannot show.
         */
        const val terminal_default = R.string.terminal_default
        const val terminal_unknown = R.string.terminal_unknown
        const val terminal_with_code = R.string.terminal_with_code
        const val time_now = R.string.time_now
        const val time_picker_confirm = R.string.time_picker_confirm
        const val time_unavailable = R.string.time_unavailable
        const val timestamp_label = R.string.timestamp_label
        const val todays_flights_title = R.string.todays_flights_title
        const val unknown_geofence_error = R.string.unknown_geofence_error
        const val watchInstalledPath = R.string.watchInstalledPath
        const val web_location_prompt = R.string.web_location_prompt
        const val y8 = R.string.y8
    }

    /**
     * Holds one alias whose R field is also aliased in the lower-case string group. Both constants
     * equal R.string.notification_permissions_empty, so code using either gets the same text and
     * an equality check between them is true.
     */
    object Strings {
        const val notification_permissions_empty = R.string.notification_permissions_empty
    }

    /**
     * Style and theme resource ids, passed to constructors such as AlertDialog.Builder(context,
     * themeResId) or Dialog(context, themeResId). AlertDialogTheme and alertDialogTheme are two
     * different styles, since R field names keep their case, so swapping them quietly changes
     * which style is applied.
     */
    object Style {
        const val AlertDialogTheme = R.style.AlertDialogTheme
        const val PopupOverlay = R.style.PopupOverlay
        const val alertDialogTheme = R.style.alertDialogTheme
        const val dialogStyle = R.style.dialogStyle
        const val error_dialog_theme = R.style.error_dialog_theme
        const val notificationDialogTheme = R.style.notificationDialogTheme
    }

    /**
     * A second color group, resolved like AppColors with ContextCompat.getColor before use;
     * link_text_color is reached only through this lower-case name, so AppColors.link_text_color
     * does not exist.
     */
    object color {
        const val link_text_color = R.color.link_text_color
    }

    /**
     * Font resource id. ResourcesCompat.getFont, or Resources.getFont from API 26, loads it as a
     * Typeface that can then go to TextView.setTypeface.
     */
    object font {
        const val link_text_font = R.font.link_text_font
    }

    /**
     * View ids kept apart from Id above. Because this is a distinct nested object,
     * AppResources.id.ivShareLog resolves and AppResources.Id.ivShareLog does not, so callers must
     * use the exact group name.
     */
    object id {
        const val initializationAnimationView = R.id.initializationAnimationView
        const val initializationAnimationViewBackground = R.id.initializationAnimationViewBackground
        const val ivShareLog = R.id.ivShareLog
        const val llLocusMapsFragment = R.id.llLocusMapsFragment
    }

    /**
     * Inflated like the entries in Layout; fragment_locus_map is reachable only through this
     * lower-case group.
     */
    object layout {
        const val fragment_locus_map = R.layout.fragment_locus_map
    }

    /**
     * Resolved with getString like the other string groups; these entries are kept apart from
     * StringRes and reached only by this group's name.
     */
    object string {
        const val Locus_Venue_Name = R.string.Locus_Venue_Name
        const val dial_error_message = R.string.dial_error_message
        const val legal_links_text = R.string.legal_links_text
        const val map_exit_message = R.string.map_exit_message
        /**
         * Same value as Strings.notification_permissions_empty; removing either alias leaves the
         * resource reachable through the other.
         */
        const val notification_permissions_empty = R.string.notification_permissions_empty
    }

    /**
     * Style ids used like those in Style, passed wherever a style or theme resource is taken, for
     * example a Dialog constructor or Window.setWindowAnimations for an animation style.
     */
    object style {
        const val dialog_animation = R.style.dialog_animation
        const val walkthroughDialog = R.style.walkthroughDialog
    }
}
