/*
 * Part of the stand-in backend (see StubServer): the endpoint table and the records it works on.
 * Not the real service. endpoints.tsv maps each (method, path) to one operation on one collection
 * of data/; what the app posts is kept in memory for the life of the server.
 */
package com.sylevan.yhmalls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The loaded table and all the collections live in this one object. call, userFor and lastUser are
 * synchronized on it, so one request's reads and writes finish before another's start. Store
 * itself writes nothing back to the files it read.
 */
final class Store {

    /** One row of endpoints.tsv. */
    static final class Endpoint {
        /**
         * Column one, used as written with no case change. With the stripped path it forms the key
         * "METHOD path" in endpoints, so a later row with the same pair replaces an earlier one.
         */
        String method;
        String path;
        /**
         * Column three; nothing in Store reads it.
         */
        String host;
        /**
         * Column four, the name call switches on; an unknown name fails with 未知操作 followed by the
         * name.
         */
        String op;
        /**
         * Column five: one collection, several joined by + for select to read in turn, a parameter
         * choice such as type:1=shops,2=brands resolved by collection, or - when the column is
         * missing.
         */
        String coll;
        /**
         * Column six, split on whitespace into name=value tokens. A bare name maps to an empty
         * string, so flags such as one, first, upsert and nomerge are tested with containsKey.
         */
        final Map<String, String> opt = new LinkedHashMap<>();
    }

    /** What the app sent: query, form or JSON fields as text, the JSON body, and the signed-in user. */
    static final class Request {
        /**
         * Mutable: call writes default= and alias= values into it before the operation runs, and
         * update's then= passes the same object on to the next endpoint.
         */
        final Map<String, String> params;
        /**
         * Null when no JSON body came; incoming then takes its fields from params instead.
         */
        final JsonObject body;
        /**
         * Null when nobody is signed in; owner, mine, paypwd, toggle and the account operations
         * then refuse or match nothing.
         */
        String userId;

        Request(Map<String, String> params, JsonObject body) {
            this.params = params;
            this.body = body;
        }

        /**
         * names may list alternatives split by |. For example, "phone|mobile" returns phone when
         * it is non-empty, else mobile, else null, so an empty string always counts as absent.
         */
        String get(String names) {
            for (String name : names.split("\\|")) {
                String value = params.get(name);
                if (value != null && !value.isEmpty()) return value;
            }
            return null;
        }
    }

    /** The outcome of one call; the server wraps it in the host's reply shape. */
    static final class Result {
        /**
         * Set false only by fail; msg then carries the reason.
         */
        boolean ok = true;
        boolean auth;
        String msg;
        JsonElement data = JsonNull.INSTANCE;
        /**
         * Only list fills total and page; every other operation leaves them null.
         */
        Integer total;
        Integer page;

        static Result of(JsonElement data) {
            Result result = new Result();
            // Java null becomes JSON null, so data is never null for the server.
            result.data = data == null ? JsonNull.INSTANCE : data;
            return result;
        }

        static Result fail(String msg) {
            Result result = new Result();
            result.ok = false;
            result.msg = msg;
            return result;
        }
    }

    /**
     * Keyed "METHOD path" with the path's leading slash removed, matching the key find builds.
     */
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /**
     * Maps a collection name to its stored records. These arrays are the live data that create,
     * update, delete, toggle and the account operations change.
     */
    private final Map<String, JsonArray> colls = new HashMap<>();
    /**
     * Default fields per collection, taken from a data file's template; view lays each record over
     * its template.
     */
    private final Map<String, JsonObject> templates = new HashMap<>();
    /**
     * The whole objects.json (an empty object when there is none), read by the object operation
     * and by sms for smsCode.
     */
    private JsonObject objects = new JsonObject();
    /**
     * Maps an access token to a user id. signedIn adds one token per sign-in, and nothing removes
     * them.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * The code each phone must present next. sms sets it, and a successful login, register, reset
     * or pay-password change by code removes it, so a code works once.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The cloud storage's stand-in: the upload tokens handed out here are checked there. */
    final Storage storage = new Storage();
    /**
     * The id of the latest sign-in, whichever user it was.
     */
    private String lastUser;

    /**
     * Blank lines and lines starting with # are skipped. Every other line needs at least four
     * tab-separated columns, or the array index throws.
     */
    Store(File dir) throws IOException {
        for (String line : Files.readAllLines(new File(dir, "endpoints.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] cols = line.split("\t");
            Endpoint ep = new Endpoint();
            ep.method = cols[0].trim();
            ep.path = strip(cols[1].trim());
            ep.host = cols[2].trim();
            ep.op = cols[3].trim();
            ep.coll = cols.length > 4 ? cols[4].trim() : "-";
            if (cols.length > 5) {
                // An empty sixth column splits into one empty token, which the isEmpty check
                // drops.
                for (String token : cols[5].trim().split("\\s+")) {
                    int eq = token.indexOf('=');
                    if (token.isEmpty()) continue;
                    ep.opt.put(eq < 0 ? token : token.substring(0, eq), eq < 0 ? "" : token.substring(eq + 1));
                }
            }
            endpoints.put(ep.method + " " + ep.path, ep);
        }
        // Each .json file in data/ is one collection, named by the file name without .json; for
        // example, shops.json gives shops. Without a data folder, listFiles gives null and loading
        // stops with an IOException.
        File[] files = new File(dir, "data").listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("no data folder in " + dir);
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - 5);
            JsonElement content = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // objects.json is kept whole for the object operation instead of becoming a
            // collection.
            if (name.equals("objects")) {
                objects = content.getAsJsonObject();
            } else if (content.isJsonArray()) {
                colls.put(name, content.getAsJsonArray());
            } else {
                // An object file holds its records under records, and optionally a template that
                // view lays under every record of that collection.
                JsonObject obj = content.getAsJsonObject();
                colls.put(name, obj.getAsJsonArray("records"));
                if (obj.has("template")) templates.put(name, obj.getAsJsonObject("template"));
            }
        }
    }

    /**
     * Removes at most one leading slash, so table paths and request paths match whether or not
     * they start with one.
     */
    static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    Endpoint find(String method, String path) {
        return endpoints.get(method + " " + strip(path));
    }

    /** The user a host-B token stands for, or null. */
    synchronized String userFor(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Host A sends no user token: its calls act for the user who signed in last. */
    synchronized String lastUser() {
        return lastUser;
    }

    /**
     * Order matters. Defaults fill absent parameters, aliases then rewrite values, need checks run
     * after both, and the collection is picked last, so a default can both satisfy need and choose
     * the collection.
     */
    synchronized Result call(Endpoint ep, Request r) {
        for (String item : items(ep.opt.get("default"))) {
            String[] pv = item.split(":", 2);
            // default=p:v sets p only when r.get finds nothing there; the split limit keeps any
            // further colons inside v.
            if (r.get(pv[0]) == null) r.params.put(pv[0], pv[1]);
        }
        for (String item : items(ep.opt.get("alias"))) {
            String[] pv = item.split(":", 2);
            String[] from = pv[1].split(">");
            // alias=p:a>b turns a sent value a of p into b; for example, alias=type:0>2 makes
            // type=0 read as type=2.
            if (from[0].equals(r.params.get(pv[0]))) r.params.put(pv[0], from[1]);
        }
        // need=a,b fails with 缺少参数 when any listed name is absent or empty; each name may itself
        // be an a|b list of alternatives.
        for (String param : items(ep.opt.get("need"))) if (r.get(param) == null) return Result.fail("缺少参数");
        String coll = collection(ep, r);
        switch (ep.op) {
            case "list": return list(ep, r, coll);
            case "get": return get(ep, r, coll);
            case "first": {
                List<JsonObject> found = select(ep, r, coll);
                // first answers the first selected record, decorated and plucked; no match still
                // succeeds, with null data.
                return Result.of(found.isEmpty() ? null : pluck(ep, decorate(ep, r, found.get(0))));
            }
            case "object": {
                // The frame is a deep copy of the objects.json entry named by the collection
                // column, so decorate never changes the stored one. A missing entry answers null,
                // and a non-object entry is answered as is.
                JsonElement frame = objects.has(coll) ? objects.get(coll).deepCopy() : null;
                return Result.of(frame != null && frame.isJsonObject() ? decorate(ep, r, frame.getAsJsonObject()) : frame);
            }
            case "count": return Result.of(new JsonPrimitive(select(ep, r, coll).size()));
            case "exists": return Result.of(new JsonPrimitive(!select(ep, r, coll).isEmpty()));
            case "tally": return tally(ep, r, coll);
            case "create": return create(ep, r, coll);
            case "update": return update(ep, r, coll);
            case "delete": return delete(ep, r, coll);
            case "toggle": return toggle(ep, r, coll);
            case "ok": return Result.of(reply(ep, null));
            case "sms": return sms(ep, r);
            case "login": return login(ep, r, coll);
            case "register": return register(ep, r, coll);
            case "resetpwd": return resetPwd(ep, r, coll);
            case "passwd": return passwd(ep, r, coll);
            case "paypwd": return payPwdSet(ep, r, coll);
            // number must hold an int: a missing or non-numeric value makes parseInt throw before
            // any token is issued.
            case "uptokens": return Result.of(storage.issue(Integer.parseInt(r.get("number"))));
            default: return Result.fail("未知操作 " + ep.op);
        }
    }

    // ---- reading ----

    /** The collection column may pick the collection by a parameter: "type:1=shops,2=brands". */
    private String collection(Endpoint ep, Request r) {
        // For example, type:1=shops,2=brands gives brands for type=2, and shops, the first choice,
        // for type=3 or no type. A name with no colon or no = is used unchanged.
        int colon = ep.coll.indexOf(':');
        if (colon < 0 || !ep.coll.contains("=")) return ep.coll;
        String value = r.get(ep.coll.substring(0, colon));
        String first = null;
        for (String choice : ep.coll.substring(colon + 1).split(",")) {
            String[] kv = choice.split("=");
            if (first == null) first = kv[1];
            if (kv[0].equals(value)) return kv[1];
        }
        return first;
    }

    private JsonArray raw(String coll) {
        // An unknown name gets an empty array that is kept, so a later create stores into it and
        // no caller sees null.
        return colls.computeIfAbsent(coll, k -> new JsonArray());
    }

    /**
     * A record as the app sees it: its collection's template with the record's own fields on top.
     * A template value "@f" stands for the record's field f (one record field under two names).
     */
    private JsonObject view(String coll, JsonObject rec) {
        // For example, template {name:"", title:"@name"} and record {id:1, name:"A"} give
        // {name:"A", title:"A", id:1}. Every value is deep-copied, so callers may change the
        // result without touching stored data. A record's own field beats an @ reference, and @f
        // reads the merged object, so it can point at another template default.
        JsonObject template = templates.get(coll);
        JsonObject out = template == null ? new JsonObject() : template.deepCopy();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        if (template != null) {
            for (Map.Entry<String, JsonElement> e : template.entrySet()) {
                JsonElement v = e.getValue();
                if (rec.has(e.getKey()) || !v.isJsonPrimitive() || !v.getAsString().startsWith("@")) continue;
                JsonElement from = out.get(v.getAsString().substring(1));
                out.add(e.getKey(), from == null ? JsonNull.INSTANCE : from.deepCopy());
            }
        }
        return out;
    }

    /** Records of the collection that pass the row's where, match, mine and only filters. */
    private List<JsonObject> select(Endpoint ep, Request r, String coll) {
        List<JsonObject> out = new ArrayList<>();
        // coll may join names with +, e.g. shops+brands, read in that order. Each record is tested
        // as its view, so filters also see template fields, and the list holds those copies.
        for (String one : coll.split("\\+")) {
            for (JsonElement e : raw(one)) {
                JsonObject rec = view(one, e.getAsJsonObject());
                if (passes(ep, r, rec)) out.add(rec);
            }
        }
        return out;
    }

    private boolean passes(Endpoint ep, Request r, JsonObject rec) {
        for (String item : items(ep.opt.get("where"))) {
            String[] fv = item.split(":", 2);
            // where=f:v keeps records whose f equals v after constant and text; e.g.
            // where=status:1 keeps status 1 and "1" alike, and @today compares with the current
            // date.
            if (!same(rec.get(fv[0]), text(constant(fv[1])))) return false;
        }
        // any= lists parameter values that mean no filter; e.g. any=0 lets type=0 match
        // everything. named and sub use the same list.
        List<String> ignored = items(ep.opt.get("any"));
        for (String item : items(ep.opt.get("match"))) {
            // Items are p:f1|f2 (equal to one of the fields), p~f1|f2 (case-insensitive substring)
            // or a bare p (the field of the same name). ~ is looked for first, and an absent
            // parameter or an any= value skips the item.
            int at = item.indexOf('~') >= 0 ? item.indexOf('~') : item.indexOf(':');
            String param = at < 0 ? item : item.substring(0, at);
            String fields = at < 0 ? item : item.substring(at + 1);
            String value = r.get(param);
            if (value == null || ignored.contains(value)) continue;
            boolean hit = false;
            for (String field : fields.split("\\|")) {
                JsonElement have = rec.get(field);
                if (at >= 0 && item.charAt(at) == '~') {
                    hit |= have != null && have.isJsonPrimitive()
                            && have.getAsString().toLowerCase().contains(value.toLowerCase());
                } else {
                    // The value may be a comma list; e.g. shopId=3,5 matches a record whose field
                    // is 3 or 5.
                    for (String one : value.split(",")) hit |= same(have, one.trim());
                }
            }
            if (!hit) return false;
        }
        String cases = ep.opt.get("case");
        if (cases != null) {
            // case=p:v>f:x;w>g:y: when parameter p is v the record's f must be x, and when it is w
            // its g must be y; any other value of p adds no condition.
            String[] pc = cases.split(":", 2);
            for (String one : pc[1].split(";")) {
                String[] vf = one.split(">");
                String[] fv = vf[1].split(":", 2);
                if (vf[0].equals(r.get(pc[0])) && !same(rec.get(fv[0]), fv[1])) return false;
            }
        }
        String mine = ep.opt.get("mine");
        // With nobody signed in, same gets null, so every record fails mine.
        if (mine != null && !same(rec.get(mine), r.userId)) return false;
        String only = ep.opt.get("only");
        // only=c.f[&g=v][@h]: the record stays only when the user owns a c record whose f is this
        // record's h (default id) and whose g is v; see linkedRecord.
        if (only != null && !linked(only.split("@")[0], rec.get(only.contains("@") ? only.split("@")[1] : "id"), r)) return false;
        String having = ep.opt.get("having");
        return having == null || named(having, rec, r, ignored);
    }

    /** having=c.f@g&h:p: whether a record of c has f = the record's g (default id) and h = parameter p; any= values of g always do. */
    private boolean named(String spec, JsonObject rec, Request r, List<String> ignored) {
        // For example, having=orders.shopId@id&status:st keeps a record when some orders record
        // has shopId equal to its id and, if st is sent, status equal to st. Unlike linkedRecord,
        // it does not ask whose that record is.
        String[] conds = spec.split("&");
        String[] cf = conds[0].split("\\.");
        String[] fg = cf[1].split("@");
        String key = text(rec.get(fg.length > 1 ? fg[1] : "id"));
        // A key listed in any= passes without a lookup.
        if (ignored.contains(key)) return true;
        for (JsonElement e : raw(cf[0])) {
            boolean hit = same(e.getAsJsonObject().get(fg[0]), key);
            for (int i = 1; i < conds.length; i++) {
                String[] hp = conds[i].split(":");
                if (r.get(hp[1]) != null) hit &= same(e.getAsJsonObject().get(hp[0]), r.get(hp[1]));
            }
            if (hit) return true;
        }
        return false;
    }

    /** Whether "coll.field" holds a record of the current user whose field equals the value. */
    private boolean linked(String spec, JsonElement value, Request r) {
        return linkedRecord(spec, value, r) != null;
    }

    /** That record of "coll.field&f=v" (the conditions must hold too), or null. */
    private JsonObject linkedRecord(String spec, JsonElement value, Request r) {
        // No user, or a missing or JSON-null value, gives null, so for a signed-out request linked
        // is false and mark finds no link.
        if (r.userId == null || value == null || value.isJsonNull()) return null;
        String[] conds = spec.split("&");
        String[] cf = conds[0].split("\\.");
        for (JsonElement e : raw(cf[0])) {
            JsonObject rec = e.getAsJsonObject();
            // The record must carry the current user's userId; each extra &f=v compares its field
            // f with the literal v.
            boolean hit = same(rec.get(cf[1]), value.getAsString()) && same(rec.get("userId"), r.userId);
            for (int i = 1; i < conds.length; i++) hit &= same(rec.get(conds[i].split("=")[0]), conds[i].split("=")[1]);
            if (hit) return rec;
        }
        return null;
    }

    private Result list(Endpoint ep, Request r, String coll) {
        List<JsonObject> found = select(ep, r, coll);
        // Decorating first means distinct, sort, spread and parts= can use fields that join, pick,
        // as or mark added; it changes only the copies select made.
        for (JsonObject rec : found) decorate(ep, r, rec);
        String distinct = ep.opt.get("distinct");
        Set<String> seen = new HashSet<>();
        // distinct=f keeps the first record for each text of f; HashSet.add answers false for a
        // repeat.
        if (distinct != null) found.removeIf(rec -> !seen.add(text(rec.get(distinct))));
        sort(ep, r, found);
        spread(ep, r, found);
        int total = found.size();
        // The page and size parameter names are offsetPage and pageSize unless pp= and ps= rename
        // them.
        String pageValue = r.get(ep.opt.getOrDefault("pp", "offsetPage"));
        String sizeValue = r.get(ep.opt.getOrDefault("ps", "pageSize"));
        // Without a page parameter, every record lands on page 1. With one, size defaults to 10,
        // both are at least 1, and a non-numeric page reads as 1. E.g. 23 records with
        // offsetPage=3 and pageSize=10 give records 20 to 22, and pages (23+9)/10 = 3.
        int page = 1;
        int size = Math.max(total, 1);
        if (pageValue != null) {
            page = Math.max(1, (int) number(pageValue, 1));
            size = sizeValue == null ? 10 : Math.max(1, (int) number(sizeValue, 10));
        }
        JsonArray records = new JsonArray();
        // A page past the end gives an empty array, since the start index is then not below total.
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) records.add(found.get(i));
        // one answers the page's first record, or JSON null on an empty page, instead of the
        // array.
        JsonElement data = !ep.opt.containsKey("one") ? records : records.size() == 0 ? JsonNull.INSTANCE : records.get(0);
        // wrap=page answers a paging object whose records are always the page's array, so one= has
        // no effect there.
        if ("page".equals(ep.opt.get("wrap"))) {
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("current", page);
            wrapper.addProperty("pages", (total + size - 1) / size);
            wrapper.add("records", records);
            wrapper.addProperty("searchCount", true);
            wrapper.addProperty("size", size);
            wrapper.addProperty("total", total);
            data = wrapper;
        } else if (ep.opt.containsKey("wrap")) {
            String[] names = ep.opt.get("wrap").split("\\.");
            for (int i = names.length - 1; i >= 0; i--) {
                JsonObject wrapper = new JsonObject();
                wrapper.add(names[i], data);
                data = wrapper;
            }
        }
        // parts= counts join an object reply only, and they count every record left after
        // distinct, not just this page.
        if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : counts(ep, found).entrySet()) data.getAsJsonObject().add(e.getKey(), e.getValue());
        }
        Result result = Result.of(data);
        result.total = total;
        result.page = page;
        return result;
    }

    /** The record named by the row's "by=param:field" (default id:id); "@user" is the signed-in user. */
    private JsonObject lookup(Endpoint ep, Request r, String coll, boolean[] missing) {
        // by=param:field defaults to id:id, and a one-part by uses the same name for both. param
        // goes through key, so it may be @user or list.field.
        String[] by = ep.opt.getOrDefault("by", "id:id").split(":");
        String value = key(r, by[0]);
        // missing lets get answer 缺少参数 instead of 记录不存在.
        if (value == null) {
            missing[0] = true;
            return null;
        }
        // Uses select, so the row's filters apply too. The first record in select order that
        // matches any comma-separated value on any |-listed field wins.
        for (JsonObject rec : select(ep, r, coll)) {
            for (String one : value.split(",")) {
                for (String field : (by.length > 1 ? by[1] : by[0]).split("\\|")) if (same(rec.get(field), one.trim())) return rec;
            }
        }
        return null;
    }

    private Result get(Endpoint ep, Request r, String coll) {
        boolean[] missing = {false};
        JsonObject rec = lookup(ep, r, coll, missing);
        // first= falls back to the first selected record when no key came or nothing matched;
        // missing only decides the message if even that finds none.
        if (rec == null && ep.opt.containsKey("first")) {
            List<JsonObject> found = select(ep, r, coll);
            if (!found.isEmpty()) rec = found.get(0);
        }
        if (rec == null) return Result.fail(missing[0] ? "缺少参数" : "记录不存在");
        return Result.of(pluck(ep, decorate(ep, r, rec)));
    }

    /** pluck=f answers with the record's field f alone. */
    private static JsonElement pluck(Endpoint ep, JsonObject rec) {
        // A field the record lacks gives Java null, which Result.of turns into JSON null.
        String field = ep.opt.get("pluck");
        return field == null ? rec : rec.get(field);
    }

    /** Adds the row's join, pick, mark, as and drop fields to one record on its way out. */
    private JsonObject decorate(Endpoint ep, Request r, JsonObject rec) {
        // Steps run in a fixed order (join, sub, countof, minus, pick, mark, left, as, drop), so
        // later steps see what earlier ones added, and drop can remove a field that as has just
        // copied. rec is changed in place; every caller here passes a copy made by view or
        // deepCopy, so stored records stay as they are.
        for (String item : items(ep.opt.get("join"))) {
            String[] spec = item.split("<");
            int dot = spec[0].indexOf('.');
            if (dot < 0) {
                // join=k<spec sets k to children's list for this record. join=a.k<spec sets k
                // inside each element of array a, and a missing or non-array a is skipped.
                rec.add(spec[0], children(spec[1], rec, r));
                continue;
            }
            JsonElement parents = rec.get(spec[0].substring(0, dot));
            if (parents == null || !parents.isJsonArray()) continue;
            for (JsonElement p : parents.getAsJsonArray()) p.getAsJsonObject().add(spec[0].substring(dot + 1), children(spec[1], p.getAsJsonObject(), r));
        }
        String sub = ep.opt.get("sub");
        // sub=a<p:f&q:g filters this record's array a, keeping elements whose f equals parameter p
        // and whose g equals q. Absent parameters and any= values impose nothing, and a non-array
        // a is left alone.
        if (sub != null && rec.has(sub.split("<")[0]) && rec.get(sub.split("<")[0]).isJsonArray()) {
            String[] spec = sub.split("<");
            List<String> ignored = items(ep.opt.get("any"));
            JsonArray kept = new JsonArray();
            for (JsonElement e : rec.getAsJsonArray(spec[0])) {
                boolean hit = true;
                for (String cond : spec[1].split("&")) {
                    String[] pf = cond.split(":");
                    String value = r.get(pf[0]);
                    if (value != null && !ignored.contains(value)) hit &= same(e.getAsJsonObject().get(pf[1]), value);
                }
                if (hit) kept.add(e);
            }
            rec.add(spec[0], kept);
        }
        for (String item : items(ep.opt.get("countof"))) {
            String[] spec = item.split("<");
            // countof=k<spec, or a.k<spec for each element of array a, stores count's number; with
            // no dot, substring(0) keeps the whole key.
            String field = spec[0].substring(spec[0].indexOf('.') + 1);
            for (JsonObject one : targets(rec, spec[0])) one.addProperty(field, count(spec[1], one, rec, r));
        }
        for (String item : items(ep.opt.get("minus"))) {
            String[] spec = item.split("<");
            String[] fg = spec[1].split("-");
            String field = spec[0].substring(spec[0].indexOf('.') + 1);
            // minus=k<f-g writes f minus g, reading missing or non-numeric values as 0; e.g. price
            // 10 and discount 3 give 7.
            for (JsonObject one : targets(rec, spec[0])) one.add(field, amount(number(text(one.get(fg[0])), 0) - number(text(one.get(fg[1])), 0)));
        }
        for (String item : items(ep.opt.get("pick"))) {
            String[] spec = item.split("<");
            String[] cf = spec[1].split("\\.");
            for (JsonElement e : raw(cf[0])) {
                // pick=k<c.f sets k to the view of the c record whose id equals this record's f;
                // several matches leave the last, and none leaves k unset.
                if (same(e.getAsJsonObject().get("id"), text(rec.get(cf[1])))) rec.add(spec[0], view(cf[0], e.getAsJsonObject()));
            }
        }
        for (String item : items(ep.opt.get("mark"))) {
            String[] spec = item.split("<");
            String[] kind = spec[1].split(":");
            String[] by = kind[0].split("@");
            // mark=k<c.f[@h][:kind[:def]] looks for the user's c record whose f equals this
            // record's h (default id). kind bool gives true or false; another kind copies that
            // field of the link, or constant(def, default 0) when there is no link or field; no
            // kind gives 1 or 0. E.g. mark=collected<favorites.goodsId:bool.
            JsonObject link = linkedRecord(by[0], rec.get(by.length > 1 ? by[1] : "id"), r);
            if (kind.length > 1 && kind[1].equals("bool")) rec.addProperty(spec[0], link != null);
            else if (kind.length > 1) rec.add(spec[0], link != null && link.has(kind[1]) ? link.get(kind[1]).deepCopy() : constant(kind.length > 2 ? kind[2] : "0"));
            else rec.addProperty(spec[0], link != null ? 1 : 0);
        }
        for (String item : items(ep.opt.get("left"))) {
            String[] kf = item.split("<");
            // left=k<f gives the milliseconds until f, read as Unix seconds, never below 0; e.g.
            // an f one minute ahead gives about 60000. A missing or null f leaves k unset.
            if (rec.has(kf[1]) && !rec.get(kf[1]).isJsonNull()) rec.addProperty(kf[0], Math.max(0L, (long) number(text(rec.get(kf[1])), 0) * 1000 - System.currentTimeMillis()));
        }
        for (String item : items(ep.opt.get("as"))) {
            String[] spec = item.split("<");
            // as=k<f copies f (JSON null if missing) to k, and a dotted k like shop.name creates
            // missing objects on the way. When the part before the first dot is an array, the rest
            // of k is instead set from f inside each element.
            String[] each = spec[0].split("\\.", 2);
            if (each.length > 1 && rec.get(each[0]) != null && rec.get(each[0]).isJsonArray()) {
                for (JsonElement e : rec.getAsJsonArray(each[0])) {
                    JsonObject one = e.getAsJsonObject();
                    one.add(each[1], one.has(spec[1]) ? one.get(spec[1]).deepCopy() : JsonNull.INSTANCE);
                }
                continue;
            }
            JsonElement value = rec.has(spec[1]) ? rec.get(spec[1]).deepCopy() : JsonNull.INSTANCE;
            JsonObject into = rec;
            String[] path = spec[0].split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                if (!into.has(path[i]) || !into.get(path[i]).isJsonObject()) into.add(path[i], new JsonObject());
                into = into.getAsJsonObject(path[i]);
            }
            into.add(path[path.length - 1], value);
        }
        for (String item : items(ep.opt.get("drop"))) {
            // drop=a.f removes f from each element of array a; if a is no array, the whole dotted
            // text is removed as one key.
            String[] each = item.split("\\.", 2);
            if (each.length > 1 && rec.get(each[0]) != null && rec.get(each[0]).isJsonArray()) {
                for (JsonElement e : rec.getAsJsonArray(each[0])) e.getAsJsonObject().remove(each[1]);
            } else rec.remove(item);
        }
        return rec;
    }

    /** The records an output key names: "k" the record itself, "a.k" each element of its list a (none when a is no list). */
    private static List<JsonObject> targets(JsonObject rec, String key) {
        // For example, items.total yields the elements of items, each of which must be an object;
        // a missing or non-array items yields none, so nothing is written.
        List<JsonObject> out = new ArrayList<>();
        int dot = key.indexOf('.');
        JsonElement list = dot < 0 ? null : rec.get(key.substring(0, dot));
        if (dot < 0) out.add(rec);
        else if (list != null && list.isJsonArray()) for (JsonElement p : list.getAsJsonArray()) out.add(p.getAsJsonObject());
        return out;
    }

    /** countof's number: records of "c.fk[@f]&g=v" whose fk is the record's id (or field f), g is v ("@h": the outer record's h). */
    private int count(String spec, JsonObject one, JsonObject outer, Request r) {
        // For example, countof=n<comments.goodsId&state=1 counts comments whose goodsId is the
        // record's id and whose state is 1. Children carrying a userId count only when it is the
        // current user's. @h reads the outer record, which for a.k keys is the one holding the
        // array.
        String[] conds = spec.split("&");
        String[] cf = conds[0].split("\\.");
        String[] fk = cf[1].split("@");
        int n = 0;
        for (JsonElement e : raw(cf[0])) {
            JsonObject child = e.getAsJsonObject();
            boolean hit = same(child.get(fk[0]), text(one.get(fk.length > 1 ? fk[1] : "id"))) && (!child.has("userId") || same(child.get("userId"), r.userId));
            for (int i = 1; i < conds.length; i++) {
                String[] fv = conds[i].split("=");
                hit &= same(child.get(fv[0]), fv[1].startsWith("@") ? text(outer.get(fv[1].substring(1))) : fv[1]);
            }
            if (hit) n++;
        }
        return n;
    }

    /** join's children: records of "c.fk&f=v&#c2.f2" whose fk is the parent's id ("*": any), visible to the user. */
    private JsonArray children(String spec, JsonObject parent, Request r) {
        // For example, join=goods<goods.shopId&state=1 lists the goods of this shop with state 1,
        // and * as the field takes any parent. Children carrying another user's userId are
        // skipped, and each child is returned as its view copy.
        String[] conds = spec.split("&");
        String[] cf = conds[0].split("\\.");
        JsonArray children = new JsonArray();
        for (JsonElement e : raw(cf[0])) {
            JsonObject child = e.getAsJsonObject();
            if (child.has("userId") && !same(child.get("userId"), r.userId)) continue;
            boolean hit = cf[1].equals("*") || same(child.get(cf[1]), text(parent.get("id")));
            for (int i = 1; i < conds.length; i++) {
                // #c2.f2 keeps children the user has linked. For f!=v, comparing same with
                // contains("!=") inverts the test, so equality must hold for = and must not hold
                // for !=; a v starting with @ reads the parent's field.
                String[] fv = conds[i].split("!?=");
                if (conds[i].startsWith("#")) hit &= linked(conds[i].substring(1), child.get("id"), r);
                else hit &= same(child.get(fv[0]), fv[1].startsWith("@") ? text(parent.get(fv[1].substring(1))) : fv[1]) != conds[i].contains("!=");
            }
            if (hit) children.add(view(cf[0], child));
        }
        return children;
    }

    private Result tally(Endpoint ep, Request r, String coll) {
        // tally answers the parts= counts over the selected records alone.
        return Result.of(counts(ep, select(ep, r, coll)));
    }

    /** The row's parts=: for each name, how many records meet all its conditions ("*" = any value). */
    private static JsonObject counts(Endpoint ep, List<JsonObject> found) {
        // parts=name<f=v&g=a|b counts records whose f is v and whose g is a or b; * accepts any
        // record, even one without the field. E.g. parts=paid<status=1,all<status=* over statuses
        // 1, 2, 1 gives paid 2 and all 3.
        JsonObject out = new JsonObject();
        for (String item : items(ep.opt.get("parts"))) {
            String[] spec = item.split("<");
            int n = 0;
            for (JsonObject rec : found) {
                boolean all = true;
                for (String cond : spec[1].split("&")) {
                    String[] fv = cond.split("=");
                    boolean any = fv[1].equals("*");
                    for (String one : fv[1].split("\\|")) any |= same(rec.get(fv[0]), one);
                    all &= any;
                }
                if (all) n++;
            }
            out.addProperty(spec[0], n);
        }
        return out;
    }

    /** sort=p:v=f+,w=g-: when parameter p is v, order by field f ascending ("-": descending). */
    private static void sort(Endpoint ep, Request r, List<JsonObject> found) {
        String spec = ep.opt.get("sort");
        if (spec == null) return;
        // sort=f+ with no colon always sorts, because the choice becomes =f+ and matches the empty
        // value. sort=p:v=f+ sorts only when parameter p is v, and never when p is absent.
        String param = spec.contains(":") ? spec.substring(0, spec.indexOf(':')) : null;
        String value = param == null ? "" : r.get(param);
        for (String choice : (param == null ? "=" + spec : spec.substring(spec.indexOf(':') + 1)).split(",")) {
            String[] kv = choice.split("=");
            if (!kv[0].equals(value)) continue;
            // The last character is the direction, - for descending and anything else for
            // ascending, so it must be present. Values compare as numbers, with non-numbers as 0;
            // List.sort is stable, so ties keep select's order.
            String field = kv[1].substring(0, kv[1].length() - 1);
            int sign = kv[1].endsWith("-") ? -1 : 1;
            found.sort((a, b) -> sign * Double.compare(number(text(a.get(field)), 0), number(text(b.get(field)), 0)));
        }
    }

    /** spread=k<f:c.p:n:g=h: the records pay field n of the record of c whose id is parameter p from their f in turn, those whose g is its h first; each one's part as k. */
    private void spread(Endpoint ep, Request r, List<JsonObject> found) {
        // For example, spread=share<amount:orders.orderId:paid with paid 100 and amounts 60, 70,
        // 50 gives shares 60, 40, 0. A missing parameter or record gives an empty source, so every
        // share is 0. With g=h, records whose g equals the source's h move to the front, otherwise
        // keeping their order.
        String spec = ep.opt.get("spread");
        if (spec == null) return;
        String[] kf = spec.split("<");
        String[] part = kf[1].split(":");
        String[] cp = part[1].split("\\.");
        JsonObject source = r.get(cp[1]) == null ? null : rawOf(cp[0], new JsonPrimitive(r.get(cp[1])));
        source = source == null ? new JsonObject() : view(cp[0], source);
        if (part.length > 3) {
            String[] gh = part[3].split("=");
            String first = text(source.get(gh[1]));
            found.sort((a, b) -> Boolean.compare(!same(a.get(gh[0]), first), !same(b.get(gh[0]), first)));
        }
        double left = number(text(source.get(part[2])), 0);
        for (JsonObject rec : found) {
            double share = Math.max(0, Math.min(number(text(rec.get(part[0])), 0), left));
            rec.add(kf[0], amount(share));
            left -= share;
        }
    }

    // ---- writing ----

    /** The fields the app sent (JSON body, else query and form), with the row's renames. */
    private static JsonObject incoming(Endpoint ep, Request r) {
        // A JSON body replaces the parameters entirely: when there is one, query and form fields,
        // and any defaults call added, are ignored here.
        JsonObject rec = new JsonObject();
        if (r.body != null) {
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) rec.add(e.getKey(), e.getValue().deepCopy());
        } else {
            for (Map.Entry<String, String> e : r.params.entrySet()) rec.addProperty(e.getKey(), e.getValue());
        }
        for (String item : items(ep.opt.get("rename"))) {
            String[] spec = item.split("<");
            // rename=new<old moves old to new when old was sent.
            if (rec.has(spec[1])) rec.add(spec[0], rec.remove(spec[1]));
        }
        String keyed = ep.opt.get("keyed");
        if (keyed != null && rec.has(keyed.split("<")[0])) {
            String[] spec = keyed.split("<");
            String[] pv = spec[1].split(":", 2);
            String[] choices = pv[1].split("\\|");
            String[] first = choices[0].split("=");
            // keyed=f<p:v=a|b moves f to a when parameter p is v, and to b otherwise; e.g.
            // keyed=id<type:1=shopId|goodsId.
            rec.add(first[0].equals(r.get(pv[0])) ? first[1] : choices[1], rec.remove(spec[0]));
        }
        for (String field : items(ep.opt.get("bool"))) {
            // bool=f stores true for 1 or "true" (as a number or as text) and false for any other
            // value.
            if (rec.has(field)) rec.addProperty(field, text(rec.get(field)).equals("1") || text(rec.get(field)).equals("true"));
        }
        return rec;
    }

    private Result create(Endpoint ep, Request r, String coll) {
        // Steps: sent fields, owner, pay password, fix, copy, times, when, coins, once, add, then
        // the new id. Later steps read fields that earlier ones set; e.g. times can multiply a
        // price that copy brought in.
        JsonObject rec = incoming(ep, r);
        if (ep.opt.containsKey("owner")) {
            if (r.userId == null) return Result.fail("请先登录");
            // owner overwrites any userId the app sent with the signed-in user.
            rec.addProperty("userId", r.userId);
        }
        Result refused = payPwdCheck(ep.opt.get("paypwd"), r);
        if (refused != null) return refused;
        for (String item : items(ep.opt.get("fix"))) {
            String[] fv = item.split(":", 2);
            rec.add(fv[0], fixed(coll, rec, fv[0], fv[1]));
        }
        for (String item : items(ep.opt.get("copy"))) {
            // copy=a+b>c<c1|c2.p copies a, and b renamed c, from the record in c1 or c2 whose id
            // is parameter p, the last match winning; fields the source lacks are skipped. A
            // trailing ? makes p optional; otherwise a missing p or an unknown id fails with
            // 记录不存在.
            String[] spec = item.split("<");
            String[] cf = spec[1].split("\\.");
            String key = r.get(cf[1].replace("?", ""));
            if (key == null && cf[1].endsWith("?")) continue;
            JsonObject source = null;
            for (String from : cf[0].split("\\|")) {
                for (JsonElement e : raw(from)) if (same(e.getAsJsonObject().get("id"), key)) source = view(from, e.getAsJsonObject());
            }
            if (source == null) return Result.fail("记录不存在");
            for (String pair : spec[0].split("\\+")) {
                String[] to = pair.split(">");
                if (source.has(to[0])) rec.add(to.length > 1 ? to[1] : to[0], source.get(to[0]).deepCopy());
            }
        }
        for (String item : items(ep.opt.get("times"))) {
            String[] fp = item.split("\\*");
            // times=f*p multiplies f (0 when missing) by parameter p, a non-numeric p counting as
            // 1; e.g. price 12.5 and num=2 store 25.
            rec.add(fp[0], amount(number(text(rec.get(fp[0])), 0) * number(r.get(fp[1]), 1)));
        }
        for (String item : items(ep.opt.get("when"))) {
            // when=f:v>g:w sets g to constant w when f equals v; e.g. when=payType:1>status:2.
            String[] cond = item.split(">");
            String[] fv = cond[0].split(":", 2);
            String[] gw = cond[1].split(":", 2);
            if (same(rec.get(fv[0]), fv[1])) rec.add(gw[0], constant(gw[1]));
        }
        if (ep.opt.containsKey("coins")) {
            refused = spendCoins(ep.opt.get("coins"), r, rec);
            if (refused != null) return refused;
        }
        // once=f,g fails (with oncemsg, or 请勿重复提交) when a stored record has the same f and g; a
        // stored record lacking one of them never counts as a duplicate.
        List<String> once = items(ep.opt.get("once"));
        if (!once.isEmpty()) {
            for (JsonElement e : raw(coll)) {
                boolean dup = true;
                for (String field : once) dup &= same(e.getAsJsonObject().get(field), text(rec.get(field)));
                if (dup) return Result.fail(ep.opt.getOrDefault("oncemsg", "请勿重复提交"));
            }
        }
        for (String item : items(ep.opt.get("add"))) {
            String[] spec = item.split("<");
            String[] cf = spec[0].split("\\.");
            // add=c.f<g adds this record's g to f of the c record whose id is the user, e.g.
            // add=users.balance<amount. f is read through view, so a template default counts;
            // nothing happens when signed out or when no such record exists.
            JsonObject target = r.userId == null ? null : rawOf(cf[0], new JsonPrimitive(r.userId));
            if (target != null) target.add(cf[1], amount(number(text(view(cf[0], target).get(cf[1])), 0) + number(text(rec.get(spec[1])), 0)));
        }
        // The id is set last, overwriting any id the app sent, and is one above the largest
        // numeric id.
        rec.add("id", new JsonPrimitive(nextId(coll)));
        raw(coll).add(rec);
        // The reply uses a decorated view copy; the stored record is the one just added.
        return Result.of(reply(ep, decorate(ep, r, view(coll, rec))));
    }

    private Result update(Endpoint ep, Request r, String coll) {
        if (ep.opt.containsKey("all")) {
            // all= changes every stored record that passes. These are tested as stored rather than
            // as views, so filters see no template fields here.
            for (JsonElement e : raw(coll)) if (passes(ep, r, e.getAsJsonObject())) change(ep, r, coll, e.getAsJsonObject());
            return Result.of(reply(ep, new JsonPrimitive(true)));
        }
        boolean[] missing = {false};
        JsonObject found = lookup(ep, r, coll, missing);
        if (found == null) return ep.opt.containsKey("upsert") ? create(ep, r, coll) : Result.fail("记录不存在");
        // lookup answers a view copy; rawOf fetches the stored record by id, so change writes into
        // the live data.
        JsonObject rec = rawOf(coll, found.get("id"));
        // deny=f:a|b refuses (with denymsg, or 操作失败) when the stored f is a or b; without deny
        // nothing is checked.
        String[] deny = ep.opt.getOrDefault("deny", "").split(":", 2);
        for (String one : deny.length == 2 ? deny[1].split("\\|") : new String[0]) {
            if (same(rec.get(deny[0]), one)) return Result.fail(ep.opt.getOrDefault("denymsg", "操作失败"));
        }
        Result refused = payPwdCheck(ep.opt.get("paypwd"), r);
        if (refused != null) return refused;
        change(ep, r, coll, rec);
        if (ep.opt.containsKey("then")) {
            String[] then = ep.opt.get("then").split(":", 2);
            // then=METHOD:path runs that endpoint with this same request after the change. A
            // failure there is answered, while this record stays changed.
            Result next = call(find(then[0], then[1]), r);
            if (!next.ok) return next;
        }
        return Result.of(reply(ep, decorate(ep, r, view(coll, rec))));
    }

    /** Writes the request's fields (unless nomerge) and the row's fix= values into a stored record. */
    private void change(Endpoint ep, Request r, String coll, JsonObject rec) {
        // nomerge skips the sent fields, fields=a,b limits which are written, and id is never
        // overwritten. fix runs afterwards, so its values win over sent ones.
        if (!ep.opt.containsKey("nomerge")) {
            List<String> fields = items(ep.opt.get("fields"));
            for (Map.Entry<String, JsonElement> e : incoming(ep, r).entrySet()) {
                if (!e.getKey().equals("id") && (fields.isEmpty() || fields.contains(e.getKey()))) rec.add(e.getKey(), e.getValue());
            }
        }
        for (String item : items(ep.opt.get("fix"))) {
            String[] fv = item.split(":", 2);
            rec.add(fv[0], fixed(coll, rec, fv[0], fv[1]));
        }
    }

    /** A fix= value for one record: @flip (1 and 0 in turn), @seq:P (P and the next number of the field), or a constant. */
    private JsonElement fixed(String coll, JsonObject rec, String field, String value) {
        // @flip gives 0 when the field is 1, as a number or as text, and 1 otherwise, a missing
        // field included.
        if (value.equals("@flip")) return new JsonPrimitive(same(rec.get(field), "1") ? 0 : 1);
        if (!value.startsWith("@seq:")) return constant(value);
        // @seq:P scans the collection for values starting with P; e.g. P0003 and P0007 give P0008.
        // The number pads to four digits and simply grows past 9999.
        String prefix = value.substring(5);
        long max = 0;
        for (JsonElement e : raw(coll)) {
            String have = text(e.getAsJsonObject().get(field));
            if (have.startsWith(prefix)) max = Math.max(max, (long) number(have.substring(prefix.length()), 0));
        }
        return new JsonPrimitive(prefix + String.format("%04d", max + 1));
    }

    /** paypwd=p[:q][@c=v]: the request's p must be the user's pay password (only when parameter c is v); it may be left out when q is sent or pay without password is on. No spec: no check. */
    private Result payPwdCheck(String spec, Request r) {
        // Returns null to go on, or the failing Result. For example, paypwd=payPwd:noPwd@payType=3
        // checks only when payType is 3, and lets a request that sends noPwd leave payPwd out.
        if (spec == null) return null;
        String[] when = spec.split("@", 2);
        String[] cv = when.length == 2 ? when[1].split("=", 2) : null;
        if (cv != null && !cv[1].equals(r.get(cv[0]))) return null;
        String[] pq = when[0].split(":");
        JsonObject user = r.userId == null ? null : rawOf("users", new JsonPrimitive(r.userId));
        if (user == null) return Result.fail("请先登录");
        String sent = r.get(pq[0]);
        if (sent == null) {
            // A user whose avoidPay is true, as a boolean or as text, may also leave it out.
            boolean waived = pq.length > 1 && r.get(pq[1]) != null || same(user.get("avoidPay"), "true");
            return waived ? null : Result.fail("请输入支付密码");
        }
        return payOk(user, sent) ? null : Result.fail("支付密码错误");
    }

    /** coins=list>f[:k]: the request's list of {businessId, boxScore} pays the record's f from the user's memberships' integral; k lists what each paid (baseType 1: coins). */
    private Result spendCoins(String spec, Request r, JsonObject rec) {
        // For example, coins=coinList>price:paid with price 30 and offers {businessId 7, boxScore
        // 20}, {businessId 9, boxScore 20} takes 20 from the membership whose otherId is 7 and 10
        // from 9's, listing both under paid.
        String[] lf = spec.split(">");
        String[] fk = lf[1].split(":");
        double need = number(text(rec.get(fk[0])), 0);
        JsonArray offers = r.body != null && r.body.has(lf[0]) && r.body.get(lf[0]).isJsonArray() ? r.body.getAsJsonArray(lf[0]) : new JsonArray();
        List<JsonObject> members = new ArrayList<>();
        List<Double> takes = new ArrayList<>();
        double left = need;
        for (JsonElement e : offers) {
            JsonObject offer = e.getAsJsonObject();
            double score = Math.min(number(text(offer.get("boxScore")), 0), left);
            JsonObject member = null;
            for (JsonElement m : raw("memberships")) {
                JsonObject one = m.getAsJsonObject();
                if (same(one.get("userId"), r.userId) && same(one.get("otherId"), text(offer.get("businessId")))) member = one;
            }
            // Once need is covered, further offers take 0 and are skipped, even without a
            // membership.
            if (score <= 0) continue;
            if (member == null || number(text(member.get("integral")), 0) < score) return Result.fail("乐乐币不足");
            members.add(member);
            takes.add(score);
            left -= score;
        }
        // Integrals change only after every offer has been checked and the total covers need, so a
        // refusal here leaves the memberships as they were.
        if (left > 0) return Result.fail("乐乐币不足");
        JsonArray paid = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            members.get(i).add("integral", amount(number(text(members.get(i).get("integral")), 0) - takes.get(i)));
            JsonObject part = view("memberships", members.get(i));
            part.add("score", amount(takes.get(i)));
            part.addProperty("baseType", 1);
            paid.add(part);
        }
        if (fk.length > 1) rec.add(fk[1], paid);
        return null;
    }

    /** A computed amount: a whole number when it is one. */
    private static JsonPrimitive amount(double value) {
        // For example, 25.0 becomes 25 while 12.5 stays 12.5, so whole sums carry no decimal
        // point.
        return value == Math.rint(value) ? new JsonPrimitive((long) value) : new JsonPrimitive(value);
    }

    private Result delete(Endpoint ep, Request r, String coll) {
        // by=param:field works as in lookup. The value may be a comma list, and only stored
        // records that pass the filters are removed, each at most once.
        String[] by = ep.opt.getOrDefault("by", "id:id").split(":");
        String value = key(r, by[0]);
        if (value == null) return Result.fail("缺少参数");
        int removed = 0;
        for (Iterator<JsonElement> it = raw(coll).iterator(); it.hasNext(); ) {
            JsonObject rec = it.next().getAsJsonObject();
            if (!passes(ep, r, rec)) continue;
            for (String one : value.split(",")) {
                if (same(rec.get(by.length > 1 ? by[1] : by[0]), one.trim())) {
                    it.remove();
                    removed++;
                    break;
                }
            }
        }
        // Nothing removed fails with 记录不存在, whether the key or the filters excluded the records.
        if (removed == 0) return Result.fail("记录不存在");
        return Result.of(reply(ep, new JsonPrimitive(true)));
    }

    /** Follow and unfollow in one call: removes the user's matching record, or adds it. */
    private Result toggle(Endpoint ep, Request r, String coll) {
        if (r.userId == null) return Result.fail("请先登录");
        // A throwaway row with only match and mine=userId, so passes ignores the row's other
        // filters and sees only this user's records.
        Endpoint mineOnly = new Endpoint();
        mineOnly.opt.put("match", ep.opt.get("match"));
        mineOnly.opt.put("mine", "userId");
        for (Iterator<JsonElement> it = raw(coll).iterator(); it.hasNext(); ) {
            if (passes(mineOnly, r, it.next().getAsJsonObject())) {
                it.remove();
                // Removing the first match answers false (now off); otherwise the new record
                // answers true.
                return Result.of(new JsonPrimitive(false));
            }
        }
        JsonObject rec = new JsonObject();
        for (String item : items(ep.opt.get("match"))) {
            String[] pf = item.split(":");
            // Each match item p:f stores parameter p under f; a bare p uses the same name.
            rec.addProperty(pf.length > 1 ? pf[1] : pf[0], r.get(pf[0]));
        }
        rec.addProperty("userId", r.userId);
        rec.add("id", new JsonPrimitive(nextId(coll)));
        raw(coll).add(rec);
        return Result.of(new JsonPrimitive(true));
    }

    // ---- accounts ----

    private Result sms(Endpoint ep, Request r) {
        String phone = r.get(ep.opt.getOrDefault("phone", "mobile|phone"));
        // An 11-digit number starting with 1 is required. The code is objects.json's smsCode when
        // present, else a fixed default, and a new request replaces the phone's earlier code.
        if (phone == null || !phone.matches("1\\d{10}")) return Result.fail("请输入正确的手机号码");
        smsCodes.put(phone, objects.has("smsCode") ? objects.get("smsCode").getAsString() : "123456");
        return Result.of(reply(ep, null));
    }

    private boolean codeOk(String phone, String code) {
        // A null code, or a phone with no pending code, never passes.
        return code != null && code.equals(smsCodes.get(phone));
    }

    private JsonObject userByPhone(String coll, String phone) {
        for (JsonElement e : raw(coll)) {
            // Matches the mobile field only; the first such user wins.
            if (same(e.getAsJsonObject().get("mobile"), phone)) return e.getAsJsonObject();
        }
        return null;
    }

    private Result signedIn(Endpoint ep, String coll, JsonObject user) {
        // Each sign-in adds a fresh random token and keeps the earlier ones, and it sets lastUser
        // for host A.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user.get("id")));
        lastUser = text(user.get("id"));
        // Decorated with an empty request that has no user, so user-based options see nobody; the
        // reply is the user's view plus access_token.
        JsonObject out = decorate(ep, new Request(new HashMap<>(), null), view(coll, user));
        out.addProperty("access_token", token);
        return Result.of(out);
    }

    /** Phone and password, phone and SMS code, or a WeChat openid bound to a user. */
    private Result login(Endpoint ep, Request r, String coll) {
        String phone = r.get("phone|mobile|account");
        String code = r.get("verificationCode|validCode|code");
        String openid = r.get("openid");
        // A known openid signs in at once. An unknown one needs the phone of an existing user and
        // that phone's code, and is then bound to that user.
        if (openid != null) {
            for (JsonElement e : raw(coll)) {
                if (same(e.getAsJsonObject().get("openid"), openid)) return signedIn(ep, coll, e.getAsJsonObject());
            }
            JsonObject user = phone == null ? null : userByPhone(coll, phone);
            if (user == null || !codeOk(phone, code)) return Result.fail("请先绑定手机号");
            user.addProperty("openid", openid);
            smsCodes.remove(phone);
            return signedIn(ep, coll, user);
        }
        if (phone == null) return Result.fail("请输入手机号码");
        JsonObject user = userByPhone(coll, phone);
        String pwd = r.get("pwd|password");
        // A sent password decides alone: no code is checked or used.
        if (pwd != null) {
            if (user == null || !pwdOk(user, pwd)) return Result.fail("账号或密码错误");
            return signedIn(ep, coll, user);
        }
        // The code is checked before the user, so an unregistered phone with a wrong code gets
        // 验证码错误.
        if (!codeOk(phone, code)) return Result.fail("验证码错误");
        if (user == null) return Result.fail("该手机号未注册");
        smsCodes.remove(phone);
        return signedIn(ep, coll, user);
    }

    private Result register(Endpoint ep, Request r, String coll) {
        String phone = r.get("phone|mobile");
        if (phone == null || !phone.matches("1\\d{10}")) return Result.fail("请输入正确的手机号码");
        if (userByPhone(coll, phone) != null) return Result.fail("该手机号已注册");
        if (!codeOk(phone, r.get("verificationCode|validCode|code"))) return Result.fail("验证码错误");
        smsCodes.remove(phone);
        JsonObject user = new JsonObject();
        // The id is stored as text here, while create stores numbers; nextId reads both.
        user.addProperty("id", String.valueOf(nextId(coll)));
        user.addProperty("mobile", phone);
        user.addProperty("account", phone);
        // phone.substring(7) of the 11 digits gives the last four.
        user.addProperty("nickName", "用户" + phone.substring(7));
        // The password is stored as sent (empty when none), and pwdFlag records whether one came.
        user.addProperty("pwd", r.get("pwd|password") == null ? "" : r.get("pwd|password"));
        user.addProperty("pwdFlag", r.get("pwd|password") != null);
        raw(coll).add(user);
        return signedIn(ep, coll, user);
    }

    private Result resetPwd(Endpoint ep, Request r, String coll) {
        String phone = r.get("phone|mobile");
        JsonObject user = phone == null ? null : userByPhone(coll, phone);
        if (user == null) return Result.fail("该手机号未注册");
        if (!codeOk(phone, r.get("verificationCode|validCode|code"))) return Result.fail("验证码错误");
        smsCodes.remove(phone);
        // Stored as sent; when none came, addProperty stores JSON null, which pwdOk then reads as
        // no password.
        user.addProperty("pwd", r.get("pwd|password|newPwd"));
        return Result.of(reply(ep, new JsonPrimitive(true)));
    }

    private Result passwd(Endpoint ep, Request r, String coll) {
        JsonObject user = rawOf(coll, r.userId == null ? null : new JsonPrimitive(r.userId));
        if (user == null) return Result.fail("请先登录");
        String old = r.get("lodPwd|oldPwd");
        // The old password is checked only when it is sent and a password is stored.
        if (old != null && text(user.get("pwd")).length() > 0 && !pwdOk(user, old)) return Result.fail("原密码错误");
        String pwd = r.get("pwd|password");
        if (pwd == null || !pwd.equals(r.get("confirmPwd|pwd"))) return Result.fail("两次输入的密码不一致");
        user.addProperty("pwd", pwd);
        user.addProperty("pwdFlag", true);
        return Result.of(reply(ep, new JsonPrimitive(true)));
    }

    /** Sets the pay password (new and confirm): with the SMS code when forgotten, else with the old one once one is set. */
    private Result payPwdSet(Endpoint ep, Request r, String coll) {
        JsonObject user = rawOf(coll, r.userId == null ? null : new JsonPrimitive(r.userId));
        if (user == null) return Result.fail("请先登录");
        String pwd = r.get("newPasswrod");
        if (pwd == null || !pwd.equals(r.get("confirmPasswrod"))) return Result.fail("两次输入的密码不一致");
        String code = r.get("code");
        // With a code, it must be the pending code for the user's stored mobile. Otherwise the old
        // pay password must match once payPasswordFlag is true.
        if (code != null) {
            if (!codeOk(text(user.get("mobile")), code)) return Result.fail("验证码错误");
            smsCodes.remove(text(user.get("mobile")));
        } else if (same(user.get("payPasswordFlag"), "true") && !payOk(user, r.get("oldPasswrod"))) {
            return Result.fail("原支付密码错误");
        }
        user.addProperty("payPassword", pwd);
        user.addProperty("payPasswordFlag", true);
        return Result.of(reply(ep, new JsonPrimitive(true)));
    }

    private static boolean payOk(JsonObject user, String sent) {
        String have = text(user.get("payPassword"));
        // The stored value is plain text; the sent one may equal it or its MD5 in hex of either
        // case. An empty stored value never matches.
        return sent != null && have.length() > 0 && (sent.equals(have) || sent.equalsIgnoreCase(md5(have)));
    }

    /** The app sends the MD5 of the password; the data may hold either form. */
    private static boolean pwdOk(JsonObject user, String sent) {
        String pwd = text(user.get("pwd"));
        // Same rule as payOk for the sign-in password; the callers pass a non-null sent value.
        return pwd.length() > 0 && (sent.equals(pwd) || sent.equalsIgnoreCase(md5(pwd)));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Lowercase hex, two digits per byte, 32 characters in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    /** A key parameter: "@user" is the signed-in user, "list.field" collects field from a body array. */
    private static String key(Request r, String param) {
        // For example, goodsIds.id with a body array goodsIds [{id:3},{id:5}] gives "3,5"; null
        // and missing fields are skipped, and none at all gives null. Without a dot, a body or
        // that array name, it is an ordinary parameter.
        if (param.equals("@user")) return r.userId;
        int dot = param.indexOf('.');
        if (dot < 0 || r.body == null || !r.body.has(param.substring(0, dot))) return r.get(param);
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : r.body.getAsJsonArray(param.substring(0, dot))) {
            JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get(param.substring(dot + 1)) : null;
            if (v != null && !v.isJsonNull()) sb.append(sb.length() == 0 ? "" : ",").append(text(v));
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    private JsonObject rawOf(String coll, JsonElement id) {
        if (id == null) return null;
        // Answers the stored record rather than a view, so changes stick; ids compare through
        // same, so "3" finds 3.
        for (JsonElement e : raw(coll)) if (same(e.getAsJsonObject().get("id"), id.getAsString())) return e.getAsJsonObject();
        return null;
    }

    private long nextId(String coll) {
        long max = 0;
        // Non-numeric ids count as 0, so ids 1, 4 and x give 5; an empty collection gives 1.
        for (JsonElement e : raw(coll)) max = Math.max(max, (long) number(text(e.getAsJsonObject().get("id")), 0));
        return max + 1;
    }

    /** The row's reply=: "true", "null", "id", "record" (the default) or a fixed word. */
    private static JsonElement reply(Endpoint ep, JsonElement record) {
        // reply=true answers boolean true and reply=id the record's id, while any other word
        // passes through constant. Without reply=, a record is answered, or null when there is
        // none.
        String kind = ep.opt.getOrDefault("reply", record == null ? "null" : "record");
        switch (kind) {
            case "record": return record == null ? JsonNull.INSTANCE : record;
            case "id": return record == null ? JsonNull.INSTANCE : record.getAsJsonObject().get("id");
            default: return constant(kind);
        }
    }

    /** A value written in the table: true, false, null, a number, @today, @now (+s: s seconds on), or text. */
    private static JsonElement constant(String value) {
        // For example, @now+3600 is an hour from now in Unix seconds, and @today is the local date
        // as yyyy-MM-dd. Only whole numbers become numbers: 1.5 stays text, though same still
        // compares it numerically.
        if (value.startsWith("@now+")) return new JsonPrimitive(System.currentTimeMillis() / 1000 + Long.parseLong(value.substring(5)));
        switch (value) {
            case "true": return new JsonPrimitive(true);
            case "false": return new JsonPrimitive(false);
            case "null": return JsonNull.INSTANCE;
            case "@today": return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            case "@now": return new JsonPrimitive(System.currentTimeMillis() / 1000);
            default:
                if (value.matches("-?\\d+")) return new JsonPrimitive(Long.parseLong(value));
                return new JsonPrimitive(value);
        }
    }

    private static List<String> items(String list) {
        List<String> out = new ArrayList<>();
        // Empty pieces are dropped, and null gives an empty list, so an absent option makes its
        // loop run zero times.
        if (list != null) for (String s : list.split(",")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private static String text(JsonElement e) {
        // Objects and arrays give their JSON text, so they compare as text.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(String s, double fallback) {
        try {
            // Any text that parseDouble rejects gives the fallback, e.g. the "" that text returns
            // for a missing field.
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Equal as numbers when both are numbers, else as text. */
    private static boolean same(JsonElement have, String want) {
        // For example, 3 and "3.0" are equal as numbers, and "a" and "a" as text; a missing field,
        // JSON null or a null want never matches.
        if (have == null || have.isJsonNull() || want == null) return false;
        String s = text(have);
        if (s.equals(want)) return true;
        double a = number(s, Double.NaN);
        double b = number(want, Double.NaN);
        return !Double.isNaN(a) && a == b;
    }
}
