package server;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the WMS server of repository/LoginApi (which cannot be had here): a small HTTP
 * server on 127.0.0.1 whose users, passwords, equipment, warehouses, apps and password rules come
 * from a JSON data file (stubs/server/data.json). It answers from what it is sent: a wrong password
 * is refused, sign-in opens a session (token) that later calls must carry and sign-out ends.
 * It is also the push server of the session's urlPushNotification (hub/mobile, see hub).
 *
 * Start: java -cp gson.jar stubs/server/StandInServer.java [port] [data file] (port 0 = any).
 */
public final class StandInServer {
    private static final Gson GSON = new Gson();

    private final JsonObject data;
    private final HttpServer http;
    /** Open sessions: token to user login. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Tutorials answered: "login|appName|appTag". */
    private final Set<String> tutorials = new HashSet<>();
    /** Open push streams (hub/mobile) to the token of their session. */
    private final Map<OutputStream, String> pushStreams = new HashMap<>();
    /** Host (and port) the request being answered was sent to; the one dispatcher thread answers one at a time. */
    private String host;

    private StandInServer(JsonObject data, int port) throws IOException {
        this.data = data;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/", this::handle);
        this.http.createContext("/hub/mobile", this::hub);
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port) with the data file's contents. */
    public static StandInServer start(int port, String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer server = new StandInServer(data, port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
        StandInServer server = start(port, dataFile);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject body = "POST".equals(method) ? readBody(exchange) : new JsonObject();
        host = exchange.getRequestHeaders().getFirst("Host");
        Answer answer;
        String security = "/wms/new/security/";
        if ("POST".equals(method) && path.equals(security + "authentication/login")) {
            answer = login(body);
        } else if ("POST".equals(method) && path.equals(security + "authentication/login-sso")) {
            answer = login(body);
        } else if ("POST".equals(method) && path.equals(security + "authentication/login-access-token")) {
            answer = loginWithAccessToken(body);
        } else if ("POST".equals(method) && path.equals(security + "authentication/logout")) {
            answer = logout(authorization);
        } else if ("GET".equals(method) && path.equals(security + "authentication/sso-credentials")) {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("url", "http://127.0.0.1:" + getPort() + "/sso");
            answer = Answer.ok(envelope(credentials));
        } else if ("GET".equals(method) && path.equals(security + "v1/password-rules")) {
            answer = Answer.ok(enabled(data.getAsJsonArray("passwordRules"), query.get("enabled")));
        } else if ("GET".equals(method) && path.equals(security + "v1/password-reset-rules")) {
            answer = Answer.ok(enabled(data.getAsJsonArray("passwordResetRules"), query.get("enabled")));
        } else if ("POST".equals(method) && path.equals(security + "v1/user-sessions")) {
            answer = createSession(body);
        } else if ("POST".equals(method) && path.equals(security + "v1/users:reset-password")) {
            answer = resetPassword(body);
        } else if ("GET".equals(method) && path.startsWith("/api/task-interleaving/users/") && path.endsWith("/task-execution-configuration")) {
            answer = abilities(authorization, path.split("/")[4]);
        } else if ("POST".equals(method) && path.equals("/api/tutorials/v1/tutorial-history")) {
            answer = saveTutorial(authorization, body);
        } else if ("GET".equals(method) && path.equals("/api/tutorials/version-information")) {
            answer = versionInformation(authorization, query);
        } else {
            answer = Answer.error(404, "Not found: " + method + " " + path);
        }
        respond(exchange, answer);
    }

    private static void respond(HttpExchange exchange, Answer answer) throws IOException {
        byte[] bytes = GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The push server. GET hub/mobile with a session's token (Authorization) stays open and is sent
     * each message for that session's user as one line of JSON; POST hub/mobile/send?login=<login>
     * with a message as its body sends it (see send).
     */
    private void hub(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if ("GET".equals(exchange.getRequestMethod()) && path.equals("/hub/mobile") && token != null && sessions.containsKey(token)) {
            exchange.getResponseHeaders().set("Content-Type", "application/x-ndjson");
            exchange.sendResponseHeaders(200, 0);
            synchronized (pushStreams) {
                pushStreams.put(exchange.getResponseBody(), token);
            }
        } else if ("GET".equals(exchange.getRequestMethod()) && path.equals("/hub/mobile")) {
            respond(exchange, Answer.error(401, "No open session for this token"));
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/hub/mobile/send")) {
            String login = query(exchange.getRequestURI().getRawQuery()).get("login");
            int sent = send(login, GSON.toJson(readBody(exchange)));
            JsonObject result = new JsonObject();
            result.addProperty("sent", sent);
            respond(exchange, sent > 0 ? Answer.ok(result) : Answer.error(404, "No open push connection for " + login));
        } else {
            respond(exchange, Answer.error(404, "Not found: " + exchange.getRequestMethod() + " " + path));
        }
    }

    /**
     * Sends a push message (JSON) to every open push stream of the user's sessions; streams that
     * fail are dropped. Returns how many streams it reached.
     */
    public int send(String login, String message) {
        byte[] line = (JsonParser.parseString(message).toString() + "\n").getBytes(StandardCharsets.UTF_8);
        int sent = 0;
        synchronized (pushStreams) {
            for (Iterator<Map.Entry<OutputStream, String>> it = pushStreams.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<OutputStream, String> stream = it.next();
                if (login != null && login.equalsIgnoreCase(sessions.get(stream.getValue()))) {
                    try {
                        stream.getKey().write(line);
                        stream.getKey().flush();
                        sent++;
                    } catch (IOException e) {
                        it.remove();
                    }
                }
            }
        }
        return sent;
    }

    private Answer login(JsonObject credentials) {
        JsonObject user = findUser("login", string(credentials, "username"));
        if (user == null || !string(user, "password").equals(string(credentials, "password"))) {
            return Answer.error(401, "Invalid user or password");
        }
        String equipment = string(credentials, "equipment");
        if (!equipment.isEmpty() && !knownEquipment(equipment)) {
            return Answer.error(400, "Unknown equipment: " + equipment);
        }
        return Answer.ok(envelope(openSession(user, equipment)));
    }

    private Answer loginWithAccessToken(JsonObject authentication) {
        JsonObject user = findUser("email", string(authentication, "email"));
        if (user == null || !string(user, "accessToken").equals(string(authentication, "accessToken"))) {
            return Answer.error(401, "Invalid access token");
        }
        return Answer.ok(envelope(openSession(user, "")));
    }

    private Answer logout(String token) {
        if (token == null || sessions.remove(token) == null) {
            return Answer.error(401, "No open session for this token");
        }
        return Answer.ok(new JsonObject());
    }

    private Answer createSession(JsonObject request) {
        String equipment = string(request, "equipment");
        if (!knownEquipment(equipment)) {
            return Answer.error(400, "Unknown equipment: " + equipment);
        }
        JsonObject created = new JsonObject();
        created.addProperty("sessionId", UUID.randomUUID().toString());
        return Answer.ok(envelope(created));
    }

    private Answer resetPassword(JsonObject request) {
        JsonObject user = findUser("login", string(request, "login"));
        if (user == null) {
            return Answer.error(400, "Unknown user");
        }
        String cpf = string(request, "cpf");
        String birthDate = string(request, "birthDate");
        if (!cpf.isEmpty() ? !cpf.equals(string(user, "cpf")) : !birthDate.equals(string(user, "birthDate"))) {
            return Answer.error(400, "The identification does not match the user");
        }
        JsonObject warehouse = findWarehouse(string(user, "warehouseId"));
        String shortCode = string(request, "shortCode");
        if (!shortCode.isEmpty() && (warehouse == null || !shortCode.equals(string(warehouse, "shortCode")))) {
            return Answer.error(400, "The warehouse does not match the user");
        }
        String password = string(request, "password");
        if (password.isEmpty()) {
            return Answer.error(400, "A new password is required");
        }
        user.addProperty("password", password);
        return Answer.ok(new JsonObject());
    }

    private Answer abilities(String token, String userId) {
        JsonObject user = sessionUser(token);
        if (user == null || !string(user, "id").equals(userId)) {
            return Answer.error(401, "No open session for this user");
        }
        JsonObject configuration = new JsonObject();
        configuration.add("abilities", user.getAsJsonArray("abilities"));
        return Answer.ok(configuration);
    }

    private Answer saveTutorial(String token, JsonObject request) {
        JsonObject user = sessionUser(token);
        tutorials.add((user == null ? "" : string(user, "login")) + "|" + string(request, "appName") + "|" + string(request, "appTag"));
        return Answer.ok(GSON.toJsonTree(Boolean.TRUE));
    }

    private Answer versionInformation(String token, Map<String, String> query) {
        JsonObject user = sessionUser(token);
        String key = (user == null ? "" : string(user, "login")) + "|" + query.getOrDefault("appPackageName", "") + "|" + query.getOrDefault("appTag", "");
        JsonObject response = new JsonObject();
        response.addProperty("showTutorial", !tutorials.contains(key));
        response.addProperty("showFeedback", false);
        return Answer.ok(response);
    }

    private JsonObject openSession(JsonObject user, String equipmentName) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, string(user, "login"));
        JsonObject sessionUser = new JsonObject();
        for (String key : new String[]{"login", "id", "name", "profiles", "tags", "processes"}) {
            sessionUser.add(key, user.get(key));
        }
        JsonObject equipment = new JsonObject();
        equipment.addProperty("name", equipmentName);
        JsonObject warehouse = findWarehouse(string(user, "warehouseId"));
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", UUID.randomUUID().toString());
        session.addProperty("token", token);
        session.add("user", sessionUser);
        session.add("equipment", equipment);
        session.addProperty("warehouseId", string(user, "warehouseId"));
        session.addProperty("warehouseShortCode", warehouse == null ? null : string(warehouse, "shortCode"));
        session.addProperty("environment", string(data, "environment"));
        session.add("warehouseApps", warehouse == null ? new JsonArray() : warehouse.getAsJsonArray("apps"));
        session.addProperty("urlPushNotification", "http://" + host + "/");
        return session;
    }

    private JsonObject sessionUser(String token) {
        String login = token == null ? null : sessions.get(token);
        return login == null ? null : findUser("login", login);
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (string(user.getAsJsonObject(), key).equalsIgnoreCase(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findWarehouse(String id) {
        for (JsonElement warehouse : data.getAsJsonArray("warehouses")) {
            if (string(warehouse.getAsJsonObject(), "id").equals(id)) {
                return warehouse.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean knownEquipment(String name) {
        for (JsonElement equipment : data.getAsJsonArray("equipment")) {
            if (equipment.getAsString().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray enabled(JsonArray rules, String enabled) {
        JsonArray result = new JsonArray();
        for (JsonElement rule : rules) {
            if (enabled == null || rule.getAsJsonObject().get("enabled").getAsBoolean() == Boolean.parseBoolean(enabled)) {
                result.add(rule);
            }
        }
        return result;
    }

    private static JsonObject envelope(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("resultCode", 200);
        envelope.add("data", payload);
        return envelope;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject readBody(HttpExchange exchange) {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static final class Answer {
        final int status;
        final JsonElement body;

        private Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Answer ok(JsonElement body) {
            return new Answer(200, body);
        }

        static Answer error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            return new Answer(status, body);
        }
    }
}
