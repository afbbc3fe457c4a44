/*
 * Stand-in for the fan app's backend (the HTTP API behind sdk.fannex.api.Api) and for the image
 * store that fan pics are uploaded to. A JDK HttpServer with Gson: it answers every Api path from
 * the JSON files in its data directory and keeps in memory what clients post (sign-ins, check-ins,
 * fan pics, stats, push tokens, beacon tracks, live score settings).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Data layout (under the directory named by the system property fannex.stub.data, default
 * stubs/server/data): signin.json (the one login and password the sign-in accepts),
 * customers.json (customer id to the uids of its teams), teams/&lt;uid&gt;/*.json (one file per
 * path of a team: team, app-start, alerts, ..., seats keyed by section id, payloads keyed by event
 * id) and images/*.png. Every "{base}" in a data file is answered as this server's base URL.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Team paths answered with the file of the same name, as it is. */
    private static final List<String> TEAM_FILES = Arrays.asList("carousels", "alerts", "notes", "deals", "map",
            "fiftyfifty", "frames", "sections", "standings", "sponsorships", "schedules", "beacons", "linecharts");

    private final HttpServer server;
    private final Path data;
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final Map<String, Failure> failures = new LinkedHashMap<>();
    /** Uploaded fan pics by file name. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1;

    private static final class Failure {
        final int status;
        final String message;

        Failure(int status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    /** An answer that is not 2xx: its status and the message of its JSON body. */
    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StubServer(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on 127.0.0.1 at the given port (0: a free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http, Paths.get(System.getProperty("fannex.stub.data", "stubs/server/data")));
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    /** The API's base URL, ending in "/": what the SDK's FannexAuthConfig URL is set to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What clients posted, oldest first, as copies. Kinds "stats", "fcm-tokens", "beacon-tracks",
     * "live-score" and "checkins": "team" (the uid; the numeric id for "live-score"), "device" (from
     * the path or the body's deviceId), "beacon" (beacon tracks) and "body", the request; a
     * check-in also holds "stored", the record that was answered. "fanpics": "team", "id",
     * "fileName", "uploadUrl", once a picture came "url" and "size", and "done" once finalized.
     */
    public synchronized List<JsonObject> received(String kind) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject record : received.getOrDefault(kind, new ArrayList<>())) {
            copy.add(record.deepCopy());
        }
        return copy;
    }

    /** The next answer of a path ending in pathSuffix fails with this status and JSON message. */
    public synchronized void failNext(String pathSuffix, int status, String message) {
        failures.put(pathSuffix, new Failure(status, message));
    }

    /** Whether a failure that failNext set for paths ending in pathSuffix is still to be answered. */
    public synchronized boolean failing(String pathSuffix) {
        return failures.containsKey(pathSuffix);
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = start(Integer.getInteger("fannex.stub.port", 8099));
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Stand-in backend at " + stub.getBaseUrl());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------------------------------------

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            for (String suffix : failures.keySet()) {
                if (path.endsWith(suffix)) {
                    Failure failure = failures.remove(suffix);
                    throw new HttpError(failure.status, failure.message);
                }
            }
            if (path.startsWith("/api/")) {
                List<String> segments = Arrays.asList(path.substring("/api/".length()).split("/"));
                answer(exchange, route(exchange.getRequestMethod(), segments, exchange, body));
            } else {
                answer(exchange, storeUpload(path, exchange.getRequestURI().getRawQuery(), body));
            }
        } catch (HttpError e) {
            sendError(exchange, e.status, e.getMessage());
        } catch (RuntimeException e) {
            sendError(exchange, 400, "Bad request: " + e);
        }
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        send(exchange, status, "application/json", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String method, List<String> s, HttpExchange exchange, byte[] body) throws HttpError, IOException {
        String first = s.get(0);
        if (s.size() == 1 && first.equals("token") && method.equals("POST")) {
            return signIn(form(body));
        }
        if (s.size() == 3 && first.equals("customers") && s.get(2).equals("teams") && method.equals("GET")) {
            return teamsOf(s.get(1));
        }
        if (s.size() == 2 && first.equals("images") && method.equals("GET")) {
            return new Raw("image/png", bytesOf("images/" + s.get(1)));
        }
        if (s.size() == 2 && first.equals("uploads") && uploads.containsKey(s.get(1)) && method.equals("GET")) {
            return new Raw("image/jpeg", uploads.get(s.get(1)));
        }
        if (s.size() >= 2 && first.equals("web") && method.equals("GET")) {
            String title = URLDecoder.decode(String.join(" ", s.subList(1, s.size())), StandardCharsets.UTF_8);
            return new Raw("text/html", ("<html><body><h1>" + title.replace("<", "&lt;") + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        if (s.size() >= 3 && first.equals("teams")) {
            if (s.size() == 5 && s.get(2).equals("devices") && s.get(4).equals("live-score") && method.equals("PUT")) {
                String teamId = teamById(s.get(1)).get("id").getAsString();
                return keep("live-score", teamId, "device", s.get(3), json(body));
            }
            teamByUid(s.get(1));
            return teamPath(method, s.get(1), s.subList(2, s.size()), exchange, body);
        }
        throw new HttpError(404, "No such path: " + String.join("/", s));
    }

    private Object teamPath(String method, String uid, List<String> s, HttpExchange exchange, byte[] body)
            throws HttpError, IOException {
        String name = s.get(0);
        if (method.equals("GET") && s.size() == 1 && TEAM_FILES.contains(name)) {
            return read(uid, name);
        }
        switch (method + " " + (s.size() == 1 ? name : s.size() == 2 ? name + "/{}" : name + "/{}/" + s.get(2))) {
            case "POST app-start":
                return appStart(uid, json(body).getAsJsonObject());
            case "POST fcm-token":
                return keep("fcm-tokens", uid, null, null, json(body));
            case "POST stats":
                return keep("stats", uid, null, null, json(body));
            case "GET events/{}":
                return eventOf(uid, s.get(1));
            case "GET sections/{}/seats":
                return seatsOf(uid, s.get(1));
            case "POST checkins":
                return checkIn(uid, json(body).getAsJsonObject());
            case "POST payloads":
                return payloadsOf(uid, json(body).getAsJsonObject());
            case "GET intrasonics/{}":
                return entry(read(uid, "intrasonics").getAsJsonObject(), s.get(1), "Unknown company: " + s.get(1));
            case "POST beacons/{}/track":
                return trackBeacon(uid, s.get(1), json(body));
            case "POST fanpics":
                return initFanPic(uid);
            case "POST fanpics/{}":
                if (s.get(1).equals("upload")) {
                    return uploadFanPic(uid, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                }
                break;
            case "POST fanpics/{}/finalize":
                return finalizeFanPic(uid, s.get(1));
            default:
                break;
        }
        throw new HttpError(404, "No such path for team " + uid + ": " + String.join("/", s));
    }

    // --- Sign-in -----------------------------------------------------------------------------------

    private Object signIn(Map<String, String> form) throws HttpError, IOException {
        if (!"password".equals(form.get("grant_type"))) {
            throw new HttpError(400, "Unsupported grant type: " + form.get("grant_type"));
        }
        if (form.get("username") == null || form.get("password") == null) {
            throw new HttpError(400, "Login and password are required");
        }
        JsonObject account = readData("signin.json").getAsJsonObject();
        if (!form.get("username").equals(account.get("login").getAsString())
                || !form.get("password").equals(account.get("password").getAsString())) {
            throw new HttpError(401, "Wrong login or password");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        return token;
    }

    // --- Teams ---------------------------------------------------------------------------------------

    private JsonArray teamsOf(String customerId) throws HttpError, IOException {
        JsonElement uids = readData("customers.json").getAsJsonObject().get(customerId);
        if (uids == null) {
            throw new HttpError(404, "Unknown customer: " + customerId);
        }
        JsonArray teams = new JsonArray();
        for (JsonElement uid : uids.getAsJsonArray()) {
            teams.add(teamByUid(uid.getAsString()));
        }
        return teams;
    }

    private JsonObject teamByUid(String uid) throws HttpError, IOException {
        try {
            return read(uid, "team").getAsJsonObject();
        } catch (HttpError e) {
            throw new HttpError(404, "Unknown team: " + uid);
        }
    }

    private JsonObject teamById(String id) throws HttpError, IOException {
        try (var dirs = Files.list(data.resolve("teams"))) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                JsonObject team = read(dir.getFileName().toString(), "team").getAsJsonObject();
                if (team.get("id").getAsString().equals(id)) {
                    return team;
                }
            }
        }
        throw new HttpError(404, "Unknown team: " + id);
    }

    /**
     * The team's app start. isAtVenue is worked out from the device's location (latitude and
     * longitude of the request) and the venue locations: inside any of their circles.
     */
    private JsonObject appStart(String uid, JsonObject request) throws HttpError, IOException {
        JsonObject appStart = read(uid, "app-start").getAsJsonObject();
        boolean atVenue = false;
        if (isNumber(request.get("latitude")) && isNumber(request.get("longitude"))) {
            double lat = Math.toRadians(request.get("latitude").getAsDouble());
            double lng = Math.toRadians(request.get("longitude").getAsDouble());
            for (JsonElement venue : appStart.getAsJsonArray("venueLocations")) {
                JsonObject v = venue.getAsJsonObject();
                double vLat = Math.toRadians(v.get("lat").getAsDouble());
                double vLng = Math.toRadians(v.get("lng").getAsDouble());
                // Haversine distance in metres on a 6371 km sphere.
                double h = Math.pow(Math.sin((vLat - lat) / 2), 2)
                        + Math.cos(lat) * Math.cos(vLat) * Math.pow(Math.sin((vLng - lng) / 2), 2);
                atVenue |= 2 * 6_371_000 * Math.asin(Math.sqrt(h)) <= v.get("radius").getAsDouble();
            }
        }
        appStart.addProperty("isAtVenue", atVenue);
        return appStart;
    }

    private static boolean isNumber(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
    }

    private JsonObject eventOf(String uid, String eventId) throws HttpError, IOException {
        for (JsonElement event : read(uid, "app-start").getAsJsonObject().getAsJsonArray("events")) {
            if (event.getAsJsonObject().get("id").getAsString().equals(eventId)) {
                return event.getAsJsonObject();
            }
        }
        throw new HttpError(404, "Unknown event: " + eventId);
    }

    private JsonObject sectionOf(String uid, String sectionId) throws HttpError, IOException {
        for (JsonElement section : read(uid, "sections").getAsJsonArray()) {
            if (section.getAsJsonObject().get("id").getAsString().equals(sectionId)) {
                return section.getAsJsonObject();
            }
        }
        throw new HttpError(404, "Unknown section: " + sectionId);
    }

    /** The rows and seats the data holds for a section of the team; none for a section without. */
    private JsonElement seatsOf(String uid, String sectionId) throws HttpError, IOException {
        sectionOf(uid, sectionId);
        JsonElement seats = read(uid, "seats").getAsJsonObject().get(sectionId);
        if (seats == null) {
            seats = new JsonObject();
            seats.getAsJsonObject().add("seats", new JsonArray());
        }
        return seats;
    }

    // --- Check-ins and payloads ----------------------------------------------------------------------

    /**
     * Stores a check-in (CheckInRequest: eventId, section, row, seat, deviceId) for one of the
     * team's events and sections, and answers the stored record as the CheckInResponse
     * (CheckInInfo's fields: checkedIn, eventID, eventUID, eventCheckinID, section, row, seat).
     */
    private JsonObject checkIn(String uid, JsonObject request) throws HttpError, IOException {
        String eventId = request.get("eventId").getAsString();
        eventOf(uid, eventId);
        sectionOf(uid, request.get("section").getAsString());
        JsonObject record = new JsonObject();
        record.addProperty("checkedIn", true);
        record.addProperty("eventID", eventId);
        record.addProperty("eventUID", UUID.randomUUID().toString());
        record.addProperty("eventCheckinID", String.valueOf(nextId++));
        record.add("section", request.get("section"));
        record.add("row", request.get("row"));
        record.add("seat", request.get("seat"));
        JsonObject kept = new JsonObject();
        kept.addProperty("team", uid);
        kept.add("device", request.get("deviceId"));
        kept.add("body", request);
        kept.add("stored", record);
        list("checkins").add(kept);
        return record;
    }

    /** The payloads of the event of the stored check-in that PayloadsRequest.eventCheckinID names. */
    private JsonElement payloadsOf(String uid, JsonObject request) throws HttpError, IOException {
        String checkInId = request.get("eventCheckinID").getAsString();
        for (JsonObject kept : list("checkins")) {
            JsonObject stored = kept.getAsJsonObject("stored");
            if (kept.get("team").getAsString().equals(uid) && stored.get("eventCheckinID").getAsString().equals(checkInId)) {
                JsonElement payloads = read(uid, "payloads").getAsJsonObject().get(stored.get("eventID").getAsString());
                return payloads == null ? new JsonArray() : payloads;
            }
        }
        throw new HttpError(404, "Unknown check-in: " + checkInId);
    }

    // --- Beacons -------------------------------------------------------------------------------------

    /** Stores a sighting (BeaconTrackRequest) of one of the team's beacons, by its beaconId. */
    private Object trackBeacon(String uid, String beaconId, JsonElement request) throws HttpError, IOException {
        for (JsonElement beacon : read(uid, "beacons").getAsJsonObject().getAsJsonArray("beacons")) {
            if (beacon.getAsJsonObject().get("beaconId").getAsString().equals(beaconId)) {
                return keep("beacon-tracks", uid, "beacon", beaconId, request);
            }
        }
        throw new HttpError(404, "Unknown beacon: " + beaconId);
    }

    // --- Fan pics ------------------------------------------------------------------------------------

    private static final String PARTNER = "stub-partner";

    /**
     * Opens a fan pic upload: the FanPicsUploadInfo (id, uploadUrl, fileName). The upload URL is
     * this server's image store: root/partnerId/username/FanPics/fileName?partnerToken=..&apiToken=..&uploadToken=..
     */
    private JsonObject initFanPic(String uid) {
        String id = String.valueOf(nextId++);
        JsonObject record = new JsonObject();
        record.addProperty("team", uid);
        record.addProperty("id", id);
        record.addProperty("fileName", "fanpic-" + id + ".jpg");
        record.addProperty("uploadUrl", getBaseUrl().replace("/api/", "/") + PARTNER + "/" + uid + "/FanPics/"
                + record.get("fileName").getAsString() + "?partnerToken=" + token() + "&apiToken=" + token()
                + "&uploadToken=" + token());
        record.addProperty("done", false);
        list("fanpics").add(record);
        JsonObject info = new JsonObject();
        info.add("id", record.get("id"));
        info.add("uploadUrl", record.get("uploadUrl"));
        info.add("fileName", record.get("fileName"));
        return info;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Stores the multipart part "file" as the picture of the team's latest open upload and answers
     * the URL it is now served at.
     */
    private JsonArray uploadFanPic(String uid, String contentType, byte[] body) throws HttpError {
        byte[] image = multipartFile(contentType, body);
        JsonObject record = null;
        for (JsonObject r : list("fanpics")) {
            if (r.get("team").getAsString().equals(uid) && !r.has("url")) {
                record = r;
            }
        }
        if (record == null) {
            throw new HttpError(409, "No open fan pic upload");
        }
        JsonArray urls = new JsonArray();
        urls.add(storePicture(record, image));
        return urls;
    }

    private String storePicture(JsonObject record, byte[] image) {
        String name = record.get("fileName").getAsString();
        uploads.put(name, image);
        record.addProperty("url", getBaseUrl() + "uploads/" + name);
        record.addProperty("size", image.length);
        return record.get("url").getAsString();
    }

    private JsonObject fanPic(String uid, String id) throws HttpError {
        for (JsonObject r : list("fanpics")) {
            if (r.get("team").getAsString().equals(uid) && r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        throw new HttpError(404, "Unknown fan pic: " + id);
    }

    /** Marks an uploaded fan pic done: FanPicFanalizeResponce (success) and the picture's URL. */
    private JsonObject finalizeFanPic(String uid, String id) throws HttpError {
        JsonObject record = fanPic(uid, id);
        if (!record.has("url")) {
            throw new HttpError(409, "Nothing was uploaded for fan pic " + id);
        }
        record.addProperty("done", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("url", record.get("url"));
        return answer;
    }

    /**
     * The image store: the picture, as the request's body, sent to an upload URL that initFanPic
     * gave out, with its three tokens.
     */
    private Object storeUpload(String path, String query, byte[] body) throws HttpError {
        for (JsonObject r : list("fanpics")) {
            String uploadUrl = r.get("uploadUrl").getAsString();
            String expected = uploadUrl.substring(uploadUrl.indexOf('/', "http://".length()), uploadUrl.indexOf('?'));
            if (expected.equals(path)) {
                Map<String, String> given = form((query == null ? "" : query).getBytes(StandardCharsets.UTF_8));
                Map<String, String> issued = form(uploadUrl.substring(uploadUrl.indexOf('?') + 1).getBytes(StandardCharsets.UTF_8));
                if (!given.entrySet().containsAll(issued.entrySet())) {
                    throw new HttpError(403, "Wrong upload tokens");
                }
                storePicture(r, body);
                return null;
            }
        }
        throw new HttpError(404, "No such path: " + path);
    }

    /** The bytes of the form part named "file" of a multipart/form-data body. */
    private static byte[] multipartFile(String contentType, byte[] body) throws HttpError {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new HttpError(400, "A multipart body is required");
        }
        byte[] delimiter = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                // The part's bytes end before the CRLF that precedes the next delimiter.
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        throw new HttpError(400, "The form part \"file\" is missing");
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // --- Records and data ----------------------------------------------------------------------------

    private List<JsonObject> list(String kind) {
        return received.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Stores a posted body with its team (and device or beacon); the answer has no body. */
    private Object keep(String kind, String team, String otherName, String other, JsonElement body) {
        JsonObject record = new JsonObject();
        record.addProperty("team", team);
        if (otherName != null) {
            record.addProperty(otherName, other);
        }
        if (!record.has("device") && body != null && body.isJsonObject() && body.getAsJsonObject().has("deviceId")) {
            record.add("device", body.getAsJsonObject().get("deviceId"));
        }
        record.add("body", body);
        list(kind).add(record);
        return null;
    }

    private static JsonElement entry(JsonObject map, String key, String missing) throws HttpError {
        if (!map.has(key)) {
            throw new HttpError(404, missing);
        }
        return map.get(key);
    }

    private JsonElement read(String uid, String name) throws IOException, HttpError {
        return readData("teams/" + uid + "/" + name + ".json");
    }

    private JsonElement readData(String relative) throws IOException, HttpError {
        String text = new String(bytesOf(relative), StandardCharsets.UTF_8);
        return GSON.fromJson(text.replace("{base}", getBaseUrl()), JsonElement.class);
    }

    private byte[] bytesOf(String relative) throws IOException, HttpError {
        Path file = data.resolve(relative).normalize();
        if (!file.startsWith(data.normalize()) || !Files.isRegularFile(file)) {
            throw new HttpError(404, "No data: " + relative);
        }
        return Files.readAllBytes(file);
    }

    private static JsonElement json(byte[] body) {
        return GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static void answer(HttpExchange exchange, Object answer) throws IOException {
        if (answer == null) {
            send(exchange, 200, null, null);
        } else if (answer instanceof Raw) {
            send(exchange, 200, ((Raw) answer).type, ((Raw) answer).bytes);
        } else {
            send(exchange, 200, "application/json", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        }
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
