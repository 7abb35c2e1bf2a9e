// Stand-in for the customer-service endpoints that the embedded SDK calls (the service cannot be
// had): a small HTTP server on 127.0.0.1 that stores cases and their feeds in memory and serves the
// list views, communities, case form, knowledge categories and articles of data.json beside it.
// Its base URL is the community URL setting.
package servicecloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Each request goes through one synchronized handler that picks its answer by the first path
 * segment: case calls read and change the case and feed maps, the other segments serve parts of
 * the JSON read once from data.json, and a null answer turns into a 404. Those cases are gone once
 * the instance is closed, unlike Salesforce, which keeps its records. The handler also answers
 * without checking for any session token, where Salesforce's REST API refuses such calls.
 */
public class ServiceCloudStandIn implements AutoCloseable {
    private static final Path DATA = Paths.get("stubs/server/servicecloud/data.json");

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> cases = new LinkedHashMap<>();
    private final Map<String, JsonArray> feeds = new LinkedHashMap<>();
    private int nextId = 1;

    public ServiceCloudStandIn() throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The community URL to configure the SDK with. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        boolean post = "POST".equals(exchange.getRequestMethod());
        JsonObject body = post ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                StandardCharsets.UTF_8)).getAsJsonObject() : null;
        JsonElement answer;
        switch (path[0]) {
            case "cases":
                answer = cases(path, body);
                break;
            case "listviews":
                answer = path.length == 1 ? data.get("listviews") : find(data.getAsJsonObject("listviews")
                        .getAsJsonArray("listviews"), "id", path[1]);
                break;
            case "communities":
                answer = data.get("communities");
                break;
            case "layouts":
                answer = path.length == 3 ? data.get("defaults") : data.get("layout");
                break;
            case "categories":
                answer = data.get("categories");
                break;
            case "articles":
                answer = path.length == 2 ? article(path[1]) : articles(query);
                break;
            default:
                answer = null;
        }
        byte[] bytes = (answer == null ? "{\"message\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement cases(String[] path, JsonObject body) {
        if (path.length == 1 && body == null) {
            JsonArray records = new JsonArray();
            for (JsonObject stored : cases.values()) {
                JsonObject summary = new JsonObject();
                for (String field : new String[] {"Id", "CaseNumber", "Subject", "CreatedDate", "LastModifiedDate"}) {
                    summary.add(field, stored.get(field));
                }
                JsonArray comments = new JsonArray();
                JsonArray feed = feeds.get(stored.get("Id").getAsString());
                if (feed.size() > 0) {
                    JsonObject latest = feed.get(feed.size() - 1).getAsJsonObject();
                    JsonObject comment = new JsonObject();
                    comment.addProperty("Body", latest.getAsJsonObject("body").get("text").getAsString());
                    comment.addProperty("CreatedById", latest.getAsJsonObject("actor").get("id").getAsString());
                    comment.addProperty("LastModifiedDate", soqlDate(new Date()));
                    comments.add(comment);
                }
                JsonObject feedsObject = new JsonObject();
                feedsObject.add("records", comments);
                summary.add("Feeds", feedsObject);
                records.add(summary);
            }
            JsonObject result = new JsonObject();
            result.addProperty("done", true);
            result.addProperty("totalSize", records.size());
            result.add("records", records);
            return result;
        }
        if (path.length == 1 || path.length == 2 && body != null) {
            return save(path.length == 2 ? path[1] : null, body.getAsJsonObject("record"));
        }
        JsonObject stored = cases.get(path[1]);
        if (stored == null) {
            return null;
        }
        if (path.length == 2) {
            return stored;
        }
        JsonArray feed = feeds.get(path[1]);
        if (body == null) {
            JsonObject page = new JsonObject();
            page.add("elements", feed);
            page.addProperty("currentPageUrl", "cases/" + path[1] + "/feed");
            return page;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", "0D5" + nextId++);
        item.addProperty("type", "TextPost");
        item.addProperty("createdDate", feedDate(new Date()));
        item.addProperty("modifiedDate", feedDate(new Date()));
        JsonObject text = new JsonObject();
        text.addProperty("text", body.getAsJsonObject("body").get("text").getAsString());
        text.addProperty("isRichText", false);
        item.add("body", text);
        JsonObject actor = new JsonObject();
        actor.addProperty("id", body.has("actorId") ? body.get("actorId").getAsString() : "guest");
        actor.addProperty("displayName", actor.get("id").getAsString());
        item.add("actor", actor);
        feed.add(item);
        stored.addProperty("LastModifiedDate", soqlDate(new Date()));
        return item;
    }

    private JsonElement save(String id, JsonObject record) {
        boolean created = id == null;
        JsonObject stored;
        if (created) {
            id = String.format(Locale.ROOT, "500%05d", nextId++);
            stored = new JsonObject();
            stored.addProperty("Id", id);
            stored.addProperty("CaseNumber", String.format(Locale.ROOT, "%08d", cases.size() + 1));
            stored.addProperty("Status", "New");
            stored.addProperty("IsClosed", false);
            stored.addProperty("CreatedDate", soqlDate(new Date()));
            cases.put(id, stored);
            feeds.put(id, new JsonArray());
        } else {
            stored = cases.get(id);
            if (stored == null) {
                return null;
            }
        }
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            stored.add(field.getKey(), field.getValue());
        }
        if (record.has("Status")) {
            stored.addProperty("IsClosed", "Closed".equals(record.get("Status").getAsString()));
        }
        stored.addProperty("LastModifiedDate", soqlDate(new Date()));
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("success", true);
        result.addProperty("created", created);
        result.add("errors", new JsonArray());
        return result;
    }

    /** Articles whose title or summary holds the search text (q), or that are in a category. */
    private JsonElement articles(Map<String, String> query) {
        String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        String category = query.get("categories");
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            String words = (article.get("title").getAsString() + " " + article.get("summary").getAsString())
                    .toLowerCase(Locale.ROOT);
            boolean inCategory = category == null || article.get("categories").toString().contains("\"" + category + "\"");
            if (words.contains(text) && inCategory) {
                JsonObject summary = article.deepCopy();
                summary.remove("body");
                summary.remove("categories");
                found.add(summary);
            }
        }
        JsonObject result = new JsonObject();
        result.add("articles", found);
        result.addProperty("currentPageUrl", "articles");
        return result;
    }

    /** One article with its body as a layout field. */
    private JsonElement article(String id) {
        JsonObject stored = find(data.getAsJsonArray("articles"), "id", id);
        if (stored == null) {
            return null;
        }
        JsonObject body = new JsonObject();
        body.addProperty("name", "Body");
        body.addProperty("label", "Body");
        body.addProperty("type", "RICH_TEXT_AREA");
        body.add("value", stored.get("body"));
        JsonArray fields = new JsonArray();
        fields.add(body);
        JsonObject article = new JsonObject();
        article.add("id", stored.get("id"));
        article.add("title", stored.get("title"));
        article.addProperty("articleType", "Knowledge__kav");
        article.add("layoutItems", fields);
        return article;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (value.equals(element.getAsJsonObject().get(key).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static String soqlDate(Date date) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSSZ", date);
    }

    private static String feedDate(Date date) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date);
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
