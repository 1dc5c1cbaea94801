/*
 * Replacement for the news API server, which can't be had here. It answers the three POST calls
 * of HindusthanSamacharApi (GetLanguages, GetCategories, GetNewsApp) with JSON computed from a data
 * file (stubs/data/news.json), and serves the files beside it (images) to GET. It binds to
 * 127.0.0.1 only.
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsApiServer {

    private static NewsApiServer shared;

    private final Path dataDir;
    private final JsonObject data;
    private final HttpServer server;
    private volatile boolean available = true;
    private final AtomicInteger firstPageRequests = new AtomicInteger();

    public NewsApiServer(Path dataFile, int port) throws IOException {
        dataDir = dataFile.toAbsolutePath().getParent();
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once on the data in stubs/data (on the port that the system property
     * newsapi.port gives, or a free one) and points the app's API base URL at it.
     */
    public static synchronized NewsApiServer serveApp() throws Exception {
        if (shared == null) {
            shared = new NewsApiServer(Paths.get("stubs", "data", "news.json"), Integer.getInteger("newsapi.port", 0));
        }
        java.lang.reflect.Field baseUrl = Class.forName("allania.hindusthansamachar.repository.remote.Config")
                .getDeclaredField("HINDUSTHAN_SAMACHAR_BASE_URL");
        baseUrl.setAccessible(true);
        baseUrl.set(null, shared.baseUrl());
        shared.setAvailable(true);
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** While unavailable, every call is answered 503, as a server that is down behind a proxy. */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /** How many first pages of news have been asked for so far. */
    public int firstPageRequests() {
        return firstPageRequests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (!available) {
            status = 503;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } else if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject request = new JsonParser().parse(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray result;
            switch (path) {
                case "GetLanguages":
                    result = data.getAsJsonArray("languages");
                    break;
                case "GetCategories":
                    result = filter(data.getAsJsonArray("categories"), "LanguageId", text(request, "LanguageId"));
                    break;
                case "GetNewsApp":
                    if ("0".equals(text(request, "Offset"))) {
                        firstPageRequests.incrementAndGet();
                    }
                    result = news(request);
                    break;
                default:
                    result = null;
            }
            if (result == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject wrapped = new JsonObject();
                wrapped.add("Data", result);
                JsonObject response = new JsonObject();
                response.add(path + "Result", wrapped);
                body = new Gson().toJson(response).getBytes(StandardCharsets.UTF_8);
            }
        } else {
            Path file = dataDir.resolve(path).normalize();
            if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = Files.probeContentType(file);
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stories of the asked language, category, id and search text, newest first, one page of them. */
    private JsonArray news(JsonObject request) {
        JsonArray stories = data.getAsJsonArray("news");
        stories = filter(stories, "NewsId", text(request, "NewsId"));
        stories = filter(stories, "LanguageId", text(request, "LanguageId"));
        stories = filter(stories, "CategoryId", text(request, "CategoryId"));
        String search = text(request, "SearchText").toLowerCase(Locale.ROOT);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement story : stories) {
            if (search.isEmpty() || text(story.getAsJsonObject(), "Heading").toLowerCase(Locale.ROOT).contains(search)
                    || text(story.getAsJsonObject(), "NewsContent").toLowerCase(Locale.ROOT).contains(search)) {
                found.add(story);
            }
        }
        found.sort(Comparator.comparing((JsonElement story) -> text(story.getAsJsonObject(), "Date")).reversed());
        int offset = Integer.parseInt(text(request, "Offset"));
        int count = Integer.parseInt(text(request, "FetchCount"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + count; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    /** The items whose field equals value; a value of "0" or none means any. */
    private static JsonArray filter(JsonArray items, String field, String value) {
        if (value.isEmpty() || "0".equals(value)) {
            return items;
        }
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if (value.equals(text(item.getAsJsonObject(), field))) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
