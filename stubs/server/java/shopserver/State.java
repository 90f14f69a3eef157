// Part of the stand-in for the app's shop server (see ShopServer).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * In-memory state of the shop server stand-in, seeded from seed.json, and the rules the endpoints
 * share (users and sessions, goods and stock, coupons, order building). Image URLs hold "{base}",
 * which the server replaces with its own address when it answers.
 */
final class State {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    final JsonObject seed;
    final List<JsonObject> regions = new ArrayList<>(), classes = new ArrayList<>(), stores = new ArrayList<>(),
            coupons = new ArrayList<>(), goods = new ArrayList<>(), sessions = new ArrayList<>(),
            messages = new ArrayList<>(), users = new ArrayList<>(), addresses = new ArrayList<>(),
            cart = new ArrayList<>(), orders = new ArrayList<>(), collects = new ArrayList<>(),
            userCoupons = new ArrayList<>(), comments = new ArrayList<>(), complaints = new ArrayList<>(),
            applications = new ArrayList<>(), browse = new ArrayList<>(), records = new ArrayList<>();
    /** access token → {userID, expiry}; refresh token → {userID, access token}. */
    final Map<String, long[]> access = new HashMap<>();
    final Map<String, Object[]> refresh = new HashMap<>();
    /** "phone|purpose" → SMS code. */
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, Set<Integer>> read = new HashMap<>(), deleted = new HashMap<>();
    /** Served files by path ("files/u/1001.png"). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Random rnd = new Random();
    final long ttl;
    int tokenCode;
    private int nextId = 1000;

    State() {
        seed = JsonParser.parseReader(new InputStreamReader(State.class.getResourceAsStream("/shopserver/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        ttl = intOf(seed, "tokenTtlMinutes") * MIN;
        long now = now();
        for (JsonArray a : rows("regions")) {
            regions.add(obj("regionID", a.get(0), "parentID", a.get(1), "layerID", a.get(2), "regionName", a.get(3),
                    "initialLetter", a.get(4)));
        }
        for (JsonObject r : regions) {
            r.addProperty("childCount", all(regions, x -> intOf(x, "parentID") == intOf(r, "regionID")).size());
        }
        for (JsonArray a : rows("classes")) {
            classes.add(obj("classID", a.get(0), "parentID", a.get(1), "regionID", a.get(2), "className", a.get(3),
                    "classImg", img("class" + a.get(0))));
        }
        for (JsonObject c : classes) {
            c.addProperty("childCount", all(classes, x -> intOf(x, "parentID") == intOf(c, "classID")).size());
        }
        for (JsonObject s : seedList("stores")) {
            int id = intOf(s, "storeID");
            s.addProperty("storeLogo", img("store" + id));
            s.addProperty("cityName", regionText(intOf(s, "provinceID"), intOf(s, "cityID"), intOf(s, "districtID")));
            s.addProperty("userID", 900 + id);
            s.addProperty("scoreSum", doubleOf(s, "avgScore") * 10);
            s.addProperty("scoreCount", 10);
            stores.add(s);
        }
        for (JsonArray a : rows("coupons")) {
            coupons.add(obj("couponID", a.get(0), "storeID", a.get(1), "couponName", a.get(2), "couponAmount", a.get(3),
                    "limitAmount", a.get(4), "days", a.get(5), "endTime", now / 1000 + a.get(5).getAsInt() * 86400));
        }
        for (JsonObject g : seedList("goods")) {
            seedGoods(g, now);
        }
        for (JsonObject s : seedList("sessions")) {
            for (JsonElement id : s.getAsJsonArray("goods")) {
                byId(goods, "goodsID", id.getAsInt()).addProperty("sessionID", intOf(s, "sessionID"));
            }
            sessions.add(s);
        }
        for (JsonObject m : seedList("messages")) {
            messages.add(obj("messageID", m.get("messageID"), "relationID", m.get("messageID"), "title", m.get("title"),
                    "content", m.get("content"), "addTime", now - intOf(m, "hours") * HOUR, "state", 0, "targetID", 0,
                    "targetType", 0));
        }
        for (JsonObject u : seedList("users")) {
            u.addProperty("headImg", img("avatar"));
            u.addProperty("userToken", token());
            u.addProperty("isUse", 1);
            users.add(u);
        }
        for (JsonObject a : seedList("addresses")) {
            a.addProperty("addressID", id());
            a.addProperty("cityName", regionText(intOf(a, "provinceID"), intOf(a, "cityID"), intOf(a, "districtID")));
            addresses.add(a);
        }
        for (JsonArray a : rows("cart")) {
            JsonObject row = rowAt(a.get(1).getAsInt(), a.get(2).getAsInt());
            cart.add(obj("shopCartID", id(), "userID", a.get(0), "goodsID", a.get(1), "firstValueID",
                    row.get("firstSpecValueId"), "secondValueID", row.get("secondSpecValueId"), "buyNum", a.get(3)));
        }
        for (JsonArray a : rows("collects")) {
            collects.add(obj("collectID", id(), "userID", a.get(0), "storeID", a.get(1), "addTime", now));
        }
        for (JsonArray a : rows("browse")) {
            browse.add(0, obj("userID", a.get(0), "goodsID", a.get(1), "addTime", now));
        }
        for (JsonArray a : rows("userCoupons")) {
            JsonObject uc = receive(a.get(0).getAsInt(), byId(coupons, "couponID", a.get(1).getAsInt()),
                    now - a.get(3).getAsInt() * DAY);
            uc.addProperty("used", a.get(2).getAsInt());
        }
        int n = 0;
        for (JsonArray a : rows("orders")) {
            JsonObject u = byId(users, "userID", a.get(0).getAsInt());
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement e : a.get(3).getAsJsonArray()) {
                JsonArray l = e.getAsJsonArray();
                JsonObject g = byId(goods, "goodsID", l.get(0).getAsInt());
                lines.add(lineOf(g, rowAt(l.get(0).getAsInt(), l.get(1).getAsInt()), l.get(2).getAsInt()));
            }
            JsonObject address = defaultAddress(intOf(u, "userID"));
            JsonObject order = newOrder(u, groups(u, lines, false).get(0).getAsJsonObject(), address, "");
            stage(order, a.get(1).getAsInt(), a.get(2).getAsInt(), now - 5 * DAY + n++ * HOUR);
            orders.add(order);
        }
        for (JsonArray a : rows("comments")) {
            String nick = a.get(1).getAsString();
            comments.add(0, obj("commentID", "" + id(), "goodsID", a.get(0), "userID", "" + (800 + comments.size()),
                    "userToken", "", "nickName", nick, "headImg", nick.isEmpty() ? "" : img("avatar"), "goodsScore",
                    a.get(2).getAsString(), "commentContent", a.get(3), "addTime", now - a.get(4).getAsInt() * DAY,
                    "lsCommentGallery", new JsonArray()));
        }
        for (JsonArray a : rows("complaints")) {
            int uid = a.get(0).getAsInt();
            JsonObject order = first(orders, x -> intOf(x, "userID") == uid && intOf(x, "orderState") == a.get(1).getAsInt());
            JsonObject c = complaint(uid, order, a.get(2).getAsString(), strOf(order, "contactTel"), new JsonArray());
            c.addProperty("handleState", 2);
            c.addProperty("handleTime", now - HOUR);
            c.addProperty("handleResult", a.get(3).getAsString());
        }
    }

    private void seedGoods(JsonObject g, long now) {
        int id = intOf(g, "goodsID");
        JsonArray spec = seed.getAsJsonObject("specs").getAsJsonArray(strOf(g, "spec"));
        JsonArray price = g.getAsJsonArray("price"), stock = g.getAsJsonArray("stock");
        String image = img("goods" + id);
        JsonArray lsSpe = new JsonArray();
        for (int k = 0; k < spec.size(); k++) {
            JsonArray group = spec.get(k).getAsJsonArray(), names = group.get(1).getAsJsonArray();
            JsonArray values = new JsonArray();
            for (int v = 0; v < names.size(); v++) {
                values.add(obj("specificationValueID", id * 100 + (k + 1) * 10 + v + 1, "specificationValueName", names.get(v)));
            }
            lsSpe.add(obj("specificationID", id * 10 + k + 1, "specificationName", group.get(0), "addCount", 0,
                    "lsSpeValue", values));
        }
        JsonArray rows = new JsonArray();
        double min = Double.MAX_VALUE;
        int k = 0;
        for (JsonElement a : spe(lsSpe, 0).getAsJsonArray("lsSpeValue")) {
            for (JsonElement b : spe(lsSpe, 1).getAsJsonArray("lsSpeValue")) {
                int firstValue = intOf(a.getAsJsonObject(), "specificationValueID");
                int secondValue = intOf(b.getAsJsonObject(), "specificationValueID");
                min = Math.min(min, price.get(k).getAsDouble());
                rows.add(obj("firstSpecId", id * 10 + 1, "firstSpecValueId", firstValue, "secondSpecId", id * 10 + 2,
                        "secondSpecValueId", secondValue, "chooseFirstId", id * 10 + 1, "chooseFirstValueId", firstValue,
                        "chooseSecondId", id * 10 + 2, "chooseSecondValueId", secondValue, "goodsPrice", price.get(k),
                        "stock", stock.get(k), "specImg", image));
                k++;
            }
        }
        for (String key : new String[]{"spec", "price", "stock"}) {
            g.remove(key);
        }
        g.addProperty("memberPrice", min);
        g.addProperty("goodsImg", image);
        g.addProperty("addTime", now - intOf(g, "days") * DAY);
        for (String key : new String[]{"state", "perLimitNum", "hot", "sessionID"}) {
            if (!g.has(key)) {
                g.addProperty(key, key.equals("state") ? 1 : 0);
            }
        }
        g.addProperty("goodsDetails", "<p>" + strOf(g, "goodsDesc") + "</p><img src=\"" + img("goods" + id + "b") + "\"/>");
        JsonArray gallery = arr(obj("galleryID", id * 10 + 1, "sourceImg", image, "videoUrl", ""),
                obj("galleryID", id * 10 + 2, "sourceImg", img("goods" + id + "b"), "videoUrl", ""));
        if (g.has("video")) {
            gallery.add(obj("galleryID", id * 10 + 3, "sourceImg", image, "videoUrl", "{base}/files/seed/" + strOf(g, "video")));
        }
        g.add("lsGoodsGallery", gallery);
        g.add("lsSpe", lsSpe);
        g.add("lsStockPrice", rows);
        goods.add(g);
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            j.add((String) kv[i], el(kv[i + 1]));
        }
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return new JsonPrimitive("");
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Object... items) {
        return (JsonArray) el(List.of(items));
    }

    static int intOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long longOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double doubleOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String strOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String img(String name) {
        return "{base}/files/seed/" + name + ".png";
    }

    /** A number from a form value, also when the app sent it URL- or Base64-encoded; 0 when none. */
    static int num(String v) {
        for (int pass = 0; pass < 3 && !v.isEmpty(); pass++) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                try {
                    v = pass == 0 ? URLDecoder.decode(v, StandardCharsets.UTF_8)
                            : new String(Base64.getDecoder().decode(v.trim()), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e2) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** Free text from a form value, URL-decoded when the app encoded it. */
    static String text(String v) {
        if (v.matches("(?s).*%[0-9A-Fa-f]{2}.*")) {
            try {
                return URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                return v;
            }
        }
        return v;
    }

    /** Free text the app sent through CryptoUtils.encode (escaped for a JSON string), read back as typed. */
    static String encodedText(String v) {
        try {
            return JsonParser.parseString("\"" + text(v) + "\"").getAsString();
        } catch (RuntimeException e) {
            return text(v);
        }
    }

    static JsonArray parseArray(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static List<JsonObject> all(List<JsonObject> list, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) {
            if (p.test(x)) {
                out.add(x);
            }
        }
        return out;
    }

    static JsonObject first(List<JsonObject> list, Predicate<JsonObject> p) {
        for (JsonObject x : list) {
            if (p.test(x)) {
                return x;
            }
        }
        return null;
    }

    static JsonObject byId(List<JsonObject> list, String key, int id) {
        return first(list, x -> intOf(x, key) == id);
    }

    private List<JsonArray> rows(String key) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonArray());
        }
        return out;
    }

    List<JsonObject> seedList(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    int id() {
        return ++nextId;
    }

    String token() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            b.append(Integer.toHexString(rnd.nextInt(16)));
        }
        return b.toString();
    }

    static String stamp(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    // ---- answers and failures ----

    /** An answer: code, message and result (a JsonElement, or null for none). */
    static final class Res {
        final int code;
        final String msg;
        final JsonElement result;

        Res(int code, String msg, JsonElement result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    /** A refused request: 102 carries the message as [{"message":…}], other codes carry no result. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Res ok(Object result) {
        return new Res(100, "成功", el(result));
    }

    static Res done(String msg) {
        return new Res(100, msg, JsonNull.INSTANCE);
    }

    static Res none() {
        return new Res(101, "暂无数据", JsonNull.INSTANCE);
    }

    static Fail fail(String msg) {
        return new Fail(102, msg);
    }

    static void need(boolean ok, String msg) {
        if (!ok) {
            throw fail(msg);
        }
    }

    static Res one(JsonObject o) {
        return o == null ? none() : ok(o);
    }

    static Res list(List<? extends JsonElement> all) {
        return all.isEmpty() ? new Res(101, "暂无数据", new JsonArray()) : ok(all);
    }

    static Res page(List<? extends JsonElement> all, int index, int size) {
        index = Math.max(index, 1);
        size = size < 1 ? 15 : size;
        long from = (long) (index - 1) * size;
        if (from >= all.size()) {
            return list(List.of());
        }
        return ok(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    // ---- users and sessions ----

    JsonObject userByToken(String token) {
        return token.isEmpty() ? null : first(users, u -> token.equals(strOf(u, "userToken")));
    }

    JsonObject userByPhone(String phone) {
        return phone.isEmpty() ? null : first(users, u -> intOf(u, "isUse") == 1 && phone.equals(strOf(u, "loginName")));
    }

    /** The caller from user_token / userToken / keyToken, else from the Bearer token; null if none. */
    JsonObject userOpt(ShopServer.Req r) {
        String token = r.str("user_token");
        token = token.isEmpty() ? r.str("userToken") : token;
        token = token.isEmpty() ? r.str("keyToken") : token;
        JsonObject u = userByToken(token);
        if (u == null && token.isEmpty()) {
            long[] grant = access.get(r.bearer);
            u = grant == null ? null : byId(users, "userID", (int) grant[0]);
        }
        return u == null || intOf(u, "isUse") != 1 ? null : u;
    }

    JsonObject user(ShopServer.Req r) {
        JsonObject u = userOpt(r);
        if (u == null) {
            throw new Fail(103, "请先登录");
        }
        return u;
    }

    /** LoginInfo with a fresh access/refresh pair. */
    JsonObject login(JsonObject u) {
        String accessToken = token(), refreshToken = token();
        long expiry = now() + ttl;
        access.put(accessToken, new long[]{intOf(u, "userID"), expiry});
        refresh.put(refreshToken, new Object[]{intOf(u, "userID"), accessToken});
        return obj("accessToken", accessToken, "accessTokenExpireTime", "" + expiry, "refreshToken", refreshToken, "headImg", strOf(u, "headImg"),
                "isSetPwd", strOf(u, "loginPwd").isEmpty() ? 0 : 1, "isUse", intOf(u, "isUse"), "loginName", strOf(u, "loginName"),
                "nickName", strOf(u, "nickName"), "userToken", strOf(u, "userToken"));
    }

    void logoutAll(int userID) {
        access.values().removeIf(s -> s[0] == userID);
        refresh.values().removeIf(s -> (int) s[0] == userID);
    }

    /** Checks and consumes the SMS code last made for the phone and purpose. */
    void checkCode(String phone, int type, String code) {
        need(!code.isEmpty() && code.equals(codes.get(phone + "|" + type)), "验证码错误");
        codes.remove(phone + "|" + type);
    }

    Set<Integer> marks(Map<Integer, Set<Integer>> m, JsonObject u) {
        return u == null ? new HashSet<>() : m.computeIfAbsent(intOf(u, "userID"), k -> new HashSet<>());
    }

    int unread(JsonObject u) {
        Set<Integer> seen = marks(read, u), gone = marks(deleted, u);
        return all(messages, x -> !seen.contains(intOf(x, "relationID")) && !gone.contains(intOf(x, "relationID"))).size();
    }

    // ---- regions, stores, goods ----

    String regionText(int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            JsonObject r = byId(regions, "regionID", id);
            if (id != 0 && r != null) {
                b.append(strOf(r, "regionName"));
            }
        }
        return b.toString();
    }

    JsonObject store(int id) {
        return byId(stores, "storeID", id);
    }

    int collectCount(int storeID) {
        return all(collects, c -> intOf(c, "storeID") == storeID).size();
    }

    JsonObject goods(int id) {
        return byId(goods, "goodsID", id);
    }

    static JsonObject spe(JsonArray lsSpe, int i) {
        return lsSpe.get(i).getAsJsonObject();
    }

    JsonObject rowAt(int goodsID, int index) {
        return goods(goodsID).getAsJsonArray("lsStockPrice").get(index).getAsJsonObject();
    }

    static JsonObject row(JsonObject g, int first, int second) {
        for (JsonElement e : g.getAsJsonArray("lsStockPrice")) {
            JsonObject r = e.getAsJsonObject();
            if (intOf(r, "firstSpecValueId") == first && intOf(r, "secondSpecValueId") == second) {
                return r;
            }
        }
        return null;
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("lsStockPrice")) {
            n += intOf(e.getAsJsonObject(), "stock");
        }
        return n;
    }

    JsonObject session(JsonObject g) {
        return byId(sessions, "sessionID", intOf(g, "sessionID"));
    }

    static boolean started(JsonObject session) {
        return stamp(now(), "HH:mm").compareTo(strOf(session, "startTime")) >= 0;
    }

    static JsonObject brief(JsonObject g) {
        return obj("goodsID", g.get("goodsID"), "goodsImg", g.get("goodsImg"), "goodsName", g.get("goodsName"),
                "marketPrice", g.get("marketPrice"), "memberPrice", g.get("memberPrice"));
    }

    JsonObject seckillGoods(JsonObject g) {
        JsonObject b = brief(g);
        int stock = stock(g);
        b.addProperty("saleNum", intOf(g, "saleNum"));
        b.addProperty("stockNum", stock);
        b.addProperty("sessionID", intOf(g, "sessionID"));
        b.addProperty("isCanBuy", started(session(g)) && stock > 0 ? 1 : 0);
        return b;
    }

    /** SecKillListInfo of each session, with its goods (of one store when storeID is not 0). */
    JsonArray sessionList(int storeID) {
        JsonArray out = new JsonArray();
        for (JsonObject s : sessions) {
            JsonArray list = new JsonArray();
            for (JsonObject g : goods) {
                if (intOf(g, "sessionID") == intOf(s, "sessionID") && intOf(g, "state") == 1 && (storeID == 0 || intOf(g, "storeID") == storeID)) {
                    list.add(seckillGoods(g));
                }
            }
            if (storeID == 0 || list.size() > 0) {
                out.add(obj("sessionID", s.get("sessionID"), "startTime", s.get("startTime"), "lsSessionGoods", list));
            }
        }
        return out;
    }

    // ---- addresses and coupons ----

    JsonObject defaultAddress(int userID) {
        return first(addresses, a -> intOf(a, "userID") == userID && "1".equals(strOf(a, "isDefault")));
    }

    /** Keeps exactly one default address per user who has any. */
    void fixDefault(int userID, JsonObject preferred) {
        List<JsonObject> mine = all(addresses, a -> intOf(a, "userID") == userID);
        if (preferred != null) {
            for (JsonObject a : mine) {
                a.addProperty("isDefault", a == preferred ? "1" : "0");
            }
        } else if (!mine.isEmpty() && defaultAddress(userID) == null) {
            mine.get(0).addProperty("isDefault", "1");
        }
    }

    JsonObject receive(int userID, JsonObject coupon, long time) {
        JsonObject uc = obj("userCouponID", id(), "couponID", coupon.get("couponID"), "userID", userID, "used", 0,
                "receiveTime", time, "startTime", time, "endTime", time + intOf(coupon, "days") * DAY);
        userCoupons.add(uc);
        return uc;
    }

    static int couponState(JsonObject uc) {
        return intOf(uc, "used") == 1 ? 2 : longOf(uc, "endTime") < now() ? 3 : 1;
    }

    /** The usable received coupon with the largest amount for this store and goods total, not yet taken. */
    JsonObject bestCoupon(int userID, int storeID, double total, Set<JsonObject> taken) {
        JsonObject best = null;
        for (JsonObject uc : userCoupons) {
            JsonObject c = byId(coupons, "couponID", intOf(uc, "couponID"));
            if (intOf(uc, "userID") == userID && couponState(uc) == 1 && !taken.contains(uc)
                    && (intOf(c, "storeID") == 0 || intOf(c, "storeID") == storeID) && total >= doubleOf(c, "limitAmount")
                    && (best == null || doubleOf(c, "couponAmount") > doubleOf(byId(coupons, "couponID", intOf(best, "couponID")), "couponAmount"))) {
                best = uc;
            }
        }
        return best;
    }

    // ---- order lines, confirm and orders ----

    /** One order line for goods, spec values and count, after the shelf, stock and seckill checks. */
    JsonObject line(JsonObject u, int goodsID, int first, int second, int num) {
        JsonObject g = goods(goodsID);
        need(g != null && intOf(g, "state") == 1, "商品已下架");
        JsonObject row = row(g, first, second);
        need(row != null, "请选择商品规格");
        need(num >= 1, "请选择购买数量");
        need(intOf(row, "stock") >= num, "库存不足");
        if (intOf(g, "sessionID") > 0) {
            need(started(session(g)), "秒杀活动尚未开始");
        }
        int limit = intOf(g, "perLimitNum");
        if (limit > 0) {
            int bought = 0;
            for (JsonObject ord : orders) {
                if (intOf(ord, "userID") == intOf(u, "userID") && intOf(ord, "orderState") != 6) {
                    for (JsonElement e : ord.getAsJsonArray("lsGoods")) {
                        bought += intOf(e.getAsJsonObject(), "goodsID") == goodsID ? intOf(e.getAsJsonObject(), "buyNum") : 0;
                    }
                }
            }
            need(bought + num <= limit, "该商品每人限购" + limit + "件");
        }
        return lineOf(g, row, num);
    }

    /** A line carrying the fields of order goods, cart goods and confirm goods at once. */
    JsonObject lineOf(JsonObject g, JsonObject row, int num) {
        JsonArray spe = g.getAsJsonArray("lsSpe");
        String[] names = new String[4];
        for (int k = 0; k < 2; k++) {
            JsonObject s = spe(spe, k);
            names[k * 2] = strOf(s, "specificationName");
            int vid = row == null ? 0 : intOf(row, k == 0 ? "firstSpecValueId" : "secondSpecValueId");
            JsonObject v = byIdIn(s.getAsJsonArray("lsSpeValue"), "specificationValueID", vid);
            names[k * 2 + 1] = strOf(v, "specificationValueName");
        }
        double price = row == null ? doubleOf(g, "memberPrice") : doubleOf(row, "goodsPrice");
        return obj("orderGoodsID", 0, "goodsID", g.get("goodsID"), "storeID", g.get("storeID"), "goodsName",
                g.get("goodsName"), "goodsImg", g.get("goodsImg"), "goodsPrice", price, "memberPrice", price,
                "buyNum", num, "firstSpecificationID", intOf(row, "firstSpecId"), "firstSpecificationName", names[0],
                "firstSpecificationValueID", intOf(row, "firstSpecValueId"), "firstSpecificationValueName", names[1],
                "secondSpecificationID", intOf(row, "secondSpecId"), "secondSpecificationName", names[2],
                "secondSpecificationValueID", intOf(row, "secondSpecValueId"), "secondSpecificationValueName", names[3],
                "firstSpecName", names[0], "firstSpecValueName", names[1], "secondSpecName", names[2],
                "secondSpecValueName", names[3]);
    }

    static JsonObject byIdIn(JsonArray a, String key, int id) {
        for (JsonElement e : a) {
            if (intOf(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The caller's cart rows named in "3,7". */
    List<JsonObject> cartRows(JsonObject u, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String s : text(ids).split(",")) {
            JsonObject c = first(cart, x -> intOf(x, "shopCartID") == num(s) && intOf(x, "userID") == intOf(u, "userID"));
            if (c != null) {
                out.add(c);
            }
        }
        need(!out.isEmpty(), "请选择购物车商品");
        return out;
    }

    List<JsonObject> cartLines(JsonObject u, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            out.add(line(u, intOf(c, "goodsID"), intOf(c, "firstValueID"), intOf(c, "secondValueID"), intOf(c, "buyNum")));
        }
        return out;
    }

    /** CreateOrderInfo.storeGoodsList: lines grouped by store with totals, postage and the best coupon. */
    JsonArray groups(JsonObject u, List<JsonObject> lines, boolean coupons) {
        Map<Integer, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            byStore.computeIfAbsent(intOf(l, "storeID"), k -> new JsonArray()).add(l);
        }
        Set<JsonObject> taken = new HashSet<>();
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byStore.entrySet()) {
            JsonObject st = store(e.getKey());
            double total = 0;
            for (JsonElement l : e.getValue()) {
                total += doubleOf(l.getAsJsonObject(), "goodsPrice") * intOf(l.getAsJsonObject(), "buyNum");
            }
            total = money(total);
            JsonObject uc = coupons ? bestCoupon(intOf(u, "userID"), e.getKey(), total, taken) : null;
            JsonObject c = uc == null ? null : byId(this.coupons, "couponID", intOf(uc, "couponID"));
            if (uc != null) {
                taken.add(uc);
            }
            out.add(obj("storeID", e.getKey(), "storeName", st.get("storeName"), "storeLogo", st.get("storeLogo"),
                    "goodsTotalFees", total, "perLogisticsFee", total >= doubleOf(st, "freeLimit") ? 0 : doubleOf(st, "logisticsFee"),
                    "couponFees", c == null ? 0 : Math.min(doubleOf(c, "couponAmount"), total), "couponName",
                    strOf(c, "couponName"), "userCouponID", intOf(uc, "userCouponID"), "marker", "", "goodsList", e.getValue()));
        }
        return out;
    }

    JsonObject confirm(JsonObject u, List<JsonObject> lines) {
        JsonObject a = defaultAddress(intOf(u, "userID"));
        return obj("addressID", intOf(a, "addressID"), "contactName", strOf(a, "contactName"), "contactTel", strOf(a, "contactTel"),
                "cityName", strOf(a, "cityName"), "addressDetail", strOf(a, "addressDetail"), "storeGoodsList",
                groups(u, lines, true));
    }

    /** Places one order per store (state 1), takes the stock and the coupons; answers OrderPayInfo. */
    JsonObject placeOrders(JsonObject u, List<JsonObject> lines, int addressID, Map<Integer, String> memos) {
        JsonObject a = byId(addresses, "addressID", addressID);
        need(a != null && intOf(a, "userID") == intOf(u, "userID"), "请选择收货地址");
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : groups(u, lines, true)) {
            JsonObject gr = e.getAsJsonObject();
            String memo = memos.getOrDefault(intOf(gr, "storeID"), memos.getOrDefault(0, ""));
            JsonObject ord = newOrder(u, gr, a, memo);
            for (JsonElement l : ord.getAsJsonArray("lsGoods")) {
                move(l.getAsJsonObject(), -1);
            }
            JsonObject uc = byId(userCoupons, "userCouponID", intOf(gr, "userCouponID"));
            if (uc != null) {
                uc.addProperty("used", 1);
            }
            orders.add(ord);
            made.add(ord);
        }
        JsonObject head = made.get(0);
        if (made.size() == 1) {
            return obj("orderID", head.get("orderID"), "orderSn", head.get("orderSn"), "payAmount", head.get("payAmount"));
        }
        String paySn = "P" + strOf(head, "orderSn");
        double sum = 0;
        for (JsonObject ord : made) {
            ord.addProperty("paySn", paySn);
            sum += doubleOf(ord, "payAmount");
        }
        return obj("orderID", head.get("orderID"), "orderSn", paySn, "payAmount", money(sum));
    }

    /** Moves stock and sales of one line: -1 when ordered, +1 when given back. */
    void move(JsonObject line, int sign) {
        JsonObject g = goods(intOf(line, "goodsID"));
        JsonObject row = row(g, intOf(line, "firstSpecificationValueID"), intOf(line, "secondSpecificationValueID"));
        int n = intOf(line, "buyNum");
        if (row != null) {
            row.addProperty("stock", intOf(row, "stock") - sign * n);
        }
        g.addProperty("saleNum", Math.max(0, intOf(g, "saleNum") + sign * -n));
    }

    JsonObject newOrder(JsonObject u, JsonObject group, JsonObject a, String memo) {
        long now = now();
        int id = id();
        JsonObject st = store(intOf(group, "storeID"));
        JsonArray lines = group.getAsJsonArray("goodsList").deepCopy();
        int count = 0;
        for (JsonElement l : lines) {
            l.getAsJsonObject().addProperty("orderGoodsID", id());
            count += intOf(l.getAsJsonObject(), "buyNum");
        }
        double goodsAmount = doubleOf(group, "goodsTotalFees"), fee = doubleOf(group, "perLogisticsFee"), coupon = doubleOf(group, "couponFees");
        String sn = stamp(now, "yyyyMMddHHmmss") + id;
        return obj("orderID", id, "orderSn", sn, "paySn", sn, "userID", u.get("userID"), "orderState", 1,
                "handleState", 0, "handleResult", "", "payType", 0, "addTime", now, "payTime", 0, "deliveryTime", 0,
                "receivingTime", 0, "applyTime", 0, "autoCancelTime", now + 30 * MIN, "autoReceiveTime", 0,
                "autoCommentTime", 0, "contactName", strOf(a, "contactName"), "contactTel", strOf(a, "contactTel"),
                "cityName", strOf(a, "cityName"), "addressDetails", strOf(a, "addressDetail"), "memo", memo,
                "storeID", st.get("storeID"), "storeName", st.get("storeName"), "storeLogo", st.get("storeLogo"),
                "goodsAmount", goodsAmount, "couponAmount", coupon, "couponName", strOf(group, "couponName"),
                "userCouponID", intOf(group, "userCouponID"), "logisticsAmount", fee,
                "payAmount", money(Math.max(0.01, goodsAmount + fee - coupon)), "totalBuyNum", count,
                "deliveryLogistics", "", "deliverySN", "", "refundType", 0, "refundReason", "", "refundExplain", "",
                "refundAmount", 0, "refundSn", "", "backCompany", st.get("storeName"), "backTel", st.get("contactTel"),
                "backCity", st.get("cityName"), "backAddressDetail", st.get("addressDetail"), "backLogistics", "",
                "backLogisticsSN", "", "preState", 0, "deleted", 0, "lsGoods", lines, "goodsList", lines);
    }

    /** Puts a seeded order into a state with the times and after-sale fields that state shows. */
    private void stage(JsonObject ord, int state, int handle, long t) {
        int id = intOf(ord, "orderID");
        int refundType = state == 8 || state == 9 || state == 10 ? 2 : 1;
        int from = state >= 7 ? (refundType == 2 ? 4 : 2) : state;
        ord.addProperty("orderState", state);
        ord.addProperty("addTime", state == 1 ? now() - 5 * MIN : t);
        ord.addProperty("autoCancelTime", state == 1 ? now() + 25 * MIN : 0);
        if (from >= 2 && from != 6) {
            ord.addProperty("payTime", t + 5 * MIN);
            ord.addProperty("payType", 1 + id % 2);
        }
        if (from >= 3 && from != 6) {
            ord.addProperty("deliveryTime", t + DAY);
            ord.addProperty("deliveryLogistics", "顺丰速运");
            ord.addProperty("deliverySN", "SF" + (1300000000L + id));
            ord.addProperty("autoReceiveTime", from == 3 ? t + 11 * DAY : 0);
        }
        if (from >= 4 && from != 6) {
            ord.addProperty("receivingTime", t + 3 * DAY);
            ord.addProperty("autoCommentTime", from == 4 ? t + 10 * DAY : 0);
        }
        if (state >= 7) {
            ord.addProperty("preState", from);
            ord.addProperty("handleState", handle);
            ord.addProperty("applyTime", t + 4 * DAY);
            ord.addProperty("refundType", refundType);
            ord.addProperty("refundReason", refundType == 2 ? "质量问题" : "不想要了");
            ord.addProperty("refundExplain", "申请售后");
            ord.addProperty("refundAmount", doubleOf(ord, "payAmount"));
            ord.addProperty("refundSn", "TK" + strOf(ord, "orderSn"));
            ord.addProperty("handleResult", handle == 4 ? "商品已拆封，影响二次销售，不予退货" : "");
            if (state >= 9 && refundType == 2) {
                ord.addProperty("backLogistics", "中通快递");
                ord.addProperty("backLogisticsSN", "ZT" + (7300000000L + id));
            }
        }
    }

    void cancel(JsonObject ord) {
        ord.addProperty("orderState", 6);
        ord.addProperty("autoCancelTime", 0);
        for (JsonElement l : ord.getAsJsonArray("lsGoods")) {
            move(l.getAsJsonObject(), 1);
        }
        JsonObject uc = byId(userCoupons, "userCouponID", intOf(ord, "userCouponID"));
        if (uc != null) {
            uc.addProperty("used", 0);
        }
    }

    /** Closes unpaid orders whose pay time ran out. */
    void sweep() {
        for (JsonObject ord : orders) {
            if (intOf(ord, "orderState") == 1 && longOf(ord, "autoCancelTime") < now()) {
                cancel(ord);
            }
        }
    }

    JsonObject order(JsonObject u, int orderID) {
        sweep();
        return first(orders, x -> intOf(x, "orderID") == orderID && intOf(x, "userID") == intOf(u, "userID") && intOf(x, "deleted") == 0);
    }

    JsonObject complaint(int userID, JsonObject ord, String desc, String tel, JsonArray gallery) {
        int id = id();
        JsonArray list = new JsonArray();
        for (JsonElement e : gallery) {
            JsonObject p = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String src = strOf(p, "source_img");
            list.add(obj("galleryID", id(), "complaintID", id, "bigImg", strOf(p, "big_img").isEmpty() ? src : strOf(p, "big_img"),
                    "sourceImg", src, "thumbImg", strOf(p, "thumb_img").isEmpty() ? src : strOf(p, "thumb_img")));
        }
        JsonObject c = obj("complaintID", id, "complaintSn", "TS" + stamp(now(), "yyyyMMdd") + id, "orderID",
                ord.get("orderID"), "orderSn", ord.get("orderSn"), "storeID", ord.get("storeID"), "storeName",
                ord.get("storeName"), "userID", userID, "handleState", 1, "addTime", now(), "handleTime", 0,
                "complaintDesc", desc, "contactTel", tel, "handleResult", "", "list", list);
        complaints.add(0, c);
        return c;
    }
}
