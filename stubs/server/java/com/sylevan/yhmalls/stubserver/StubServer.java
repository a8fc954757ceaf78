/*
 * Stand-in for the app's backends, which can't be had here: host A (members.service-a.example),
 * host B (gateway.service-b.example, signed in with the access_token header), the two WeChat
 * sign-in paths and the weather path. Not the real service: one small HTTP server on 127.0.0.1,
 * driven by stubs/server/endpoints.tsv and the records in stubs/server/data/ (see Store and the
 * README). It also serves a plain placeholder PNG under /img/, and takes the photo uploads meant
 * for the cloud storage on / (Storage).
 */
package com.sylevan.yhmalls.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Store store;
    private final Map<String, Map<String, String>> received = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on 127.0.0.1 at the port (0 = any free one), with the data folder found by dir(). */
    public static StubServer start(int port) throws IOException {
        return start(port, dir());
    }

    public static StubServer start(int port, File dir) throws IOException {
        Store store = new Store(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(server, store);
        server.createContext("/", stub::handle);
        server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The value for the app's yhmalls.api.base setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** For the tests: the fields of the last request to a path (without its leading "/"), or null. */
    public Map<String, String> received(String path) {
        return received.get(path);
    }

    /** For the tests: the file the cloud storage keeps under a key, or null. */
    public byte[] stored(String key) {
        return store.storage.file(key);
    }

    /** The system property yhmalls.stub.dir, else stubs/server in the working folder or one above it. */
    static File dir() {
        String set = System.getProperty("yhmalls.stub.dir");
        if (set != null) return new File(set);
        for (File at = new File("").getAbsoluteFile(); at != null; at = at.getParentFile()) {
            File candidate = new File(at, "stubs/server");
            if (new File(candidate, "endpoints.tsv").isFile()) return candidate;
        }
        throw new IllegalStateException("stubs/server not found; set -Dyhmalls.stub.dir");
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend on " + stub.getBaseUrl() + " (-Dyhmalls.api.base=" + stub.getBaseUrl() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/img/")) {
                // Any path under /img/ gets a generated one-colour 160x120 PNG whose colour comes
                // from the path's hash, so the same path always shows the same colour. No stored
                // picture is looked up, so the image never depends on what the data names.
                send(ex, 200, "image/png", png(path.hashCode()));
                return;
            }
            if (path.equals("/") && ex.getRequestMethod().equals("POST")) {
                // The cloud storage's form upload (Storage), where the SDK's FixedZone points.
                Map.Entry<Integer, JsonObject> answer = store.storage.upload(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                sendJson(ex, answer.getKey(), answer.getValue());
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body = null;
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet()) params.put(e.getKey(), flat(e.getValue()));
            } else if (!text.isEmpty()) {
                form(text, params);
            }
            Store.Endpoint ep = store.find(ex.getRequestMethod(), path);
            if (ep == null) {
                JsonObject out = new JsonObject();
                out.addProperty("code", 404);
                out.addProperty("msg", "未知接口 " + ex.getRequestMethod() + " " + path);
                out.addProperty("resultCode", "404");
                out.addProperty("resultMessage", "未知接口 " + ex.getRequestMethod() + " " + path);
                sendJson(ex, 404, out);
                return;
            }
            Store.Request request = new Store.Request(params, body);
            received.put(Store.strip(path), params);
            request.userId = ep.host.equals("A") ? store.lastUser() : store.userFor(ex.getRequestHeaders().getFirst("access_token"));
            Store.Result result;
            if (ep.host.equals("B") && request.userId == null && !ep.opt.containsKey("public")) {
                result = Store.Result.fail("您尚未登陆，请先去登陆");
                result.auth = true;
            } else {
                result = store.call(ep, request);
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            sendJson(ex, 200, envelope(ep.host, result, images(result.data, base)));
        } catch (RuntimeException e) {
            JsonObject out = new JsonObject();
            out.addProperty("code", 500);
            out.addProperty("msg", String.valueOf(e));
            sendJson(ex, 500, out);
        }
    }

    /** Wraps a result in the reply shape of its host. */
    private static JsonElement envelope(String host, Store.Result result, JsonElement data) {
        JsonObject out = new JsonObject();
        switch (host) {
            case "A":
                out.addProperty("resultCode", result.ok ? "0000" : result.auth ? "300" : "9999");
                out.addProperty("resultMessage", result.ok ? "成功" : result.msg);
                if (result.ok) out.add("result", data);
                if (result.total != null) {
                    out.addProperty("count", result.total);
                    out.addProperty("currentPage", result.page);
                }
                return out;
            case "B":
                // 50031: a refusal whose message the app's ResponseObserver shows.
                out.addProperty("code", result.ok ? 200 : result.auth ? 300 : 50031);
                out.addProperty("msg", result.ok ? "SUCCESS" : result.msg);
                if (result.ok) out.add("data", data);
                return out;
            case "WX":
                if (result.ok) return data;
                out.addProperty("errcode", 40029);
                out.addProperty("errmsg", result.msg);
                return out;
            default:
                if (result.ok) return data;
                out.addProperty("status", "1");
                out.addProperty("msg", result.msg);
                return out;
        }
    }

    /** Image paths in the data ("/img/...") become full URLs on this server. */
    private static JsonElement images(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(images(item, base));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) out.add(entry.getKey(), images(entry.getValue(), base));
            return out;
        }
        return e;
    }

    /** A JSON field as request text: primitives as they are, arrays of primitives joined by commas. */
    private static String flat(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonPrimitive()) return e.toString();
                sb.append(sb.length() == 0 ? "" : ",").append(item.getAsString());
            }
            return sb.toString();
        }
        return e.toString();
    }

    private static void form(String raw, Map<String, String> params) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key.trim(), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 160x120 PNG of one colour, picked from a few muted ones by the path. */
    static byte[] png(int seed) throws IOException {
        int[] colours = {0x8FB9D6, 0xD6A48F, 0x9CC59A, 0xC9A3D1, 0xE3C878, 0x9FA8B5};
        int rgb = colours[Math.floorMod(seed, colours.length)];
        int w = 160;
        int h = 120;
        byte[] rows = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0;
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[] {8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
