// Stand-in for the Salesforce Chat SDK's chat session (the SDK and its service are not served): it
// opens a session with the pre-chat data at the chat service (https://<pod>/chat/rest/, or the
// setting salesforce.chat.url), sends the visitor's messages and polls the service's events
// (agent messages, state changes, end with its reason). Listeners hear on the main thread. Not Salesforce's code.
package com.salesforce.android.chat.core

import android.os.Handler
import android.os.Looper
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatMessage
import com.salesforce.android.chat.core.model.ChatSessionState
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

fun interface ChatMessageListener {
    fun onChatMessageReceived(message: ChatMessage)
}

class ChatClient(private val configuration: ChatConfiguration) {
    private val stateListeners = CopyOnWriteArrayList<SessionStateListener>()
    private val messageListeners = CopyOnWriteArrayList<ChatMessageListener>()
    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadScheduledExecutor()
    private val baseUrl = System.getProperty("salesforce.chat.url") ?: "https://${configuration.liveAgentPod}/chat/rest/"
    private var sessionId: String? = null
    private var seen = 0
    var currentSessionState = ChatSessionState.Ready
        private set

    fun addSessionStateListener(listener: SessionStateListener) = apply { stateListeners.add(listener) }
    fun removeSessionStateListener(listener: SessionStateListener) = apply { stateListeners.remove(listener) }
    fun addChatMessageListener(listener: ChatMessageListener) = apply { messageListeners.add(listener) }

    fun startSession() {
        setState(ChatSessionState.Connecting)
        worker.execute {
            val userData = JSONArray()
            configuration.chatUserData.forEach { userData.put(JSONObject().put("label", it.agentLabel).put("value", it.value?.toString() ?: "")) }
            val entities = JSONArray()
            configuration.chatEntities.forEach { e ->
                val fields = JSONArray()
                e.fields.forEach { fields.put(JSONObject().put("field", it.fieldName).put("label", it.chatUserData.agentLabel)) }
                entities.put(JSONObject().put("type", e.salesforceObjectType).put("fields", fields).put("linkedTo", e.linkedEntity?.salesforceObjectType).put("linkField", e.linkedEntityField))
            }
            val body = JSONObject().put("organizationId", configuration.organizationId).put("buttonId", configuration.buttonId)
                .put("deploymentId", configuration.deploymentId).put("visitorName", configuration.visitorNameProvider?.getVisitorName(configuration.chatUserData) ?: "")
                .put("userData", userData).put("entities", entities)
            // The session opens with a single JSON POST and its events are then read by polling
            // every 200 ms. The real Chat SDK instead uses the Live Agent REST API: it requests a
            // session id, sends a chasitor init with the pre-chat data, and fetches messages by
            // long polling.
            val answer = call("POST", "chats", body) ?: return@execute
            if (answer.has("endReason")) return@execute end(ChatEndReason.valueOf(answer.getString("endReason")))
            sessionId = answer.getString("id")
            worker.scheduleWithFixedDelay({ poll() }, 0, 200, TimeUnit.MILLISECONDS)
        }
    }

    fun sendChatMessage(text: String) {
        worker.execute { call("POST", "chats/$sessionId/messages", JSONObject().put("text", text)) }
    }

    fun endChatSession() {
        worker.execute { if (call("DELETE", "chats/$sessionId", null) != null) end(ChatEndReason.EndedByClient) }
    }

    private fun poll() {
        val events = call("GET", "chats/$sessionId/events?since=$seen", null)?.getJSONArray("events") ?: return
        for (i in 0 until events.length()) {
            val event = events.getJSONObject(i)
            seen++
            when (event.getString("type")) {
                "state" -> setState(ChatSessionState.valueOf(event.getString("state")))
                "message" -> ChatMessage(event.getString("agentName"), event.getString("text")).let { m -> main.post { messageListeners.forEach { it.onChatMessageReceived(m) } } }
                "end" -> return end(ChatEndReason.valueOf(event.getString("reason")))
            }
        }
    }

    private fun setState(state: ChatSessionState) {
        currentSessionState = state
        main.post { stateListeners.forEach { it.onSessionStateChange(state) } }
    }

    private fun end(reason: ChatEndReason) {
        if (currentSessionState == ChatSessionState.Disconnected) return
        worker.shutdown()
        setState(ChatSessionState.Disconnected)
        main.post { stateListeners.forEach { it.onSessionEnded(reason) } }
    }

    /** Null after a failure, which ends the session with a network error. */
    private fun call(method: String, path: String, body: JSONObject?): JSONObject? = try {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        if (connection.responseCode >= 400) throw IOException("chat service answered ${connection.responseCode}")
        val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        if (text.isEmpty()) JSONObject() else JSONObject(text)
    } catch (e: Exception) {
        end(ChatEndReason.NetworkError)
        null
    }
}
