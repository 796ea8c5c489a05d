// Stands in for the legacy platform API that AppInfoInvoker calls (http://platform-api.sportsapp.example/): plain HTTP on 127.0.0.1:80.
// Its calls carry no token, so it answers for the account last signed in on the stand-in (the owner of the newest live token).

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Bare JSON as lit HttpUtil reads it (no envelope); errors are HTTP 400 and above with {"errmsg": ...}.
 * The points lists hold the gains of the user's points records: daily sign-ins (sign/mylist, from the check-ins),
 * those from orders (integral/orders) and all others (integral/time); integral/credits gives their totals.
 */
class Platform {
    static final Predicate<String> SIGN = "每日签到"::equals, ORDER = t -> t.startsWith("订单"), TIME = SIGN.or(ORDER).negate();

    static void start(Api api) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
        server.createContext("/", ex -> {
            int status = 200;
            Object out;
            try {
                synchronized (api) {
                    out = answer(api, ex.getRequestURI().getPath(), StandIn.parseForm(ex.getRequestURI().getRawQuery()));
                }
            } catch (Api.Fail f) {
                status = f.code;
                out = Api.o("errmsg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = Api.o("errmsg", String.valueOf(e));
            }
            try {
                StandIn.send(ex, status, "application/json; charset=utf-8", Api.G.toJson(out).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    static Object answer(Api api, String path, Map<String, String> q) {
        String uid = null;
        for (String id : api.tokens.values()) uid = id;
        JsonObject u = api.find("users", "id", uid);
        if (u == null) throw new Api.Fail(401, "请先登录");
        switch (path) {
            case "/users//coupons":
                String status = q.get("status");
                List<JsonObject> coupons = api.userList("vouchers", u).stream().map(v -> coupon(api, v))
                        .filter(c -> status == null || status.isEmpty() || status.equals(Api.s(c, "status"))).collect(Collectors.toList());
                int from = Math.min(coupons.size(), (int) Api.num(q.get("page_start"), 0));
                return Api.arr(coupons.subList(from, Math.min(coupons.size(), from + (int) Api.num(q.get("page_size"), 10))));
            case "/integral/time":
                List<JsonObject> l = gains(api, u, TIME);
                int size = Math.max(1, (int) Api.num(q.get("size"), 10)), page = (int) Api.num(q.get("page"), 0);
                int start = Math.min(l.size(), page * size);
                return Api.o("content", Api.arr(l.subList(start, Math.min(l.size(), start + size))), "page", page,
                        "total_integral", sum(l), "total_pages", (l.size() + size - 1) / size, "total_elements", l.size());
            case "/integral/orders":
                List<JsonObject> o = gains(api, u, ORDER);
                return Api.o("content", Api.arr(o), "page", 0, "total_integral", sum(o), "total_pages", 1, "total_elements", o.size());
            case "/integral/credits":
                long used = api.userList("integralRecords", u).stream().filter(x -> Api.n(x, "type") != 0).mapToLong(x -> Api.n(x, "integral")).sum();
                return Api.o("sign_integral", sum(gains(api, u, SIGN)), "order_integral", sum(gains(api, u, ORDER)),
                        "time_integral", sum(gains(api, u, TIME)), "totaltegral", Api.n(u, "points"), "totalused", used);
            case "/sign/mylist":
                return Api.arr(api.userList("checkins", u).stream()
                        .map(c -> Api.o("point", Api.n(c, "integral"), "sign_date", Api.s(c, "date"), "recordType", 1)).collect(Collectors.toList()));
            default:
                throw new Api.Fail(404, "接口不存在: " + path);
        }
    }

    static JsonObject coupon(Api api, JsonObject v) {
        long state = api.voucherState(v);
        return Api.o("id", number(v), "amount", Api.n(v, "price"), "start_time", time(Api.n(v, "startDate")), "end_time", time(Api.n(v, "endDate")),
                "status", state == 1 ? "UNUSED" : state == 2 ? "USED" : "EXPIRED", "remarks", Api.s(v, "voucherName"));
    }

    static List<JsonObject> gains(Api api, JsonObject u, Predicate<String> kind) {
        return api.userList("integralRecords", u).stream().filter(x -> Api.n(x, "type") == 0 && kind.test(Api.s(x, "channelText")))
                .map(x -> Api.o("id", number(x), "name", Api.s(x, "channelText"), "integral", Api.n(x, "integral"),
                        "category_name", Api.s(x, "channelText"), "activity_time", time(Api.n(x, "createdTime")),
                        "creation_time", time(Api.n(x, "createdTime")))).collect(Collectors.toList());
    }

    static long sum(List<JsonObject> l) { return l.stream().mapToLong(x -> Api.n(x, "integral")).sum(); }

    /** The legacy beans read ids as numbers: the digits of the store's id ("v1001" is 1001). */
    static long number(JsonObject o) { return Long.parseLong(Api.s(o, "id").replaceAll("\\D", "")); }

    static String time(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), Api.ZONE).format(Api.DT); }
}
