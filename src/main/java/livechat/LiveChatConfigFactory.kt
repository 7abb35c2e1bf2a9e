package livechat

import android.content.Context
import com.alterio.heathrow.pref.HeathrowPreference
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.ui.ChatUIConfiguration

/**
 * This class will handle creating configuration to start live chat service
 */
object LiveChatConfigFactory {

    /**
     * This method will create chat configuration to start chat service
     * @param context: to get details from preferences
     * @return returns chat configuration builder which can be used to start chat service
     */
    @JvmStatic
    fun buildChatConfiguration(context: Context): ChatConfiguration.Builder {
        val appConfig = HeathrowPreference(context).cachedAppConfigurationResponse
        // Throws NullPointerException when no app configuration, or no live chat configuration
        // inside it, is stored.
        val liveChatConfig = appConfig?.liveChatConfiguration!!
        // The argument order must match the builder's constructor: org id, button id, deployment
        // id, then pod.
        return ChatConfiguration.Builder(
            liveChatConfig.orgId,
            liveChatConfig.buttonId,
            liveChatConfig.deploymentId,
            liveChatConfig.liveAgentPod
        )
    }

    /**
     * This method will create chat ui configuration to show screen
     * @param chatConfiguration: chat configuration the ui configuration is built on
     * @return ChatUIConfiguration.Builder which can be used to start chat service
     */
    @JvmStatic
    fun buildChatUiConfiguration(chatConfiguration: ChatConfiguration?): ChatUIConfiguration.Builder {
        // The chat opens expanded rather than minimized.
        return ChatUIConfiguration.Builder()
            .chatConfiguration(chatConfiguration)
            .defaultToMinimized(false)
    }
}
