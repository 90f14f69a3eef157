// Part of the stand-in for the app's shop server (see ShopServer).
package shopserver;

import static shopserver.State.all;
import static shopserver.State.brief;
import static shopserver.State.byId;
import static shopserver.State.done;
import static shopserver.State.doubleOf;
import static shopserver.State.first;
import static shopserver.State.intOf;
import static shopserver.State.list;
import static shopserver.State.longOf;
import static shopserver.State.need;
import static shopserver.State.none;
import static shopserver.State.now;
import static shopserver.State.obj;
import static shopserver.State.ok;
import static shopserver.State.page;
import static shopserver.State.strOf;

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
        m.put("startpagelist", r -> list(all(st.seedList("startPages"), x -> r.num("module_id") == 0
                || intOf(x, "moduleID") == r.num("module_id"))));
        m.put("homeindex", this::home);
        m.put("goodsclassalllist", this::classes);
        m.put("regionalllist", r -> list(all(st.regions, x -> intOf(x, "parentID") == r.num("parentId")
                && (r.num("layerId") == 0 || intOf(x, "layerID") == r.num("layerId")))));
        m.put("goodslist", this::goodsList);
        m.put("seckillgoodslist", this::seckillList);
        m.put("hotsearchlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement w : st.seed.getAsJsonArray("hotWords")) {
                out.add(obj("hotID", out.size() + 1, "hotContent", w));
            }
            return list(out);
        });
        m.put("storelist", r -> {
            String kw = State.text(r.str("key_words"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : all(st.stores, s -> strOf(s, "storeName").contains(kw))) {
                out.add(storeCard(s, 0));
            }
            return page(out, r.num("page_index"), r.num("page_size"));
        });
        m.put("storemainpage", this::storePage);
        m.put("editstorecollect", this::collect);
        m.put("addusercouponinfo", this::receiveCoupon);
        m.put("storecollectrecordlist", r -> {
            int uid = intOf(st.user(r), "userID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all(st.collects, c -> intOf(c, "userID") == uid)) {
                out.add(0, storeCard(st.store(intOf(c, "storeID")), intOf(c, "collectID")));
            }
            return page(out, r.num("page_index"), r.num("page_size"));
        });
        m.put("usergoodsbrowselist", r -> {
            int uid = intOf(st.user(r), "userID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : all(st.browse, b -> intOf(b, "userID") == uid)) {
                out.add(brief(st.goods(intOf(b, "goodsID"))));
            }
            return page(out, r.num("page_index"), r.num("page_size"));
        });
        m.put("goodsinfo", this::goodsInfo);
        m.put("commentlist", r -> page(all(st.comments, c -> intOf(c, "goodsID") == r.num("goods_id")),
                r.num("page_index"), r.num("page_size")));
        m.put("reportclasslist", r -> list(all(st.seedList("reportReasons"), x -> intOf(x, "reportType") == r.num("report_type"))));
        m.put("addreportrecordinfo", this::report);
        m.put("addshopcartinfo", this::addCart);
        m.put("orderconfirm", r -> {
            JsonObject u = st.user(r);
            return ok(st.confirm(u, List.of(st.line(u, r.num("goods_id"), r.num("first_spec_value_id"),
                    r.num("second_spec_value_id"), r.num("buy_num")))));
        });
        m.put("shopcartlist", this::cartList);
        m.put("editshopcartnum", this::editCart);
        m.put("delshopcart", this::deleteCart);
        m.put("orderconfirmshopcart", r -> {
            JsonObject u = st.user(r);
            return ok(st.confirm(u, st.cartLines(u, st.cartRows(u, r.str("cartids")))));
        });
    }

    private Res home(Req r) {
        JsonObject u = st.userOpt(r);
        List<JsonObject> cls = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonObject c : all(st.classes, c -> intOf(c, "parentID") == 0)) {
            cls.add(obj("classID", c.get("classID"), "className", c.get("className"), "classImg", c.get("classImg")));
        }
        for (JsonObject g : all(st.goods, g -> intOf(g, "hot") == 1 && intOf(g, "state") == 1)) {
            hot.add(brief(g));
        }
        return ok(obj("sysCount", u == null ? 0 : st.unread(u), "lsAdvert", st.seed.get("adverts"), "lsClass", cls,
                "lsHotGoods", hot, "lsSession", st.sessionList(0)));
    }

    private Res classes(Req r) {
        Set<Integer> region = new HashSet<>(List.of(0));
        for (JsonObject x = byId(st.regions, "regionID", r.num("region_id")); x != null;
                x = byId(st.regions, "regionID", intOf(x, "parentID"))) {
            region.add(intOf(x, "regionID"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(st.classes, c -> intOf(c, "parentID") == 0 && region.contains(intOf(c, "regionID")))) {
            JsonArray second = new JsonArray();
            for (JsonObject s : all(st.classes, s -> intOf(s, "parentID") == intOf(c, "classID"))) {
                second.add(obj("classID", s.get("classID"), "className", s.get("className"), "classImg", s.get("classImg"),
                        "childCount", 0));
            }
            out.add(obj("classID", c.get("classID"), "className", c.get("className"), "classImg", c.get("classImg"),
                    "childCount", second.size(), "lsSecondClass", second));
        }
        return list(out);
    }

    private boolean matches(JsonObject g, Req r) {
        int cls = r.num("class_id"), store = r.num("store_id");
        String kw = State.text(r.str("key_words"));
        JsonObject c = byId(st.classes, "classID", intOf(g, "classID")), parent = byId(st.classes, "classID", intOf(c, "parentID"));
        String words = strOf(g, "goodsName") + " " + strOf(g, "goodsDesc") + " " + strOf(c, "className") + " " + strOf(parent, "className")
                + " " + strOf(st.store(intOf(g, "storeID")), "storeName");
        return intOf(g, "state") == 1 && (cls == 0 || intOf(c, "classID") == cls || intOf(parent, "classID") == cls)
                && (store == 0 || intOf(g, "storeID") == store) && words.contains(kw);
    }

    private Res goodsList(Req r) {
        List<JsonObject> gs = all(st.goods, g -> matches(g, r) && (r.num("source_type") != 1 || intOf(g, "hot") == 1));
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> doubleOf(g, "memberPrice"));
        Comparator<JsonObject> time = Comparator.comparingLong(g -> longOf(g, "addTime"));
        Comparator<JsonObject> sales = Comparator.comparingInt(g -> intOf(g, "saleNum"));
        // hot and class lists (source 1, 2) sort by sales 2 down / 1 up and price 3 down / 4 up
        int order = r.num("order_type");
        if (r.num("source_type") != 0 && order > 0) {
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
        return page(out, r.num("page_index"), r.num("page_size"));
    }

    private Res seckillList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all(st.goods, g -> intOf(g, "sessionID") > 0 && matches(g, r)
                && (r.num("session_id") == 0 || intOf(g, "sessionID") == r.num("session_id")))) {
            out.add(st.seckillGoods(g));
        }
        return page(out, r.num("page_index"), r.num("page_size"));
    }

    /** CollectStoreInfo of a store. */
    private JsonObject storeCard(JsonObject s, int collectID) {
        return obj("collectID", collectID, "collectNum", st.collectCount(intOf(s, "storeID")), "storeID", s.get("storeID"),
                "storeName", s.get("storeName"), "storeLogo", s.get("storeLogo"), "cityName", s.get("cityName"),
                "addressDetail", s.get("addressDetail"), "contactName", s.get("contactName"),
                "contactTel", s.get("contactTel"), "userID", s.get("userID"));
    }

    private static double score(JsonObject s) {
        return Math.round(doubleOf(s, "scoreSum") / doubleOf(s, "scoreCount") * 10) / 10.0;
    }

    private Res storePage(Req r) {
        JsonObject s = st.store(r.num("store_id"));
        if (s == null) {
            return none();
        }
        int id = intOf(s, "storeID");
        JsonObject u = st.userOpt(r);
        int uid = intOf(u, "userID");
        JsonArray coupons = new JsonArray();
        for (JsonObject c : all(st.coupons, c -> intOf(c, "storeID") == id)) {
            boolean got = first(st.userCoupons, x -> intOf(x, "userID") == uid && intOf(x, "couponID") == intOf(c, "couponID")) != null;
            coupons.add(obj("couponID", c.get("couponID"), "couponName", c.get("couponName"), "couponAmount",
                    c.get("couponAmount"), "limitAmount", c.get("limitAmount"), "endTime", c.get("endTime"), "isGet", got));
        }
        Map<Integer, JsonObject> cls = new LinkedHashMap<>();
        cls.put(0, obj("classID", 0, "className", "全部"));
        for (JsonObject g : all(st.goods, g -> intOf(g, "storeID") == id && intOf(g, "state") == 1)) {
            JsonObject c = byId(st.classes, "classID", intOf(g, "classID"));
            cls.putIfAbsent(intOf(c, "classID"), obj("classID", c.get("classID"), "className", c.get("className")));
        }
        return ok(obj("storeID", id, "storeName", s.get("storeName"), "storeLogo", s.get("storeLogo"), "avgScore", score(s),
                "collectCount", st.collectCount(id), "isCollect", collected(uid, id) == null ? 0 : 1,
                "lsCoupon", coupons, "lsClass", cls.values(), "lsSession", st.sessionList(id)));
    }

    private JsonObject collected(int uid, int storeID) {
        return first(st.collects, c -> intOf(c, "userID") == uid && intOf(c, "storeID") == storeID);
    }

    private Res collect(Req r) {
        int uid = intOf(st.user(r), "userID"), id = r.num("store_id");
        need(st.store(id) != null, "店铺不存在");
        JsonObject c = collected(uid, id);
        if (r.num("mark") == 1) {
            if (c == null) {
                st.collects.add(obj("collectID", st.id(), "userID", uid, "storeID", id, "addTime", now()));
            }
            return new Res(100, "收藏成功", new JsonArray());
        }
        st.collects.remove(c);
        return new Res(100, "已取消收藏", new JsonArray());
    }

    private Res receiveCoupon(Req r) {
        int uid = intOf(st.user(r), "userID");
        JsonObject c = byId(st.coupons, "couponID", r.num("coupon_id"));
        need(c != null, "优惠券不存在");
        need(first(st.userCoupons, x -> intOf(x, "userID") == uid && intOf(x, "couponID") == intOf(c, "couponID")) == null,
                "您已领取过该优惠券");
        st.receive(uid, c, now());
        return done("领取成功");
    }

    private Res goodsInfo(Req r) {
        JsonObject g = st.goods(r.num("goods_id"));
        if (g == null) {
            return none();
        }
        need(intOf(g, "state") == 1, "商品已下架");
        int id = intOf(g, "goodsID");
        JsonObject u = st.userOpt(r);
        int uid = intOf(u, "userID"), cartNum = 0;
        if (u != null) {
            st.browse.removeIf(b -> intOf(b, "userID") == uid && intOf(b, "goodsID") == id);
            st.browse.add(0, obj("userID", uid, "goodsID", id, "addTime", now()));
            for (JsonObject c : all(st.cart, c -> intOf(c, "userID") == uid)) {
                cartNum += intOf(c, "buyNum");
            }
        }
        JsonObject s = st.store(intOf(g, "storeID")), session = st.session(g);
        List<JsonObject> comments = all(st.comments, c -> intOf(c, "goodsID") == id);
        JsonArray others = new JsonArray(), coupons = new JsonArray();
        for (JsonObject x : all(st.goods, x -> intOf(x, "storeID") == intOf(s, "storeID") && intOf(x, "state") == 1 && x != g)) {
            others.add(obj("galleryID", x.get("goodsID"), "goodsID", x.get("goodsID"), "goodsImg", x.get("goodsImg"),
                    "sourceImg", x.get("goodsImg")));
        }
        for (JsonObject c : all(st.coupons, c -> intOf(c, "storeID") == intOf(s, "storeID"))) {
            coupons.add(obj("couponID", c.get("couponID"), "couponAmount", c.get("couponAmount"), "limitAmount",
                    c.get("limitAmount")));
        }
        JsonObject detail = g.deepCopy();
        for (Object[] kv : new Object[][]{{"stockNum", State.stock(g)}, {"shopCartNum", cartNum},
                {"isSeckill", session == null ? 0 : 1}, {"sessionID", intOf(g, "sessionID")},
                {"dateID", Integer.parseInt(State.stamp(now(), "yyyyMMdd"))},
                {"startTime", session == null ? "" : strOf(session, "startTime")}, {"storeName", s.get("storeName")},
                {"storeLogo", s.get("storeLogo")}, {"avgScore", score(s)}, {"collectCount", st.collectCount(intOf(s, "storeID"))},
                {"commentCount", comments.size()}, {"contactTel", s.get("contactTel")}, {"shareTitle", g.get("goodsName")},
                {"shareContent", g.get("goodsDesc")}, {"shareUrl", "{base}/share?goods_id=" + id},
                {"lsStoreGoods", others}, {"lsGoodsComment", comments.subList(0, Math.min(2, comments.size()))},
                {"lsCoupon", coupons}}) {
            detail.add((String) kv[0], State.el(kv[1]));
        }
        return ok(detail);
    }

    private Res report(Req r) {
        JsonObject u = st.user(r);
        int type = r.num("report_type");
        need(type == 1 || type == 2, "举报类型错误");
        need(first(st.seedList("reportReasons"), x -> intOf(x, "reportClassID") == r.num("report_class_id")
                && intOf(x, "reportType") == type) != null, "请选择举报原因");
        st.records.add(obj("kind", "report", "userID", u.get("userID"), "keyID", r.num("key_id"), "type", type,
                "classID", r.num("report_class_id"), "content", State.text(r.str("report_content")),
                "images", State.parseArray(r.str("galleryjson")), "addTime", now()));
        return done("举报成功");
    }

    // ---- cart ----

    private Res addCart(Req r) {
        JsonObject u = st.user(r);
        int uid = intOf(u, "userID"), gid = r.num("goods_id");
        int firstValue = r.num("first_value_id"), secondValue = r.num("second_value_id");
        int n = r.num("buy_num");
        need(n >= 1, "请选择购买数量");
        need(intOf(st.goods(gid), "sessionID") == 0, "秒杀商品请直接购买");
        JsonObject c = first(st.cart, x -> intOf(x, "userID") == uid && intOf(x, "goodsID") == gid
                && intOf(x, "firstValueID") == firstValue && intOf(x, "secondValueID") == secondValue);
        st.line(u, gid, firstValue, secondValue, n + intOf(c, "buyNum"));
        if (c == null) {
            st.cart.add(0, obj("shopCartID", st.id(), "userID", uid, "goodsID", gid, "firstValueID", firstValue,
                    "secondValueID", secondValue, "buyNum", n));
        } else {
            c.addProperty("buyNum", n + intOf(c, "buyNum"));
        }
        return done("加入购物车成功");
    }

    private Res cartList(Req r) {
        int uid = intOf(st.user(r), "userID");
        Map<Integer, JsonArray> valid = new LinkedHashMap<>(), invalid = new LinkedHashMap<>();
        for (JsonObject c : all(st.cart, c -> intOf(c, "userID") == uid)) {
            JsonObject g = st.goods(intOf(c, "goodsID"));
            JsonObject row = State.row(g, intOf(c, "firstValueID"), intOf(c, "secondValueID"));
            JsonObject item = st.lineOf(g, row, intOf(c, "buyNum"));
            item.addProperty("shopCartID", intOf(c, "shopCartID"));
            boolean ok = intOf(g, "state") == 1 && row != null && intOf(row, "stock") > 0;
            (ok ? valid : invalid).computeIfAbsent(intOf(g, "storeID"), k -> new JsonArray()).add(item);
        }
        if (valid.isEmpty() && invalid.isEmpty()) {
            return none();
        }
        return ok(obj("shopCartList", groups(valid, "storeLogo"), "invalidShopCartList", groups(invalid, "storeImg")));
    }

    private List<JsonObject> groups(Map<Integer, JsonArray> byStore, String logoKey) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, JsonArray> e : byStore.entrySet()) {
            JsonObject s = st.store(e.getKey());
            out.add(obj("storeID", e.getKey(), "storeName", s.get("storeName"), logoKey, s.get("storeLogo"),
                    "goodsList", e.getValue()));
        }
        return out;
    }

    private Res editCart(Req r) {
        JsonObject u = st.user(r);
        JsonObject c = first(st.cart, x -> intOf(x, "shopCartID") == r.num("shop_cart_id") && intOf(x, "userID") == intOf(u, "userID"));
        need(c != null, "购物车商品不存在");
        int n = r.num("buy_num");
        if (n <= 0) {
            st.cart.remove(c);
        } else {
            st.line(u, intOf(c, "goodsID"), intOf(c, "firstValueID"), intOf(c, "secondValueID"), n);
            c.addProperty("buyNum", n);
        }
        return done("修改成功");
    }

    private Res deleteCart(Req r) {
        JsonObject u = st.user(r);
        int uid = intOf(u, "userID");
        if (r.num("mark_type") == 2) {
            st.cart.removeIf(c -> {
                JsonObject g = st.goods(intOf(c, "goodsID"));
                JsonObject row = State.row(g, intOf(c, "firstValueID"), intOf(c, "secondValueID"));
                return intOf(c, "userID") == uid && (intOf(g, "state") != 1 || row == null || intOf(row, "stock") <= 0);
            });
        } else {
            List<JsonObject> rows = st.cartRows(u, r.str("shop_cart_ids"));
            st.cart.removeAll(rows);
        }
        return done("删除成功");
    }
}
