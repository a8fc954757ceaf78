/*
 * Stand-in for the cloud storage the app uploads photos to (Qiniu), which can't be had here. Not
 * the real service: it hands out upload tokens through the backend's authToken call (Store) and
 * takes the form upload that the served Qiniu SDK posts (multipart fields token, key, file) on the
 * stand-in server's "/". A token it issued and a non-empty file are kept under the key and
 * answered with {key, hash}; an unknown token (401) or a missing file (400) is refused with
 * {error}, which the SDK reports as a failed upload.
 */
package com.sylevan.yhmalls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Storage {
    private final Set<String> issued = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /**
     * n tokens, each with a fresh key. A token reads as the SDK parses one: access key, signature,
     * and the URL-safe Base64 of a policy with scope and deadline.
     */
    synchronized JsonArray issue(int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < n; i++) {
            String key = "upload/" + UUID.randomUUID().toString().replace("-", "");
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "yhmalls:" + key);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String token = "stand-in:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            issued.add(token);
            JsonObject item = new JsonObject();
            item.addProperty("key", key);
            item.addProperty("token", token);
            out.add(item);
        }
        return out;
    }

    /** The form upload: the HTTP status and the JSON answer. */
    synchronized Map.Entry<Integer, JsonObject> upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = parts(contentType, body);
        JsonObject out = new JsonObject();
        byte[] token = parts.get("token");
        byte[] file = parts.get("file");
        if (token == null || !issued.contains(new String(token, StandardCharsets.UTF_8))) {
            out.addProperty("error", "invalid upload token");
            return new AbstractMap.SimpleEntry<>(401, out);
        }
        if (file == null || file.length == 0) {
            out.addProperty("error", "file is missing");
            return new AbstractMap.SimpleEntry<>(400, out);
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash(file);
        files.put(key, file);
        out.addProperty("key", key);
        out.addProperty("hash", hash(file));
        return new AbstractMap.SimpleEntry<>(200, out);
    }

    /** The file kept under the key, or null. */
    synchronized byte[] file(String key) {
        return files.get(key);
    }

    private static String hash(byte[] file) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a multipart/form-data body by name. */
    private static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // Latin-1 maps each byte to one char, so the file's bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
