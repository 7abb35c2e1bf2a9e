package chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the live-chat service the chat SDK stand-in talks to: a JDK HTTP server on 127.0.0.1.
 * A visitor opens a chat with its pre-chat data (POST /chats); with an agent online the chat is
 * connected to that agent, else it ends at once with NoAgentsAvailable. The visitor sends messages
 * (POST /chats/ID/messages), reads its events from an index (GET /chats/ID/events?since=N) and ends
 * the chat (DELETE /chats/ID). The agent side is this class's methods (agentSend, agentEnd).
 * Run: java chat.ChatServer [port]; point the app at it with -Dsalesforce.chat.url=URL.
 */
public final class ChatServer {
    /** One chat: what the visitor sent at the start, the visitor's messages and the visitor's events. */
    public static final class Chat {
        public final JsonObject start;
        public final String agent;
        public final List<String> visitorMessages = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();
        boolean ended;

        Chat(JsonObject start, String agent) {
            this.start = start;
            this.agent = agent;
        }
    }

    private final HttpServer server;
    private final Map<String, Chat> chats = new ConcurrentHashMap<>();
    private final List<String> agentsOnline = new ArrayList<>();

    private ChatServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ChatServer start(int port) throws IOException {
        return new ChatServer(port);
    }

    public static void main(String[] args) throws IOException {
        ChatServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.agentOnline("Agent");
        System.out.println("Chat stand-in at " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void agentOnline(String name) {
        agentsOnline.add(name);
    }

    public Map<String, Chat> chats() {
        return chats;
    }

    public synchronized void agentSend(String id, String text) {
        Chat chat = chats.get(id);
        JsonObject e = event(chat, "message");
        e.addProperty("agentName", chat.agent);
        e.addProperty("text", text);
    }

    public synchronized void agentEnd(String id) {
        end(chats.get(id), "EndedByAgent");
    }

    private JsonObject event(Chat chat, String type) {
        if (chat.ended) throw new IllegalStateException("chat has ended");
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        chat.events.add(e);
        return e;
    }

    private void end(Chat chat, String reason) {
        event(chat, "end").addProperty("reason", reason);
        chat.ended = true;
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        String[] path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String method = x.getRequestMethod();
        JsonObject body = "POST".equals(method)
                ? JsonParser.parseString(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        Chat chat = path.length > 1 ? chats.get(path[1]) : null;
        JsonObject out = new JsonObject();
        int code = 200;
        if (path.length == 1 && "POST".equals(method)) {
            if (agentsOnline.isEmpty()) {
                out.addProperty("endReason", "NoAgentsAvailable");
            } else {
                String id = UUID.randomUUID().toString();
                Chat c = new Chat(body, agentsOnline.get(chats.size() % agentsOnline.size()));
                chats.put(id, c);
                event(c, "state").addProperty("state", "Connected");
                out.addProperty("id", id);
            }
        } else if (chat != null && path.length == 3 && "events".equals(path[2])) {
            String q = x.getRequestURI().getQuery();
            int since = q != null && q.startsWith("since=") ? Integer.parseInt(q.substring(6)) : 0;
            JsonArray events = new JsonArray();
            chat.events.subList(Math.min(since, chat.events.size()), chat.events.size()).forEach(events::add);
            out.add("events", events);
        } else if (chat == null || chat.ended) {
            code = 404;
        } else if (path.length == 3 && "messages".equals(path[2]) && "POST".equals(method)) {
            chat.visitorMessages.add(body.get("text").getAsString());
        } else if (path.length == 2 && "DELETE".equals(method)) {
            end(chat, "EndedByClient");
        } else {
            code = 404;
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().add("Content-Type", "application/json");
        x.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(bytes);
        }
    }
}
