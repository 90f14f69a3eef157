// Part of the stand-in for the app's shop server (see ShopServer).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's shop server: the endpoints of the server contract over HTTP on
 * 127.0.0.1, with state in memory seeded from /shopserver/seed.json. SMS codes are printed to
 * stdout instead of being sent. Uploaded files and generated seed images are served under /files/.
 */
public final class ShopServer {

    /** One endpoint: answers a State.Res, or throws State.Fail. */
    interface Api {
        State.Res handle(Req r);
    }

    /** A request's fields from the query string and the body, its uploaded files and its Bearer token. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();
        String bearer = "";

        /** The field, trimmed; missing, "" and "null" all read as "". */
        String str(String k) {
            String v = params.get(k);
            return v == null || "null".equals(v.trim()) ? "" : v.trim();
        }

        int num(String k) {
            return State.num(str(k));
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final State state = new State();
    private final Map<String, Api> routes = new HashMap<>();
    private final String base;

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        new AccountHandlers(state, routes);
        new CatalogHandlers(state, routes);
        new OrderHandlers(state, routes);
        state.files.put(State.strOf(state.seed.getAsJsonObject("version"), "apkUrl").replace("{base}/", ""),
                "PK\u0003\u0004shop-app-stand-in".getBytes(StandardCharsets.ISO_8859_1));
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8662);
        System.out.println("shop server stand-in on " + server.base + "/");
    }

    /** Starts a server on the port (0 = any free port). */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last made for the phone and purpose (verifyCodeType), or null. */
    public String lastCode(String phone, String verifyCodeType) {
        synchronized (state) {
            return state.codes.get(phone + "|" + verifyCodeType);
        }
    }

    /** Lets every access token given so far run out, as tokenTtlMinutes passing would. */
    public void expireAccessTokens() {
        synchronized (state) {
            state.access.values().forEach(s -> s[1] = 0);
        }
    }

    /** The records of a kind ("feedback", "report") as JSON text, oldest first. */
    public String records(String kind) {
        synchronized (state) {
            return GSON.toJson(State.all(state.records, x -> kind.equals(State.strOf(x, "kind"))));
        }
    }

    /** The device token that the user of the phone last logged in with, or "". */
    public String deviceToken(String phone) {
        synchronized (state) {
            return State.strOf(state.userByPhone(phone), "deviceToken");
        }
    }

    /** Stands in for the back office auditing the user's store application: status 2 passed, 3 not passed. */
    public void auditApplication(int userID, int status, String noPassReason) {
        synchronized (state) {
            JsonObject application = State.first(state.applications, x -> State.intOf(x, "userID") == userID);
            application.addProperty("auditStatus", status);
            application.addProperty("noPassReason", noPassReason);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path);
                return;
            }
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && boundary.find()) {
                parseMultipart(body, boundary.group(1), r);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            if (path.equals("share")) {
                JsonObject goods;
                synchronized (state) {
                    goods = state.goods(r.num("goods_id"));
                }
                send(ex, 200, "text/html; charset=utf-8", "<html><body><h3>" + (goods == null ? "商城" : State.strOf(goods, "goodsName"))
                        + "</h3></body></html>");
                return;
            }
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            r.bearer = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            State.Res res;
            synchronized (state) {
                if (!r.bearer.isEmpty() && !"null".equals(r.bearer)) {
                    long[] grant = state.access.get(r.bearer);
                    if (grant == null || grant[1] < State.now()) {
                        send(ex, 401, "application/json", "{\"code\":401,\"message\":\"token失效\",\"result\":null}");
                        return;
                    }
                }
                try {
                    res = api.handle(r);
                } catch (State.Fail f) {
                    res = new State.Res(f.code, f.getMessage(), f.code == 102
                            ? State.arr(State.obj("message", f.getMessage())) : null);
                }
            }
            String json = "{\"code\":" + res.code + ",\"message\":" + GSON.toJson(res.msg) + ",\"result\":"
                    + (res.result == null ? "null" : GSON.toJson(res.result)) + "}";
            send(ex, 200, "application/json; charset=utf-8", json.replace("{base}", base));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = state.files.get(path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (data == null && path.startsWith("files/seed/")) {
            data = png(name);
            state.files.put(path, data);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("gif")
                ? "image/gif" : ext.equals("mp4") ? "video/mp4" : ext.equals("apk")
                ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    /** Stores uploaded files and answers their absolute URLs, in the order of the files. */
    static JsonArray store(State st, Req r) {
        JsonArray out = new JsonArray();
        for (Object[] file : r.files) {
            String name = (String) file[0];
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".bin";
            String path = "files/u/" + st.id() + ext;
            st.files.put(path, (byte[]) file[1]);
            out.add(State.obj("imgUrl", "{base}/" + path, "sourceFileName", name));
        }
        return out;
    }

    /** A small solid PNG whose colour comes from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Req r) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                r.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                r.params.put(k, v);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(head, "name"), file = headerParam(head, "filename");
            if (file != null) {
                r.files.add(new Object[]{file.isEmpty() ? "file" : file, data});
            } else if (name != null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"?([^\";\r\n]*)").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
