// Stands in for the backend's services: every path of the app's Retrofit facades, answered from an in-memory store loaded from seed.json.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Api {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    static class Req {
        String method, path, auth, ctype;
        Map<String, String> q = new HashMap<>(), pv = new HashMap<>(), form = new HashMap<>();
        JsonElement body;
        byte[] raw;

        /** Path variable, query, JSON body or form field; an empty value counts as absent. */
        String arg(String k) {
            String v = pv.get(k);
            if (v == null) v = q.get(k);
            if (v == null && body != null && body.isJsonObject()) v = s(body.getAsJsonObject(), k);
            if (v == null) v = form.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        int num(String k, int def) { return (int) Api.num(arg(k), def); }

        JsonObject json() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface H {
        Object on(Req r);
    }

    record Route(String method, String[] segs, int literals, H h) {
    }

    final String seedFile;
    final List<Route> routes = new ArrayList<>();
    final Random random = new Random();
    Map<String, List<JsonObject>> db;
    JsonObject cfg;
    Map<String, String> tokens, refreshTokens, smsCodes, lastSms;
    Map<String, byte[]> files;
    int seq;

    Api(String seedFile) throws Exception {
        this.seedFile = seedFile;
        reset();
        routes();
    }

    // ------------------------------------------------------------------ store

    void reset() {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonObject seed = resolve(JsonParser.parseString(text)).getAsJsonObject();
        db = new HashMap<>();
        cfg = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) if (e.getValue().isJsonArray()) db.put(e.getKey(), list(e.getValue()));
        tokens = new LinkedHashMap<>(); // in the order issued: Platform answers for the newest
        refreshTokens = new HashMap<>();
        smsCodes = new HashMap<>();
        lastSms = new HashMap<>();
        files = new HashMap<>();
        seq = 1000;
    }

    static final Pattern REL = Pattern.compile("([@#])([+-]\\d+)d(\\d\\d:\\d\\d)?");

    /** Seed values "@+3d" (epoch ms, today + 3 days, optional "@+3d09:30") and "#+3d" (yyyy-MM-dd) keep the seed current. */
    static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolve(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now(ZONE).plusDays(Integer.parseInt(m.group(2)));
                if (m.group(1).equals("#")) return new JsonPrimitive(d.toString());
                LocalTime t = m.group(3) == null ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(3));
                return new JsonPrimitive(ms(LocalDateTime.of(d, t)));
            }
        }
        return e;
    }

    List<JsonObject> all(String name) { return db.computeIfAbsent(name, k -> new ArrayList<>()); }
    List<JsonObject> where(String name, Predicate<JsonObject> p) { return all(name).stream().filter(p).collect(Collectors.toList()); }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : all(name)) if (value != null && value.equals(s(o, key))) return o;
        return null;
    }

    JsonObject get(String name, String id, String what) {
        JsonObject o = find(name, "id", id);
        if (o == null) throw new Fail(404, what + "不存在");
        return o;
    }

    JsonObject add(String name, JsonObject o) {
        all(name).add(o);
        return o;
    }

    String id(String prefix) { return prefix + (++seq); }
    String orderNo() { return LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq); }
    int code(String group, String name) { return cfg.getAsJsonObject(group).get(name).getAsInt(); }

    // ------------------------------------------------------------------ values

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String v, double def) {
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long n(JsonObject o, String k) { return Math.round(num(s(o, k), 0)); }
    static double dbl(JsonObject o, String k) { return num(s(o, k), 0); }
    static boolean b(JsonObject o, String k) { return "true".equals(s(o, k)) || "1".equals(s(o, k)); }
    static boolean eq(String a, String b) { return a != null && a.equals(b); }

    /** True when the filter is absent or matches. */
    static boolean is(String filter, String value) { return filter == null || filter.equals(value); }
    static boolean like(String filter, String value) { return filter == null || (value != null && value.contains(filter)); }

    static String any(JsonObject o, String... keys) {
        for (String k : keys) if (s(o, k) != null && !s(o, k).isEmpty()) return s(o, k);
        return null;
    }

    static String first(Req r, String... keys) {
        for (String k : keys) if (r.arg(k) != null) return r.arg(k);
        return null;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof String) o.addProperty(k, (String) v);
        else o.add(k, G.toJsonTree(v));
    }

    static JsonArray arr(Collection<?> l) {
        JsonArray a = new JsonArray();
        for (Object x : l) a.add(x instanceof JsonElement ? (JsonElement) x : G.toJsonTree(x));
        return a;
    }

    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) l.add(x.getAsJsonObject());
        return l;
    }

    static long ms(LocalDateTime t) { return t.atZone(ZONE).toInstant().toEpochMilli(); }
    static long now() { return System.currentTimeMillis(); }
    static String nowText() { return LocalDateTime.now(ZONE).format(DT); }
    static String today() { return LocalDate.now(ZONE).toString(); }
    static String dateOf(long ms) { return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), ZONE).toLocalDate().toString(); }
    static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    static JsonObject page(Req r, List<JsonObject> l) {
        int size = Math.max(1, r.num("pageSize", Math.max(10, l.size())));
        int no = Math.max(1, r.num("pageNo", 1));
        int from = Math.min(l.size(), (no - 1) * size);
        List<JsonObject> part = l.subList(from, Math.min(l.size(), from + size));
        return o("pageNo", no, "pageSize", size, "totalCount", l.size(), "pageCount", (l.size() + size - 1) / size,
                "dataList", arr(part));
    }

    static JsonObject dataList(List<JsonObject> l) { return o("dataList", arr(l)); }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparingLong((JsonObject x) -> n(x, "createdTime")).reversed());
        return l;
    }

    // ------------------------------------------------------------------ users

    JsonObject user(Req r) {
        String a = r.auth == null ? "" : r.auth.trim();
        if (a.regionMatches(true, 0, "Bearer ", 0, 7)) a = a.substring(7).trim();
        String uid = tokens.get(a);
        JsonObject u = uid == null ? null : find("users", "id", uid);
        if (u == null) throw new Fail(10005, "登录已过期，请重新登录");
        return u;
    }

    static JsonObject userView(JsonObject u) { return without(u, "password", "points"); }

    JsonObject issueToken(JsonObject u) {
        String access = java.util.UUID.randomUUID().toString().replace("-", "");
        String refresh = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, s(u, "id"));
        refreshTokens.put(refresh, s(u, "id"));
        // expires_in is only reported. Nothing here drops an access token by age: only reset and
        // the write-off route remove tokens. An OAuth server stops accepting a token once that
        // many seconds have passed.
        return o("access_token", access, "refresh_token", refresh, "token_type", "bearer", "expires_in", 7200,
                "scope", "app", "userId", s(u, "id"));
    }

    /** Only the last code sent to the number (for the same purpose, when one is named) signs in; it is spent once used. */
    void useSms(String mobile, String code, String type) {
        String issued = smsCodes.get(mobile);
        if (code == null || issued == null || !issued.startsWith(code + ":") || (type != null && !issued.endsWith(":" + type))) {
            throw new Fail(10010, "验证码错误或已失效");
        }
        smsCodes.remove(mobile);
    }

    void addPoints(JsonObject u, long integral, String text) {
        u.addProperty("points", n(u, "points") + integral);
        add("integralRecords", o("id", id("ir"), "userId", s(u, "id"), "integral", String.valueOf(Math.abs(integral)),
                "type", integral >= 0 ? 0 : 1, "channelText", text, "platformId", "yyd", "createdTime", now(),
                "createdTimeText", nowText()));
    }

    long pointsToday(JsonObject u, String text) {
        long sum = 0;
        for (JsonObject x : all("integralRecords")) {
            if (eq(s(x, "userId"), s(u, "id")) && eq(s(x, "channelText"), text) && dateOf(n(x, "createdTime")).equals(today())) {
                sum += n(x, "integral");
            }
        }
        return sum;
    }

    void message(JsonObject u, String title, String content, int type, String objectId) {
        add("messages", o("id", id("msg"), "userId", s(u, "id"), "msgTitle", title, "msgContent", content, "msgType", type,
                "objectId", objectId, "msgUrl", "", "isRead", false, "createdTime", now()));
    }

    // ------------------------------------------------------------------ dispatch

    void on(String spec, H h) {
        String[] p = spec.split(" ", 2);
        String[] segs = split(p[1]);
        int lit = 0;
        for (String x : segs) if (!x.startsWith("{")) lit++;
        routes.add(new Route(p[0], segs, lit, h));
    }

    static String[] split(String path) { return java.util.Arrays.stream(path.split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new); }

    Object call(Req r) {
        JsonObject env;
        try {
            if (r.path.startsWith("/__control/")) {
                env = ok(control(r));
            } else {
                String[] segs = split(r.path);
                Route best = null;
                for (Route rt : routes) {
                    if (!rt.method.equals(r.method) || rt.segs.length != segs.length) continue;
                    boolean match = true;
                    for (int i = 0; i < segs.length && match; i++) match = rt.segs[i].startsWith("{") || rt.segs[i].equals(segs[i]);
                    if (match && (best == null || rt.literals > best.literals)) best = rt;
                }
                if (best == null) throw new Fail(404, "接口不存在: " + r.method + " " + r.path);
                for (int i = 0; i < segs.length; i++) {
                    if (best.segs[i].startsWith("{")) r.pv.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
                }
                Object data = best.h.on(r);
                if (data instanceof byte[]) return data;
                env = ok(data);
            }
        } catch (Fail f) {
            env = o("success", "F", "code", f.code, "message", f.getMessage(), "sub_message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = o("success", "F", "code", 500, "message", "请求参数有误: " + e.getMessage());
        }
        put(env, "timestamp", now());
        return G.toJson(env);
    }

    static JsonObject ok(Object data) {
        JsonObject env = o("success", "T", "code", 0, "message", "成功", "status", 200);
        if (data != null) env.add("data", data instanceof JsonElement ? (JsonElement) data : G.toJsonTree(data));
        return env;
    }

    /** Test-only paths the app never calls. */
    Object control(Req r) {
        switch (r.path) {
            case "/__control/reset":
                reset();
                return "reset";
            case "/__control/sms":
                String code = lastSms.get(r.arg("mobile"));
                if (code == null) throw new Fail(404, "no code sent to " + r.arg("mobile"));
                return code;
            case "/__control/paid":
                return settleThirdParty(r.arg("orderId"));
            case "/__control/release":
                JsonObject v = cfg.getAsJsonObject("version");
                v.addProperty("appVersionCode", Long.parseLong(r.arg("appVersionCode")));
                v.addProperty("isForce", Boolean.parseBoolean(r.arg("isForce")));
                if (r.arg("description") != null) v.addProperty("description", r.arg("description"));
                return v;
            case "/__control/state":
                return arr(all(r.arg("name")));
            default:
                throw new Fail(404, "unknown control path");
        }
    }

    // ------------------------------------------------------------------ venues

    JsonObject stadiumEntry(JsonObject st, Req r) {
        JsonObject e = copy(st);
        List<JsonObject> items = where("items", i -> eq(s(i, "stadiumId"), s(st, "id")));
        long min = items.stream().mapToLong(i -> n(i, "price")).filter(p -> p > 0).min().orElse(0);
        e.addProperty("stadiumId", s(st, "id"));
        e.addProperty("minPrice", min);
        e.add("stadiumItemList", arr(items.stream().map(i -> o("sportTypeCode", s(i, "sportTypeCode"))).collect(Collectors.toList())));
        e.addProperty("sportType", items.stream().map(i -> s(i, "sportType")).distinct().collect(Collectors.joining(",")));
        e.addProperty("distance", distance(st, r));
        return e;
    }

    static long distance(JsonObject st, Req r) {
        double lon = num(r.arg("currentlongitude"), 118.187526), lat = num(r.arg("currentlatitude"), 24.526562);
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(dbl(st, "latitude"));
        double dLa = la2 - la1, dLo = Math.toRadians(dbl(st, "longitude") - lon);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    JsonObject itemView(JsonObject item) {
        JsonObject st = find("stadiums", "id", s(item, "stadiumId"));
        JsonObject e = copy(item);
        e.addProperty("stadiumItemId", s(item, "id"));
        for (String k : new String[]{"stadiumName", "address", "latitude", "longitude", "mainPictureUrl", "isEntering", "tenantId"}) {
            if (!e.has(k) && st != null && st.has(k)) e.add(k, st.get(k));
        }
        e.addProperty("bookPhone", s(st, "telephone"));
        e.addProperty("minPrice", n(item, "price"));
        e.addProperty("grade", grade(s(item, "id"), s(st, "grade")));
        e.addProperty("serviceGrade", grade(s(item, "id"), s(st, "grade")));
        return e;
    }

    String grade(String objectId, String def) {
        List<JsonObject> cs = where("comments", c -> eq(s(c, "objectId"), objectId));
        if (cs.isEmpty()) return def == null ? "5.0" : def;
        return String.format("%.1f", cs.stream().mapToDouble(c -> dbl(c, "grade")).average().orElse(5));
    }

    long slotPrice(JsonObject item, LocalDate date) {
        boolean weekend = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
        return weekend && n(item, "weekendPrice") > 0 ? n(item, "weekendPrice") : n(item, "price");
    }

    int step(JsonObject item) { return n(item, "slotMinutes") > 0 ? (int) n(item, "slotMinutes") : 60; }

    boolean busy(String fieldId, String date, LocalTime from, LocalTime to) {
        for (JsonObject ord : activeOrders()) {
            for (JsonObject f : list(ord.get("orderField"))) {
                if (eq(s(f, "fieldId"), fieldId) && eq(s(f, "resourceDate"), date) && !b(f, "cancelled")
                        && LocalTime.parse(s(f, "beginTime")).isBefore(to) && LocalTime.parse(s(f, "endTime")).isAfter(from)) {
                    return true;
                }
            }
        }
        return false;
    }

    List<JsonObject> activeOrders() {
        int payable = code("orderStatus", "PAYABLE"), paid = code("orderStatus", "PAID"), fin = code("orderStatus", "FINISH");
        int part = code("orderStatus", "PART_REFUND");
        return where("orders", x -> {
            long st = n(x, "orderStatus");
            return st == payable || st == paid || st == fin || st == part;
        });
    }

    List<JsonObject> resources(JsonObject item, String date) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate day = LocalDate.parse(date);
        int step = step(item);
        LocalTime open = LocalTime.parse(s(item, "openTime")), close = LocalTime.parse(s(item, "closeTime"));
        for (JsonObject f : where("fields", x -> eq(s(x, "stadiumItemId"), s(item, "id")))) {
            List<JsonObject> res = new ArrayList<>();
            for (LocalTime t = open; !t.plusMinutes(step).isAfter(close) && t.plusMinutes(step).isAfter(t); t = t.plusMinutes(step)) {
                LocalTime end = t.plusMinutes(step);
                String status = LocalDateTime.of(day, t).isBefore(LocalDateTime.now(ZONE)) ? "expired"
                        : busy(s(f, "id"), date, t, end) ? "booked" : "free";
                res.add(o("period_date", date, "start_period", t.format(HM), "end_period", end.format(HM), "box_no", step / 15,
                        "resource_status", status, "price", slotPrice(item, day), "field_id", s(f, "id"), "fieldName", s(f, "fieldName")));
            }
            out.add(o("field_id", s(f, "id"), "field_name", s(f, "fieldName"), "period_date", date, "field_resource", arr(res)));
        }
        return out;
    }

    JsonObject itemInfo(JsonObject item, JsonObject u) {
        JsonObject st = find("stadiums", "id", s(item, "stadiumId"));
        List<JsonObject> days = new ArrayList<>();
        if (n(item, "bookMode") == 1) {
            for (int i = 0; i < Math.max(1, n(item, "bookDays")); i++) {
                LocalDate d = LocalDate.now(ZONE).plusDays(i);
                long free = resources(item, d.toString()).stream().flatMap(x -> list(x.get("field_resource")).stream())
                        .filter(x -> eq(s(x, "resource_status"), "free")).count();
                days.add(o("date", d.toString(), "dayOfWeek", d.getDayOfWeek().getValue(), "count", free));
            }
        }
        boolean collected = u != null && !where("collects", c -> eq(s(c, "userId"), s(u, "id")) && eq(s(c, "objectId"), s(item, "id"))).isEmpty();
        JsonObject stadium = copy(st);
        put(stadium, "bookphone", s(st, "telephone"));
        return o("isCollect", collected, "stadium", stadium, "stadiumItem", itemView(item), "images", st == null ? null : st.get("images"),
                "allowBookingNo", arr(days));
    }

    List<JsonObject> userCards(JsonObject u) { return where("cards", c -> eq(s(c, "userId"), s(u, "id"))); }

    JsonObject userCard(JsonObject u, String cardId) {
        for (JsonObject c : userCards(u)) if (eq(s(c, "id"), cardId) || eq(s(c, "cardNo"), cardId)) return c;
        throw new Fail(404, "场馆卡不存在");
    }

    void cardLog(JsonObject card, String orderId, int orderType, String note, long amount, long times) {
        add("cardLogs", o("id", id("cl"), "cardId", s(card, "id"), "orderId", orderId, "orderType", orderType, "note", note,
                "type", amount >= 0 && times >= 0 ? "充值" : "消费", "memAmount", String.valueOf(amount), "memtimes", times,
                "balance", String.valueOf(n(card, "balance")), "times", String.valueOf(n(card, "times")),
                "payTypes", "场馆卡", "valEndTime", s(card, "valEndTime"), "operationTimeS", nowText(), "createdTime", now()));
    }

    // ------------------------------------------------------------------ orders

    String statusMsg(long st) {
        for (Map.Entry<String, JsonElement> e : cfg.getAsJsonObject("orderStatus").entrySet()) {
            if (e.getValue().getAsLong() == st) return cfg.getAsJsonObject("orderStatusMsg").get(e.getKey()).getAsString();
        }
        return "";
    }

    void setStatus(JsonObject ord, String name) {
        int st = code("orderStatus", name);
        ord.addProperty("orderStatus", st);
        ord.addProperty("orderStatusMsg", statusMsg(st));
    }

    JsonObject userOrder(JsonObject u, String id) {
        JsonObject ord = find("orders", "orderId", id);
        if (ord == null) ord = find("orders", "orderNo", id);
        if (ord == null || !eq(s(ord, "userId"), s(u, "id"))) throw new Fail(404, "订单不存在");
        return ord;
    }

    /** commented: 1 done, 2 may comment (paid and its time has passed), 0 not yet. */
    JsonObject orderView(JsonObject ord) {
        JsonObject v = copy(ord);
        boolean paid = n(ord, "orderStatus") == code("orderStatus", "PAID") || n(ord, "orderStatus") == code("orderStatus", "FINISH");
        boolean over = false;
        for (JsonObject f : list(ord.get("orderField"))) {
            over |= f.has("endTime") ? LocalDateTime.of(LocalDate.parse(s(f, "resourceDate")), LocalTime.parse(s(f, "endTime"))).isBefore(LocalDateTime.now(ZONE))
                    : b(f, "entranceStatus");
        }
        v.addProperty("commented", b(ord, "commentDone") ? 1 : paid && over ? 2 : 0);
        return v;
    }

    void checkNoUnpaid(JsonObject u) {
        int payable = code("orderStatus", "PAYABLE");
        if (!where("orders", x -> eq(s(x, "userId"), s(u, "id")) && n(x, "orderStatus") == payable && n(x, "orderType") != 19).isEmpty()) {
            throw new Fail(1080156, "您有未支付的订单，请先支付或取消");
        }
    }

    JsonObject newOrder(JsonObject u, JsonObject st, int type, String typeMsg) {
        JsonObject ord = o("orderId", id("o"), "orderNo", orderNo(), "orderType", type, "orderTypeMsg", typeMsg, "userId", s(u, "id"),
                "userPhone", s(u, "mobile"), "userName", s(u, "name"), "channel", 24, "channelMsg", "安卓", "orderTime", nowText(),
                "createdTime", now(), "discountAmount", 0, "couponAmount", 0, "refundTotalAmount", 0, "invoiceStatus", 0, "confirmPay", 0,
                "remark", "android");
        if (st != null) {
            for (String[] k : new String[][]{{"stadiumId", "id"}, {"stadiumName", "stadiumName"}, {"stadiumImage", "mainPictureUrl"},
                    {"mainPictureUrl", "mainPictureUrl"}, {"address", "address"}, {"telephone", "telephone"}, {"latitude", "latitude"},
                    {"longitude", "longitude"}, {"introduction", "introduction"}, {"tenantId", "tenantId"}}) {
                put(ord, k[0], s(st, k[1]));
            }
        }
        setStatus(ord, "PAYABLE");
        return ord;
    }

    static List<JsonObject> findLines(JsonElement e) {
        if (e == null) return new ArrayList<>();
        if (e.isJsonArray()) {
            List<JsonObject> l = list(e);
            if (!l.isEmpty() && any(l.get(0), "field_id", "fieldId") != null) return l;
            for (JsonElement x : e.getAsJsonArray()) {
                List<JsonObject> r = findLines(x);
                if (!r.isEmpty()) return r;
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                List<JsonObject> r = findLines(x.getValue());
                if (!r.isEmpty()) return r;
            }
        }
        return new ArrayList<>();
    }

    JsonObject fieldOrder(JsonObject u, List<JsonObject> lines) {
        if (lines.isEmpty()) throw new Fail(400, "请选择场地");
        JsonObject item = null;
        List<JsonObject> fields = new ArrayList<>();
        long total = 0;
        LocalDateTime first = null;
        for (JsonObject line : lines) {
            JsonObject field = get("fields", any(line, "field_id", "fieldId"), "场地");
            JsonObject it = get("items", s(field, "stadiumItemId"), "场馆项目");
            if (item != null && !eq(s(item, "id"), s(it, "id"))) throw new Fail(400, "只能预订同一项目的场地");
            item = it;
            String date = any(line, "period_date", "periodDate", "resourceDate", "date");
            LocalTime from = LocalTime.parse(any(line, "start_period", "startPeriod", "beginTime", "startTime"));
            LocalTime to = LocalTime.parse(any(line, "end_period", "endPeriod", "endTime"));
            LocalDate day = LocalDate.parse(date);
            int step = step(it);
            LocalTime open = LocalTime.parse(s(it, "openTime")), close = LocalTime.parse(s(it, "closeTime"));
            long mins = java.time.Duration.between(from, to).toMinutes();
            if (from.isBefore(open) || to.isAfter(close) || mins <= 0 || mins % step != 0
                    || java.time.Duration.between(open, from).toMinutes() % step != 0) {
                throw new Fail(400, "所选时段不可预订");
            }
            if (LocalDateTime.of(day, from).isBefore(LocalDateTime.now(ZONE)) || day.isAfter(LocalDate.now(ZONE).plusDays(Math.max(1, n(it, "bookDays")) - 1))) {
                throw new Fail(400, "所选时段不在可预订日期内");
            }
            if (busy(s(field, "id"), date, from, to)) throw new Fail(1080157, s(field, "fieldName") + " " + from.format(HM) + " 已被预订");
            long price = slotPrice(it, day) * (mins / step);
            total += price;
            if (first == null || LocalDateTime.of(day, from).isBefore(first)) first = LocalDateTime.of(day, from);
            fields.add(o("orderFieldId", id("of"), "orderDetailId", id("od"), "fieldId", s(field, "id"), "fieldName", s(field, "fieldName"),
                    "resourceDate", date, "orderDate", date, "beginTime", from.format(HM), "endTime", to.format(HM), "price", price,
                    "amount", price, "ticketNum", 1, "paymentStatus", 0, "paymentStatusMsg", "待支付", "stadiumItemId", s(it, "id"),
                    "stadiumItemName", s(it, "stadiumItemName"), "sportType", s(it, "sportType"), "stadiumId", s(it, "stadiumId")));
        }
        long limit = n(item, "limitOrderTimes");
        if (limit > 0 && fields.size() > limit) throw new Fail(400, "每单最多预订" + limit + "个时段");
        checkNoUnpaid(u);
        JsonObject st = find("stadiums", "id", s(item, "stadiumId"));
        JsonObject ord = newOrder(u, st, 1, "场地预订");
        put(ord, "stadiumItemId", s(item, "id"));
        put(ord, "stadiumItemName", s(item, "stadiumItemName"));
        put(ord, "sportType", s(item, "sportType"));
        put(ord, "fieldName", fields.stream().map(f -> s(f, "fieldName")).distinct().collect(Collectors.joining(",")));
        put(ord, "resourceDate", s(fields.get(0), "resourceDate"));
        put(ord, "cancelBookingTenantHours", dbl(item, "cancelHours"));
        put(ord, "cancelOrderTime", first.minusMinutes(Math.round(dbl(item, "cancelHours") * 60)).format(DT));
        put(ord, "orderAmount", total);
        put(ord, "actualAmount", total);
        put(ord, "orderField", arr(fields));
        return add("orders", ord);
    }

    long soldTickets(String ticketId, String day) {
        long sold = 0;
        for (JsonObject ord : activeOrders()) {
            for (JsonObject f : list(ord.get("orderField"))) {
                if (eq(s(f, "stadiumTicketId"), ticketId) && !b(f, "cancelled") && (day == null || eq(s(f, "resourceDate"), day))) {
                    sold += Math.max(1, n(f, "ticketNum"));
                }
            }
        }
        return sold;
    }

    JsonObject ticketView(JsonObject t) {
        JsonObject v = copy(t);
        v.addProperty("soldNum", soldTickets(s(t, "id"), null));
        v.addProperty("buyToday", soldTickets(s(t, "id"), today()));
        JsonObject item = find("items", "id", s(t, "stadiumItemId"));
        put(v, "stadiumItemName", s(item, "stadiumItemName"));
        return v;
    }

    JsonObject ticketOrder(JsonObject u, List<JsonObject> lines) {
        if (lines.isEmpty()) throw new Fail(400, "请选择门票");
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JsonObject l : lines) counts.merge(s(l, "stadiumTicketId"), Math.max(1, n(l, "ticketNum")), Long::sum);
        List<JsonObject> fields = new ArrayList<>();
        long total = 0;
        JsonObject item = null;
        for (Map.Entry<String, Long> e : counts.entrySet()) {
            JsonObject t = get("tickets", e.getKey(), "门票");
            if (b(t, "disabled")) throw new Fail(400, s(t, "ticketName") + "已停售");
            if (n(t, "max") > 0 && e.getValue() > n(t, "max")) throw new Fail(400, s(t, "ticketName") + "每单最多购买" + n(t, "max") + "张");
            if (b(t, "quantityLimited") && soldTickets(e.getKey(), today()) + e.getValue() > n(t, "quantityPerDay")) {
                throw new Fail(400, s(t, "ticketName") + "今日余票不足");
            }
            item = get("items", s(t, "stadiumItemId"), "场馆项目");
            for (int i = 0; i < e.getValue(); i++) {
                total += n(t, "price");
                fields.add(o("orderFieldId", id("of"), "orderDetailId", id("od"), "stadiumTicketId", s(t, "id"), "ticketName", s(t, "ticketName"),
                        "price", n(t, "price"), "amount", n(t, "price"), "ticketNum", 1, "ticketPeriod", n(t, "ticketPeriod"),
                        "ticketPeriodText", s(t, "hours"), "entranceBeginTime", s(t, "entranceBeginTime"), "entranceEndTime", s(t, "entranceEndTime"),
                        "entranceCode", 10000000 + random.nextInt(90000000), "entranceStatus", false, "isShowQrc", true, "resourceDate", today(),
                        "orderDate", today(), "paymentStatus", 0, "paymentStatusMsg", "待支付", "stadiumItemId", s(item, "id"),
                        "stadiumItemName", s(item, "stadiumItemName"), "stadiumId", s(item, "stadiumId")));
            }
        }
        checkNoUnpaid(u);
        JsonObject st = find("stadiums", "id", s(item, "stadiumId"));
        JsonObject ord = newOrder(u, st, 2, "门票");
        put(ord, "stadiumItemId", s(item, "id"));
        put(ord, "stadiumItemName", s(item, "stadiumItemName"));
        put(ord, "sportType", s(item, "sportType"));
        put(ord, "resourceDate", today());
        put(ord, "cancelBookingTenantHours", 0);
        put(ord, "cancelOrderTime", LocalDate.now(ZONE).plusDays(1).atStartOfDay().format(DT));
        put(ord, "orderAmount", total);
        put(ord, "actualAmount", total);
        put(ord, "orderField", arr(fields));
        add("orders", ord);
        if (total == 0) paid(ord, 0, 0);
        return ord;
    }

    JsonObject rechargeOrder(JsonObject u, JsonObject card) {
        JsonObject rule = get("rechargeRules", s(card, "ruleId"), "充值规则");
        JsonObject mc = userCard(u, any(card, "memberCardId"));
        if (!eq(s(rule, "cardCategoryId"), s(mc, "cardCategoryId"))) throw new Fail(400, "充值规则不适用于该卡");
        JsonObject ord = newOrder(u, find("stadiums", "id", s(mc, "stadiumId")), 19, "场馆卡充值");
        put(ord, "orderAmount", n(rule, "actualPayAmount"));
        put(ord, "actualAmount", n(rule, "actualPayAmount"));
        put(ord, "orderJsonField", o("orderrulecard", s(rule, "id"), "ordermemberCardId", s(mc, "id")));
        put(ord, "orderField", new JsonArray());
        return add("orders", ord);
    }

    void paid(JsonObject ord, int paymentType, long amount) {
        setStatus(ord, "PAID");
        put(ord, "paymentTime", nowText());
        put(ord, "actualAmount", amount);
        put(ord, "paramsPayOrder", o("paymentType", paymentType, "payAmount", amount, "couponAmount", n(ord, "couponAmount")));
        for (JsonObject f : list(ord.get("orderField"))) {
            f.addProperty("paymentStatus", 1);
            f.addProperty("paymentStatusMsg", "已支付");
        }
        JsonObject v = find("vouchers", "id", s(ord, "couponId"));
        if (v != null) v.addProperty("state", 2);
        JsonObject u = find("users", "id", s(ord, "userId"));
        if (n(ord, "orderType") == 19) {
            JsonObject rule = find("rechargeRules", "id", s(ord.getAsJsonObject("orderJsonField"), "orderrulecard"));
            JsonObject card = find("cards", "id", s(ord.getAsJsonObject("orderJsonField"), "ordermemberCardId"));
            card.addProperty("balance", n(card, "balance") + n(rule, "rechargeAmount"));
            card.addProperty("times", n(card, "times") + n(rule, "rechargeTimes"));
            cardLog(card, s(ord, "orderId"), 19, s(rule, "message"), n(rule, "rechargeAmount"), n(rule, "rechargeTimes"));
        }
        if (u != null) message(u, "订单支付成功", "您的订单" + s(ord, "orderNo") + "已支付成功", n(ord, "orderType") == 2 ? 1 : 0, s(ord, "orderId"));
    }

    /** A third-party payment the test reports as completed; orders, match sign-ups, course orders and association fees. */
    Object settleThirdParty(String id) {
        JsonObject ord = find("orders", "orderId", id);
        if (ord == null) ord = find("orders", "orderNo", id);
        if (ord != null) {
            if (n(ord, "orderStatus") != code("orderStatus", "PAYABLE")) throw new Fail(400, "订单不是待支付状态");
            paid(ord, ord.has("paramsPayOrder") ? (int) n(ord.getAsJsonObject("paramsPayOrder"), "paymentType") : code("paymentTypes", "XM_JH"),
                    n(ord, "orderAmount") - n(ord, "couponAmount"));
            return ord;
        }
        for (String[] c : new String[][]{{"signs", "payment", "1"}, {"trainOrders", "state", "1"}, {"houseSigns", "activation", "1"}}) {
            JsonObject x = find(c[0], "id", id);
            if (x == null) x = find(c[0], "orderNo", id);
            if (x != null) {
                x.addProperty(c[1], Integer.parseInt(c[2]));
                x.addProperty("paymentTime", now());
                if (c[0].equals("trainOrders")) x.addProperty("stateText", "已完成");
                JsonObject v = find("vouchers", "id", s(x, "couponId"));
                if (v != null) v.addProperty("state", 2);
                return x;
            }
        }
        throw new Fail(404, "订单不存在");
    }

    long voucherDiscount(JsonObject v, long amount) {
        if (n(v, "discountType") == 2) return Math.round(amount * (1 - dbl(v, "discount") / 10.0));
        return Math.min(amount, n(v, "price"));
    }

    JsonObject usableVoucher(JsonObject u, String id, int suitType, long amount) {
        JsonObject v = find("vouchers", "id", id);
        if (v == null || !eq(s(v, "userId"), s(u, "id")) || voucherState(v) != 1 || n(v, "suitType") != suitType || dbl(v, "limitPrice") > amount) {
            throw new Fail(400, "优惠券不可用");
        }
        return v;
    }

    long voucherState(JsonObject v) { return n(v, "state") == 1 && n(v, "endDate") < now() ? 3 : n(v, "state"); }

    Object pay(Req r) {
        JsonObject u = user(r);
        JsonObject ord = userOrder(u, r.arg("orderId"));
        if (n(ord, "orderStatus") != code("orderStatus", "PAYABLE")) throw new Fail(400, "订单不是待支付状态");
        int type = Integer.parseInt(r.pv.getOrDefault("paymentType", r.pv.get("PaymentType")));
        long amount = n(ord, "orderAmount");
        String cardId = r.arg("memberCardId") != null ? r.arg("memberCardId") : r.arg("cardNo");
        if (type == code("paymentTypes", "MEMBER_CARD")) {
            if (n(ord, "orderType") == 19) throw new Fail(400, "充值订单不能使用场馆卡支付");
            JsonObject card = userCard(u, cardId);
            if (!eq(s(card, "stadiumId"), s(ord, "stadiumId"))) throw new Fail(400, "该卡不能在此场馆使用");
            JsonObject cat = find("cardCategories", "id", s(card, "cardCategoryId"));
            long due = Math.round(amount * (cat == null || dbl(cat, "discount") == 0 ? 1 : dbl(cat, "discount")));
            if (n(card, "cardType") == 2) {
                if (n(card, "times") < 1) throw new Fail(400, "场馆卡次数不足");
                card.addProperty("times", n(card, "times") - 1);
                due = 0;
                cardLog(card, s(ord, "orderId"), (int) n(ord, "orderType"), "订单消费", 0, -1);
            } else {
                if (n(card, "balance") < due) throw new Fail(400, "场馆卡余额不足");
                card.addProperty("balance", n(card, "balance") - due);
                cardLog(card, s(ord, "orderId"), (int) n(ord, "orderType"), "订单消费", -due, 0);
            }
            put(ord, "couponId", null);
            put(ord, "couponAmount", 0);
            put(ord, "discountAmount", amount - due);
            paid(ord, type, due);
            return orderView(ord);
        }
        String voucherId = r.arg("voucherId");
        long coupon = voucherId == null ? 0 : voucherDiscount(usableVoucher(u, voucherId, 1, amount), amount);
        long due = amount - coupon;
        long points = (due * cfg.get("pointsPerYuan").getAsLong() + 99) / 100;
        if (type == code("paymentTypes", "YUDOU") && n(u, "points") < points) throw new Fail(400, "积分不足");
        put(ord, "couponId", voucherId);
        put(ord, "couponAmount", coupon);
        if (type == code("paymentTypes", "YUDOU")) {
            addPoints(u, -points, "订单支付");
            paid(ord, type, due);
            return orderView(ord);
        }
        // WeChat, Alipay and the CCB cashier settle outside the backend: the order stays unpaid here.
        put(ord, "actualAmount", due);
        put(ord, "paramsPayOrder", o("paymentType", type, "payAmount", due, "couponAmount", n(ord, "couponAmount"),
                "pyOrdrNo", "PY" + s(ord, "orderNo"), "payReturnesult", "https://wx.sports.example/cashier?orderNo=" + s(ord, "orderNo")));
        return orderView(ord);
    }

    Object cancel(Req r) {
        JsonObject u = user(r);
        JsonObject ord = userOrder(u, r.arg("orderId"));
        if (!eq(r.arg("userId"), s(u, "id"))) throw new Fail(403, "无权操作该订单");
        List<String> ids = new ArrayList<>();
        JsonElement ds = r.json().get("orderDetailsId");
        if (ds != null && ds.isJsonArray()) for (JsonElement e : ds.getAsJsonArray()) ids.add(e.getAsString());
        long st = n(ord, "orderStatus");
        if (st == code("orderStatus", "PAYABLE")) {
            for (JsonObject f : list(ord.get("orderField"))) f.addProperty("cancelled", true);
            setStatus(ord, "CLOSE");
            put(ord, "paramsPayOrder", null);
            return orderView(ord);
        }
        if (st != code("orderStatus", "PAID") && st != code("orderStatus", "PART_REFUND")) throw new Fail(400, "订单当前状态不可取消");
        if (LocalDateTime.now(ZONE).isAfter(LocalDateTime.parse(s(ord, "cancelOrderTime"), DT))) throw new Fail(400, "已超过可退订时间");
        long refund = 0, left = 0;
        long total = Math.max(1, n(ord, "orderAmount"));
        for (JsonObject f : list(ord.get("orderField"))) {
            if (b(f, "cancelled")) continue;
            if (ids.isEmpty() || ids.contains(s(f, "orderDetailId")) || ids.contains(s(f, "orderFieldId"))) {
                if (b(f, "entranceStatus")) throw new Fail(400, "已入场的门票不可退订");
                f.addProperty("cancelled", true);
                f.addProperty("paymentStatus", 3);
                f.addProperty("paymentStatusMsg", "已退款");
                refund += n(f, "price") * n(ord, "actualAmount") / total;
            } else {
                left++;
            }
        }
        JsonObject pp = ord.getAsJsonObject("paramsPayOrder");
        int type = (int) n(pp, "paymentType");
        if (type == code("paymentTypes", "MEMBER_CARD")) {
            JsonObject log = where("cardLogs", x -> eq(s(x, "orderId"), s(ord, "orderId"))).stream().findFirst().orElse(null);
            JsonObject card = log == null ? null : find("cards", "id", s(log, "cardId"));
            if (card != null && n(card, "cardType") == 2) {
                card.addProperty("times", n(card, "times") + (left == 0 ? 1 : 0));
            } else if (card != null) {
                card.addProperty("balance", n(card, "balance") + refund);
                cardLog(card, s(ord, "orderId"), (int) n(ord, "orderType"), "订单退款", refund, 0);
            }
        } else if (type == code("paymentTypes", "YUDOU")) {
            addPoints(u, (refund * cfg.get("pointsPerYuan").getAsLong()) / 100, "订单退款");
        }
        put(ord, "refundTotalAmount", n(ord, "refundTotalAmount") + refund);
        setStatus(ord, left == 0 ? "FULL_REFUND" : "PART_REFUND");
        add("refunds", o("id", id("rf"), "orderId", s(ord, "orderId"), "orderNo", s(ord, "orderNo"), "type", "1", "refundAmount", refund,
                "refundStatus", 1, "refundStatusText", "已退款", "createdTime", now(), "createdTimeText", nowText()));
        message(u, "订单退订成功", "您的订单" + s(ord, "orderNo") + "已退订，退款" + refund / 100.0 + "元", n(ord, "orderType") == 2 ? 1 : 0, s(ord, "orderId"));
        return orderView(ord);
    }

    /** Amount of whatever the id names: a venue order, a match sign-up or a course order. */
    long amountOf(String id) {
        JsonObject x = find("orders", "orderId", id);
        if (x != null) return n(x, "orderAmount");
        x = find("signs", "id", id);
        if (x != null) return n(x, "expenses");
        x = find("trainOrders", "id", id);
        if (x != null) return n(x, "amount");
        x = find("houseSigns", "id", id);
        if (x != null) return n(x, "amount");
        throw new Fail(404, "订单不存在");
    }

    // ------------------------------------------------------------------ matches

    JsonObject signView(JsonObject sign) {
        JsonObject v = copy(sign);
        JsonObject m = find("matches", "id", s(sign, "matchId"));
        v.add("matchInfo", m == null ? null : without(m, "invitationCodes", "outlineHtml"));
        v.add("matchSubject", find("subjects", "id", s(sign, "subjectId")));
        v.addProperty("currentTime", now());
        v.addProperty("refundAmount", where("refunds", x -> eq(s(x, "orderId"), s(sign, "id"))).stream().mapToLong(x -> n(x, "refundAmount")).sum());
        return v;
    }

    static String fieldValue(List<JsonObject> info, String... comments) {
        for (JsonObject i : info) for (String c : comments) if (eq(s(i, "comment"), c)) return s(i, "value");
        return null;
    }

    void checkSignInfo(JsonObject subject, List<JsonObject> info) {
        for (JsonObject f : where("signFields", x -> eq(s(x, "subjectId"), s(subject, "id")))) {
            String v = fieldValue(info, s(f, "comment"));
            if (n(f, "state") == 2 && (v == null || v.trim().isEmpty())) throw new Fail(400, "请填写" + s(f, "comment"));
        }
    }

    JsonObject member(JsonObject part, int memberType) {
        List<JsonObject> info = list(part.get("signRecordInfo"));
        String sex = fieldValue(info, "性别");
        return o("name", fieldValue(info, "姓名"), "phone", fieldValue(info, "手机号", "电话号码"), "certificateNo", fieldValue(info, "证件号码"),
                "sex", "女".equals(sex) ? 0 : 1, "memberType", memberType, "signRecordInfo", arr(info));
    }

    JsonObject openSubject(String subjectId) {
        JsonObject subject = get("subjects", subjectId, "项目");
        JsonObject m = get("matches", s(subject, "matchId"), "赛事");
        if (n(m, "state") != 1 || now() < n(subject, "upStartTime") || now() > n(subject, "upEndTime")) throw new Fail(400, "不在报名时间内");
        return subject;
    }

    long signCount(JsonObject subject) { return where("signs", x -> eq(s(x, "subjectId"), s(subject, "id")) && n(x, "payment") != 2).size(); }

    JsonObject newSign(JsonObject u, JsonObject subject, JsonObject captain, String teamName, List<JsonObject> members, String invitationCode) {
        JsonObject m = find("matches", "id", s(subject, "matchId"));
        if (n(subject, "maxNum") > 0 && signCount(subject) >= n(subject, "maxNum")) throw new Fail(400, "报名名额已满");
        String cert = s(captain, "certificateNo");
        if (cert != null && !where("signs", x -> eq(s(x, "subjectId"), s(subject, "id")) && eq(s(x, "certificateNo"), cert) && n(x, "payment") != 2).isEmpty()) {
            throw new Fail(400, "该证件号已报名此项目");
        }
        boolean invited = invitationCode != null && validCode(m, invitationCode);
        long expenses = invited ? 0 : n(subject, "expenses");
        if (teamName != null && n(subject, "teamDiscountNumber") > 0 && members.size() >= n(subject, "teamDiscountNumber")) {
            expenses = Math.round(dbl(subject, "teamDiscountPrice"));
        }
        String id = id("sg");
        JsonObject sign = copy(captain);
        for (Object[] kv : new Object[][]{{"id", id}, {"orderId", id}, {"orderNo", orderNo()}, {"userId", s(u, "id")}, {"matchId", s(m, "id")},
                {"matchName", s(m, "matchName")}, {"matchNo", "M" + (seq)}, {"subjectId", s(subject, "id")}, {"subjectName", s(subject, "subject")},
                {"expenses", expenses}, {"couponAmount", 0}, {"payment", expenses == 0 ? 1 : 0}, {"review", b(subject, "needReview") ? 0 : 1},
                {"isPassText", ""}, {"signIn", false}, {"memberType", teamName == null ? 0 : 1}, {"joinUserId", id},
                {"invitationCode", invitationCode == null ? "" : invitationCode}, {"confirmPay", 0}, {"createdTime", now()},
                {"teamName", teamName == null ? "" : teamName}, {"teamMemberList", arr(members)}, {"remarks", ""}}) {
            put(sign, (String) kv[0], kv[1]);
        }
        return add("signs", sign);
    }

    boolean validCode(JsonObject m, String code) {
        JsonElement codes = m == null ? null : m.get("invitationCodes");
        if (codes == null || !codes.isJsonArray()) return false;
        for (JsonElement c : codes.getAsJsonArray()) {
            if (c.getAsString().equals(code) && where("signs", x -> eq(s(x, "invitationCode"), code)).isEmpty()) return true;
        }
        return false;
    }

    List<JsonObject> team(JsonObject body, JsonObject subject) {
        JsonObject head = body.getAsJsonObject("headman");
        if (head == null) throw new Fail(400, "请填写队长信息");
        checkSignInfo(subject, list(head.get("signRecordInfo")));
        List<JsonObject> members = new ArrayList<>();
        members.add(member(head, 1));
        for (JsonObject x : list(body.get("teamMember"))) {
            checkSignInfo(subject, list(x.get("signRecordInfo")));
            members.add(member(x, 2));
        }
        if (n(subject, "teamNumMin") > 0 && members.size() < n(subject, "teamNumMin")) throw new Fail(400, "队伍人数不足" + n(subject, "teamNumMin") + "人");
        if (n(subject, "teamNum") > 0 && members.size() > n(subject, "teamNum")) throw new Fail(400, "队伍人数超过" + n(subject, "teamNum") + "人");
        return members;
    }

    JsonObject userSign(JsonObject u, String key, String value) {
        JsonObject x = find("signs", key, value);
        if (x == null || !eq(s(x, "userId"), s(u, "id"))) throw new Fail(404, "报名记录不存在");
        return x;
    }

    JsonObject gradeView(JsonObject sg) {
        JsonObject g = o("orderNo", s(sg, "orderNo"), "matchName", s(sg, "matchName"), "subject", s(sg, "subjectName"), "gradeNo", n(sg, "gradeNo"),
                "certificateNo", s(sg, "certificateNo"), "recordId", s(sg, "id"), "review", s(sg, "review"), "signIn", b(sg, "signIn"),
                "matchNo", s(sg, "matchNo"), "payment", s(sg, "payment"), "paymentTime", n(sg, "paymentTime"), "joinUserId", s(sg, "joinUserId"),
                "downloadStatus", sg.has("grade") ? "1" : "0", "invitationCode", s(sg, "invitationCode"), "expenses", n(sg, "expenses"),
                "paymentType", "1");
        if (sg.has("grade")) for (Map.Entry<String, JsonElement> e : sg.getAsJsonObject("grade").entrySet()) g.add(e.getKey(), e.getValue());
        return g;
    }

    String unpaidString(Map<String, String> p, String kind) {
        // Alipay and WeChat Pay are third parties: the app gets a request it can't complete here, and the sign-up stays unpaid.
        String no = p.getOrDefault("outTradeNo", "");
        if (no.isEmpty() || (find("signs", "orderNo", no) == null && find("trainOrders", "orderNo", no) == null
                && find("signs", "id", no) == null && find("trainOrders", "id", no) == null)) {
            throw new Fail(404, "订单不存在");
        }
        if (kind.equals("alipay")) return "app_id=stand-in&biz_content=%7B%22out_trade_no%22%3A%22" + no + "%22%7D&method=alipay.trade.app.pay";
        return G.toJson(o("appId", "stand-in", "partnerId", "0", "prepayId", "PY" + no, "packageX", "Sign=WXPay",
                "nonceStr", Long.toHexString(random.nextLong()), "timeStamp", String.valueOf(now() / 1000), "sign", "unsigned"));
    }

    static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), s(o, e.getKey()));
        return m;
    }

    // ------------------------------------------------------------------ training, associations, points

    JsonObject courseView(JsonObject c) {
        JsonObject v = copy(c);
        JsonObject coach = find("coaches", "id", s(c, "coachId"));
        v.add("trainCoach", coach);
        put(v, "coachName", s(coach, "name"));
        v.addProperty("enrolCount", enrolled(s(c, "id")));
        return v;
    }

    long enrolled(String courseId) { return where("trainOrders", x -> eq(s(x, "trainCourseId"), courseId) && n(x, "state") != 2).size(); }

    JsonObject houseView(JsonObject h) {
        JsonObject v = copy(h);
        v.addProperty("signCount", String.valueOf(where("houseSigns", x -> eq(s(x, "memberHouseId"), s(h, "id")) && n(x, "state") == 1).size()));
        return v;
    }

    List<JsonObject> userList(String name, JsonObject u) { return newest(where(name, x -> eq(s(x, "userId"), s(u, "id")))); }

    JsonObject voucherFrom(JsonObject u, JsonObject tpl) {
        JsonObject v = copy(tpl);
        v.addProperty("tplId", s(tpl, "id"));
        v.addProperty("id", id("v"));
        v.addProperty("userId", s(u, "id"));
        v.addProperty("state", 1);
        v.addProperty("createdTime", now());
        return add("vouchers", v);
    }

    List<String> checkinDays(JsonObject u) {
        return where("checkins", x -> eq(s(x, "userId"), s(u, "id"))).stream().map(x -> s(x, "date")).collect(Collectors.toList());
    }

    int streak(List<String> days, LocalDate from) {
        int n = 0;
        while (days.contains(from.minusDays(n).toString())) n++;
        return n;
    }

    JsonObject stepView(JsonObject u) {
        JsonObject rec = find("steps", "key", s(u, "id") + "@" + today());
        long steps = n(rec, "stepcount");
        JsonObject next = null;
        for (JsonElement e : cfg.getAsJsonArray("stepRules")) {
            if (n(e.getAsJsonObject(), "steps") > steps) {
                next = e.getAsJsonObject();
                break;
            }
        }
        return o("stepcount", steps, "integral", String.valueOf(pointsToday(u, "运动步数")), "nextStepCount", next == null ? 0 : n(next, "steps"),
                "nextIntegral", next == null ? "0" : s(next, "integral"), "date", today());
    }

    JsonObject collectEntry(JsonObject c) {
        JsonObject e = o("id", s(c, "id"), "collectId", s(c, "id"), "objectId", s(c, "objectId"), "collectType", n(c, "collectType"),
                "objectName", s(c, "collectName"), "createdTime", n(c, "createdTime"), "isDelete", false);
        if (n(c, "collectType") == 1) {
            JsonObject item = find("items", "id", s(c, "objectId"));
            if (item == null) return e.deepCopy();
            JsonObject iv = itemView(item);
            for (String k : new String[]{"stadiumItemId", "stadiumId", "stadiumItemName", "address", "sportType", "sportTypeCode", "grade",
                    "minPrice", "bookMode", "tagLabel"}) {
                if (iv.has(k)) e.add(k, iv.get(k));
            }
            put(e, "objectName", s(item, "stadiumItemName"));
            put(e, "backgroundHref", s(iv, "mainPictureUrl"));
            JsonObject img = o("imageUrl", s(iv, "mainPictureUrl"), "objectId", s(item, "id"));
            put(e, "images", arr(List.of(img)));
            put(e, "imageUrlList", arr(List.of(img)));
            put(e, "distance", 0);
        } else {
            JsonObject m = find("matches", "id", s(c, "objectId"));
            if (m != null) {
                for (String k : new String[]{"matchName", "backgroundHref", "area", "address", "sportTypeName", "sportTypeCode"}) if (m.has(k)) e.add(k, m.get(k));
                put(e, "objectName", s(m, "matchName"));
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ routes

    void routes() {
        // ---- auth
        on("POST /auth/oauth/token", r -> {
            String grant = r.arg("grant_type");
            JsonObject u;
            if ("refresh_token".equals(grant)) {
                String uid = refreshTokens.remove(r.arg("refresh_token") == null ? "" : r.arg("refresh_token"));
                u = uid == null ? null : find("users", "id", uid);
                if (u == null) throw new Fail(10005, "登录已过期，请重新登录");
            } else {
                u = find("users", "mobile", r.arg("username"));
                if (u == null) u = find("users", "username", r.arg("username"));
                if (u == null || !eq(s(u, "password"), r.arg("password"))) throw new Fail(10001, "用户名或密码错误");
            }
            return issueToken(u);
        });
        on("GET /auth/pcrimg", r -> StandIn.png("captcha" + r.arg("mark")));
        // No SMS is sent. The code is stored as code:type in smsCodes for useSms to check, and as
        // the bare code in lastSms, which only /__control/sms reads back.
        on("POST /auth/sms/code", r -> {
            String mobile = r.arg("mobile"), type = r.arg("sms_type");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            boolean exists = find("users", "mobile", mobile) != null;
            if ("6".equals(type) && exists) throw new Fail(400, "用户已存在, 请直接登录");
            if (!"6".equals(type) && !exists) throw new Fail(400, "用户不存在, 请先注册!");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code + ":" + (type == null ? "" : type));
            lastSms.put(mobile, code);
            return null;
        });
        on("POST /auth/sms/token", r -> {
            String mobile = first(r, "mobile", "username", "phone");
            String code = first(r, "code", "smsCode", "sms_code", "verificationCode", "password");
            JsonObject u = find("users", "mobile", mobile);
            if (u == null) throw new Fail(400, "该手机号未注册，请先注册");
            useSms(mobile, code, null);
            return issueToken(u);
        });

        // ---- dd
        on("GET /dd/version_manage/getVersion", r -> {
            JsonObject v = cfg.getAsJsonObject("version");
            return o("isNeedUpdate", n(v, "appVersionCode") > r.num("appVersionCode", 0) && b(v, "isForce"), "lastVersion", v);
        });
        on("GET /dd/sportTypes", r -> {
            List<JsonObject> l = where("sportTypes", x -> r.arg("bookingShow") == null || eq(s(x, "bookingShow"), r.arg("bookingShow")));
            l.sort(Comparator.comparingLong(x -> n(x, "orderNo")));
            return page(r, l);
        });
        on("GET /dd/carousel/get_pic", r -> where("banners", x -> is(r.arg("modules"), s(x, "modules")) && is(r.arg("source"), s(x, "source"))));
        // The upload is kept only in memory under a generated name. The file route below serves it
        // back, and reset loses it. The returned URL names an example host.
        on("POST /dd/dfs/wsoss/upload", r -> {
            String name = id("up") + ".jpg";
            files.put(name, filePart(r));
            return o("imageUrl", "https://api.sports.example/dd/dfs/file/" + name);
        });
        on("GET /dd/dfs/file/{name}", r -> {
            byte[] f = files.get(r.arg("name"));
            return f != null ? f : StandIn.png(r.arg("name"));
        });
        on("GET /dd/data_dictionary/areas", r -> dataList(where("areas", x -> is(r.arg("parentCode"), s(x, "parentCode")))));
        on("GET /dd/agreement", r -> {
            JsonObject a = find("agreements", "type", r.arg("type"));
            if (a == null) throw new Fail(404, "协议不存在");
            return a;
        });

        // ---- identification
        on("POST /xz/faceAuth/checkIdentityAuth", r -> {
            JsonObject u = user(r), b = r.json();
            if (any(b, "picData") == null) return o("code", "1", "message", "请上传人脸照片");
            if (any(b, "idCard") == null || any(b, "userName") == null) return o("code", "2", "message", "请填写姓名和身份证号");
            if ("0X42".equalsIgnoreCase(s(b, "authenMode"))) u.addProperty("idCertification", true);
            return o("code", "0", "message", "认证成功");
        });
        // Any non-empty picData is accepted as a good photo, and no image is examined.
        on("POST /xz/faceAuth/checkFaceQuality", r -> any(r.json(), "picData") == null ? o("code", "1", "message", "未检测到人脸")
                : o("code", "0", "message", "照片合格"));

        // ---- match
        on("GET /match/matchs/info/sign/1yd", r -> {
            List<JsonObject> l = where("matches", x -> like(r.arg("city"), s(x, "city")) && is(r.arg("sportTypeCode"), s(x, "sportTypeCode"))
                    && like(r.arg("matchNameLike"), s(x, "matchName")) && is(r.arg("state"), s(x, "state")) && is(r.arg("isAudit"), s(x, "isAudit")));
            l = l.stream().map(x -> without(x, "invitationCodes", "outlineHtml")).collect(Collectors.toList());
            l.sort(Comparator.comparingLong(x -> -n(x, "startTime")));
            return r.arg("pageNo") == null ? dataList(l) : page(r, l);
        });
        on("GET /match/matchs/info/associa/match", r -> page(r, where("matches", x -> eq(s(x, "associationId"), r.arg("associationId")))));
        on("GET /match/matchs/subject/info/all", r -> {
            JsonObject m = get("matches", r.arg("matchId"), "赛事");
            List<JsonObject> subs = where("subjects", x -> eq(s(x, "matchId"), s(m, "id"))).stream().map(x -> {
                JsonObject v = copy(x);
                v.addProperty("signCount", String.valueOf(signCount(x)));
                return v;
            }).collect(Collectors.toList());
            return o("matchInfo", without(m, "invitationCodes", "outlineHtml"), "subjectList", arr(subs));
        });
        on("GET /match/matchs/info/{matchId}/html/outline", r -> o("outlineHtml", s(get("matches", r.arg("matchId"), "赛事"), "outlineHtml")));
        on("GET /match/matchs/style/wap", r -> {
            List<JsonObject> l = where("styles", x -> eq(s(x, "matchId"), r.arg("matchId"))
                    && (r.arg("mvType") != null ? eq(s(x, "mvType"), r.arg("mvType")) : n(x, "mvType") != 1));
            JsonObject p = page(r, l);
            p.add("countResultMap", o("stylePv", l.size()));
            return p;
        });
        on("GET /match/subjects/sign/field", r -> where("signFields", x -> eq(s(x, "subjectId"), r.arg("subjectId"))));
        on("GET /match/match/signs/record/myrecord", r -> {
            JsonObject u = user(r);
            Map<String, JsonObject> people = new LinkedHashMap<>();
            for (JsonObject sg : userList("signs", u)) {
                for (JsonObject mb : list(sg.get("teamMemberList")).isEmpty() ? List.of(sg) : list(sg.get("teamMemberList"))) {
                    people.putIfAbsent(s(mb, "certificateNo") + s(mb, "name"), o("name", s(mb, "name"), "phone", s(mb, "phone"),
                            "sex", n(mb, "sex"), "certificateNo", s(mb, "certificateNo")));
                }
            }
            return new ArrayList<>(people.values());
        });
        on("GET /match/match/signs/record/self", r -> {
            JsonObject u = user(r);
            List<JsonObject> l = userList("signs", u).stream().filter(x -> is(r.arg("matchId"), s(x, "matchId")) && is(r.arg("orderNo"), s(x, "orderNo"))
                    && (r.arg("payment") == null || eq(r.arg("payment"), s(x, "payment")) || ("1".equals(r.arg("payment")) && n(x, "payment") == 4)))
                    .map(this::signView).collect(Collectors.toList());
            return r.arg("pageNo") == null ? dataList(l) : page(r, l);
        });
        on("GET /match/match/signs/record/query", r -> {
            if (r.arg("certificateNo") == null && r.arg("phone") == null) throw new Fail(400, "请输入证件号或手机号");
            return page(r, where("signs", x -> is(r.arg("matchId"), s(x, "matchId")) && (eq(r.arg("certificateNo"), s(x, "certificateNo"))
                    || eq(r.arg("phone"), s(x, "phone")))).stream().map(this::signView).collect(Collectors.toList()));
        });
        on("POST /match/match/signs/record/user", r -> {
            JsonObject u = user(r), b = r.json();
            List<JsonObject> info = list(b.get("signRecordInfo"));
            if (any(b, "id") != null) {
                JsonObject sg = userSign(u, "id", s(b, "id"));
                JsonObject subject = get("subjects", s(sg, "subjectId"), "项目");
                if (now() > n(subject, "upEndTime")) throw new Fail(400, "报名已截止，不能修改");
                checkSignInfo(subject, info);
                JsonObject p = member(b, 0);
                for (String k : new String[]{"name", "phone", "certificateNo", "sex", "signRecordInfo"}) sg.add(k, p.get(k));
                if (n(sg, "review") == 2) sg.addProperty("review", 0);
                return signView(sg);
            }
            JsonObject subject = openSubject(s(b, "subjectId"));
            checkSignInfo(subject, info);
            return signView(newSign(u, subject, member(b, 0), null, new ArrayList<>(), any(b, "invitationCode")));
        });
        on("POST /match/match/signs/record/teamsign", r -> {
            JsonObject u = user(r), b = r.json();
            JsonObject head = b.getAsJsonObject("headman");
            JsonObject subject = openSubject(head == null ? null : s(head, "subjectId"));
            List<JsonObject> members = team(b, subject);
            if (any(head, "teamName") == null) throw new Fail(400, "请填写队伍名称");
            return signView(newSign(u, subject, members.get(0), s(head, "teamName"), members, any(head, "invitationCode")));
        });
        on("POST /match/match/signs/record/modifyTeam/{orderNo}", r -> {
            JsonObject u = user(r);
            JsonObject sg = userSign(u, "orderNo", r.arg("orderNo"));
            JsonObject subject = get("subjects", s(sg, "subjectId"), "项目");
            if (now() > n(subject, "upEndTime")) throw new Fail(400, "报名已截止，不能修改");
            List<JsonObject> members = team(r.json(), subject);
            JsonObject head = r.json().getAsJsonObject("headman");
            for (String k : new String[]{"name", "phone", "certificateNo", "sex", "signRecordInfo"}) sg.add(k, members.get(0).get(k));
            if (any(head, "teamName") != null) sg.addProperty("teamName", s(head, "teamName"));
            sg.add("teamMemberList", arr(members));
            return o("orderNo", s(sg, "orderNo"), "id", s(sg, "id"), "teamName", s(sg, "teamName"));
        });
        on("POST /match/match/signs/record/modifyPerson", r -> {
            JsonObject u = user(r), b = r.json();
            JsonObject sg = any(b, "id") != null ? userSign(u, "id", s(b, "id")) : userSign(u, "orderNo", s(b, "orderNo"));
            JsonObject p = member(b, (int) n(sg, "memberType"));
            for (String k : new String[]{"name", "phone", "certificateNo", "sex", "signRecordInfo"}) sg.add(k, p.get(k));
            return o("id", s(sg, "id"));
        });
        on("POST /match/match/signs/record/pay/alipay", r -> unpaidString(strings(r.json()), "alipay"));
        on("POST /match/match/signs/record/pay/tenpay", r -> unpaidString(strings(r.json()), "tenpay"));
        on("GET /match/matchs/special/matchSpecial", r -> page(r, where("specials", x -> like(r.arg("nameLike"), s(x, "name")))));
        on("GET /match/matchs/special/matchSpecialCustom", r -> page(r, where("matches", x -> eq(s(x, "specialId"), r.arg("specialId")))
                .stream().map(x -> without(x, "invitationCodes", "outlineHtml")).collect(Collectors.toList())));
        on("GET /match/match/signin/add/signin", r -> {
            JsonObject u = user(r);
            JsonObject sg = userSign(u, "orderNo", r.arg("orderNo"));
            JsonObject m = find("matches", "id", s(sg, "matchId"));
            if (n(m, "state") != 3) throw new Fail(400, "比赛未开始，不能签到");
            if (n(sg, "payment") != 1 && n(sg, "payment") != 4) throw new Fail(400, "报名未支付，不能签到");
            if (b(sg, "signIn")) throw new Fail(400, "已签到");
            sg.addProperty("signIn", true);
            sg.addProperty("signInTime", now());
            put(sg, "signInAddress", r.arg("address"));
            return o("orderNo", s(sg, "orderNo"), "signIn", true, "signInTime", now(), "address", r.arg("address"));
        });
        on("GET /match/matchs/invitation/verify", r -> {
            if (!validCode(find("matches", "id", r.arg("matchId")), r.arg("invitationCode"))) throw new Fail(400, "邀请码无效或已使用");
            return o("invitationCode", r.arg("invitationCode"), "matchId", r.arg("matchId"));
        });
        on("GET /match/match/products/wxCode", r -> StandIn.png("wxcode" + r.arg("recordId")));
        on("GET /match/match/products/info", r -> {
            JsonObject u = user(r);
            JsonObject sg = userSign(u, "id", r.arg("recordId"));
            JsonObject subject = get("subjects", s(sg, "subjectId"), "项目");
            return o("matchName", s(sg, "matchName"), "subjectName", s(subject, "subject"), "tips", s(subject, "materialTips"),
                    "matchProducts", subject.get("products"), "signRecordFieldTables", sg.get("signRecordInfo"));
        });
        on("GET /match/match/signs/record/team/member", r -> {
            JsonObject sg = find("signs", "joinUserId", r.arg("joinUserId"));
            if (sg == null) throw new Fail(404, "队伍不存在");
            return o("teamName", s(sg, "teamName"), "membersInfo", sg.get("teamMemberList"));
        });
        on("GET /match/match/signs/record/info", r -> {
            String who = r.arg("phone");
            List<JsonObject> l = where("signs", x -> is(r.arg("subjectId"), s(x, "subjectId")) && is(r.arg("orderNo"), s(x, "orderNo"))
                    && (who == null || eq(who, s(x, "phone")) || eq(who, s(x, "certificateNo"))) && (!"true".equals(r.arg("querySign")) || b(x, "signIn")))
                    .stream().map(this::gradeView).collect(Collectors.toList());
            return r.arg("pageNo") == null ? dataList(l) : page(r, l);
        });

        // ---- order
        on("POST /order/orders", r -> {
            JsonObject u = user(r), b = r.json();
            if (b.has("orderapplictionCard")) return orderView(rechargeOrder(u, b.getAsJsonObject("orderapplictionCard")));
            if (b.has("orderTicket")) return orderView(ticketOrder(u, list(b.get("orderTicket"))));
            return orderView(fieldOrder(u, findLines(r.body)));
        });
        on("PUT /order/orders/{orderId}/cancel/{userId}/user", this::cancel);
        on("GET /order/orders/{orderId}/get/price/{PaymentType}/paytype", r -> {
            JsonObject u = user(r);
            JsonObject v = orderView(userOrder(u, r.arg("orderId")));
            long amount = n(v, "orderAmount"), due = amount - n(v, "couponAmount");
            if (Integer.parseInt(r.arg("PaymentType")) == code("paymentTypes", "MEMBER_CARD")) {
                JsonObject cat = find("cardCategories", "id", r.arg("memberCategoryId"));
                due = Math.round(amount * (cat == null || dbl(cat, "discount") == 0 ? 1 : dbl(cat, "discount")));
            }
            // The app shows orderAmount of this answer as the price for the chosen method.
            v.addProperty("orderAmount", due);
            v.addProperty("actualAmount", due);
            v.addProperty("discountAmount", amount - due);
            return v;
        });
        on("GET /order/orders/user", r -> {
            JsonObject u = user(r);
            String f = r.arg("orderStatus");
            JsonElement q = f == null ? null : cfg.getAsJsonObject("orderStatusQuery").get(f);
            if (f != null && q == null) throw new Fail(400, "订单状态不正确");
            List<String> want = q == null ? null : List.of(q.getAsString().split(","));
            return page(r, userList("orders", u).stream().filter(x -> want == null || want.contains(statusName(n(x, "orderStatus"))))
                    .map(this::orderView).collect(Collectors.toList()));
        });
        on("GET /order/orders/{orderId}", r -> orderView(userOrder(user(r), r.arg("orderId"))));
        on("PUT /order/orders/{orderId}/pay/{paymentType}", this::pay);
        on("GET /order/orders/{orderNo}/pay/{PaymentType}/callback", r -> orderView(userOrder(user(r), r.arg("orderNo"))));
        on("PUT /order/orders/ccbPay", r -> {
            JsonObject u = user(r);
            String id = r.arg("objectId");
            int type = r.num("type", 1);
            String[] c = type == 1 ? new String[]{"signs", "payment", "0", "2"} : type == 2 ? new String[]{"trainOrders", "state", "0", "3"}
                    : new String[]{"houseSigns", "activation", "0", "3"};
            JsonObject x = find(c[0], "id", id);
            if (x == null && type == 3) x = where("houseSigns", h -> eq(s(h, "memberHouseId"), id) && eq(s(h, "userId"), s(u, "id"))).stream().findFirst().orElse(null);
            if (x == null || !eq(s(x, "userId"), s(u, "id"))) throw new Fail(404, "订单不存在");
            if (!eq(s(x, c[1]), c[2])) throw new Fail(400, "订单不是待支付状态");
            if (r.arg("voucherId") != null) {
                long amount = amountOf(s(x, "id"));
                JsonObject v = usableVoucher(u, r.arg("voucherId"), Integer.parseInt(c[3]), amount);
                put(x, "couponId", s(v, "id"));
                put(x, "couponAmount", voucherDiscount(v, amount));
            }
            // The CCB cashier is a third party: the order stays unpaid until the test reports the payment.
            return o("cmdtyOrdrNo", s(x, "orderNo"), "pyOrdrNo", "PY" + s(x, "orderNo"),
                    "payReturnesult", "https://wx.sports.example/ccb/cashier?orderNo=" + s(x, "orderNo"));
        });
        on("GET /order/fitnesss/clocks", r -> {
            JsonObject u = user(r);
            Map<String, List<JsonObject>> byDay = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonObject ord : userList("orders", u)) {
                for (JsonObject f : list(ord.get("orderField"))) {
                    if (b(f, "entranceStatus")) {
                        byDay.computeIfAbsent(s(f, "resourceDate"), k -> new ArrayList<>()).add(o("entranceTime", n(f, "entranceTime"),
                                "stadiumName", s(ord, "stadiumName"), "stadiumItemName", s(ord, "stadiumItemName")));
                    }
                }
            }
            return page(r, byDay.entrySet().stream().map(e -> o("recordDate", e.getKey(), "recordList", arr(e.getValue()))).collect(Collectors.toList()));
        });
        on("GET /order/orders/invoice/info", r -> {
            JsonObject u = user(r);
            List<JsonObject> inv = userList("invoices", u);
            JsonObject last = inv.isEmpty() ? new JsonObject() : inv.get(0);
            long can = userList("orders", u).stream().filter(x -> n(x, "orderStatus") == code("orderStatus", "PAID") && n(x, "invoiceStatus") == 0)
                    .mapToLong(x -> n(x, "actualAmount")).sum();
            return o("receiverName", s(last, "receiverName"), "receiverTitle", s(last, "receiverTitle"), "receiverPhone", s(last, "receiverPhone"),
                    "receiverAddress", s(last, "receiverAddress"), "taxpayerNo", s(last, "taxpayerNo"),
                    "invoicedAmount", inv.stream().mapToLong(x -> n(x, "invoiceAmount")).sum(), "canInvoiceAmount", can, "fastAmount", 0);
        });
        on("GET /order/invoices/user/info", r -> {
            JsonObject u = user(r);
            JsonObject ord = userOrder(u, r.arg("orderId"));
            List<JsonObject> inv = userList("invoices", u);
            JsonObject last = inv.isEmpty() ? o("receiverName", s(u, "name"), "receiverPhone", s(u, "mobile")) : inv.get(0);
            return o("invoiceAmount", n(ord, "actualAmount"), "receiverAddress", s(last, "receiverAddress"), "receiverName", s(last, "receiverName"),
                    "receiverPhone", s(last, "receiverPhone"), "receiverTitle", s(last, "receiverTitle"), "taxpayerNo", s(last, "taxpayerNo"),
                    "titleType", n(last, "titleType"));
        });
        on("POST /order/invoices/order/submit", r -> {
            JsonObject u = user(r), b = r.json();
            JsonObject ord = userOrder(u, s(b, "orderId"));
            if (n(ord, "orderStatus") != code("orderStatus", "PAID") && n(ord, "orderStatus") != code("orderStatus", "FINISH")) {
                throw new Fail(400, "订单未支付，不能开具发票");
            }
            if (n(ord, "invoiceStatus") != 0) throw new Fail(400, "该订单已申请发票");
            for (String k : new String[]{"receiverTitle", "receiverName", "receiverPhone", "receiverAddress"}) {
                if (any(b, k) == null) throw new Fail(400, "请填写完整的发票信息");
            }
            if (n(b, "titleType") == 1 && any(b, "taxpayerNo") == null) throw new Fail(400, "请填写纳税人识别号");
            JsonObject inv = copy(b);
            String id = id("inv");
            for (Object[] kv : new Object[][]{{"id", id}, {"invoiceId", id}, {"userId", s(u, "id")}, {"invoiceAmount", n(ord, "actualAmount")},
                    {"totalInvocieFee", n(ord, "actualAmount")}, {"invoiceServiceFee", 0}, {"invoiceTypeText", "电子发票"}, {"paymentStatus", 0},
                    {"isChecked", false}, {"createdTime", now()}, {"createdTimeTxt", nowText()}, {"invoiceArress", s(b, "receiverAddress")}}) {
                put(inv, (String) kv[0], kv[1]);
            }
            add("invoices", inv);
            ord.addProperty("invoiceStatus", 1);
            return o("invoiceId", id, "orderId", s(ord, "orderId"), "invoiceAmount", n(ord, "actualAmount"), "state", 0);
        });
        on("GET /order/invoices/user/record", r -> page(r, userList("invoices", user(r))));

        // ---- pay
        on("GET /pay/refund/record", r -> {
            JsonObject u = user(r);
            // Refunds of venue orders, match sign-ups (type 1) and course orders (type 2), each only to its owner.
            return page(r, newest(where("refunds", x -> is(r.arg("orderId"), s(x, "orderId")) && is(r.arg("type"), s(x, "type"))
                    && java.util.stream.Stream.of("orders", "signs", "trainOrders").map(c -> find(c, "orderId", s(x, "orderId")))
                    .anyMatch(o -> o != null && eq(s(o, "userId"), s(u, "id"))))));
        });

        // ---- tenant: venues, tickets, cards
        on("GET /tenant/article/channel/getArticleChannels", r -> dataList(where("channels", x -> !b(x, "disabled"))));
        on("GET /tenant/stadium/api/stadiums/stadiumList", r -> {
            List<JsonObject> l = where("stadiums", st -> ("1".equals(r.arg("allvenues")) || eq(s(st, "isEntering"), "0"))
                    && is(r.arg("district"), s(st, "district")) && like(r.arg("tagLabel"), s(st, "tagLabel"))
                    && like(r.arg("stadiumName"), s(st, "stadiumName")) && is(r.arg("recommended"), s(st, "recommended"))
                    && (r.arg("projecttype") == null || !where("items", i -> eq(s(i, "stadiumId"), s(st, "id"))
                    && eq(s(i, "sportTypeCode"), r.arg("projecttype"))).isEmpty()))
                    .stream().map(st -> stadiumEntry(st, r)).collect(Collectors.toList());
            l.sort(Comparator.comparingLong(x -> "0".equals(r.arg("sortType")) ? n(x, "minPrice") : n(x, "distance")));
            return page(r, l);
        });
        on("GET /tenant/stadium/api/stadiums/stadiumitemList", r -> {
            JsonObject st = get("stadiums", r.arg("id"), "场馆");
            JsonObject v = copy(st);
            v.add("selStadiumItemInfoList", arr(where("items", i -> eq(s(i, "stadiumId"), s(st, "id"))).stream().map(this::itemView)
                    .collect(Collectors.toList())));
            v.addProperty("addCart", where("cardCategories", c -> eq(s(c, "stadiumId"), s(st, "id"))).isEmpty() ? 0 : 1);
            return v;
        });
        on("GET /tenant/stadium/tickets/stadiums/{stadiumId}/stadium_items/{stadiumItemId}/list", r -> page(r, where("tickets",
                t -> eq(s(t, "stadiumId"), r.arg("stadiumId")) && eq(s(t, "stadiumItemId"), r.arg("stadiumItemId")) && !b(t, "disabled"))
                .stream().map(this::ticketView).collect(Collectors.toList())));
        on("GET /tenant/stadium/tenants/stadiums/city", r -> all("cities"));
        on("GET /tenant/stadium/user/tenants/stadiums", r -> where("stadiums", st -> !where("cardCategories", c -> eq(s(c, "stadiumId"), s(st, "id"))).isEmpty())
                .stream().map(st -> o("id", s(st, "id"), "stadiumName", s(st, "stadiumName"))).collect(Collectors.toList()));
        on("GET /tenant/member_card_categories/user/member", r -> where("cardCategories", c -> eq(s(c, "stadiumId"), r.arg("stadiumId")) && is(r.arg("type"), s(c, "type"))));
        on("GET /tenant/member_card_categories/user/{stadiumId}", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject c : where("cardCategories", c -> eq(s(c, "stadiumId"), r.arg("stadiumId")))) {
                types.putIfAbsent(s(c, "type"), o("type", n(c, "type"), "typeMsg", s(c, "typeMsg"), "expiryDateMsg", s(c, "expiryDateMsg"),
                        "expiryDateText", s(c, "expiryDateText")));
            }
            return new ArrayList<>(types.values());
        });
        on("GET /tenant/member/cards/user", r -> page(r, userCards(user(r))));
        on("GET /tenant/member/cards/user/{tenant_id}/tenant/{stadiumId}", r -> userCards(user(r)).stream()
                .filter(c -> eq(s(c, "stadiumId"), r.arg("stadiumId")) && n(c, "cardStatus") == 0).collect(Collectors.toList()));
        on("GET /tenant/member/cards/query/{cardId}", r -> {
            JsonObject card = userCard(user(r), r.arg("cardId"));
            return page(r, newest(where("cardLogs", x -> eq(s(x, "cardId"), s(card, "id")))));
        });
        on("POST /tenant/member/cards/modifyCard", r -> {
            JsonObject u = user(r), b = r.json();
            JsonObject cat = get("cardCategories", s(b, "cardCategoryId"), "卡种");
            if (!eq(s(cat, "stadiumId"), s(b, "stadiumId"))) throw new Fail(400, "卡种与场馆不符");
            if (any(b, "userName") == null || any(b, "phone") == null || any(b, "IdCard", "idCard") == null) throw new Fail(400, "请填写完整的办卡信息");
            if (!userCards(u).stream().filter(c -> eq(s(c, "cardCategoryId"), s(cat, "id"))).collect(Collectors.toList()).isEmpty()) {
                throw new Fail(400, "您已办理该卡");
            }
            JsonObject st = find("stadiums", "id", s(cat, "stadiumId"));
            String id = id("card");
            JsonObject card = o("id", id, "cardId", id, "cardNo", String.valueOf(80000000 + seq), "userId", s(u, "id"), "cardCategoryId", s(cat, "id"),
                    "categoryName", s(cat, "categoryName"), "cardType", n(cat, "type"), "type", n(cat, "type"), "cardTypeName", s(cat, "typeMsg"),
                    "balance", n(cat, "initialAmount"), "times", String.valueOf(n(cat, "initialTimes")),
                    "valEndTime", n(cat, "durationDays") > 0 ? String.valueOf(now() + n(cat, "durationDays") * 86400000L) : "",
                    "stadiumId", s(st, "id"), "stadiumName", s(st, "stadiumName"), "tenantId", s(st, "tenantId"), "cardStatus", 0,
                    "backgroundURl", s(cat, "backgroundURl"), "cardHeadURL", java.util.Objects.toString(any(b, "cardHeadURL"), ""), "userName", s(b, "userName"),
                    "phone", s(b, "phone"), "idCard", any(b, "IdCard", "idCard"), "createdTime", now());
            return add("cards", card);
        });
        on("GET /tenant/ruleCard", r -> dataList(where("rechargeRules", x -> eq(s(x, "cardCategoryId"), r.arg("cardCategoryId")))));

        // ---- tenant: sign-in, points, steps, feedback
        on("POST /tenant/user/checkin", r -> {
            JsonObject u = user(r);
            List<String> days = checkinDays(u);
            if (days.contains(today())) throw new Fail(400, "今日已签到");
            int streak = streak(days, LocalDate.now(ZONE).minusDays(1)) + 1;
            JsonArray pts = cfg.getAsJsonArray("checkinPoints");
            int integral = pts.get(Math.min(streak, pts.size()) - 1).getAsInt();
            add("checkins", o("id", id("ck"), "userId", s(u, "id"), "date", today(), "integral", integral, "createdTime", now()));
            addPoints(u, integral, "每日签到");
            return o("integral", integral, "days", streak);
        });
        on("GET /tenant/user/checkin/detail", r -> {
            JsonObject u = user(r);
            List<String> days = checkinDays(u);
            LocalDate t = LocalDate.now(ZONE);
            boolean checked = days.contains(t.toString());
            List<JsonObject> weeks = new ArrayList<>();
            LocalDate monday = t.minusDays(t.getDayOfWeek().getValue() - 1);
            for (int i = 0; i < 7; i++) weeks.add(o("date", monday.plusDays(i).toString(), "status", days.contains(monday.plusDays(i).toString())));
            JsonArray pts = cfg.getAsJsonArray("checkinPoints");
            int streak = streak(days, checked ? t : t.minusDays(1));
            return o("checkIn", checked, "days", streak, "weeks", arr(weeks), "text", arr(List.of("每日签到可得" + pts.get(0).getAsInt() + "积分",
                    "连续签到" + pts.size() + "天可得" + pts.get(pts.size() - 1).getAsInt() + "积分")));
        });
        on("POST /tenant/user/share/integral", r -> {
            JsonObject u = user(r);
            int max = cfg.get("shareTimesPerDay").getAsInt(), per = cfg.get("sharePoints").getAsInt();
            long done = per == 0 ? 0 : pointsToday(u, "分享") / per;
            if (done >= max) return o("isSend", false, "times", 0, "integral", 0);
            addPoints(u, per, "分享");
            return o("isSend", true, "times", done + 1, "integral", per);
        });
        on("POST /tenant/eeds", r -> {
            JsonObject u = user(r);
            String msg = r.arg("message");
            if (msg == null || msg.trim().isEmpty()) throw new Fail(400, "请输入反馈内容");
            return add("feedback", o("id", id("fb"), "userId", s(u, "id"), "message", msg, "createdTime", now()));
        });
        on("GET /tenant/member/cards/number/cardAndMsg", r -> {
            JsonObject u = user(r);
            return o("cardNum", userCards(u).size(), "msgNum", userList("messages", u).stream().filter(x -> !b(x, "isRead")).count());
        });
        on("GET /tenant/stepcount", r -> stepView(user(r)));
        on("POST /tenant/stepcount/save", r -> {
            JsonObject u = user(r);
            String key = s(u, "id") + "@" + today();
            JsonObject rec = find("steps", "key", key);
            if (rec == null) rec = add("steps", o("key", key, "userId", s(u, "id"), "date", today(), "stepcount", 0));
            long steps = Math.max(n(rec, "stepcount"), r.num("stepcount", 0));
            rec.addProperty("stepcount", steps);
            long due = 0;
            for (JsonElement e : cfg.getAsJsonArray("stepRules")) if (n(e.getAsJsonObject(), "steps") <= steps) due += n(e.getAsJsonObject(), "integral");
            long got = pointsToday(u, "运动步数");
            if (due > got) addPoints(u, due - got, "运动步数");
            return stepView(u);
        });
        on("POST /tenant/stepcount/integral", r -> {
            JsonObject u = user(r);
            JsonObject v = stepView(u);
            List<String> next = new ArrayList<>();
            for (JsonElement e : cfg.getAsJsonArray("stepRules")) {
                JsonObject x = e.getAsJsonObject();
                if (n(x, "steps") > n(v, "stepcount")) next.add("再走" + (n(x, "steps") - n(v, "stepcount")) + "步可再得" + n(x, "integral") + "积分");
            }
            return o("msg", "今日已走" + n(v, "stepcount") + "步，获得" + s(v, "integral") + "积分", "stepCount", n(v, "stepcount"), "nextMsgs", arr(next));
        });
        on("GET /tenant/integral/product/list", r -> page(r, all("products")));
        on("GET /tenant/integral/product/{productId}", r -> {
            JsonObject p = copy(get("products", r.arg("productId"), "商品"));
            JsonObject tpl = find("voucherTemplates", "id", s(p, "voucherTplId"));
            p.add("voucherTemplate", tpl);
            p.add("venueList", arr(venuesOf(tpl)));
            return p;
        });
        on("POST /tenant/integral/product/exchange", r -> {
            JsonObject u = user(r);
            JsonObject p = get("products", r.arg("productId"), "商品");
            if (!b(p, "online")) throw new Fail(400, "该商品已下架");
            long cost = n(p, "integral");
            if (n(u, "points") < cost) throw new Fail(400, "积分不足");
            JsonObject tpl = get("voucherTemplates", s(p, "voucherTplId"), "优惠券");
            addPoints(u, -cost, "积分兑换");
            JsonObject v = voucherFrom(u, tpl);
            add("exchanges", o("id", id("ex"), "userId", s(u, "id"), "productId", s(p, "id"), "productName", s(p, "productName"), "productType", 1,
                    "voucherId", s(v, "id"), "integral", cost, "currentIntegral", n(u, "points"), "restIntegral", n(u, "points"),
                    "exchangeStatus", 1, "exchangeTime", now(), "createdTime", now()));
            return o("voucherId", s(v, "id"), "productId", s(p, "id"), "integral", cost, "restIntegral", n(u, "points"));
        });
        on("GET /tenant/integral/product/exchange/record", r -> page(r, userList("exchanges", user(r))));
        on("GET /tenant/vouchers/getVoucherQrCode", r -> StandIn.png("voucher" + s(get("vouchers", r.arg("voucherId"), "优惠券"), "id")));
        on("GET /tenant/vouchers/list/stadiums", r -> venuesOf(find("voucherTemplates", "id", r.arg("templateId"))));
        on("GET /tenant/vouchers/user", r -> userList("vouchers", user(r)).stream().filter(v -> r.arg("state") == null || voucherState(v) == r.num("state", 0))
                .map(v -> {
                    JsonObject c = copy(v);
                    c.addProperty("state", voucherState(v));
                    return c;
                }).collect(Collectors.toList()));
        on("GET /tenant/vouchers/order", r -> {
            JsonObject u = user(r);
            long amount = amountOf(r.arg("orderId"));
            int suit = r.num("suitType", 1);
            return o("useList", arr(userList("vouchers", u).stream().filter(v -> voucherState(v) == 1 && n(v, "suitType") == suit
                    && dbl(v, "limitPrice") <= amount).collect(Collectors.toList())));
        });

        // ---- tenant: comments, collections
        on("POST /tenant/comments/add/batch", r -> {
            JsonObject u = user(r);
            List<JsonObject> in = list(r.body), out = new ArrayList<>();
            if (in.isEmpty()) throw new Fail(400, "请填写评价");
            for (JsonObject c : in) {
                JsonObject ord = userOrder(u, s(c, "orderId"));
                if (orderView(ord).get("commented").getAsInt() != 2) throw new Fail(400, "该订单暂不能评价");
                if (n(c, "grade") < 1) throw new Fail(400, "请选择评分");
                JsonObject cm = copy(c);
                for (Object[] kv : new Object[][]{{"id", id("cm")}, {"userId", s(u, "id")}, {"userName", s(u, "name")},
                        {"gradeValue", Math.round(dbl(c, "grade"))}, {"grade", s(c, "grade")}, {"commentTime", nowText()},
                        {"commentStatus", "1"}, {"createdTime", now()}}) {
                    put(cm, (String) kv[0], kv[1]);
                }
                out.add(add("comments", cm));
            }
            for (JsonObject c : in) userOrder(u, s(c, "orderId")).addProperty("commentDone", true);
            return out;
        });
        on("GET /tenant/comments", r -> {
            String sel = r.arg("selectType");
            List<JsonObject> l = newest(where("comments", c -> is(r.arg("objectId"), s(c, "objectId")) && is(r.arg("commentType"), s(c, "commentType"))
                    && (!"1".equals(sel) || dbl(c, "grade") >= 4) && (!"3".equals(sel) || (s(c, "imgUrl") != null && s(c, "imgUrl").contains("http")))));
            return page(r, l);
        });
        // In the order they were sent: the venue's (type 1), then the service's (type 2), as OrderCommentActivity reads them.
        on("GET /tenant/comments/order/{orderId}", r -> where("comments", c -> eq(s(c, "orderId"), r.arg("orderId"))).stream()
                .sorted(Comparator.comparingLong(c -> n(c, "commentType"))).collect(Collectors.toList()));
        on("POST /tenant/stadiums_item/collect/add", r -> {
            JsonObject u = user(r), b = r.json();
            String objectId = any(b, "objectId");
            int type = (int) n(b, "collectType");
            if (objectId == null || (type == 1 ? find("items", "id", objectId) : find("matches", "id", objectId)) == null) {
                throw new Fail(404, "收藏对象不存在");
            }
            JsonObject c = where("collects", x -> eq(s(x, "userId"), s(u, "id")) && eq(s(x, "objectId"), objectId)).stream().findFirst().orElse(null);
            if (c == null) c = add("collects", o("id", id("col"), "userId", s(u, "id"), "objectId", objectId, "collectType", type,
                    "collectName", s(b, "collectName"), "createdTime", now()));
            return o("id", s(c, "id"), "isCollect", true);
        });
        on("POST /tenant/stadiums_item/collect/cancel", r -> {
            JsonObject u = user(r);
            String objectId = any(r.json(), "objectId");
            all("collects").removeIf(x -> eq(s(x, "userId"), s(u, "id")) && eq(s(x, "objectId"), objectId));
            return o("isCollect", false);
        });
        on("GET /tenant/stadiums_item/collect/page", r -> page(r, userList("collects", user(r)).stream()
                .filter(c -> is(r.arg("collectType"), s(c, "collectType"))).map(this::collectEntry).collect(Collectors.toList())));
        on("GET /tenant/stadium/stadiums/stadiumItems/{stadiumItemId}", r -> itemInfo(get("items", r.arg("stadiumItemId"), "场馆项目"), user(r)));
        on("GET /tenant/stadium/api/stadiums/stadiumItems/{stadiumItemId}", r -> itemInfo(get("items", r.arg("stadiumItemId"), "场馆项目"), null));

        // ---- tenant: associations, news
        on("GET /tenant/member/house/{id}", r -> houseView(get("houses", r.arg("id"), "协会")));
        on("GET /tenant/member/house/sign/queryhouse", r -> {
            JsonObject u = user(r);
            return where("houseSigns", x -> eq(s(x, "userId"), s(u, "id")) && eq(s(x, "memberHouseId"), r.arg("memberHouseId"))).stream().findFirst().orElse(null);
        });
        on("GET /tenant/member/house/sign/self", r -> page(r, userList("houseSigns", user(r)).stream().filter(x -> is(r.arg("categoryId"), s(x, "categoryId")))
                .map(x -> {
                    JsonObject h = houseView(find("houses", "id", s(x, "memberHouseId")));
                    JsonObject v = copy(x);
                    for (String k : new String[]{"logo", "signCount", "tag"}) v.add(k, h.get(k));
                    v.addProperty("memberHouseName", s(h, "title"));
                    return v;
                }).collect(Collectors.toList())));
        on("GET /tenant/member/house/category", r -> dataList(all("houseCategories")));
        on("GET /tenant/member/house", r -> page(r, where("houses", h -> is(r.arg("categoryId"), s(h, "categoryId")) && like(r.arg("liketitle"), s(h, "title")))
                .stream().map(this::houseView).collect(Collectors.toList())));
        on("POST /tenant/member/house/sign/login", r -> {
            JsonObject u = user(r), b = r.json();
            JsonObject h = get("houses", s(b, "memberHouseId"), "协会");
            for (String k : new String[]{"name", "phone", "idCard"}) if (any(b, k) == null) throw new Fail(400, "请填写完整的入会信息");
            if (!where("houseSigns", x -> eq(s(x, "userId"), s(u, "id")) && eq(s(x, "memberHouseId"), s(h, "id")) && n(x, "state") != 2).isEmpty()) {
                throw new Fail(400, "您已申请加入该协会");
            }
            JsonObject sg = copy(b);
            String id = id("hs");
            for (Object[] kv : new Object[][]{{"id", id}, {"orderNo", orderNo()}, {"userId", s(u, "id")}, {"memberHouseId", s(h, "id")},
                    {"categoryId", s(h, "categoryId")}, {"state", b(h, "needAudit") ? 0 : 1}, {"activation", n(h, "fee") > 0 ? 0 : 1},
                    {"amount", n(h, "fee")}, {"createdTime", now()}}) {
                put(sg, (String) kv[0], kv[1]);
            }
            return add("houseSigns", sg);
        });
        on("GET /tenant/articles", r -> page(r, newest(where("articles", a -> is(r.arg("hot"), s(a, "hot")) && is(r.arg("type"), s(a, "type"))
                && like(r.arg("liketitle"), s(a, "title")) && is(r.arg("isAudit"), s(a, "isAudit")) && is(r.arg("channelId"), s(a, "channelId"))))));

        // ---- training
        on("POST /training/trains/collection", r -> {
            JsonObject u = user(r);
            String objectId = r.arg("objectId");
            JsonObject course = get("courses", objectId, "课程");
            JsonObject c = where("trainCollects", x -> eq(s(x, "userId"), s(u, "id")) && eq(s(x, "objectId"), objectId)).stream().findFirst().orElse(null);
            if (c == null) c = add("trainCollects", o("id", id("tc"), "userId", s(u, "id"), "userName", s(u, "name"), "userPhone", s(u, "mobile"),
                    "objectId", objectId, "type", r.num("type", 1), "typeText", "课程", "createdTime", now()));
            JsonObject v = copy(c);
            v.add("objectBean", courseView(course));
            return v;
        });
        on("POST /training/trains/collection/delete/{id}", r -> {
            JsonObject u = user(r);
            boolean removed = all("trainCollects").removeIf(x -> eq(s(x, "userId"), s(u, "id")) && (eq(s(x, "id"), r.arg("id")) || eq(s(x, "objectId"), r.arg("id"))));
            if (!removed) throw new Fail(404, "收藏不存在");
            return 1;
        });
        on("GET /training/trains/course/wap", r -> page(r, where("courses", c -> is(r.arg("districtCode"), s(c, "districtCode"))
                && is(r.arg("sportTypeCode"), s(c, "sportTypeCode")) && like(r.arg("trainCourseNameLike"), s(c, "trainCourseName"))
                && is(r.arg("approvalStatus"), s(c, "approvalStatus"))).stream().map(this::courseView).collect(Collectors.toList())));
        on("GET /training/trains/course/associa/train", r -> page(r, where("courses", c -> eq(s(c, "associationId"), r.arg("associationId")))
                .stream().map(this::courseView).collect(Collectors.toList())));
        on("GET /training/trains/collection", r -> page(r, userList("trainCollects", user(r)).stream().filter(x -> is(r.arg("type"), s(x, "type"))).map(x -> {
            JsonObject v = copy(x);
            v.add("objectBean", courseView(find("courses", "id", s(x, "objectId"))));
            return v;
        }).collect(Collectors.toList())));
        on("GET /training/trains/collection/get/{courseId}", r -> {
            JsonObject u = user(r);
            return where("trainCollects", x -> eq(s(x, "userId"), s(u, "id")) && eq(s(x, "objectId"), r.arg("courseId"))).stream().findFirst().orElse(null);
        });
        on("GET /training/trains/course/{courseId}", r -> courseView(get("courses", r.arg("courseId"), "课程")));
        on("GET /training/trains/courseSchedule/query/{id}", r -> list(get("courses", r.arg("id"), "课程").get("schedule")));
        on("GET /training/trains/outline/{courseId}/html/outline", r -> o("courseId", r.arg("courseId"),
                "outlineHtml", s(get("courses", r.arg("courseId"), "课程"), "description")));
        on("POST /training/trains/order/signup", r -> {
            JsonObject u = user(r), b = r.json();
            JsonObject c = get("courses", s(b, "trainCourseId"), "课程");
            if (n(c, "state") != 1) throw new Fail(400, "该课程不在报名期");
            for (String k : new String[]{"studentName", "phone"}) if (any(b, k) == null) throw new Fail(400, "请填写学员姓名和联系电话");
            if (n(c, "limitCount") > 0 && enrolled(s(c, "id")) >= n(c, "limitCount")) throw new Fail(400, "报名人数已满");
            long units = n(c, "amountUnit") == 2 ? Math.max(1, n(b, "classHour")) : n(c, "amountUnit") == 3 ? Math.max(1, n(b, "classDay")) : 1;
            long amount = n(c, "amount") * units;
            JsonObject ord = courseView(c);
            ord.remove("trainCoach");
            ord.remove("schedule");
            String id = id("to");
            for (Object[] kv : new Object[][]{{"id", id}, {"orderId", id}, {"orderNo", orderNo()}, {"userId", s(u, "id")}, {"trainCourseId", s(c, "id")},
                    {"state", amount == 0 ? 1 : 0}, {"stateText", amount == 0 ? "已完成" : "待支付"}, {"amount", amount}, {"orderAmount", amount},
                    {"couponAmount", 0}, {"confirmPay", 0}, {"createdTime", now()}, {"studentName", s(b, "studentName")},
                    {"studentCustody", s(b, "studentCustody")}, {"studentSex", n(b, "studentSex")}, {"studentBirthdate", s(b, "studentBirthdate")},
                    {"phone", s(b, "phone")}, {"remarks", s(b, "remarks")}, {"classHour", units}, {"classDay", n(b, "classDay")}}) {
                put(ord, (String) kv[0], kv[1]);
            }
            add("trainOrders", ord);
            return o("orderId", id, "orderNo", s(ord, "orderNo"), "amount", amount, "state", n(ord, "state"));
        });
        on("POST /training/trains/order/pay/alipay", r -> unpaidString(strings(r.json()), "alipay"));
        on("POST /training/trains/order/pay/tenpay", r -> unpaidString(strings(r.json()), "tenpay"));
        on("POST /training/trains/order/cancelled/{id}", r -> {
            JsonObject u = user(r);
            JsonObject ord = find("trainOrders", "id", r.arg("id"));
            if (ord == null || !eq(s(ord, "userId"), s(u, "id"))) throw new Fail(404, "订单不存在");
            if (n(ord, "state") != 0 && n(ord, "state") != 6) throw new Fail(400, "订单当前状态不可取消");
            ord.addProperty("state", 2);
            ord.addProperty("stateText", "已关闭");
            ord.addProperty("cancelReason", "用户取消");
            return 1;
        });
        on("GET /training/trains/order/student/self", r -> page(r, userList("trainOrders", user(r)).stream()
                .filter(x -> r.arg("state") == null || n(x, "state") == r.num("state", 0)).collect(Collectors.toList())));
        on("GET /training/trains/order/{orderId}", r -> {
            JsonObject u = user(r);
            JsonObject ord = find("trainOrders", "id", r.arg("orderId"));
            if (ord == null || !eq(s(ord, "userId"), s(u, "id"))) throw new Fail(404, "订单不存在");
            return ord;
        });
        on("GET /training/trains/coach/get/userInfo", r -> {
            JsonObject u = user(r);
            return o("userType", s(u, "userType") == null ? "USER" : s(u, "userType"), "userId", s(u, "id"));
        });
        on("GET /training/trains/coach/my/course", r -> {
            JsonObject u = user(r);
            JsonObject coach = find("coaches", "userId", s(u, "id"));
            if (coach == null) throw new Fail(403, "您不是教练");
            String st = r.arg("state");
            return page(r, where("courses", c -> eq(s(c, "coachId"), s(coach, "id")) && (st == null
                    || (st.startsWith("N") ? !eq(s(c, "state"), st.substring(1)) : eq(s(c, "state"), st)))).stream().map(c -> {
                JsonObject v = courseView(c);
                v.addProperty("trainCourseId", s(c, "id"));
                return v;
            }).collect(Collectors.toList()));
        });
        on("GET /training/trains/coach/wap", r -> page(r, where("coaches", c -> like(r.arg("likeName"), s(c, "name")))));
        on("GET /training/trains/course/wap/hot", r -> where("courses", c -> b(c, "hot")).stream().map(this::courseView).collect(Collectors.toList()));
        on("GET /training/trains/coach/wap/hot", r -> where("coaches", c -> b(c, "hot")));
        on("GET /training/trains/coach/api/list", r -> {
            List<JsonObject> l = where("coaches", c -> like(r.arg("name"), s(c, "name")) && is(r.arg("level"), s(c, "level"))
                    && is(r.arg("district"), s(c, "district")) && is(r.arg("sportType"), s(c, "sportTypeCode")));
            if (r.arg("sort") != null) l.sort(Comparator.comparingLong(c -> -n(c, "teachingAge")));
            return page(r, l);
        });
        on("GET /training/trains/coach/wap/{coachId}", r -> {
            JsonObject c = get("coaches", r.arg("coachId"), "教练");
            return o("coachInfo", c, "courseList", arr(where("courses", x -> eq(s(x, "coachId"), s(c, "id"))).stream().map(this::courseView)
                    .collect(Collectors.toList())), "institutionInfo", find("institutions", "id", s(c, "institutionId")));
        });

        // ---- transfer
        on("GET /transfer/resource_transfer/new/{stadiumItemId}", r -> {
            JsonObject item = get("items", r.arg("stadiumItemId"), "场馆项目");
            String date = r.arg("date") == null ? today() : r.arg("date");
            try {
                LocalDate.parse(date);
            } catch (RuntimeException e) {
                throw new Fail(400, "日期格式错误");
            }
            return n(item, "bookMode") == 1 ? resources(item, date) : new ArrayList<>();
        });

        // ---- uac
        on("GET /uac/uac/tenant/checkMobile/{mobile}", r -> find("users", "mobile", r.arg("mobile")) != null);
        on("POST /uac/uac/tenant/createuser", r -> {
            String mobile = r.arg("mobile"), pwd = r.arg("password");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            if (find("users", "mobile", mobile) != null) throw new Fail(400, "该手机号已注册");
            if (pwd == null || pwd.length() < 6) throw new Fail(400, "密码至少6位");
            useSms(mobile, r.arg("code"), "6");
            add("users", o("id", id("u"), "username", mobile, "mobile", mobile, "password", pwd, "name", "用户" + mobile.substring(7), "avatar", "",
                    "gender", "", "realName", "", "idCard", "", "idCertification", false, "points", 0, "userType", "USER",
                    "channel", r.arg("channel"), "createdTime", now()));
            return null;
        });
        on("POST /uac/uac/tenant/resetpassword", r -> {
            String mobile = r.arg("mobile"), pwd = r.arg("password");
            JsonObject u = find("users", "mobile", mobile);
            if (u == null) throw new Fail(400, "用户不存在, 请先注册!");
            if (pwd == null || pwd.length() < 6) throw new Fail(400, "密码至少6位");
            useSms(mobile, r.arg("code"), "2");
            u.addProperty("password", pwd);
            return null;
        });
        on("GET /uac/message/center/list", r -> dataList(userList("messages", user(r))));
        on("POST /uac/message/center/delete", r -> {
            JsonObject u = user(r);
            String id = r.arg("msgId");
            if (!all("messages").removeIf(x -> eq(s(x, "id"), id) && eq(s(x, "userId"), s(u, "id")))) throw new Fail(404, "消息不存在");
            return o("msgId", id);
        });
        on("GET /uac/message/center/info/{id}", r -> {
            JsonObject u = user(r);
            JsonObject m = find("messages", "id", r.arg("id"));
            if (m == null || !eq(s(m, "userId"), s(u, "id"))) throw new Fail(404, "消息不存在");
            m.addProperty("isRead", true);
            return m;
        });
        on("PUT /uac/uac/tenant/modifyuser", r -> {
            JsonObject u = user(r), b = r.json();
            if (any(b, "id") != null && !eq(s(b, "id"), s(u, "id"))) throw new Fail(403, "无权修改该用户");
            if (b.has("gender") && !List.of("M", "F", "").contains(s(b, "gender"))) throw new Fail(400, "性别不正确");
            if (b.has("name") && (s(b, "name") == null || s(b, "name").trim().isEmpty())) throw new Fail(400, "昵称不能为空");
            for (String k : new String[]{"avatar", "name", "gender", "realName", "idCard"}) if (b.has(k) && !b.get(k).isJsonNull()) u.add(k, b.get(k));
            if (b.has("idCertification") && b(b, "idCertification")) u.addProperty("idCertification", true);
            return userView(u);
        });
        on("GET /uac/uac/tenant/accout/writeOff", r -> {
            JsonObject u = user(r);
            if (!where("orders", x -> eq(s(x, "userId"), s(u, "id")) && n(x, "orderStatus") == code("orderStatus", "PAYABLE")).isEmpty()) {
                throw new Fail(400, "您有未完成的订单，暂不能注销");
            }
            all("users").remove(u);
            tokens.values().removeIf(x -> x.equals(s(u, "id")));
            refreshTokens.values().removeIf(x -> x.equals(s(u, "id")));
            return "注销成功";
        });
        on("GET /uac/uac/tenant/appuser", r -> userView(user(r)));
        on("GET /uac/integral/record/account", r -> n(user(r), "points"));
        on("GET /uac/integral/record/user", r -> page(r, userList("integralRecords", user(r)).stream()
                .filter(x -> is(r.arg("platformId"), s(x, "platformId"))).collect(Collectors.toList())));
        on("GET /uac/integral/record/inviteInfo", r -> {
            JsonObject u = user(r);
            return o("title", "邀请好友一起运动", "content", "注册即可获得积分奖励", "url", "https://wx.sports.example/invite?code=" + s(u, "id"),
                    "inviteNum", String.valueOf(where("users", x -> eq(s(x, "invitedBy"), s(u, "id"))).size()),
                    "integralTotal", where("integralRecords", x -> eq(s(x, "userId"), s(u, "id")) && eq(s(x, "channelText"), "邀请好友"))
                            .stream().mapToLong(x -> n(x, "integral")).sum());
        });
    }

    /**
     * Only the part named file is taken, and its part headers are skipped, so its content type and
     * file name are lost. ISO-8859-1 maps each byte to one char and back, so the image bytes
     * survive the String round trip.
     */
    static byte[] filePart(Req r) {
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int b = r.ctype.indexOf("boundary="), at = body.indexOf("name=\"file\"");
        if (b < 0 || at < 0) throw new Fail(400, "请选择图片");
        String boundary = "\r\n--" + r.ctype.substring(b + 9).replace("\"", "").split(";")[0].trim();
        int start = body.indexOf("\r\n\r\n", at) + 4, end = body.indexOf(boundary, start);
        if (start < 4 || end <= start) throw new Fail(400, "请选择图片");
        return body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    String statusName(long st) {
        for (Map.Entry<String, JsonElement> e : cfg.getAsJsonObject("orderStatus").entrySet()) if (e.getValue().getAsLong() == st) return e.getKey();
        return "";
    }

    List<JsonObject> venuesOf(JsonObject tpl) {
        List<JsonObject> l = new ArrayList<>();
        if (tpl == null) return l;
        for (JsonElement id : tpl.getAsJsonArray("stadiumIds")) {
            JsonObject st = find("stadiums", "id", id.getAsString());
            if (st != null) l.add(o("stadiumId", s(st, "id"), "stadiumName", s(st, "stadiumName"), "address", s(st, "address")));
        }
        return l;
    }
}
