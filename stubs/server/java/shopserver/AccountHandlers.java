// Part of the stand-in for the app's shop server (see ShopServer).
package shopserver;

import static shopserver.State.all;
import static shopserver.State.byId;
import static shopserver.State.done;
import static shopserver.State.first;
import static shopserver.State.img;
import static shopserver.State.intOf;
import static shopserver.State.list;
import static shopserver.State.need;
import static shopserver.State.now;
import static shopserver.State.obj;
import static shopserver.State.ok;
import static shopserver.State.one;
import static shopserver.State.page;
import static shopserver.State.strOf;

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
            JsonObject u = st.userByToken(r.str("user_token"));
            return ok(obj("isUse", r.str("user_token").isEmpty() ? 1 : intOf(u, "isUse")));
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
        m.put("explainsettingdetail", r -> one(first(st.seedList("texts"), t -> intOf(t, "explainId") == r.num("explainID"))));
        m.put("appversion", r -> ok(st.seed.get("version")));
        m.put("useraddresslist", this::addressList);
        m.put("useraddressinfomodel", r -> one(address(r)));
        m.put("adduseraddressinfo", this::saveAddress);
        m.put("edituseraddressinfo", this::saveAddress);
        m.put("deluseraddressinfo", this::deleteAddress);
        m.put("systemmessagelist", this::messageList);
        m.put("systemmessagedetail", r -> {
            st.user(r);
            return one(first(st.messages, x -> intOf(x, "relationID") == r.num("relationID")));
        });
        m.put("editsystemmessagestate", r -> messageMark(r, st.read, "已读"));
        m.put("delsystemmessage", r -> messageMark(r, st.deleted, "删除成功"));
        m.put("addfeedbackinfo", this::feedback);
        m.put("usehelperlist", r -> list(st.seedList("helps")));
        m.put("storeapplymodel", r -> one(first(st.applications, a -> intOf(a, "userID") == intOf(st.user(r), "userID"))));
        m.put("addapplystoreinfo", this::applyStore);
        m.put("editapplystoreinfo", this::applyStore);
    }

    private Res verifyCode(Req r) {
        String phone = r.str("userTel");
        int type = r.num("verifyCodeType");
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
        String phone = r.str("login_name");
        need(phone.matches(PHONE), "请输入正确的手机号");
        JsonObject u = st.userByPhone(phone);
        if (r.num("login_type") == 1) {
            st.checkCode(phone, 1, r.str("verify_code"));
            if (u == null) {
                u = obj("userID", st.id(), "loginName", phone, "loginPwd", "", "nickName",
                        "用户" + phone.substring(7), "headImg", img("avatar"), "userToken", st.token(), "isUse", 1);
                st.users.add(u);
            }
        } else {
            need(u != null, "该手机号未注册");
            need(!strOf(u, "loginPwd").isEmpty() && strOf(u, "loginPwd").equals(r.str("login_pwd")), "账号或密码错误");
        }
        u.addProperty("deviceToken", r.str("device_token"));
        return new Res(100, "登录成功", st.login(u));
    }

    private Res resetPwd(Req r) {
        String phone = r.str("login_name");
        JsonObject u = st.userByPhone(phone);
        need(u != null, "该手机号未注册");
        st.checkCode(phone, 2, r.str("verify_code"));
        u.addProperty("loginPwd", password(r.str("login_pwd")));
        return done("密码重置成功");
    }

    private static String password(String pwd) {
        need(pwd.length() >= 6 && pwd.length() <= 20, "密码长度为6-20位");
        return pwd;
    }

    private Res refresh(Req r) {
        Object[] grant = st.refresh.remove(r.str("refresh_token"));
        JsonObject u = grant == null ? null : byId(st.users, "userID", (int) grant[0]);
        if (u == null || intOf(u, "isUse") != 1) {
            return new Res(101, "更新失败", null);
        }
        st.access.remove((String) grant[1]);
        JsonObject login = st.login(u);
        return new Res(100, "更新成功", obj("accessToken", login.get("accessToken"), "accessTokenCode", ++st.tokenCode,
                "accessTokenExpireTime", login.get("accessTokenExpireTime"), "refreshToken", login.get("refreshToken")));
    }

    private Res userCenter(Req r) {
        JsonObject u = st.user(r);
        int uid = intOf(u, "userID");
        int[] counts = new int[12];
        for (JsonObject ord : st.orders) {
            if (intOf(ord, "userID") == uid && intOf(ord, "deleted") == 0) {
                counts[intOf(ord, "orderState")]++;
            }
        }
        JsonObject a = first(st.applications, x -> intOf(x, "userID") == uid);
        int audit = intOf(a, "auditStatus");
        String[] tips = {"", "您的入驻申请正在审核中，请耐心等待", "您已成功入驻", "审核未通过：" + strOf(a, "noPassReason")};
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject g : all(st.goods, g -> intOf(g, "hot") == 1 && intOf(g, "state") == 1)) {
            hot.add(State.brief(g));
        }
        JsonObject apply = first(st.seedList("texts"), t -> intOf(t, "explainId") == 5);
        return ok(obj("userID", uid, "userToken", u.get("userToken"), "loginName", u.get("loginName"), "nickName",
                u.get("nickName"), "headImg", u.get("headImg"), "auditStatus", audit, "storeID", intOf(a, "storeID"),
                "storeTips", tips[audit], "storeApplyImg", strOf(apply, "explainContent"), "customerTel",
                st.seed.get("customerTel"), "isNot", st.unread(u) > 0 ? 1 : 0,
                "couponNum", all(st.userCoupons, c -> intOf(c, "userID") == uid && State.couponState(c) == 1).size(),
                "collectNum", all(st.collects, c -> intOf(c, "userID") == uid).size(),
                "browseNum", all(st.browse, c -> intOf(c, "userID") == uid).size(),
                "stayPayNum", counts[1], "stayDeliverNum", counts[2], "stayCommentNum", counts[4],
                "completeNum", counts[5], "afterSaleNum", counts[7] + counts[8] + counts[9] + counts[10] + counts[11],
                "advertList", new JsonArray(), "goodsList", hot));
    }

    private Res editHead(Req r) {
        JsonObject u = st.user(r);
        if (!r.str("head_img").isEmpty()) {
            u.addProperty("headImg", r.str("head_img"));
        }
        if (!r.str("nick_name").isEmpty()) {
            need(r.str("nick_name").length() <= 20, "昵称不能超过20个字");
            u.addProperty("nickName", State.text(r.str("nick_name")));
        }
        return done("修改成功");
    }

    private Res editPwd(Req r) {
        JsonObject u = st.user(r);
        need(strOf(u, "loginPwd").isEmpty() || strOf(u, "loginPwd").equals(r.str("oldloginpwd")), "原密码错误");
        u.addProperty("loginPwd", password(r.str("newloginpwd")));
        return done("修改成功");
    }

    private Res editTel(Req r) {
        JsonObject u = st.user(r);
        String phone = r.str("login_name_new");
        need(phone.matches(PHONE), "请输入正确的手机号");
        need(st.userByPhone(phone) == null, "该手机号已被注册");
        st.checkCode(strOf(u, "loginName"), 4, r.str("verify_code_old"));
        st.checkCode(phone, 3, r.str("verify_code_new"));
        u.addProperty("loginName", phone);
        return done("更换成功");
    }

    private Res logoff(Req r) {
        JsonObject u = st.user(r);
        u.addProperty("isUse", 0);
        u.addProperty("oldLoginName", strOf(u, "loginName"));
        u.addProperty("loginName", "");
        st.logoutAll(intOf(u, "userID"));
        return done("注销成功");
    }

    // ---- addresses ----

    private Res addressList(Req r) {
        int uid = intOf(st.user(r), "userID");
        List<JsonObject> mine = all(st.addresses, a -> intOf(a, "userID") == uid);
        mine.sort(Comparator.comparing(a -> "1".equals(strOf(a, "isDefault")) ? 0 : 1));
        return page(mine, r.num("page_index"), r.num("page_size"));
    }

    private JsonObject address(Req r) {
        JsonObject u = st.user(r);
        return first(st.addresses, a -> intOf(a, "addressID") == r.num("address_id") && intOf(a, "userID") == intOf(u, "userID"));
    }

    private Res saveAddress(Req r) {
        JsonObject u = st.user(r);
        boolean add = r.str("address_id").isEmpty();
        JsonObject a = add ? obj("addressID", st.id(), "userID", u.get("userID")) : address(r);
        need(a != null, "地址不存在");
        need(!r.str("contact_name").isEmpty(), "请输入联系人");
        need(r.str("contact_tel").matches(PHONE), "请输入正确的手机号");
        int p = r.num("province_id"), c = r.num("city_id"), d = r.num("district_id");
        need(byId(st.regions, "regionID", p) != null && byId(st.regions, "regionID", c) != null, "请选择所在地区");
        need(!r.str("address_detail").isEmpty(), "请输入详细地址");
        a.addProperty("contactName", State.text(r.str("contact_name")));
        a.addProperty("contactTel", r.str("contact_tel"));
        a.addProperty("provinceID", p);
        a.addProperty("cityID", c);
        a.addProperty("districtID", d);
        a.addProperty("cityName", st.regionText(p, c, d));
        a.addProperty("addressDetail", State.text(r.str("address_detail")));
        if (add) {
            a.addProperty("isDefault", "0");
            st.addresses.add(0, a);
        }
        boolean makeDefault = r.num("is_default") == 1;
        if (!makeDefault && "1".equals(strOf(a, "isDefault"))) {
            a.addProperty("isDefault", "0");
            JsonObject other = first(st.addresses, x -> x != a && intOf(x, "userID") == intOf(u, "userID"));
            st.fixDefault(intOf(u, "userID"), other == null ? a : other);
        } else {
            st.fixDefault(intOf(u, "userID"), makeDefault ? a : null);
        }
        return done(add ? "添加成功" : "修改成功");
    }

    private Res deleteAddress(Req r) {
        JsonObject a = address(r);
        need(a != null, "地址不存在");
        st.addresses.remove(a);
        st.fixDefault(intOf(a, "userID"), null);
        return done("删除成功");
    }

    // ---- messages ----

    private Res messageList(Req r) {
        JsonObject u = st.userOpt(r);
        Set<Integer> read = st.marks(st.read, u), gone = st.marks(st.deleted, u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.messages) {
            if (!gone.contains(intOf(x, "relationID"))) {
                JsonObject c = x.deepCopy();
                c.addProperty("state", read.contains(intOf(x, "relationID")) ? 1 : 0);
                c.addProperty("content", strOf(x, "content").replaceAll("<[^>]+>", ""));
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong(x -> -State.longOf(x, "addTime")));
        return page(out, r.num("page"), r.num("pagesize"));
    }

    private Res messageMark(Req r, Map<Integer, Set<Integer>> m, String msg) {
        Set<Integer> set = st.marks(m, st.user(r));
        int id = r.num("relationID");
        for (JsonObject x : st.messages) {
            if (id == 0 || intOf(x, "relationID") == id) {
                set.add(intOf(x, "relationID"));
            }
        }
        return done(msg);
    }

    // ---- feedback and store application ----

    private Res feedback(Req r) {
        JsonObject u = st.user(r);
        int type = r.num("feedBackType");
        need(type >= 1 && type <= 4, "请选择反馈类型");
        need(!r.str("feedBackContent").isEmpty(), "请输入反馈内容");
        st.records.add(obj("kind", "feedback", "userID", u.get("userID"), "type", type, "content",
                State.text(r.str("feedBackContent")), "tel", r.str("telPhone"), "images", State.parseArray(r.str("imgjson")),
                "addTime", now()));
        return done("提交成功");
    }

    private Res applyStore(Req r) {
        JsonObject u = st.user(r);
        int uid = intOf(u, "userID");
        JsonObject a = first(st.applications, x -> intOf(x, "userID") == uid);
        boolean add = r.str("store_id").isEmpty();
        if (add) {
            need(a == null || intOf(a, "auditStatus") == 3, "您已提交过入驻申请");
        } else {
            need(a != null && intOf(a, "storeID") == r.num("store_id"), "入驻申请不存在");
            need(intOf(a, "auditStatus") != 2, "已入驻成功，无需修改");
        }
        String[][] fields = {{"store_name", "storeName", "请输入店铺名称"}, {"contact_name", "contactName", "请输入联系人"},
                {"contact_tel", "contactTel", "请输入联系电话"}, {"address_detail", "addressDetail", "请输入详细地址"},
                {"id_card_front", "idCardFront", "请上传身份证正面"}, {"id_card_back", "idCardBack", "请上传身份证反面"},
                {"business_licence", "businessLicence", "请上传营业执照"}, {"regist_cert", "registCert", "请上传注册证"},
                {"product_licence", "productLicence", "请上传生产许可证"}, {"manage_licence", "manageLicence", "请上传食品经营许可证"}};
        for (String[] f : fields) {
            need(!r.str(f[0]).isEmpty(), f[2]);
        }
        need(r.num("province_id") != 0 && r.num("city_id") != 0, "请选择所在地区");
        if (a == null) {
            a = obj("storeID", st.id(), "userID", uid);
            st.applications.add(a);
        }
        for (String[] f : fields) {
            a.addProperty(f[1], State.text(r.str(f[0])));
        }
        a.addProperty("provinceID", r.num("province_id"));
        a.addProperty("cityID", r.num("city_id"));
        a.addProperty("districtID", r.num("district_id"));
        a.addProperty("cityName", st.regionText(r.num("province_id"), r.num("city_id"), r.num("district_id")));
        a.addProperty("userToken", strOf(u, "userToken"));
        a.addProperty("nickName", strOf(u, "nickName"));
        a.addProperty("headImg", strOf(u, "headImg"));
        a.addProperty("storeLogo", img("store0"));
        a.addProperty("auditStatus", 1);
        a.addProperty("noPassReason", "");
        a.addProperty("applyTime", now());
        return done("提交成功，请等待审核");
    }
}
