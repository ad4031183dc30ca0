/*
 * Stands in for the app's comic server (its REST API under /api/ and the host of the comic images),
 * which can't be had. A small in-memory server on 127.0.0.1: the data is loaded from seed.json beside
 * this class, the placeholder images from images/ beside it (both read from the class path).
 * Reset codes are printed on System.out, standing in for the e-mail the real server sends.
 */
package comicserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ComicServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int port;
    private HttpServer server;

    private final JsonArray categories;
    private final Map<Integer, JsonObject> comics = new LinkedHashMap<>();
    private final Map<Integer, Long> comicCategory = new HashMap<>();
    // comic id -> (who rated -> rating)
    private final Map<Integer, Map<String, Integer>> ratings = new HashMap<>();
    private final List<Integer> slider = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<Integer, String> resetCodes = new HashMap<>();
    // account id -> (comic id -> list entry id)
    private final Map<Integer, Map<Integer, Integer>> wishLists = new HashMap<>();
    private final Map<Integer, Map<Integer, Integer>> downloadLists = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    // route ("PUT /api/comic/wish") -> body answered instead, for replies of the real server this data never leads to
    private final Map<String, JsonObject> replies = new ConcurrentHashMap<>();
    private int nextAccountId = 1;
    private int nextEntryId = 1;

    public ComicServer(int port) {
        this.port = port;
        JsonObject seed;
        try (InputStream in = ComicServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json can't be read", e);
        }
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject seedAccount = element.getAsJsonObject();
            Account account = new Account(seedAccount.get("id").getAsInt(), text(seedAccount, "name"),
                    text(seedAccount, "email"), text(seedAccount, "password"), text(seedAccount, "registerType"), null);
            account.phoneNumber = text(seedAccount, "phoneNumber");
            account.country = text(seedAccount, "country");
            accounts.add(account);
            nextAccountId = Math.max(nextAccountId, account.id + 1);
        }
        for (JsonElement id : seed.getAsJsonArray("slider")) {
            slider.add(id.getAsInt());
        }
        categories = seed.getAsJsonArray("categories");
        for (JsonElement category : categories) {
            long categoryId = category.getAsJsonObject().get("id").getAsLong();
            for (JsonElement collection : category.getAsJsonObject().getAsJsonArray("collections")) {
                for (JsonElement element : collection.getAsJsonObject().getAsJsonArray("comics")) {
                    JsonObject comic = element.getAsJsonObject();
                    int id = comic.get("id").getAsInt();
                    comics.put(id, comic);
                    comicCategory.put(id, categoryId);
                    Map<String, Integer> given = new HashMap<>();
                    JsonArray seeded = comic.getAsJsonArray("ratings");
                    for (int i = 0; i < seeded.size(); i++) {
                        given.put("seed-" + i, seeded.get(i).getAsInt());
                    }
                    ratings.put(id, given);
                }
            }
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers every later request on the route (method and path) with this body and HTTP 200. */
    public void reply(String route, JsonObject body) {
        replies.put(route, body);
    }

    public int getPort() {
        return server != null ? server.getAddress().getPort() : port;
    }

    public static void main(String[] args) throws IOException {
        ComicServer comicServer = new ComicServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        comicServer.start();
        System.out.println("Comic server stand-in: API base http://127.0.0.1:" + comicServer.getPort()
                + "/api/, images under http://127.0.0.1:" + comicServer.getPort() + "/");
    }

    /* ------------------------------ dispatch ------------------------------ */

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(method) && path.startsWith("/images/")) {
                serveImage(exchange, path.substring(1));
                return;
            }
            Reply reply;
            try {
                reply = route(method, path, exchange);
            } catch (IllegalArgumentException e) {
                reply = fail(400, e.getMessage());
            }
            send(exchange, reply.status, GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, GSON.toJson(fail(500, "Server error").body).getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        } finally {
            exchange.close();
        }
    }

    private Reply route(String method, String path, HttpExchange exchange) throws IOException {
        JsonObject reply = replies.get(method + " " + path);
        if (reply != null) {
            return new Reply(200, reply);
        }
        switch (method + " " + path) {
            case "POST /api/auth/login":
                return login(body(exchange));
            case "POST /api/user":
                return signUp(body(exchange));
            case "POST /api/forgot/password":
                return forgotPassword(body(exchange));
            case "POST /api/reset/password":
                return resetPassword(body(exchange));
            case "GET /api/comic/categories":
                return ok(categoriesJson());
            case "GET /api/comic/slider":
                return ok(itemsJson(slider));
            case "GET /api/comic/search":
                return ok(itemsJson(search(query(exchange, "query"))));
            case "PUT /api/comic/wish":
            case "PUT /api/comic/download":
            case "PUT /api/comic/rate":
            case "GET /api/comic/wish":
            case "GET /api/comic/download/list":
                return authorised(method + " " + path, exchange);
            default:
                break;
        }
        if ("GET".equals(method) && path.startsWith("/api/comic/detail/")) {
            int id = pathId(path, "/api/comic/detail/");
            return comics.containsKey(id) ? ok(comicJson(id)) : fail(404, "Not found: " + path);
        }
        if ("GET".equals(method) && path.startsWith("/api/comic/category/")) {
            int id = pathId(path, "/api/comic/category/");
            for (JsonElement category : categories) {
                if (category.getAsJsonObject().get("id").getAsInt() == id) {
                    return ok(itemsJson(comicIds(category.getAsJsonObject())));
                }
            }
            return fail(404, "Not found: " + path);
        }
        return fail(404, "Not found: " + method + " " + path);
    }

    private Reply authorised(String route, HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Account account = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7).trim()) : null;
        if (account == null) {
            return fail(401, "Unauthorized");
        }
        switch (route) {
            case "PUT /api/comic/wish":
                return putInList(wishLists, account, body(exchange));
            case "PUT /api/comic/download":
                return putInList(downloadLists, account, body(exchange));
            case "PUT /api/comic/rate":
                return rate(account, body(exchange));
            case "GET /api/comic/wish":
                return ok(listJson(wishLists, account));
            default:
                return ok(listJson(downloadLists, account));
        }
    }

    /* ------------------------------ accounts ------------------------------ */

    private Reply login(JsonObject body) {
        Account account = findByEmail(text(body, "email"));
        if (account == null) {
            return error("No account with this e-mail");
        }
        if (account.password == null || !account.password.equals(text(body, "password"))) {
            return error("Wrong password");
        }
        return ok(session(account));
    }

    private Reply signUp(JsonObject body) {
        String email = text(body, "email");
        String name = text(body, "name");
        String type = text(body, "registerType");
        String socialId = text(body, "socialId");
        if ("gmail".equals(type) || "fb".equals(type)) {
            Account account = blank(email) ? findBySocialId(type, socialId) : findByEmail(email);
            if (account == null) {
                if (blank(email) && blank(socialId)) {
                    return error("An e-mail or a social id is needed");
                }
                account = addAccount(name, email, null, type, socialId);
            }
            return ok(session(account));
        }
        String password = text(body, "password");
        if (blank(email) || blank(name) || blank(password)) {
            return error("E-mail, name and password are needed");
        }
        if (findByEmail(email) != null) {
            return error("This e-mail is already registered");
        }
        return ok(session(addAccount(name, email.trim(), password, "email", null)));
    }

    private Reply forgotPassword(JsonObject body) {
        Account account = findByEmail(text(body, "email"));
        if (account == null) {
            return error("No account with this e-mail");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        resetCodes.put(account.id, code);
        System.out.println("Password reset code for " + account.email + ": " + code);
        return ok(resetJson(account));
    }

    private Reply resetPassword(JsonObject body) {
        Account account = findByEmail(text(body, "email"));
        String code = text(body, "code");
        if (account == null || code == null || !code.trim().equals(resetCodes.get(account.id))) {
            return error("Wrong reset code");
        }
        String password = text(body, "password");
        if (blank(password)) {
            return error("A new password is needed");
        }
        account.password = password;
        resetCodes.remove(account.id);
        return ok(resetJson(account));
    }

    private Account findByEmail(String email) {
        if (blank(email)) {
            return null;
        }
        for (Account account : accounts) {
            if (account.email != null && account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    private Account findBySocialId(String type, String socialId) {
        for (Account account : accounts) {
            if (!blank(socialId) && type.equals(account.registerType) && socialId.equals(account.socialId)) {
                return account;
            }
        }
        return null;
    }

    private Account addAccount(String name, String email, String password, String type, String socialId) {
        Account account = new Account(nextAccountId++, name, blank(email) ? null : email.trim(), password, type, socialId);
        accounts.add(account);
        return account;
    }

    private JsonObject session(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        JsonObject auth = new JsonObject();
        auth.addProperty("token", token);
        JsonObject role = new JsonObject();
        role.addProperty("id", 2);
        role.addProperty("roleType", "USER");
        JsonArray roles = new JsonArray();
        roles.add(role);
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("name", account.name);
        user.addProperty("email", account.email);
        user.addProperty("phoneNumber", account.phoneNumber);
        user.addProperty("country", account.country);
        user.add("deviceToken", null);
        user.addProperty("registerType", account.registerType);
        user.add("roles", roles);
        user.add("displayImageUrl", null);
        user.addProperty("firstLogin", !account.loggedIn);
        account.loggedIn = true;
        JsonObject data = new JsonObject();
        data.add("auth", auth);
        data.add("user", user);
        return data;
    }

    private JsonObject resetJson(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("email", account.email);
        user.addProperty("name", account.name);
        JsonObject data = new JsonObject();
        data.add("user", user);
        return data;
    }

    /* ------------------------------ comics ------------------------------ */

    private Reply putInList(Map<Integer, Map<Integer, Integer>> lists, Account account, JsonObject body) {
        int comicId = number(body, "comicId");
        if (!comics.containsKey(comicId)) {
            return fail(404, "No comic with id " + comicId);
        }
        Map<Integer, Integer> list = lists.computeIfAbsent(account.id, k -> new LinkedHashMap<>());
        if ("ACTIVE".equals(text(body, "status"))) {
            if (!list.containsKey(comicId)) {
                list.put(comicId, nextEntryId++);
            }
        } else {
            list.remove(comicId);
        }
        return ok(comicJson(comicId));
    }

    private Reply rate(Account account, JsonObject body) {
        int comicId = number(body, "comicId");
        if (!comics.containsKey(comicId)) {
            return fail(404, "No comic with id " + comicId);
        }
        int rating = number(body, "rating");
        if (rating < 1 || rating > 5) {
            return error("A rating from 1 to 5 is needed");
        }
        ratings.get(comicId).put("user-" + account.id, rating);
        return ok(comicJson(comicId));
    }

    private List<Integer> search(String query) {
        List<Integer> found = new ArrayList<>();
        if (blank(query)) {
            return found;
        }
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        for (Map.Entry<Integer, JsonObject> entry : comics.entrySet()) {
            String title = text(entry.getValue(), "title");
            String tags = text(entry.getValue(), "tags");
            if ((title != null && title.toLowerCase(Locale.ROOT).contains(wanted))
                    || (tags != null && tags.toLowerCase(Locale.ROOT).contains(wanted))) {
                found.add(entry.getKey());
            }
        }
        return found;
    }

    private List<Integer> comicIds(JsonObject category) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement collection : category.getAsJsonArray("collections")) {
            for (JsonElement comic : collection.getAsJsonObject().getAsJsonArray("comics")) {
                ids.add(comic.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    private JsonArray categoriesJson() {
        JsonArray result = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject seedCategory = element.getAsJsonObject();
            JsonArray collections = new JsonArray();
            for (JsonElement c : seedCategory.getAsJsonArray("collections")) {
                JsonObject seedCollection = c.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement comic : seedCollection.getAsJsonArray("comics")) {
                    items.add(comicItemJson(comic.getAsJsonObject().get("id").getAsInt()));
                }
                JsonObject collection = new JsonObject();
                collection.add("id", seedCollection.get("id"));
                collection.add("title", seedCollection.get("title"));
                collection.add("comics", items);
                collections.add(collection);
            }
            JsonObject category = new JsonObject();
            category.add("id", seedCategory.get("id"));
            category.add("name", seedCategory.get("name"));
            category.add("collections", collections);
            result.add(category);
        }
        return result;
    }

    private JsonArray itemsJson(List<Integer> ids) {
        JsonArray items = new JsonArray();
        for (int id : ids) {
            items.add(comicItemJson(id));
        }
        return items;
    }

    private JsonArray listJson(Map<Integer, Map<Integer, Integer>> lists, Account account) {
        JsonArray items = new JsonArray();
        Map<Integer, Integer> list = lists.get(account.id);
        if (list != null) {
            for (Map.Entry<Integer, Integer> entry : list.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", entry.getValue());
                item.add("comic", comicItemJson(entry.getKey()));
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject comicItemJson(int id) {
        JsonObject seed = comics.get(id);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        copy(seed, item, "title", "description", "image");
        item.addProperty("categoryId", comicCategory.get(id));
        copy(seed, item, "tags");
        item.addProperty("avgRating", averageRating(id));
        return item;
    }

    private JsonObject comicJson(int id) {
        JsonObject seed = comics.get(id);
        JsonObject comic = new JsonObject();
        comic.addProperty("id", id);
        copy(seed, comic, "title", "description", "age", "issueNumber", "written_by", "art_by", "translatedBy",
                "createdAt", "published", "tags", "image");
        JsonArray pages = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("pages")) {
            JsonObject seedPage = element.getAsJsonObject();
            JsonObject page = new JsonObject();
            copy(seedPage, page, "id", "height", "width");
            page.addProperty("comicId", id);
            copy(seedPage, page, "title");
            page.addProperty("status", "ACTIVE");
            copy(seedPage, page, "image", "order");
            page.add("createdAt", seed.get("createdAt"));
            page.add("updatedAt", seed.get("createdAt"));
            copy(seedPage, page, "language", "comicGrids");
            pages.add(page);
        }
        comic.add("comicPages", pages);
        return comic;
    }

    private float averageRating(int comicId) {
        Map<String, Integer> given = ratings.get(comicId);
        if (given.isEmpty()) {
            return 0f;
        }
        int sum = 0;
        for (int rating : given.values()) {
            sum += rating;
        }
        return Math.round(sum * 10f / given.size()) / 10f;
    }

    /* ------------------------------ HTTP and JSON helpers ------------------------------ */

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        InputStream in = name.matches("images/[A-Za-z0-9_]+\\.png") ? ComicServer.class.getResourceAsStream(name) : null;
        if (in == null) {
            send(exchange, 404, GSON.toJson(fail(404, "No image " + name).body).getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
            return;
        }
        try {
            send(exchange, 200, readAll(in), "image/png");
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        try {
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject()) {
                return body.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // falls through to the error below
        }
        throw new IllegalArgumentException("A JSON object is needed as the request body");
    }

    private static String query(HttpExchange exchange, String name) throws UnsupportedEncodingException {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static int pathId(String path, String prefix) {
        try {
            return Integer.parseInt(path.substring(prefix.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject object, String key) {
        try {
            return Integer.parseInt(text(object, key));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("\"" + key + "\" must be a whole number");
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private static Reply ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        body.add("error", null);
        return new Reply(200, body);
    }

    /** An error the app shows to its user: HTTP 200 with success false, so the app reads the message. */
    private static Reply error(String message) {
        return fail(200, message);
    }

    private static Reply fail(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("data", null);
        body.add("error", error);
        return new Reply(status, body);
    }

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Account {
        final int id;
        final String name;
        final String email;
        String password;
        final String registerType;
        final String socialId;
        String phoneNumber;
        String country;
        boolean loggedIn;

        Account(int id, String name, String email, String password, String registerType, String socialId) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.password = password;
            this.registerType = registerType;
            this.socialId = socialId;
        }
    }
}
