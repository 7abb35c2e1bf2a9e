package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend (the API of network/retrofit/ApiService), for the tests and the
 * start command: a plain JDK HTTP server on 127.0.0.1 that serves the data files of
 * stubs/server/data (or -Dheathrow.stub.data=DIR). Flights are laid out for today and the next days
 * from their daily times; searches filter and page them; devices, subscriptions, permission answers
 * and reward sessions are kept in memory; transport routes, place search and train times come from transport.json. Run: java backend.BackendServer [port]; point the app at
 * it with -Dheathrow.api.url=http://127.0.0.1:PORT/.
 */
public final class BackendServer implements HttpHandler {
    private static final ZoneId LONDON = ZoneId.of("Europe/London");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int DAYS = 3;

    /** One flight laid out on a day; home is its time at the home airport. */
    private record Fl(JsonObject json, String id, String airport, String terminal, boolean arrival, ZonedDateTime home,
                      String text) {
        String date() {
            return home.withZoneSameInstant(ZoneOffset.UTC).toLocalDate().toString();
        }
    }

    private final HttpServer server;
    private final Path data;
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> answers = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<JsonObject> received = new ArrayList<>();

    private BackendServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(System.getProperty("heathrow.stub.data", "stubs/server/data")));
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app posted that is not otherwise kept: forms, sessions, trackers, transitions, members. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(params(body));
            route(ex, ex.getRequestMethod(), p, q, body);
        } catch (RuntimeException e) {
            send(ex, 500, error(500, "Server error", String.valueOf(e)));
        }
    }

    private void route(HttpExchange ex, String method, String[] p, Map<String, String> q, String body) throws IOException {
        String a = p[0], b = p.length > 1 ? p[1] : "";
        JsonObject content = read("content").getAsJsonObject();
        switch (a + (method.equals("GET") ? "" : " " + method)) {
            case "flights" -> {
                LocalDate today = LocalDate.now(LONDON);
                String date = q.getOrDefault("date", today.toString());
                boolean arrival = b.startsWith("arrival");
                Predicate<Fl> keep = f -> f.arrival == arrival && f.date().equals(date)
                        && match(q.get("venue"), f.terminal) && match(q.get("filter"), p.length > 2 ? f.terminal : f.text)
                        && (q.get("flightNumber") == null || f.id.startsWith(norm(q.get("flightNumber"))))
                        && match(q.get("flightName"), f.airport) && (q.get("searchTerm") == null || f.text.contains(norm(q.get("searchTerm"))));
                page(ex, flights().stream().filter(keep).map(Fl::json).toList(), q);
            }
            case "flights POST" -> {
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("flights")) {
                    JsonObject r = e.getAsJsonObject();
                    Fl f = find(str(r, "flightNumber"), str(r, "date"));
                    if (f != null && f.arrival == "A".equals(str(r, "type"))) found.add(f.json);
                }
                page(ex, found, q);
            }
            case "flight" -> reply(ex, find(b, p.length > 2 ? p[2] : null), "No such flight");
            case "boardingpass" -> reply(ex, boardingPass(q.getOrDefault("barcode", "")), "Boarding pass not recognised");
            case "connections" -> {
                Fl arr = find(q.get("arrivalFlight"), q.get("arrivalDate")), dep = find(q.get("departureFlight"), q.get("departureDate"));
                if (arr == null || dep == null || !arr.arrival || dep.arrival) send(ex, 404, error(404, "No such connection", "Flights not found"));
                else send(ex, 200, connection(arr, dep));
            }
            case "connections POST" -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("connectingFlights")) {
                    JsonObject pair = e.getAsJsonObject(), in = pair.getAsJsonObject("arrivalFlight"), o = pair.getAsJsonObject("departureFlight");
                    Fl arr = find(str(in, "flightID"), str(in, "date")), dep = find(str(o, "flightID"), str(o, "date"));
                    if (arr != null && dep != null) out.add(connection(arr, dep));
                }
                send(ex, 200, out);
            }
            case "flightcontent" -> {
                JsonArray out = new JsonArray();
                for (Fl f : flights()) {
                    if (!f.date().equals(LocalDate.now(LONDON).toString())) continue;
                    JsonObject c = obj("flightId", f.id, "flightNumber", f.id, "airline", str(f.json, "airlineName"));
                    c.addProperty("arrivalOrDeparture", f.arrival ? "A" : "D");
                    out.add(c);
                }
                JsonObject r = new JsonObject();
                r.add("flights", out);
                send(ex, 200, r);
            }
            case "airlines", "airports", "terminals", "geofences" -> modified(ex, "reference", read("reference").getAsJsonObject().get(a));
            case "banners" -> modified(ex, "content", content.get("banners"));
            case "airportguides" -> send(ex, 200, content.get("airportGuides"));
            case "guides" -> reply(ex, content.getAsJsonObject("guides").get(b), "No such guide");
            case "services" -> send(ex, 200, content.get("services"));
            case "shops" -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : read("shops").getAsJsonArray())
                    if (match(q.get("category"), str(e.getAsJsonObject(), "category"))) out.add(e);
                send(ex, 200, out);
            }
            case "cms" -> {
                if (b.equals("text")) {
                    JsonElement text = content.getAsJsonObject("cmsTexts").get(q.getOrDefault("key", ""));
                    if (text == null) send(ex, 404, error(404, "Not found", "No such text"));
                    else send(ex, 200, text.getAsString());
                    return;
                }
                long changed = Files.getLastModifiedTime(data.resolve("content.json")).toMillis();
                String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
                ex.getResponseHeaders().add("Last-Modified", String.valueOf(changed));
                if (since != null && since.matches("\\d+") && Long.parseLong(since) >= changed) send(ex, 304, (String) null);
                else send(ex, 200, content.get("cms"));
            }
            case "weather" -> {
                JsonArray days = new JsonArray();
                int i = 0;
                for (JsonElement e : content.getAsJsonArray("weather")) {
                    JsonObject d = e.getAsJsonObject().deepCopy();
                    d.addProperty("forecastFor", LocalDate.now(LONDON).plusDays(i++).toString());
                    d.addProperty("minTemperatureFahrenheit", fahrenheit(str(d, "minTemperatureCelsius")));
                    d.addProperty("maxTemperatureFahrenheit", fahrenheit(str(d, "maxTemperatureCelsius")));
                    days.add(d);
                }
                JsonObject r = new JsonObject();
                r.add("days", days);
                send(ex, 200, r);
            }
            case "journey" -> {
                JsonObject j = content.getAsJsonObject("journey").deepCopy();
                JsonArray pois = new JsonArray();
                for (JsonElement e : j.getAsJsonArray("mapRedirectionPois"))
                    if (match(q.get("terminal"), str(e.getAsJsonObject(), "terminal"))) pois.add(e);
                j.add("mapRedirectionPois", pois);
                send(ex, 200, j);
            }
            case "alerts", "notifications" -> {
                JsonArray list = new JsonArray();
                JsonArray all = read("messages").getAsJsonObject().getAsJsonArray(a).deepCopy();
                // One message by id is found in either list: the alert screen opens its alerts as notifications/{id}.
                if (!b.isEmpty() && !b.equals("count")) all.addAll(read("messages").getAsJsonObject().getAsJsonArray(a.equals("alerts") ? "notifications" : "alerts"));
                for (JsonElement e : all) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    String at = String.valueOf(System.currentTimeMillis() - m.remove("hoursAgo").getAsLong() * 3_600_000L);
                    m.addProperty("createdDate", at);
                    m.addProperty("updatedDate", at);
                    if (b.isEmpty() || b.equals(str(m, "messageId")) || b.equals("count")) list.add(m);
                }
                if (b.equals("count")) send(ex, 200, obj("count", String.valueOf(list.size())));
                else if (b.isEmpty()) send(ex, 200, list);
                else reply(ex, list.isEmpty() ? null : list.get(0), "No such message");
            }
            case "configuration" -> send(ex, 200, read("configuration").getAsJsonObject().get("appConfiguration"));
            case "permissions" -> {
                JsonArray out = new JsonArray();
                JsonArray given = answers.getOrDefault(q.getOrDefault("uuid", ""), new JsonArray());
                for (JsonElement e : read("configuration").getAsJsonObject().getAsJsonArray("permissions")) {
                    JsonObject perm = e.getAsJsonObject().deepCopy();
                    if (!match(q.get("type"), str(perm, "permissionType"))) continue;
                    for (JsonElement s : perm.getAsJsonArray("subType"))
                        for (JsonElement g : given)
                            if (str(g.getAsJsonObject(), "id").equals(str(s.getAsJsonObject(), "id")))
                                s.getAsJsonObject().add("status", g.getAsJsonObject().get("status"));
                    out.add(perm);
                }
                send(ex, 200, out);
            }
            case "permissions POST" -> {
                answers.put(q.getOrDefault("uuid", ""), JsonParser.parseString(body).getAsJsonArray());
                send(ex, 200, (String) null);
            }
            case "devices POST" -> {
                String id = q.get("registrationId");
                if (id == null) send(ex, 400, error(400, "Bad request", "registrationId missing"));
                else if (devices.putIfAbsent(id, obj("uuid", q.get("uuid"), "osVersion", q.get("osVersion"), "subscribed", "true")) != null)
                    send(ex, 409, error(409, "Already registered", "This device is already registered"));
                else send(ex, 201, new JsonObject());
            }
            case "devices", "devices PUT", "devices DELETE" -> {
                JsonObject device = devices.get(b);
                if (device == null) send(ex, 404, error(404, "Unknown device", "This device is not registered"));
                else if (method.equals("GET")) send(ex, 200, obj("optedOut", String.valueOf(!device.get("subscribed").getAsBoolean())));
                else {
                    device.addProperty("subscribed", method.equals("PUT"));
                    send(ex, 200, device);
                }
            }
            case "subscriptions", "subscriptions POST", "subscriptions DELETE" -> {
                JsonArray list = subscriptions.computeIfAbsent(q.getOrDefault("registrationId", ""), k -> new JsonArray());
                JsonObject s = obj("flightNumber", norm(q.getOrDefault("flightNumber", "")), "flightDate", q.get("flightDate"));
                if (method.equals("POST") && find(q.get("flightNumber"), q.get("flightDate")) == null) {
                    send(ex, 404, error(404, "No such flight", "The flight cannot be followed"));
                    return;
                }
                synchronized (list) {
                    if (method.equals("POST") && !list.contains(s)) list.add(s);
                    if (method.equals("DELETE") && !list.remove(s)) {
                        send(ex, 404, error(404, "Not subscribed", "No such subscription"));
                        return;
                    }
                    JsonObject r = new JsonObject();
                    r.add("subscriptions", list.deepCopy());
                    send(ex, method.equals("POST") ? 201 : 200, r);
                }
            }
            case "sessions POST", "forms POST", "trackers POST", "geofences POST" -> keep(ex, a, q, body);
            case "rewards", "rewards POST" -> rewards(ex, p, q, body);
            case "transport" -> transport(ex, b, p.length > 2 ? p[2] : "", q);
            default -> send(ex, 404, error(404, "Not found", method + " " + ex.getRequestURI().getPath()));
        }
    }

    private void rewards(HttpExchange ex, String[] p, Map<String, String> q, String body) throws IOException {
        String what = String.join("/", p).substring("rewards/".length());
        JsonObject account = null;
        for (JsonElement e : read("rewards").getAsJsonObject().getAsJsonArray("accounts"))
            if (p.length > 2 && str(e.getAsJsonObject(), "accountId").equals(p[2])) account = e.getAsJsonObject();
        if (what.equals("transactions")) {
            String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
            String id = sessions.get(cookie.replaceAll(".*session=([^;]*).*", "$1"));
            for (JsonElement e : read("rewards").getAsJsonObject().getAsJsonArray("accounts"))
                if (str(e.getAsJsonObject(), "accountId").equals(id)) account = e.getAsJsonObject();
            if (account == null) {
                send(ex, 401, error(401, "Signed out", "Please sign in again"));
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : account.getAsJsonArray("transactions")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("date", System.currentTimeMillis() - t.remove("daysAgo").getAsLong() * 86_400_000L);
                list.add(t);
            }
            JsonObject r = new JsonObject();
            r.add("transactions", list);
            send(ex, 200, r);
        } else if (what.equals("forms") || what.equals("members")) {
            keep(ex, "rewards/" + what, q, body);
        } else if (account == null) {
            send(ex, 404, error(404, "Unknown account", "No such rewards account"));
        } else if (what.endsWith("/summary")) {
            send(ex, 200, account.get("summary"));
        } else if (!str(account, "secret").equals(ex.getRequestHeaders().getFirst("X-Account-Secret"))) {
            send(ex, 401, error(401, "Sign-in failed", "The account number or password is wrong"));
        } else {
            String token = UUID.randomUUID().toString();
            sessions.put(token, str(account, "accountId"));
            ex.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "account=" + str(account, "accountId") + "; Path=/");
            ZonedDateTime now = ZonedDateTime.now(LONDON);
            send(ex, 200, obj("accountId", str(account, "accountId"), "cardNo", str(account, "cardNo"),
                    "lastLogin", now.format(TIME), "expires", now.plusHours(1).format(TIME)));
        }
    }

    /**
     * transport.json: places found by name or postcode; car routes to or from the airport for the
     * place of a postcode district (or the nearest place); the next trains of a service, laid out
     * from its first and last train and its interval.
     */
    private void transport(HttpExchange ex, String what, String service, Map<String, String> q) throws IOException {
        JsonObject t = read("transport").getAsJsonObject();
        if (what.equals("locations")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("places")) {
                JsonObject pl = e.getAsJsonObject();
                if (norm(str(pl, "name") + " " + str(pl, "postcode")).contains(norm(q.getOrDefault("query", "")))) {
                    JsonObject l = obj("name", str(pl, "name"), "postcode", str(pl, "postcode"), "lat", str(pl, "lat"), "lon", str(pl, "lon"));
                    out.add(l);
                }
            }
            send(ex, 200, out);
        } else if (what.equals("private")) {
            JsonObject place = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : t.getAsJsonArray("places")) {
                JsonObject pl = e.getAsJsonObject();
                String code = q.get("postcode");
                if (code != null && !code.isEmpty()) {
                    if (norm(code).startsWith(norm(str(pl, "postcode")))) place = pl;
                } else if (q.get("lat") != null && q.get("lon") != null) {
                    double d = Math.hypot(Double.parseDouble(q.get("lat")) - pl.get("lat").getAsDouble(), Double.parseDouble(q.get("lon")) - pl.get("lon").getAsDouble());
                    if (d < best) { best = d; place = pl; }
                }
            }
            if (place == null) {
                send(ex, 404, error(404, "No route", "No route is known for this place"));
                return;
            }
            boolean to = !"from".equals(q.get("direction"));
            JsonObject route = obj("mode", "car", "from_point_name", to ? str(place, "name") : "Heathrow Airport", "to_point_name", to ? "Heathrow Airport" : str(place, "name"),
                    "duration", str(place, "minutes") + " min", "distance", str(place, "km"), "distance_desc", str(place, "km") + " km");
            JsonObject r = obj("source", "stand-in", "request_time", ZonedDateTime.now(LONDON).format(TIME));
            JsonArray routes = new JsonArray();
            routes.add(route);
            r.add("routes", routes);
            send(ex, 200, r);
        } else if (what.equals("trains") && t.getAsJsonObject("trains").has(service)) {
            JsonObject s = t.getAsJsonObject("trains").getAsJsonObject(service);
            JsonElement m = s.getAsJsonObject("minutes").get(q.getOrDefault("terminal", "2"));
            long minutes = m == null ? s.getAsJsonObject("minutes").get("2").getAsLong() : m.getAsLong();
            LocalTime first = LocalTime.parse(str(s, "first")), last = LocalTime.parse(str(s, "last")), now = LocalTime.now(LONDON);
            JsonArray all = new JsonArray();
            for (int day = 0; day < 2 && all.size() < 5; day++)
                for (LocalTime at = first; !at.isAfter(last) && all.size() < 5; at = at.plusMinutes(s.get("every").getAsLong())) {
                    if (day == 0 && at.isBefore(now)) continue;
                    JsonObject dep = obj("aimed_departure_time", at.toString(), "platform", str(s, "platform"), "estimatedDuration", minutes + " min");
                    JsonObject detail = new JsonObject();
                    JsonArray calling = new JsonArray();
                    calling.add(obj("aimed_arrival_time", at.plusMinutes(minutes).toString()));
                    detail.add("calling_at", calling);
                    dep.add("station_detail", detail);
                    all.add(dep);
                }
            JsonObject departures = new JsonObject(), r = new JsonObject();
            departures.add("all", all);
            r.add("departures", departures);
            send(ex, 200, r);
        } else {
            send(ex, 404, error(404, "Not found", "No such transport data"));
        }
    }

    /** Today's and the next days' flights, from the daily times in flights.json. */
    private List<Fl> flights() throws IOException {
        JsonObject ref = read("reference").getAsJsonObject();
        Map<String, JsonObject> airlines = index(ref.getAsJsonArray("airlines")), airports = index(ref.getAsJsonArray("airports"));
        ZonedDateTime now = ZonedDateTime.now(LONDON);
        List<Fl> out = new ArrayList<>();
        for (int d = 0; d < DAYS; d++) {
            for (JsonElement e : read("flights").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                String id = str(t, "id"), carrier = id.replaceAll("\\d.*", ""), code = str(t, "airport");
                boolean arrival = "A".equals(str(t, "dir"));
                ZonedDateTime home = LocalDate.now(LONDON).plusDays(d).atTime(LocalTime.parse(str(t, "time"))).atZone(LONDON);
                long minutes = t.get("minutes").getAsLong();
                JsonObject airline = airlines.get(carrier), airport = airports.get(code);
                JsonObject lhr = end("LHR", "Heathrow Airport", str(t, "terminal"), home), away = end(code, str(airport, "name"), null,
                        arrival ? home.minusMinutes(minutes) : home.plusMinutes(minutes));
                boolean past = home.isBefore(now);
                JsonObject status = obj("localisedStatus", arrival ? (past ? "Landed," : "Expected")
                        : past ? "Departed" : home.minusMinutes(30).isBefore(now) ? "Boarding" : "Scheduled",
                        "gateNo", str(t, "gate"), "beltNo", str(t, "belt"));
                JsonArray messages = new JsonArray();
                messages.add(obj("text", str(status, "localisedStatus"), "data", home.format(DateTimeFormatter.ofPattern("HH:mm"))));
                status.add("processedMessages", messages);
                lhr.add("status", status);
                JsonObject f = obj("flightIdentifier", id, "flightNumber", id.substring(carrier.length()), "airlineIataRef", carrier,
                        "airlineName", str(airline, "name"), "internationalOrDomestic", airport.has("domestic") ? "D" : "I");
                f.add("flightAirline", airline);
                if (t.has("codeShares")) {
                    // The flight's code shares as the flights API gives them: the numbers joined, and one detail each.
                    JsonArray details = new JsonArray();
                    List<String> shares = new ArrayList<>();
                    for (JsonElement c : t.getAsJsonArray("codeShares")) {
                        String share = c.getAsString(), by = share.replaceAll("\\d.*", "");
                        shares.add(share);
                        details.add(obj("flightIdentifier", share, "flightNumber", share.substring(by.length()), "airlineIataRef", by,
                                "airlineName", str(airlines.get(by), "name")));
                    }
                    f.addProperty("codeShareType", "CODESHARE_OPERATING_FLIGHT");
                    f.addProperty("interpretedCodeShares", String.join(",", shares));
                    f.add("codeShareDetails", details);
                }
                f.addProperty("flightDuration", minutes);
                // Check-in at the departure airport opens three hours before the flight and closes 45 minutes before.
                ZonedDateTime off = arrival ? home.minusMinutes(minutes) : home;
                JsonObject checkIn = obj("identifier", str(t, "zone"));
                checkIn.add("checkInStartTime", time(off.minusHours(3)));
                checkIn.add("checkInEndTime", time(off.minusMinutes(45)));
                JsonObject facility = new JsonObject();
                facility.add("checkInZoneFacility", checkIn);
                (arrival ? away : lhr).add("terminalFacility", facility);
                f.add("origin", arrival ? away : lhr);
                f.add("destination", arrival ? lhr : away);
                f.add("originAirport", arrival ? airport : null);
                f.add("destAirport", arrival ? null : airport);
                String text = norm(id + " " + str(airline, "name") + " " + code + " " + str(airport, "name") + " "
                        + airport.getAsJsonObject("city").get("name").getAsString());
                out.add(new Fl(f, id, code, str(t, "terminal"), arrival, home, text));
            }
        }
        out.sort(java.util.Comparator.comparing(Fl::home));
        return out;
    }

    private Fl find(String id, String date) throws IOException {
        // A code share's number finds the flight that operates it.
        for (Fl f : flights()) if ((f.id.equals(norm(String.valueOf(id))) || List.of(String.valueOf(str(f.json, "interpretedCodeShares")).split(",")).contains(norm(String.valueOf(id))))
                && (date == null || f.date().equals(date))) return f;
        return null;
    }

    /** A boarding pass barcode (IATA BCBP): carrier at 36, flight number at 39, day of the year at 44. */
    private JsonObject boardingPass(String bcbp) throws IOException {
        if (bcbp.length() < 47 || bcbp.charAt(0) != 'M') return null;
        String id = bcbp.substring(36, 39).trim() + bcbp.substring(39, 44).trim().replaceFirst("^0+", "");
        int day = Integer.parseInt(bcbp.substring(44, 47).trim());
        for (Fl f : flights()) if (f.id.equals(id) && f.home.getDayOfYear() == day) return f.json;
        return null;
    }

    private JsonObject connection(Fl arr, Fl dep) throws IOException {
        long stop = Duration.between(arr.home, dep.home).toMinutes();
        JsonObject min = read("reference").getAsJsonObject().getAsJsonObject("minimumConnectionMinutes");
        long needed = min.get(arr.terminal.equals(dep.terminal) ? "sameTerminal" : "otherTerminal").getAsLong();
        JsonObject c = obj("stopOverTimeMinutes", String.valueOf(stop), "minimumConnectionTimeMinutes", String.valueOf(needed),
                "connectionPlanGuideUrl", "https://www.airport.example/connections/T" + arr.terminal + "-T" + dep.terminal);
        c.add("arrivalFlightSummary", arr.json);
        c.add("departureFlightSummary", dep.json);
        c.add("stopOverTime", obj("formatted", String.format(Locale.ROOT, "%dh %02dm", stop / 60, Math.abs(stop % 60))));
        c.add("connectionStatus", stop >= needed ? obj("code", "POSSIBLE")
                : obj("code", "NOT_POSSIBLE", "title", "Connection too short", "reason", "This connection needs at least " + needed + " minutes."));
        return c;
    }

    private JsonObject end(String code, String name, String terminal, ZonedDateTime at) {
        JsonObject e = obj("airportIataRef", code, "airportName", name, "terminalCode", terminal);
        e.add("scheduledDateTime", time(at));
        return e;
    }

    private static JsonObject time(ZonedDateTime at) {
        return obj("local", at.format(TIME), "utc", at.withZoneSameInstant(ZoneOffset.UTC).format(TIME), "utcOffset", "0");
    }

    private void page(HttpExchange ex, List<? extends JsonElement> all, Map<String, String> q) throws IOException {
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20"))), page = Integer.parseInt(q.getOrDefault("page", "0"));
        JsonArray list = new JsonArray();
        all.stream().skip((long) page * size).limit(size).forEach(list::add);
        JsonObject r = new JsonObject();
        r.add("flights", list);
        r.addProperty("currentPage", page);
        r.addProperty("totalPage", (all.size() + size - 1) / size);
        send(ex, 200, r);
    }

    /** Serves reference data with Last-Modified, and 304 when the app already has this version. */
    private void modified(HttpExchange ex, String file, JsonElement body) throws IOException {
        String changed = DateTimeFormatter.RFC_1123_DATE_TIME.format(
                Files.getLastModifiedTime(data.resolve(file + ".json")).toInstant().atZone(ZoneOffset.UTC));
        ex.getResponseHeaders().add("Last-Modified", changed);
        if (changed.equals(ex.getRequestHeaders().getFirst("If-Modified-Since"))) send(ex, 304, (String) null);
        else send(ex, 200, body);
    }

    private synchronized void keep(HttpExchange ex, String what, Map<String, String> q, String body) throws IOException {
        JsonObject r = new Gson().toJsonTree(q).getAsJsonObject();
        r.addProperty("to", what);
        if (!body.isEmpty() && body.startsWith("{")) r.add("body", JsonParser.parseString(body));
        received.add(r);
        send(ex, what.endsWith("members") ? 201 : 200, (String) null);
    }

    private void reply(HttpExchange ex, Object found, String missing) throws IOException {
        if (found == null) send(ex, 404, error(404, "Not found", missing));
        else send(ex, 200, found instanceof Fl f ? f.json : (JsonElement) found);
    }

    private static JsonObject error(int code, String title, String desc) {
        return obj("errCode", String.valueOf(code), "errTitle", title, "errDesc", desc);
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(ex, status, json.toString());
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name + ".json")));
    }

    private static Map<String, JsonObject> index(JsonArray list) {
        Map<String, JsonObject> m = new HashMap<>();
        for (JsonElement e : list) m.put(str(e.getAsJsonObject(), "iataCode"), e.getAsJsonObject());
        return m;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String kv : raw.split("&")) {
                String[] s = kv.split("=", 2);
                m.put(URLDecoder.decode(s[0], StandardCharsets.UTF_8), s.length > 1 ? URLDecoder.decode(s[1], StandardCharsets.UTF_8) : "");
            }
        return m;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static boolean match(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || (value != null && value.toUpperCase(Locale.ROOT).contains(norm(wanted)));
    }

    private static String norm(String s) {
        return s.toUpperCase(Locale.ROOT).replace(" ", "");
    }

    private static String fahrenheit(String celsius) {
        return celsius == null ? null : String.valueOf(Math.round(Double.parseDouble(celsius) * 9 / 5 + 32));
    }
}
