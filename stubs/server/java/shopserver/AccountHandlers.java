// Part of the stand-in for the app's shop server (see ShopServer).
package shopserver;

import static shopserver.State.I;
import static shopserver.State.S;
import static shopserver.State.all;
import static shopserver.State.byId;
import static shopserver.State.done;
import static shopserver.State.first;
import static shopserver.State.img;
import static shopserver.State.list;
import static shopserver.State.need;
import static shopserver.State.now;
import static shopserver.State.o;
import static shopserver.State.ok;
import static shopserver.State.one;
import static shopserver.State.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shopserver.ShopServer.Api;
import shopserver.ShopServer.Req;
import shopserver.State.Res;

/** Shop server stand-in endpoints: account, session, files, texts, addresses, messages, feedback, store application. */
final class AccountHandlers {
    private static final String PHONE = "1\\d{10}";
    private final State st;

    AccountHandlers(State st, Map<String, Api> m) {
        this.st = st;
        m.put("getverifycodebyusertel", this::verifyCode);
        m.put("serviceuserlogin", this::login);
        m.put("forgetuserloginpwdasync", this::resetPwd);
        m.put("refreshaccesstoken", this::refresh);
        m.put("getusermodel", this::userCenter);
        m.put("usersimpleinfo", r -> {
            JsonObject u = st.userByToken(r.s("user_token"));
            return ok(o("isUse", r.s("user_token").isEmpty() ? 1 : I(u, "isUse")));
        });
        m.put("edituserheadimg", this::editHead);
        m.put("setupdateuserloginpwd", this::editPwd);
        m.put("editusertel", this::editTel);
        m.put("logoutsetlist", r -> list(st.seedList("unregister")));
        m.put("userlogoff", this::logoff);
        m.put("uploadfile", r -> {
            need(!r.files.isEmpty(), "请选择要上传的文件");
            return ok(ShopServer.store(st, r));
        });
        m.put("explainsettingdetail", r -> one(first(st.seedList("texts"), t -> I(t, "explainId") == r.i("explainID"))));
        m.put("appversion", r -> ok(st.seed.get("version")));
        m.put("useraddresslist", this::addressList);
        m.put("useraddressinfomodel", r -> one(address(r)));
        m.put("adduseraddressinfo", this::saveAddress);
        m.put("edituseraddressinfo", this::saveAddress);
        m.put("deluseraddressinfo", this::deleteAddress);
        m.put("systemmessagelist", this::messageList);
        m.put("systemmessagedetail", r -> {
            st.user(r);
            return one(first(st.messages, x -> I(x, "relationID") == r.i("relationID")));
        });
        m.put("editsystemmessagestate", r -> messageMark(r, st.read, "已读"));
        m.put("delsystemmessage", r -> messageMark(r, st.deleted, "删除成功"));
        m.put("addfeedbackinfo", this::feedback);
        m.put("usehelperlist", r -> list(st.seedList("helps")));
        m.put("storeapplymodel", r -> one(first(st.applications, a -> I(a, "userID") == I(st.user(r), "userID"))));
        m.put("addapplystoreinfo", this::applyStore);
        m.put("editapplystoreinfo", this::applyStore);
    }

    private Res verifyCode(Req r) {
        String phone = r.s("userTel");
        int type = r.i("verifyCodeType");
        need(phone.matches(PHONE), "请输入正确的手机号");
        need(type >= 1 && type <= 4, "验证码类型错误");
        JsonObject u = st.userByPhone(phone);
        need(type == 1 || type == 3 || u != null, "该手机号未注册");
        need(type != 3 || u == null, "该手机号已被注册");
        int digits = 4 + st.rnd.nextInt(3);
        String code = String.valueOf((int) Math.pow(10, digits - 1) + st.rnd.nextInt(9 * (int) Math.pow(10, digits - 1)));
        st.codes.put(phone + "|" + type, code);
        System.out.println("[shopserver] SMS to " + phone + " (type " + type + "): " + code);
        return done("验证码已发送");
    }

    private Res login(Req r) {
        String phone = r.s("login_name");
        need(phone.matches(PHONE), "请输入正确的手机号");
        JsonObject u = st.userByPhone(phone);
        if (r.i("login_type") == 1) {
            st.checkCode(phone, 1, r.s("verify_code"));
            if (u == null) {
                u = o("userID", st.id(), "loginName", phone, "loginPwd", "", "nickName",
                        "用户" + phone.substring(7), "headImg", img("avatar"), "userToken", st.token(), "isUse", 1);
                st.users.add(u);
            }
        } else {
            need(u != null, "该手机号未注册");
            need(!S(u, "loginPwd").isEmpty() && S(u, "loginPwd").equals(r.s("login_pwd")), "账号或密码错误");
        }
        u.addProperty("deviceToken", r.s("device_token"));
        return new Res(100, "登录成功", st.login(u));
    }

    private Res resetPwd(Req r) {
        String phone = r.s("login_name");
        JsonObject u = st.userByPhone(phone);
        need(u != null, "该手机号未注册");
        st.checkCode(phone, 2, r.s("verify_code"));
        u.addProperty("loginPwd", password(r.s("login_pwd")));
        return done("密码重置成功");
    }

    private static String password(String pwd) {
        need(pwd.length() >= 6 && pwd.length() <= 20, "密码长度为6-20位");
        return pwd;
    }

    private Res refresh(Req r) {
        Object[] s = st.refresh.remove(r.s("refresh_token"));
        JsonObject u = s == null ? null : byId(st.users, "userID", (int) s[0]);
        if (u == null || I(u, "isUse") != 1) {
            return new Res(101, "更新失败", null);
        }
        st.access.remove((String) s[1]);
        JsonObject l = st.login(u);
        return new Res(100, "更新成功", o("accessToken", l.get("accessToken"), "accessTokenCode", ++st.tokenCode,
                "accessTokenExpireTime", l.get("accessTokenExpireTime"), "refreshToken", l.get("refreshToken")));
    }

    private Res userCenter(Req r) {
        JsonObject u = st.user(r);
        int uid = I(u, "userID");
        int[] counts = new int[12];
        for (JsonObject ord : st.orders) {
            if (I(ord, "userID") == uid && I(ord, "deleted") == 0) {
                counts[I(ord, "orderState")]++;
            }
        }
        JsonObject a = first(st.applications, x -> I(x, "userID") == uid);
        int audit = I(a, "auditStatus");
        String[] tips = {"", "您的入驻申请正在审核中，请耐心等待", "您已成功入驻", "审核未通过：" + S(a, "noPassReason")};
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject g : all(st.goods, g -> I(g, "hot") == 1 && I(g, "state") == 1)) {
            hot.add(State.brief(g));
        }
        JsonObject apply = first(st.seedList("texts"), t -> I(t, "explainId") == 5);
        return ok(o("userID", uid, "userToken", u.get("userToken"), "loginName", u.get("loginName"), "nickName",
                u.get("nickName"), "headImg", u.get("headImg"), "auditStatus", audit, "storeID", I(a, "storeID"),
                "storeTips", tips[audit], "storeApplyImg", S(apply, "explainContent"), "customerTel",
                st.seed.get("customerTel"), "isNot", st.unread(u) > 0 ? 1 : 0,
                "couponNum", all(st.userCoupons, c -> I(c, "userID") == uid && State.couponState(c) == 1).size(),
                "collectNum", all(st.collects, c -> I(c, "userID") == uid).size(),
                "browseNum", all(st.browse, c -> I(c, "userID") == uid).size(),
                "stayPayNum", counts[1], "stayDeliverNum", counts[2], "stayCommentNum", counts[4],
                "completeNum", counts[5], "afterSaleNum", counts[7] + counts[8] + counts[9] + counts[10] + counts[11],
                "advertList", new JsonArray(), "goodsList", hot));
    }

    private Res editHead(Req r) {
        JsonObject u = st.user(r);
        if (!r.s("head_img").isEmpty()) {
            u.addProperty("headImg", r.s("head_img"));
        }
        if (!r.s("nick_name").isEmpty()) {
            need(r.s("nick_name").length() <= 20, "昵称不能超过20个字");
            u.addProperty("nickName", State.text(r.s("nick_name")));
        }
        return done("修改成功");
    }

    private Res editPwd(Req r) {
        JsonObject u = st.user(r);
        need(S(u, "loginPwd").isEmpty() || S(u, "loginPwd").equals(r.s("oldloginpwd")), "原密码错误");
        u.addProperty("loginPwd", password(r.s("newloginpwd")));
        return done("修改成功");
    }

    private Res editTel(Req r) {
        JsonObject u = st.user(r);
        String phone = r.s("login_name_new");
        need(phone.matches(PHONE), "请输入正确的手机号");
        need(st.userByPhone(phone) == null, "该手机号已被注册");
        st.checkCode(S(u, "loginName"), 4, r.s("verify_code_old"));
        st.checkCode(phone, 3, r.s("verify_code_new"));
        u.addProperty("loginName", phone);
        return done("更换成功");
    }

    private Res logoff(Req r) {
        JsonObject u = st.user(r);
        u.addProperty("isUse", 0);
        u.addProperty("oldLoginName", S(u, "loginName"));
        u.addProperty("loginName", "");
        st.logoutAll(I(u, "userID"));
        return done("注销成功");
    }

    // ---- addresses ----

    private Res addressList(Req r) {
        int uid = I(st.user(r), "userID");
        List<JsonObject> mine = all(st.addresses, a -> I(a, "userID") == uid);
        mine.sort(Comparator.comparing(a -> "1".equals(S(a, "isDefault")) ? 0 : 1));
        return page(mine, r.i("page_index"), r.i("page_size"));
    }

    private JsonObject address(Req r) {
        JsonObject u = st.user(r);
        return first(st.addresses, a -> I(a, "addressID") == r.i("address_id") && I(a, "userID") == I(u, "userID"));
    }

    private Res saveAddress(Req r) {
        JsonObject u = st.user(r);
        boolean add = r.s("address_id").isEmpty();
        JsonObject a = add ? o("addressID", st.id(), "userID", u.get("userID")) : address(r);
        need(a != null, "地址不存在");
        need(!r.s("contact_name").isEmpty(), "请输入联系人");
        need(r.s("contact_tel").matches(PHONE), "请输入正确的手机号");
        int p = r.i("province_id"), c = r.i("city_id"), d = r.i("district_id");
        need(byId(st.regions, "regionID", p) != null && byId(st.regions, "regionID", c) != null, "请选择所在地区");
        need(!r.s("address_detail").isEmpty(), "请输入详细地址");
        a.addProperty("contactName", State.text(r.s("contact_name")));
        a.addProperty("contactTel", r.s("contact_tel"));
        a.addProperty("provinceID", p);
        a.addProperty("cityID", c);
        a.addProperty("districtID", d);
        a.addProperty("cityName", st.regionText(p, c, d));
        a.addProperty("addressDetail", State.text(r.s("address_detail")));
        if (add) {
            a.addProperty("isDefault", "0");
            st.addresses.add(0, a);
        }
        boolean makeDefault = r.i("is_default") == 1;
        if (!makeDefault && "1".equals(S(a, "isDefault"))) {
            a.addProperty("isDefault", "0");
            JsonObject other = first(st.addresses, x -> x != a && I(x, "userID") == I(u, "userID"));
            st.fixDefault(I(u, "userID"), other == null ? a : other);
        } else {
            st.fixDefault(I(u, "userID"), makeDefault ? a : null);
        }
        return done(add ? "添加成功" : "修改成功");
    }

    private Res deleteAddress(Req r) {
        JsonObject a = address(r);
        need(a != null, "地址不存在");
        st.addresses.remove(a);
        st.fixDefault(I(a, "userID"), null);
        return done("删除成功");
    }

    // ---- messages ----

    private Res messageList(Req r) {
        JsonObject u = st.userOpt(r);
        Set<Integer> read = st.marks(st.read, u), gone = st.marks(st.deleted, u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.messages) {
            if (!gone.contains(I(x, "relationID"))) {
                JsonObject c = x.deepCopy();
                c.addProperty("state", read.contains(I(x, "relationID")) ? 1 : 0);
                c.addProperty("content", S(x, "content").replaceAll("<[^>]+>", ""));
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong(x -> -State.L(x, "addTime")));
        return page(out, r.i("page"), r.i("pagesize"));
    }

    private Res messageMark(Req r, Map<Integer, Set<Integer>> m, String msg) {
        Set<Integer> set = st.marks(m, st.user(r));
        int id = r.i("relationID");
        for (JsonObject x : st.messages) {
            if (id == 0 || I(x, "relationID") == id) {
                set.add(I(x, "relationID"));
            }
        }
        return done(msg);
    }

    // ---- feedback and store application ----

    private Res feedback(Req r) {
        JsonObject u = st.user(r);
        int type = r.i("feedBackType");
        need(type >= 1 && type <= 4, "请选择反馈类型");
        need(!r.s("feedBackContent").isEmpty(), "请输入反馈内容");
        st.records.add(o("kind", "feedback", "userID", u.get("userID"), "type", type, "content",
                State.text(r.s("feedBackContent")), "tel", r.s("telPhone"), "images", State.parseArray(r.s("imgjson")),
                "addTime", now()));
        return done("提交成功");
    }

    private Res applyStore(Req r) {
        JsonObject u = st.user(r);
        int uid = I(u, "userID");
        JsonObject a = first(st.applications, x -> I(x, "userID") == uid);
        boolean add = r.s("store_id").isEmpty();
        if (add) {
            need(a == null || I(a, "auditStatus") == 3, "您已提交过入驻申请");
        } else {
            need(a != null && I(a, "storeID") == r.i("store_id"), "入驻申请不存在");
            need(I(a, "auditStatus") != 2, "已入驻成功，无需修改");
        }
        String[][] fields = {{"store_name", "storeName", "请输入店铺名称"}, {"contact_name", "contactName", "请输入联系人"},
                {"contact_tel", "contactTel", "请输入联系电话"}, {"address_detail", "addressDetail", "请输入详细地址"},
                {"id_card_front", "idCardFront", "请上传身份证正面"}, {"id_card_back", "idCardBack", "请上传身份证反面"},
                {"business_licence", "businessLicence", "请上传营业执照"}, {"regist_cert", "registCert", "请上传注册证"},
                {"product_licence", "productLicence", "请上传生产许可证"}, {"manage_licence", "manageLicence", "请上传食品经营许可证"}};
        for (String[] f : fields) {
            need(!r.s(f[0]).isEmpty(), f[2]);
        }
        need(r.i("province_id") != 0 && r.i("city_id") != 0, "请选择所在地区");
        if (a == null) {
            a = o("storeID", st.id(), "userID", uid);
            st.applications.add(a);
        }
        for (String[] f : fields) {
            a.addProperty(f[1], State.text(r.s(f[0])));
        }
        a.addProperty("provinceID", r.i("province_id"));
        a.addProperty("cityID", r.i("city_id"));
        a.addProperty("districtID", r.i("district_id"));
        a.addProperty("cityName", st.regionText(r.i("province_id"), r.i("city_id"), r.i("district_id")));
        a.addProperty("userToken", S(u, "userToken"));
        a.addProperty("nickName", S(u, "nickName"));
        a.addProperty("headImg", S(u, "headImg"));
        a.addProperty("storeLogo", img("store0"));
        a.addProperty("auditStatus", 1);
        a.addProperty("noPassReason", "");
        a.addProperty("applyTime", now());
        return done("提交成功，请等待审核");
    }
}
