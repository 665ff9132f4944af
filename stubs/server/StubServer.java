package server;

/*
 * Stand-in for the app's backend, which cannot be had: a small in-memory HTTP server on 127.0.0.1
 * that does the work for exactly the calls api.ApiService makes (token, version, user details,
 * providers, types, transaction save/update/list, photo upload and serving, log upload).
 * One known user: USER / PASSWORD. The password is checked in the form the app sends it
 * (CredentialCodec.encodeToBase64(CredentialCodec.encode(password))).
 * Start from Java with StubServer.start(port) (0 = a free port), or run main [port].
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.MultipartReader;
import okio.BufferedSource;
import okio.Okio;

import utils.CredentialCodec;

public final class StubServer implements AutoCloseable {
    public static final String USER = "trainer1";
    public static final String PASSWORD = "Pass@123";
    /** The newest app version code; an app sending a lower one is told to update. */
    public static final int LATEST_VERSION = 1;

    private static final String[][] PROVIDERS = {{"1", "Dairy Board"}, {"2", "State Federation"}, {"3", "Milk Union"}};
    private static final String UNION = "Sample District Milk Union";
    private static final String STATE = "Gujarat";
    private static final String[][] TYPES = {{"1", "Classroom"}, {"2", "Field Visit"}, {"3", "Online"}};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Integer, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, Map<String, byte[]>> photos = new HashMap<>();
    private final List<String> logs = new ArrayList<>();
    private int nextTransId = 1;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        // Started from a daemon thread, the server's own thread is a daemon too: it ends with its starter.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** Base address with the trailing slash, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        http.stop(0);
    }

    public synchronized List<JsonObject> transactions() {
        return new ArrayList<>(transactions.values());
    }

    public synchronized List<String> photoNames(String transCode) {
        return new ArrayList<>(photos.getOrDefault(transCode, new LinkedHashMap<>()).keySet());
    }

    public synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + server.url());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.close();
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (path.equals("/token")) {
                token(ex, body);
            } else if (path.equals("/version")) {
                Map<String, String> form = multipart(ex, body, null);
                int current = Integer.parseInt(form.getOrDefault("currentVersion", "0").trim());
                JsonObject version = new JsonObject();
                version.addProperty("createdDate", "01-01-2026");
                version.addProperty("isActive", 1);
                version.addProperty("updateType", "optional");
                version.addProperty("versionCode", LATEST_VERSION);
                version.addProperty("versionID", LATEST_VERSION);
                version.addProperty("versionName", "1.0." + (LATEST_VERSION - 1));
                JsonArray content = new JsonArray();
                content.add(version);
                JsonObject answer = result(current >= LATEST_VERSION,
                        current >= LATEST_VERSION ? "App is up to date" : "A new version is available");
                answer.add("versionContent", content);
                send(ex, 200, answer);
            } else if (path.startsWith("/photos/")) {
                String[] parts = path.substring("/photos/".length()).split("/", 2);
                byte[] photo = parts.length == 2 ? photos.getOrDefault(parts[0], new HashMap<>()).get(parts[1]) : null;
                if (photo == null) {
                    send(ex, 404, result(false, "No such photo"));
                } else {
                    ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                    reply(ex, 200, photo);
                }
            } else if (!tokens.containsKey(bearer(ex))) {
                send(ex, 401, result(false, "Authorization has been denied for this request."));
            } else {
                authorised(ex, path, body, tokens.get(bearer(ex)));
            }
        } catch (Exception e) {
            send(ex, 400, result(false, "Bad request: " + e.getMessage()));
        }
    }

    private void token(HttpExchange ex, byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String expected = CredentialCodec.Companion.encodeToBase64(CredentialCodec.Companion.encode(PASSWORD));
        if ("password".equals(form.get("grant_type")) && USER.equals(form.get("username"))
                && expected.equals(form.get("password"))) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, form.get("username"));
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "bearer");
            send(ex, 200, answer);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("error", "invalid_grant");
            answer.addProperty("error_description", "The user name or password is incorrect.");
            send(ex, 400, answer);
        }
    }

    private void authorised(HttpExchange ex, String path, byte[] body, String user) throws Exception {
        switch (path) {
            case "/userdetails": {
                JsonObject details = new JsonObject();
                details.addProperty("stateName", STATE);
                details.addProperty("unionName", UNION);
                details.addProperty("photoCaptureBoundry", "500");
                JsonObject answer = result(true, "User details of " + user);
                answer.add("UserDetails", details);
                send(ex, 200, answer);
                break;
            }
            case "/providers":
                send(ex, 200, table("TrainingProvider", "Training_Provider", "training_provider_id", PROVIDERS));
                break;
            case "/types":
                send(ex, 200, table("TrainingType", "Training_Type", "training_type_id", TYPES));
                break;
            case "/transaction":
                send(ex, 200, save(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), user));
                break;
            case "/transactions":
                send(ex, 200, list(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()));
                break;
            case "/images": {
                Map<String, byte[]> files = new LinkedHashMap<>();
                Map<String, String> form = multipart(ex, body, files);
                String transCode = form.get("transCode");
                if (transCode == null || transCode.isEmpty() || transCode.contains("/")) {
                    send(ex, 400, result(false, "transCode is required"));
                    break;
                }
                if (files.values().stream().anyMatch(file -> file.length == 0)) {
                    send(ex, 400, result(false, "An empty image was received"));
                    break;
                }
                photos.computeIfAbsent(transCode, k -> new LinkedHashMap<>()).putAll(files);
                send(ex, 200, result(true, files.size() + " image(s) uploaded"));
                break;
            }
            case "/logs": {
                Map<String, byte[]> files = new LinkedHashMap<>();
                multipart(ex, body, files);
                for (byte[] file : files.values()) {
                    logs.add(new String(file, StandardCharsets.UTF_8));
                }
                send(ex, 200, result(!files.isEmpty(), files.isEmpty() ? "No log file received" : "Log file uploaded successfully"));
                break;
            }
            default:
                send(ex, 404, result(false, "No such call: " + path));
        }
    }

    private JsonObject table(String key, String prefix, String idKey, String[][] rows) {
        JsonArray array = new JsonArray();
        for (String[] row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty(prefix + "_Title", row[1]);
            item.addProperty(prefix + "_isActive", true);
            item.addProperty("createDate", "01-01-2026");
            item.addProperty(idKey, Integer.parseInt(row[0]));
            array.add(item);
        }
        JsonObject answer = result(true, rows.length + " record(s)");
        answer.add(key, array);
        return answer;
    }

    private JsonObject save(JsonObject model, String user) {
        String transId = model.has("transId") ? model.get("transId").getAsString() : "0";
        JsonObject stored;
        if (transId.equals("0")) {
            stored = model;
            stored.addProperty("transId", String.valueOf(nextTransId));
            stored.addProperty("userName", user);
            stored.addProperty("entryDate", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date()));
            transactions.put(nextTransId++, stored);
        } else {
            stored = transactions.get(Integer.valueOf(transId));
            if (stored == null) {
                return result(false, "Transaction " + transId + " not found");
            }
            for (Map.Entry<String, JsonElement> field : model.entrySet()) {
                if (!field.getKey().equals("trans_Code")) {
                    stored.add(field.getKey(), field.getValue());
                }
            }
            Map<String, byte[]> saved = photos.get(stored.get("trans_Code").getAsString());
            if (saved != null && model.has("deleteImageList")) {
                for (JsonElement url : model.getAsJsonArray("deleteImageList")) {
                    String name = url.getAsString();
                    saved.remove(name.substring(name.lastIndexOf('/') + 1));
                }
            }
        }
        stored.remove("deleteImageList");
        return result(true, transId.equals("0") ? "Transaction saved successfully" : "Transaction updated successfully");
    }

    private JsonObject list(JsonObject range) throws ParseException {
        SimpleDateFormat withTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Date from = withTime.parse(range.get("startDate").getAsString());
        Date to = withTime.parse(range.get("endDate").getAsString());
        JsonArray rows = new JsonArray();
        for (JsonObject t : transactions.values()) {
            Date start = day.parse(t.get("Start_Date").getAsString());
            if (start.before(from) || start.after(to)) {
                continue;
            }
            JsonObject row = new JsonObject();
            String[][] names = {{"Remarks", "Remarks"}, {"TrainerName", "Trainer_Name"},
                    {"TrainingProvider", "training_provider_id"}, {"TrainingType", "training_type_id"},
                    {"centerAddress", "Training_Center_Address"}, {"contactNo", "Contact_Number"},
                    {"emailId", "Email_ID"}, {"endDate", "End_Date"}, {"inCharge", "In_Charge"},
                    {"nameOfTraining", "Name_of_training"}, {"participant_Female", "Participants_Female"},
                    {"participant_Male", "Participants_Male"}, {"programDurtion", "Programme_Duration"},
                    {"programName", "Programme_Name"}, {"startDate", "Start_Date"},
                    {"traingCategory", "Training_Category"}, {"transCode", "trans_Code"},
                    {"userName", "userName"}, {"entryDate", "entryDate"}};
            for (String[] name : names) {
                row.add(name[0], t.get(name[1]));
            }
            row.addProperty("orgName", UNION);
            row.addProperty("sateName", STATE);
            row.addProperty("transId", t.get("transId").getAsInt());
            JsonArray paths = new JsonArray();
            JsonArray photoRows = new JsonArray();
            String transCode = t.get("trans_Code").getAsString();
            for (String name : photos.getOrDefault(transCode, new LinkedHashMap<>()).keySet()) {
                paths.add(transCode + "/" + name);
                JsonObject photo = new JsonObject();
                photo.addProperty("photo_Path", transCode + "/" + name);
                photo.addProperty("photo_ID", name);
                photo.addProperty("photo_edit", "1");
                photo.addProperty("is_attached", "1");
                photoRows.add(photo);
            }
            row.add("objPhots", paths);
            row.add("objPhots1", photoRows);
            rows.add(row);
        }
        JsonObject answer = result(rows.size() > 0, rows.size() > 0 ? rows.size() + " record(s) found" : "No data found");
        answer.add("TransactionDetails", rows);
        return answer;
    }

    /** Reads a multipart body: plain fields are returned, file parts go into files by file name. */
    private static Map<String, String> multipart(HttpExchange ex, byte[] body, Map<String, byte[]> files) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        Map<String, String> fields = new HashMap<>();
        BufferedSource source = Okio.buffer(Okio.source(new java.io.ByteArrayInputStream(body)));
        try (MultipartReader reader = new MultipartReader(source, boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = attribute(disposition, "name");
                String fileName = attribute(disposition, "filename");
                byte[] content = part.body().readByteArray();
                if (fileName != null && files != null) {
                    files.put(fileName.substring(fileName.lastIndexOf('/') + 1), content);
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static String attribute(String disposition, String key) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String[] kv = piece.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(key)) {
                return kv[1].replace("\"", "");
            }
        }
        return null;
    }

    private static String bearer(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring("Bearer ".length()) : "";
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", String.valueOf(success));
        answer.addProperty("message", message);
        return answer;
    }

    private void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(ex, status, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
