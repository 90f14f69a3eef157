// Part of the stand-in for the app's shop server (see ShopServer).
package shopserver;

import static shopserver.State.D;
import static shopserver.State.I;
import static shopserver.State.L;
import static shopserver.State.S;
import static shopserver.State.all;
import static shopserver.State.brief;
import static shopserver.State.byId;
import static shopserver.State.done;
import static shopserver.State.first;
import static shopserver.State.list;
import static shopserver.State.need;
import static shopserver.State.none;
import static shopserver.State.now;
import static shopserver.State.o;
import static shopserver.State.ok;
import static shopserver.State.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.Api;
import shopserver.ShopServer.Req;
import shopserver.State.Res;

/** Shop server stand-in endpoints: home, catalogue, stores, coupons to receive, goods, comments, reports, cart. */
final class CatalogHandlers {
    private final State st;

    CatalogHandlers(State st, Map<String, Api> m) {
        this.st = st;
        m.put("startpagelist", r -> list(all(st.seedList("startPages"), x -> r.i("module_id") == 0
                || I(x, "moduleID") == r.i("module_id"))));
        m.put("homeindex", this::home);
        m.put("goodsclassalllist", this::classes);
        m.put("regionalllist", r -> list(all(st.regions, x -> I(x, "parentID") == r.i("parentId")
                && (r.i("layerId") == 0 || I(x, "layerID") == r.i("layerId")))));
        m.put("goodslist", this::goodsList);
        m.put("seckillgoodslist", this::seckillList);
        m.put("hotsearchlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement w : st.seed.getAsJsonArray("hotWords")) {
                out.add(o("hotID", out.size() + 1, "hotContent", w));
            }
            return list(out);
        });
        m.put("storelist", r -> {
            String kw = State.text(r.s("key_words"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : all(st.stores, s -> S(s, "storeName").contains(kw))) {
                out.add(storeCard(s, 0));
            }
            return page(out, r.i("page_index"), r.i("page_size"));
        });
        m.put("storemainpage", this::storePage);
        m.put("editstorecollect", this::collect);
        m.put("addusercouponinfo", this::receiveCoupon);
        m.put("storecollectrecordlist", r -> {
            int uid = I(st.user(r), "userID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all(st.collects, c -> I(c, "userID") == uid)) {
                out.add(0, storeCard(st.store(I(c, "storeID")), I(c, "collectID")));
            }
            return page(out, r.i("page_index"), r.i("page_size"));
        });
        m.put("usergoodsbrowselist", r -> {
            int uid = I(st.user(r), "userID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : all(st.browse, b -> I(b, "userID") == uid)) {
                out.add(brief(st.goods(I(b, "goodsID"))));
            }
            return page(out, r.i("page_index"), r.i("page_size"));
        });
        m.put("goodsinfo", this::goodsInfo);
        m.put("commentlist", r -> page(all(st.comments, c -> I(c, "goodsID") == r.i("goods_id")),
                r.i("page_index"), r.i("page_size")));
        m.put("reportclasslist", r -> list(all(st.seedList("reportReasons"), x -> I(x, "reportType") == r.i("report_type"))));
        m.put("addreportrecordinfo", this::report);
        m.put("addshopcartinfo", this::addCart);
        m.put("orderconfirm", r -> {
            JsonObject u = st.user(r);
            return ok(st.confirm(u, List.of(st.line(u, r.i("goods_id"), r.i("first_spec_value_id"),
                    r.i("second_spec_value_id"), r.i("buy_num")))));
        });
        m.put("shopcartlist", this::cartList);
        m.put("editshopcartnum", this::editCart);
        m.put("delshopcart", this::deleteCart);
        m.put("orderconfirmshopcart", r -> {
            JsonObject u = st.user(r);
            return ok(st.confirm(u, st.cartLines(u, st.cartRows(u, r.s("cartids")))));
        });
    }

    private Res home(Req r) {
        JsonObject u = st.userOpt(r);
        List<JsonObject> cls = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonObject c : all(st.classes, c -> I(c, "parentID") == 0)) {
            cls.add(o("classID", c.get("classID"), "className", c.get("className"), "classImg", c.get("classImg")));
        }
        for (JsonObject g : all(st.goods, g -> I(g, "hot") == 1 && I(g, "state") == 1)) {
            hot.add(brief(g));
        }
        return ok(o("sysCount", u == null ? 0 : st.unread(u), "lsAdvert", st.seed.get("adverts"), "lsClass", cls,
                "lsHotGoods", hot, "lsSession", st.sessionList(0)));
    }

    private Res classes(Req r) {
        Set<Integer> region = new HashSet<>(List.of(0));
        for (JsonObject x = byId(st.regions, "regionID", r.i("region_id")); x != null;
                x = byId(st.regions, "regionID", I(x, "parentID"))) {
            region.add(I(x, "regionID"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(st.classes, c -> I(c, "parentID") == 0 && region.contains(I(c, "regionID")))) {
            JsonArray second = new JsonArray();
            for (JsonObject s : all(st.classes, s -> I(s, "parentID") == I(c, "classID"))) {
                second.add(o("classID", s.get("classID"), "className", s.get("className"), "classImg", s.get("classImg"),
                        "childCount", 0));
            }
            out.add(o("classID", c.get("classID"), "className", c.get("className"), "classImg", c.get("classImg"),
                    "childCount", second.size(), "lsSecondClass", second));
        }
        return list(out);
    }

    private boolean matches(JsonObject g, Req r) {
        int cls = r.i("class_id"), store = r.i("store_id");
        String kw = State.text(r.s("key_words"));
        JsonObject c = byId(st.classes, "classID", I(g, "classID")), parent = byId(st.classes, "classID", I(c, "parentID"));
        String words = S(g, "goodsName") + " " + S(g, "goodsDesc") + " " + S(c, "className") + " " + S(parent, "className")
                + " " + S(st.store(I(g, "storeID")), "storeName");
        return I(g, "state") == 1 && (cls == 0 || I(c, "classID") == cls || I(parent, "classID") == cls)
                && (store == 0 || I(g, "storeID") == store) && words.contains(kw);
    }

    private Res goodsList(Req r) {
        List<JsonObject> gs = all(st.goods, g -> matches(g, r) && (r.i("source_type") != 1 || I(g, "hot") == 1));
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> D(g, "memberPrice"));
        Comparator<JsonObject> time = Comparator.comparingLong(g -> L(g, "addTime"));
        Comparator<JsonObject> sales = Comparator.comparingInt(g -> I(g, "saleNum"));
        // hot and class lists (source 1, 2) sort by sales 2 down / 1 up and price 3 down / 4 up
        int order = r.i("order_type");
        if (r.i("source_type") != 0 && order > 0) {
            gs.sort(order == 1 ? sales : order == 2 ? sales.reversed() : order == 3 ? price.reversed() : price);
            order = 0;
        }
        switch (order) {
            case 1: gs.sort(price.reversed()); break;
            case 2: gs.sort(time.reversed()); break;
            case 3: gs.sort(price); break;
            case 4: gs.sort(time); break;
            default: break;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : gs) {
            out.add(brief(g));
        }
        return page(out, r.i("page_index"), r.i("page_size"));
    }

    private Res seckillList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all(st.goods, g -> I(g, "sessionID") > 0 && matches(g, r)
                && (r.i("session_id") == 0 || I(g, "sessionID") == r.i("session_id")))) {
            out.add(st.seckillGoods(g));
        }
        return page(out, r.i("page_index"), r.i("page_size"));
    }

    /** CollectStoreInfo of a store. */
    private JsonObject storeCard(JsonObject s, int collectID) {
        return o("collectID", collectID, "collectNum", st.collectCount(I(s, "storeID")), "storeID", s.get("storeID"),
                "storeName", s.get("storeName"), "storeLogo", s.get("storeLogo"), "cityName", s.get("cityName"),
                "addressDetail", s.get("addressDetail"), "contactName", s.get("contactName"),
                "contactTel", s.get("contactTel"), "userID", s.get("userID"));
    }

    private static double score(JsonObject s) {
        return Math.round(D(s, "scoreSum") / D(s, "scoreCount") * 10) / 10.0;
    }

    private Res storePage(Req r) {
        JsonObject s = st.store(r.i("store_id"));
        if (s == null) {
            return none();
        }
        int id = I(s, "storeID");
        JsonObject u = st.userOpt(r);
        int uid = I(u, "userID");
        JsonArray coupons = new JsonArray();
        for (JsonObject c : all(st.coupons, c -> I(c, "storeID") == id)) {
            boolean got = first(st.userCoupons, x -> I(x, "userID") == uid && I(x, "couponID") == I(c, "couponID")) != null;
            coupons.add(o("couponID", c.get("couponID"), "couponName", c.get("couponName"), "couponAmount",
                    c.get("couponAmount"), "limitAmount", c.get("limitAmount"), "endTime", c.get("endTime"), "isGet", got));
        }
        Map<Integer, JsonObject> cls = new LinkedHashMap<>();
        cls.put(0, o("classID", 0, "className", "全部"));
        for (JsonObject g : all(st.goods, g -> I(g, "storeID") == id && I(g, "state") == 1)) {
            JsonObject c = byId(st.classes, "classID", I(g, "classID"));
            cls.putIfAbsent(I(c, "classID"), o("classID", c.get("classID"), "className", c.get("className")));
        }
        return ok(o("storeID", id, "storeName", s.get("storeName"), "storeLogo", s.get("storeLogo"), "avgScore", score(s),
                "collectCount", st.collectCount(id), "isCollect", collected(uid, id) == null ? 0 : 1,
                "lsCoupon", coupons, "lsClass", cls.values(), "lsSession", st.sessionList(id)));
    }

    private JsonObject collected(int uid, int storeID) {
        return first(st.collects, c -> I(c, "userID") == uid && I(c, "storeID") == storeID);
    }

    private Res collect(Req r) {
        int uid = I(st.user(r), "userID"), id = r.i("store_id");
        need(st.store(id) != null, "店铺不存在");
        JsonObject c = collected(uid, id);
        if (r.i("mark") == 1) {
            if (c == null) {
                st.collects.add(o("collectID", st.id(), "userID", uid, "storeID", id, "addTime", now()));
            }
            return new Res(100, "收藏成功", new JsonArray());
        }
        st.collects.remove(c);
        return new Res(100, "已取消收藏", new JsonArray());
    }

    private Res receiveCoupon(Req r) {
        int uid = I(st.user(r), "userID");
        JsonObject c = byId(st.coupons, "couponID", r.i("coupon_id"));
        need(c != null, "优惠券不存在");
        need(first(st.userCoupons, x -> I(x, "userID") == uid && I(x, "couponID") == I(c, "couponID")) == null,
                "您已领取过该优惠券");
        st.receive(uid, c, now());
        return done("领取成功");
    }

    private Res goodsInfo(Req r) {
        JsonObject g = st.goods(r.i("goods_id"));
        if (g == null) {
            return none();
        }
        need(I(g, "state") == 1, "商品已下架");
        int id = I(g, "goodsID");
        JsonObject u = st.userOpt(r);
        int uid = I(u, "userID"), cartNum = 0;
        if (u != null) {
            st.browse.removeIf(b -> I(b, "userID") == uid && I(b, "goodsID") == id);
            st.browse.add(0, o("userID", uid, "goodsID", id, "addTime", now()));
            for (JsonObject c : all(st.cart, c -> I(c, "userID") == uid)) {
                cartNum += I(c, "buyNum");
            }
        }
        JsonObject s = st.store(I(g, "storeID")), ses = st.session(g);
        List<JsonObject> comments = all(st.comments, c -> I(c, "goodsID") == id);
        JsonArray others = new JsonArray(), coupons = new JsonArray();
        for (JsonObject x : all(st.goods, x -> I(x, "storeID") == I(s, "storeID") && I(x, "state") == 1 && x != g)) {
            others.add(o("galleryID", x.get("goodsID"), "goodsID", x.get("goodsID"), "goodsImg", x.get("goodsImg"),
                    "sourceImg", x.get("goodsImg")));
        }
        for (JsonObject c : all(st.coupons, c -> I(c, "storeID") == I(s, "storeID"))) {
            coupons.add(o("couponID", c.get("couponID"), "couponAmount", c.get("couponAmount"), "limitAmount",
                    c.get("limitAmount")));
        }
        JsonObject d = g.deepCopy();
        for (Object[] kv : new Object[][]{{"stockNum", State.stock(g)}, {"shopCartNum", cartNum},
                {"isSeckill", ses == null ? 0 : 1}, {"sessionID", I(g, "sessionID")},
                {"dateID", Integer.parseInt(State.stamp(now(), "yyyyMMdd"))},
                {"startTime", ses == null ? "" : S(ses, "startTime")}, {"storeName", s.get("storeName")},
                {"storeLogo", s.get("storeLogo")}, {"avgScore", score(s)}, {"collectCount", st.collectCount(I(s, "storeID"))},
                {"commentCount", comments.size()}, {"contactTel", s.get("contactTel")}, {"shareTitle", g.get("goodsName")},
                {"shareContent", g.get("goodsDesc")}, {"shareUrl", "{base}/share?goods_id=" + id},
                {"lsStoreGoods", others}, {"lsGoodsComment", comments.subList(0, Math.min(2, comments.size()))},
                {"lsCoupon", coupons}}) {
            d.add((String) kv[0], State.el(kv[1]));
        }
        return ok(d);
    }

    private Res report(Req r) {
        JsonObject u = st.user(r);
        int type = r.i("report_type");
        need(type == 1 || type == 2, "举报类型错误");
        need(first(st.seedList("reportReasons"), x -> I(x, "reportClassID") == r.i("report_class_id")
                && I(x, "reportType") == type) != null, "请选择举报原因");
        st.records.add(o("kind", "report", "userID", u.get("userID"), "keyID", r.i("key_id"), "type", type,
                "classID", r.i("report_class_id"), "content", State.text(r.s("report_content")),
                "images", State.parseArray(r.s("galleryjson")), "addTime", now()));
        return done("举报成功");
    }

    // ---- cart ----

    private Res addCart(Req r) {
        JsonObject u = st.user(r);
        int uid = I(u, "userID"), gid = r.i("goods_id"), v1 = r.i("first_value_id"), v2 = r.i("second_value_id");
        int n = r.i("buy_num");
        need(n >= 1, "请选择购买数量");
        need(I(st.goods(gid), "sessionID") == 0, "秒杀商品请直接购买");
        JsonObject c = first(st.cart, x -> I(x, "userID") == uid && I(x, "goodsID") == gid
                && I(x, "firstValueID") == v1 && I(x, "secondValueID") == v2);
        st.line(u, gid, v1, v2, n + I(c, "buyNum"));
        if (c == null) {
            st.cart.add(0, o("shopCartID", st.id(), "userID", uid, "goodsID", gid, "firstValueID", v1,
                    "secondValueID", v2, "buyNum", n));
        } else {
            c.addProperty("buyNum", n + I(c, "buyNum"));
        }
        return done("加入购物车成功");
    }

    private Res cartList(Req r) {
        int uid = I(st.user(r), "userID");
        Map<Integer, JsonArray> valid = new LinkedHashMap<>(), invalid = new LinkedHashMap<>();
        for (JsonObject c : all(st.cart, c -> I(c, "userID") == uid)) {
            JsonObject g = st.goods(I(c, "goodsID"));
            JsonObject row = State.row(g, I(c, "firstValueID"), I(c, "secondValueID"));
            JsonObject item = st.lineOf(g, row, I(c, "buyNum"));
            item.addProperty("shopCartID", I(c, "shopCartID"));
            boolean ok = I(g, "state") == 1 && row != null && I(row, "stock") > 0;
            (ok ? valid : invalid).computeIfAbsent(I(g, "storeID"), k -> new JsonArray()).add(item);
        }
        if (valid.isEmpty() && invalid.isEmpty()) {
            return none();
        }
        return ok(o("shopCartList", groups(valid, "storeLogo"), "invalidShopCartList", groups(invalid, "storeImg")));
    }

    private List<JsonObject> groups(Map<Integer, JsonArray> byStore, String logoKey) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, JsonArray> e : byStore.entrySet()) {
            JsonObject s = st.store(e.getKey());
            out.add(o("storeID", e.getKey(), "storeName", s.get("storeName"), logoKey, s.get("storeLogo"),
                    "goodsList", e.getValue()));
        }
        return out;
    }

    private Res editCart(Req r) {
        JsonObject u = st.user(r);
        JsonObject c = first(st.cart, x -> I(x, "shopCartID") == r.i("shop_cart_id") && I(x, "userID") == I(u, "userID"));
        need(c != null, "购物车商品不存在");
        int n = r.i("buy_num");
        if (n <= 0) {
            st.cart.remove(c);
        } else {
            st.line(u, I(c, "goodsID"), I(c, "firstValueID"), I(c, "secondValueID"), n);
            c.addProperty("buyNum", n);
        }
        return done("修改成功");
    }

    private Res deleteCart(Req r) {
        JsonObject u = st.user(r);
        int uid = I(u, "userID");
        if (r.i("mark_type") == 2) {
            st.cart.removeIf(c -> {
                JsonObject g = st.goods(I(c, "goodsID"));
                JsonObject row = State.row(g, I(c, "firstValueID"), I(c, "secondValueID"));
                return I(c, "userID") == uid && (I(g, "state") != 1 || row == null || I(row, "stock") <= 0);
            });
        } else {
            List<JsonObject> rows = st.cartRows(u, r.s("shop_cart_ids"));
            st.cart.removeAll(rows);
        }
        return done("删除成功");
    }
}
