// Part of the stand-in for the app's shop server (see ShopServer).
package shopserver;

import static shopserver.State.DAY;
import static shopserver.State.all;
import static shopserver.State.byId;
import static shopserver.State.byIdIn;
import static shopserver.State.done;
import static shopserver.State.doubleOf;
import static shopserver.State.first;
import static shopserver.State.intOf;
import static shopserver.State.list;
import static shopserver.State.longOf;
import static shopserver.State.money;
import static shopserver.State.need;
import static shopserver.State.now;
import static shopserver.State.obj;
import static shopserver.State.ok;
import static shopserver.State.one;
import static shopserver.State.page;
import static shopserver.State.strOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Api;
import shopserver.ShopServer.Req;
import shopserver.State.Res;

/** Shop server stand-in endpoints: orders, payment info, after-sale, comments, complaints, user coupons. */
final class OrderHandlers {
    private static final String PHONE = "1\\d{10}";
    private final State st;

    OrderHandlers(State st, Map<String, Api> m) {
        this.st = st;
        m.put("addorder", r -> {
            JsonObject u = st.user(r);
            JsonObject line = st.line(u, r.num("goods_id"), r.num("first_spec_value_id"), r.num("second_spec_value_id"),
                    r.num("buy_num"));
            return ok(st.placeOrders(u, List.of(line), r.num("user_address_id"),
                    Map.of(0, State.encodedText(r.str("order_memo")))));
        });
        m.put("addshopcartorder", this::cartOrder);
        m.put("againaddorder", r -> {
            JsonObject u = st.user(r);
            return ok(st.placeOrders(u, again(u, r), r.num("user_address_id"),
                    Map.of(0, State.encodedText(r.str("order_memo")))));
        });
        m.put("orderconfirmordersecbuy", r -> {
            JsonObject u = st.user(r);
            return ok(st.confirm(u, again(u, r)));
        });
        m.put("hybridpaycashier", this::pay);
        m.put("orderlist", this::orderList);
        m.put("orderdetail", r -> one(st.order(st.user(r), r.num("order_id"))));
        m.put("editorderstate", this::editState);
        m.put("refundreasonlist", r -> list(st.seedList("refundReasons")));
        m.put("addorderapplyrefund", this::applyRefund);
        m.put("updateorderapplyrefund", this::returnLogistics);
        m.put("addordercomplaintinfo", r -> {
            JsonObject u = st.user(r);
            JsonObject ord = order(u, r);
            need(!r.str("complaint_desc").isEmpty(), "请输入投诉内容");
            need(!r.str("contact_name").isEmpty(), "请输入投诉人姓名");
            need(r.str("contact_tel").matches(PHONE), "请输入正确的联系电话");
            st.complaint(intOf(u, "userID"), ord, State.text(r.str("complaint_desc")), r.str("contact_tel"),
                    State.parseArray(r.str("galleryjson"))).addProperty("contactName", State.text(r.str("contact_name")));
            return done("投诉已提交");
        });
        m.put("ordercomment", this::comment);
        m.put("userordercomplaintlist", r -> {
            int uid = intOf(st.user(r), "userID");
            String sn = r.str("complaint_sn");
            return page(all(st.complaints, c -> intOf(c, "userID") == uid && strOf(c, "complaintSn").contains(sn)),
                    r.num("page_index"), r.num("page_size"));
        });
        m.put("userordercomplaintmodel", r -> {
            int uid = intOf(st.user(r), "userID");
            return one(first(st.complaints, c -> intOf(c, "complaintID") == r.num("complaint_id") && intOf(c, "userID") == uid));
        });
        m.put("usercouponlist", this::couponList);
    }

    private JsonObject order(JsonObject u, Req r) {
        JsonObject ord = st.order(u, r.num("order_id"));
        need(ord != null, "订单不存在");
        return ord;
    }

    /** The lines of an earlier order, at today's prices and stock. */
    private List<JsonObject> again(JsonObject u, Req r) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : order(u, r).getAsJsonArray("lsGoods")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(st.line(u, intOf(l, "goodsID"), intOf(l, "firstSpecificationValueID"), intOf(l, "secondSpecificationValueID"),
                    intOf(l, "buyNum")));
        }
        return lines;
    }

    private Res cartOrder(Req r) {
        JsonObject u = st.user(r);
        List<JsonObject> rows = st.cartRows(u, r.str("cartids"));
        Map<Integer, String> memos = new HashMap<>();
        for (JsonElement e : State.parseArray(r.str("store_memo_json"))) {
            if (e.isJsonObject()) {
                memos.put(intOf(e.getAsJsonObject(), "store_id"), State.text(strOf(e.getAsJsonObject(), "order_memo")));
            }
        }
        JsonObject pay = st.placeOrders(u, st.cartLines(u, rows), r.num("user_address_id"), memos);
        st.cart.removeAll(rows);
        return ok(pay);
    }

    private Res pay(Req r) {
        JsonObject u = st.user(r);
        st.sweep();
        String sn = r.str("order_sn");
        List<JsonObject> os = all(st.orders, x -> intOf(x, "userID") == intOf(u, "userID") && intOf(x, "deleted") == 0
                && !sn.isEmpty() && (sn.equals(strOf(x, "orderSn")) || sn.equals(strOf(x, "paySn"))));
        need(!os.isEmpty(), "订单不存在");
        double sum = 0;
        for (JsonObject x : os) {
            need(intOf(x, "orderState") == 1, "订单已支付或已关闭");
            sum += doubleOf(x, "payAmount");
        }
        need(r.num("pay_type") == 1 || r.num("pay_type") == 2, "请选择支付方式");
        String amount = String.format("%.2f", money(sum));
        // The Alipay and WeChat Pay fields returned here are fixed values with a literal sign
        // string, so neither payment SDK can use them; a real order from those services has
        // parameters signed for an actual merchant account.
        return ok(obj("alipay_result", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                        + sn + "&total_amount=" + amount + "&subject=order&sign=stand-in",
                "appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + sn, "package", "Sign=WXPay",
                "packageValue", "Sign=WXPay", "noncestr", st.token(), "timestamp", "" + now() / 1000, "sign", "stand-in"));
    }

    private static boolean tab(int mark, int state, int handle) {
        switch (mark) {
            case 0: return true;
            case 7: return state >= 7;
            case 8: return state == 7 || (state == 8 && handle != 2);
            case 9: return state == 8 && handle == 2;
            case 11: return state == 9;
            case 12: return state == 10 || state == 11;
            default: return mark <= 6 && state == mark;
        }
    }

    private Res orderList(Req r) {
        JsonObject u = st.user(r);
        st.sweep();
        List<JsonObject> os = all(st.orders, x -> intOf(x, "userID") == intOf(u, "userID") && intOf(x, "deleted") == 0
                && tab(r.num("mark_type"), intOf(x, "orderState"), intOf(x, "handleState")));
        os.sort(Comparator.comparingLong(x -> -longOf(x, "addTime")));
        return page(os, r.num("page"), r.num("page_size"));
    }

    private Res editState(Req r) {
        JsonObject ord = order(st.user(r), r);
        int state = intOf(ord, "orderState"), handle = intOf(ord, "handleState");
        String msg;
        switch (r.num("oper_mark")) {
            case 1:
                need(state == 1, "该订单不能取消");
                st.cancel(ord);
                msg = "订单已取消";
                break;
            case 2:
                need(state == 4 || state == 5 || state == 6 || state == 10 || state == 11
                        || (state == 8 && (handle == 4 || handle == 5)), "该订单不能删除");
                ord.addProperty("deleted", 1);
                msg = "删除成功";
                break;
            case 3:
                need(state == 3, "该订单不能确认收货");
                ord.addProperty("orderState", 4);
                ord.addProperty("receivingTime", now());
                ord.addProperty("autoReceiveTime", 0);
                ord.addProperty("autoCommentTime", now() + 7 * DAY);
                msg = "已确认收货";
                break;
            case 4:
                need(state >= 7 && state <= 9, "该订单不能撤销售后");
                ord.addProperty("orderState", intOf(ord, "preState"));
                ord.addProperty("handleState", 0);
                ord.addProperty("handleResult", "");
                msg = "已撤销售后申请";
                break;
            default:
                throw State.fail("操作类型错误");
        }
        return new Res(100, msg, ord);
    }

    private Res applyRefund(Req r) {
        JsonObject ord = order(st.user(r), r);
        int state = intOf(ord, "orderState"), type = r.num("refund_type");
        need(state >= 2 && state <= 4, "该订单不能申请售后");
        need(type == 1 || type == 2, "请选择售后类型");
        need(type == 1 || state >= 3, "未发货的订单只能申请仅退款");
        JsonObject reason = byId(st.seedList("refundReasons"), "reasonID", r.num("reason_id"));
        need(reason != null, "请选择退款原因");
        need(r.str("contact_tel").matches(PHONE), "请输入正确的联系电话");
        for (Object[] kv : new Object[][]{{"preState", state}, {"orderState", 7}, {"handleState", 1}, {"handleResult", ""},
                {"applyTime", now()}, {"refundType", type}, {"refundReason", strOf(reason, "refundReason")},
                {"refundExplain", State.text(r.str("refund_explain"))}, {"refundAmount", doubleOf(ord, "payAmount")},
                {"refundSn", "TK" + strOf(ord, "orderSn")}, {"refundTel", r.str("contact_tel")}}) {
            ord.add((String) kv[0], State.el(kv[1]));
        }
        return done("售后申请已提交");
    }

    private Res returnLogistics(Req r) {
        JsonObject ord = order(st.user(r), r);
        need(intOf(ord, "orderState") == 8 && intOf(ord, "handleState") == 2, "当前不能填写退货物流");
        need(!r.str("back_logistics").isEmpty(), "请输入物流公司");
        need(!r.str("back_logistics_sn").isEmpty(), "请输入物流单号");
        ord.addProperty("backLogistics", State.text(r.str("back_logistics")));
        ord.addProperty("backLogisticsSN", r.str("back_logistics_sn"));
        ord.addProperty("orderState", 9);
        ord.addProperty("handleState", 3);
        return new Res(100, "提交成功", ord);
    }

    private Res comment(Req r) {
        JsonObject u = st.user(r);
        JsonObject ord = order(u, r);
        need(intOf(ord, "orderState") == 4, "该订单不能评价");
        int score = r.num("store_score");
        need(score >= 1 && score <= 5, "请为店铺评分");
        JsonArray items = State.parseArray(r.str("comment_json")), gallery = State.parseArray(r.str("gallery_json"));
        need(items.size() > 0, "请填写评价");
        boolean anonymous = r.num("is_anonymous") == 1;
        for (JsonElement e : items) {
            JsonObject c = e.getAsJsonObject();
            JsonArray goods = ord.getAsJsonArray("lsGoods");
            JsonObject line = byIdIn(goods, "orderGoodsID", intOf(c, "ordergoodsid"));
            line = line != null ? line : byIdIn(goods, "goodsID", intOf(c, "goodsid"));
            need(line != null, "评价的商品不在订单中");
            int goodsScore = Math.max(1, Math.min(5, intOf(c, "goodsscore") == 0 ? 5 : intOf(c, "goodsscore")));
            JsonArray pics = new JsonArray();
            for (JsonElement p : gallery) {
                JsonObject g = p.getAsJsonObject();
                if (intOf(g, "ordergoodsid") == intOf(line, "orderGoodsID") || intOf(g, "goodsid") == intOf(line, "goodsID")) {
                    pics.add(obj("galleryID", st.id(), "goodsID", line.get("goodsID"), "goodsImg", strOf(g, "sourceimg"),
                            "sourceImg", strOf(g, "sourceimg")));
                }
            }
            String text = State.text(strOf(c, "commentcontent"));
            st.comments.add(0, obj("commentID", "" + st.id(), "goodsID", line.get("goodsID"), "userID", "" + intOf(u, "userID"),
                    "userToken", anonymous ? "" : strOf(u, "userToken"), "nickName", anonymous ? "" : strOf(u, "nickName"),
                    "headImg", anonymous ? "" : strOf(u, "headImg"), "goodsScore", "" + goodsScore,
                    "commentContent", text.isEmpty() ? "此用户没有填写评价。" : text, "addTime", now(),
                    "lsCommentGallery", pics));
        }
        JsonObject s = st.store(intOf(ord, "storeID"));
        s.addProperty("scoreSum", doubleOf(s, "scoreSum") + score);
        s.addProperty("scoreCount", intOf(s, "scoreCount") + 1);
        ord.addProperty("orderState", 5);
        ord.addProperty("autoCommentTime", 0);
        return new Res(100, "评价成功", ord);
    }

    private Res couponList(Req r) {
        int uid = intOf(st.user(r), "userID"), state = r.num("coupon_state");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : all(st.userCoupons, x -> intOf(x, "userID") == uid)) {
            int cs = State.couponState(uc);
            if (state == 0 || cs == state) {
                JsonObject c = byId(st.coupons, "couponID", intOf(uc, "couponID")), s = st.store(intOf(c, "storeID"));
                out.add(0, obj("userCouponID", uc.get("userCouponID"), "couponID", c.get("couponID"), "couponName",
                        c.get("couponName"), "couponFees", c.get("couponAmount"), "lowFees", c.get("limitAmount"),
                        "couponState", cs, "couponType", s == null ? 1 : 2, "storeID", intOf(c, "storeID"),
                        "storeName", s == null ? "平台通用" : strOf(s, "storeName"), "userID", uid,
                        "startTime", uc.get("startTime"), "endTime", uc.get("endTime"), "receiveTime", uc.get("receiveTime")));
            }
        }
        return page(out, r.num("page_index"), r.num("page_size"));
    }
}
