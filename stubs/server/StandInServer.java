package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the WMS server of repository/LoginApi (which cannot be had here): a small HTTP
 * server on 127.0.0.1 whose users, passwords, equipment, warehouses, apps and password rules come
 * from a JSON data file (stubs/server/data.json). It answers from what it is sent: a wrong password
 * is refused, sign-in opens a session (token) that later calls must carry and sign-out ends. The
 * warehouse's apps are served as APKs that it builds with aapt (package name from the data file).
 * With "sso": true in the data file it also plays the SSO sign-in service: a sign-in page whose
 * one-time codes login-sso takes.
 * It also stands in for the satisfaction (NPS) survey service: the detractor categories come from
 * the data file, and answers, feedback answers and feedback reports are checked and recorded.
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
    /** Tutorial history, the last answer sent (1 READ, 0 NOT_READ) by "login|appName|appTag". */
    private final Map<String, Integer> tutorials = new HashMap<>();
    /** Survey records by kind: "answers", "feedback", "reports". */
    private final Map<String, JsonArray> survey = new HashMap<>();
    /** One-time codes of the SSO sign-in page, not yet taken by login-sso: code to user login. */
    private final Map<String, String> ssoCodes = new HashMap<>();
    /** Open push streams (hub/mobile) to the token of their session. */
    private final Map<OutputStream, String> pushStreams = new HashMap<>();
    /** Host (and port) the request being answered was sent to; the one dispatcher thread answers one at a time. */
    private String host;

    private StandInServer(JsonObject data, int port) throws IOException {
        this.data = data;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/", this::handle);
        this.http.createContext("/sso", this::ssoPage);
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

    /** What the survey service has recorded of a kind ("answers", "feedback", "reports"). */
    public synchronized JsonArray surveyRecords(String kind) {
        return survey.computeIfAbsent(kind, k -> new JsonArray()).deepCopy();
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
            answer = loginSso(body);
        } else if ("POST".equals(method) && path.equals(security + "authentication/login-access-token")) {
            answer = loginWithAccessToken(body);
        } else if ("POST".equals(method) && path.equals(security + "authentication/logout")) {
            answer = logout(authorization);
        } else if ("GET".equals(method) && path.equals(security + "authentication/sso-credentials")) {
            answer = ssoCredentials();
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
        } else if ("GET".equals(method) && path.equals("/survey/categories")) {
            answer = Answer.ok(data.getAsJsonArray("surveyCategories"));
        } else if ("POST".equals(method) && path.equals("/survey/answers")) {
            answer = surveyAnswer(body);
        } else if ("POST".equals(method) && path.matches("/survey/feedbacks/[^/]+/(answer|report)")) {
            answer = feedback(path.split("/")[3], path.endsWith("/answer"), query);
        } else if ("GET".equals(method) && path.startsWith("/api/app-server/v1/applications/")) {
            String[] parts = path.split("/");
            answer = application(parts[parts.length - 2], parts[parts.length - 1]);
        } else if ("GET".equals(method) && path.startsWith("/api/appcenter/v0.1/apps/") && path.endsWith("/releases/latest")) {
            answer = latestRelease(path.split("/")[5]);
        } else if ("GET".equals(method) && path.startsWith("/api/appcenter/v0.1/apps/") && path.endsWith("/download")) {
            answer = release(path.split("/")[5], path.split("/")[7]);
        } else {
            answer = Answer.error(404, "Not found: " + method + " " + path);
        }
        respond(exchange, answer);
    }

    private static void respond(HttpExchange exchange, Answer answer) throws IOException {
        byte[] bytes = answer.file != null ? answer.file : GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.file != null ? "application/vnd.android.package-archive" : "application/json");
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

    /**
     * With "sso": true in the data file, the address of the SSO sign-in page on this server (as the
     * client reached it); without it, no address.
     */
    private Answer ssoCredentials() {
        JsonObject credentials = new JsonObject();
        if (data.has("sso") && data.get("sso").getAsBoolean()) {
            credentials.addProperty("url", "http://" + host + "/sso");
        }
        return Answer.ok(envelope(credentials));
    }

    /** Signs in with a code of the SSO sign-in page (sent as the password); each code works once. */
    private Answer loginSso(JsonObject credentials) {
        String login = ssoCodes.remove(string(credentials, "password"));
        if (login == null) {
            return Answer.error(401, "Unknown or already used sign-in code");
        }
        return Answer.ok(envelope(openSession(findUser("login", login), string(credentials, "equipment"))));
    }

    /**
     * The SSO sign-in page: a form of user and password (GET /sso); a right pair (POST /sso) is
     * redirected to /sso/callback with a new one-time code, a wrong one gets the form again.
     */
    private void ssoPage(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/sso")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String message = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject user = findUser("login", form.getOrDefault("username", ""));
            if (user != null && string(user, "password").equals(form.get("password"))) {
                String code = UUID.randomUUID().toString();
                ssoCodes.put(code, string(user, "login"));
                exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/sso/callback?code=" + code);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            message = "<p>Invalid user or password</p>";
        }
        byte[] page = ("<html><body><h1>Sign in</h1>" + message + "<form method=\"post\" action=\"/sso\">"
                + "<input name=\"username\" placeholder=\"User\"><input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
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
        tutorials.put(tutorialKey(token, string(request, "appName"), string(request, "appTag")),
                request.has("answer") ? request.get("answer").getAsInt() : 0);
        return Answer.ok(GSON.toJsonTree(Boolean.TRUE));
    }

    /** The last tutorial answer that the user sent for the app and tag, or null. */
    public Integer tutorialAnswer(String login, String appName, String appTag) {
        return tutorials.get(login + "|" + appName + "|" + appTag);
    }

    /** The tutorial history's key: the token's user (none without a session), the app and the tag. */
    private String tutorialKey(String token, String appName, String appTag) {
        JsonObject user = sessionUser(token);
        return (user == null ? "" : string(user, "login")) + "|" + appName + "|" + appTag;
    }

    private Answer versionInformation(String token, Map<String, String> query) {
        String key = tutorialKey(token, query.getOrDefault("appPackageName", ""), query.getOrDefault("appTag", ""));
        JsonObject response = new JsonObject();
        response.addProperty("showTutorial", !Integer.valueOf(1).equals(tutorials.get(key)));
        response.addProperty("showFeedback", false);
        return Answer.ok(response);
    }

    /** The App Center release of the app in the data file: its version and where its APK is served. */
    private Answer latestRelease(String app) {
        JsonArray releases = data.getAsJsonArray("releases");
        for (int i = 0; i < releases.size(); i++) {
            JsonObject release = releases.get(i).getAsJsonObject();
            if (string(release, "appName").equals(app)) {
                String version = string(release, "version");
                JsonObject answer = new JsonObject();
                answer.addProperty("id", i + 1);
                answer.addProperty("app_name", app);
                answer.addProperty("version", version.replace(".", ""));
                answer.addProperty("short_version", version);
                answer.addProperty("download_url", "http://" + host + "/api/appcenter/v0.1/apps/" + app + "/releases/" + version + "/download");
                return Answer.ok(answer);
            }
        }
        return Answer.error(404, "No release of " + app);
    }

    /** The APK of an App Center release of the data file. */
    private Answer release(String app, String version) throws IOException {
        for (JsonElement release : data.getAsJsonArray("releases")) {
            if (string(release.getAsJsonObject(), "appName").equals(app) && string(release.getAsJsonObject(), "version").equals(version)) {
                return Answer.file(apk(string(release.getAsJsonObject(), "packageName"), version));
            }
        }
        return Answer.error(404, "No release " + app + " " + version);
    }

    /** An NPS answer: a score from 0 to 10 for a surveyed app; below 9 it needs a known category. */
    private synchronized Answer surveyAnswer(JsonObject answer) {
        JsonElement score = answer.get("score");
        if (score == null || score.getAsInt() < 0 || score.getAsInt() > 10 || string(answer, "satisfiableId").isEmpty()) {
            return Answer.error(400, "A score from 0 to 10 for a surveyed app is required");
        }
        String category = string(answer, "categoryId");
        boolean known = false;
        for (JsonElement each : data.getAsJsonArray("surveyCategories")) {
            known |= string(each.getAsJsonObject(), "id").equals(category);
        }
        if (score.getAsInt() < 9 ? !known : !category.isEmpty() && !known) {
            return Answer.error(400, "Unknown category: " + category);
        }
        return record("answers", answer);
    }

    /** A feedback message's answer (score: positive or not) or its read report. */
    private synchronized Answer feedback(String id, boolean isAnswer, Map<String, String> query) {
        JsonObject record = new JsonObject();
        record.addProperty("feedbackId", id);
        if (isAnswer) {
            record.addProperty("score", Boolean.parseBoolean(query.get("score")));
        }
        record.addProperty("comment", Boolean.parseBoolean(query.get("comment")));
        return record(isAnswer ? "feedback" : "reports", record);
    }

    private Answer record(String kind, JsonObject record) {
        JsonArray records = survey.computeIfAbsent(kind, k -> new JsonArray());
        records.add(record);
        return Answer.ok(new JsonPrimitive(kind + "-" + records.size()));
    }

    /** The APK of a warehouse app at the version the data file offers. */
    private Answer application(String appName, String version) throws IOException {
        for (JsonElement warehouse : data.getAsJsonArray("warehouses")) {
            for (JsonElement app : warehouse.getAsJsonObject().getAsJsonArray("apps")) {
                JsonObject offered = app.getAsJsonObject();
                if (string(offered, "appName").equalsIgnoreCase(appName) && string(offered, "version").equals(version)) {
                    return Answer.file(apk(string(offered, "packageName"), version));
                }
            }
        }
        return Answer.error(404, "No application " + appName + " " + version);
    }

    /**
     * Builds an APK that holds only a manifest with the package name and version (version code:
     * the version's digits), with the aapt that the build uses.
     */
    static byte[] apk(String packageName, String versionName) throws IOException {
        java.nio.file.Path folder = Files.createTempDirectory("stand-in-apk");
        java.nio.file.Path manifest = folder.resolve("AndroidManifest.xml");
        java.nio.file.Path apk = folder.resolve("app.apk");
        Files.write(manifest, ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName
                + "\" android:versionCode=\"" + versionName.replaceAll("\\D", "") + "\" android:versionName=\"" + versionName + "\"/>")
                .getBytes(StandardCharsets.UTF_8));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString()).inheritIO().start();
        try {
            if (aapt.waitFor() != 0) {
                throw new IOException("aapt could not build the APK of " + packageName);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return Files.readAllBytes(apk);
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
        byte[] file;

        private Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Answer file(byte[] file) {
            Answer answer = new Answer(200, null);
            answer.file = file;
            return answer;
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
