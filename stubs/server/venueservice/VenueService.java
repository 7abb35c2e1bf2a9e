/*
 * Each request's path is counted before it is matched, so requestCount also counts requests that
 * got a 404. The account segment of a path is only copied into the file URLs of the venue list and
 * never selects which data is served.
 */
package venueservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the map SDK's venue service (which cannot be had): serves, on 127.0.0.1, the venue
 * list and each venue version's asset files from the venues it ships under data/{venueID}/{assetVersion}/,
 * and a venue's live POI data (data/{venueID}/dynamicPOIs.json) on the REST side.
 *   GET /assets/accounts/{account}/v5.json                        venue list (newest version of each venue)
 *   GET /assets/accounts/{account}/{venue}/{version}/{file}       asset file
 *   GET /api/accounts/{account}/venues/{venue}/dynamicPOIs        {"data": ...}
 * The SDK is pointed at it with LLConfiguration.baseURL = assetsURL(), restAPIBaseURL = restURL().
 */
public final class VenueService {
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    private VenueService(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static VenueService start() throws IOException {
        return new VenueService(new File(System.getProperty("venueservice.data", "stubs/server/venueservice/data")));
    }

    public String rootURL() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }
    public String assetsURL() { return rootURL() + "assets/"; }
    public String restURL() { return rootURL() + "api/"; }

    /** How many requests asked for a path ending so. */
    public int requestCount(String pathSuffix) {
        return requests.entrySet().stream().filter(e -> e.getKey().endsWith(pathSuffix)).mapToInt(e -> e.getValue().get()).sum();
    }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        String[] p = path.substring(1).split("/");
        byte[] body = null;
        if (p.length == 4 && p[0].equals("assets") && p[1].equals("accounts") && p[3].equals("v5.json")) {
            body = venueList(p[2]).getBytes(StandardCharsets.UTF_8);
        } else if (p.length == 6 && p[0].equals("assets") && p[1].equals("accounts")) {
            File f = new File(dataDir, p[3] + "/" + p[4] + "/" + p[5]);
            if (f.isFile() && f.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) body = Files.readAllBytes(f.toPath());
        } else if (p.length == 6 && p[0].equals("api") && p[3].equals("venues") && p[5].equals("dynamicPOIs")) {
            File f = new File(dataDir, p[4] + "/dynamicPOIs.json");
            if (f.isFile()) body = ("{\"data\":" + new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        exchange.close();
    }

    /** Each shipped venue with its newest asset version and the URLs of that version's files. */
    private String venueList(String account) throws IOException {
        Map<String, Object> list = new LinkedHashMap<>();
        File[] venues = dataDir.listFiles(File::isDirectory);
        if (venues == null) return "{}";
        Arrays.sort(venues);
        for (File venue : venues) {
            String[] versions = venue.list((d, n) -> new File(d, n).isDirectory());
            if (versions == null || versions.length == 0) continue;
            Arrays.sort(versions);
            String version = versions[versions.length - 1];
            String base = assetsURL() + "accounts/" + account + "/" + venue.getName() + "/" + version + "/";
            Map<?, ?> venueData = new Gson().fromJson(new String(Files.readAllBytes(new File(venue, version + "/venueData.json").toPath()), StandardCharsets.UTF_8), Map.class);
            Map<String, String> files = new LinkedHashMap<>();
            for (String key : new String[] {"venueData", "style", "theme", "pois", "nav"}) files.put(key, base + key + ".json");
            files.put("geoJson", base + "${geoJsonId}.json");
            files.put("spritesheet", base + "spritesheet");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", venue.getName());
            entry.put("name", venueData.get("name"));
            entry.put("assetVersion", version);
            entry.put("files", files);
            list.put(venue.getName(), entry);
        }
        return new Gson().toJson(list);
    }
}
