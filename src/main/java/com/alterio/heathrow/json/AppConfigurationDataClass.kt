package com.alterio.heathrow.json

/**
 * The app configuration the start downloads.
 */
class AppConfigurationDataClass {
    class AppConfiguration {
        var liveChatConfiguration: LiveChatConfiguration? = null
        var grabConfiguration: GrabConfiguration? = null
        var indoorAtlasConfiguration: IndoorAtlasConfiguration? = null
        /** The oldest app version code the backend still serves; older builds must update. */
        var minimumVersionCode: Int? = null
    }

    class LiveChatConfiguration {
        var orgId: String? = null
        var buttonId: String? = null
        var deploymentId: String? = null
        var liveAgentPod: String? = null
    }

    class GrabConfiguration {
        var grabId: String? = null
    }

    class IndoorAtlasConfiguration {
        var apiKey: String? = null
        var apiSecret: String? = null
    }
}
