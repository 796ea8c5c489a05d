// Stands in for the app's backend (https://api.sports.example/<service>/ and https://wx.sports.example/): one HTTPS server on 127.0.0.1:443 (Platform.java: the legacy host, plain HTTP on :80).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/** Usage: StandIn seed.json keystore.p12 parentPid [port]. Exits when the parent process is gone. */
public class StandIn {

    public static void main(String[] args) throws Exception {
        Api api = new Api(args[0]);
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = args.length > 3 ? Integer.parseInt(args[3]) : 443;
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> {
            try {
                handle(api, ex);
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        Platform.start(api);
        System.out.println("stand-in listening on 127.0.0.1:" + port);
        System.out.flush();
        long parent = Long.parseLong(args[2]);
        while (ProcessHandle.of(parent).map(ProcessHandle::isAlive).orElse(false)) {
            Thread.sleep(1000);
        }
        server.stop(0);
        System.exit(0);
    }

    static void handle(Api api, HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath();
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (host != null && host.startsWith("wx.")) {
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset='utf-8'></head><body><h3>wx.sports.example</h3><p>"
                    + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Api.Req r = new Api.Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        r.q = parseForm(ex.getRequestURI().getRawQuery());
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        r.raw = raw;
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        r.ctype = ctype == null ? "" : ctype;
        if (raw.length > 0 && r.ctype.contains("x-www-form-urlencoded")) {
            r.form = parseForm(new String(raw, StandardCharsets.UTF_8));
        } else if (raw.length > 0 && !r.ctype.contains("multipart")) {
            try {
                r.body = unwrap(JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)));
            } catch (RuntimeException ignored) {
                r.form = parseForm(new String(raw, StandardCharsets.UTF_8));
            }
        }
        Object out;
        synchronized (api) {
            out = api.call(r);
        }
        if (out instanceof byte[]) {
            send(ex, 200, r.path.endsWith(".jpg") ? "image/jpeg" : "image/png", (byte[]) out);
        } else {
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An org.json body serialized by plain Gson arrives as {"nameValuePairs":{..}} / {"values":[..]}; read both forms alike. */
    static JsonElement unwrap(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1 && o.has("nameValuePairs")) return unwrap(o.get("nameValuePairs"));
            if (o.size() == 1 && o.has("values") && o.get("values").isJsonArray()) return unwrap(o.get("values"));
            JsonObject n = new JsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) n.add(en.getKey(), unwrap(en.getValue()));
            return n;
        }
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(unwrap(x));
            return a;
        }
        return e;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small solid PNG (captcha, QR codes, seed pictures); the colour follows the name. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x3F51B5 ^ (name.hashCode() & 0x7F7F7F));
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
