/*
 * Static accessors for the current user. Most getters and setters go through LoginManager's cached
 * LoginInfo, and each setter writes the whole object back with saveLoginInfo. Login state, the
 * client id and logout clearing use PrefHelper keys instead, which is a separate store.
 * LoginManager.getLoginInfo never returns null, so the null checks here do not fire, and a getter
 * can return whatever a new LoginInfo holds rather than "". LoginManager.init must have run first.
 */
package com.zenroto.winefoodcloud.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenroto.winefoodcloud.model.LoginInfo;

import lib.core.util.TurnsUtils;
import app.storage.PrefHelper;
import app.storage.PrefKeys;

import java.util.HashMap;
import java.util.Map;

public class UserUtils {

    /**
     * 获取用户TOKEN（带上下文）
     */
    public static String getAccessTokenWithContext(Context context) {
        // context is not used; the token comes from the same in-memory LoginInfo as in
        // getAccessToken.
        return getAccessToken();
    }


    /**
     * 获取AccessTokens GET
     */
    public static String getAccessToken() {
        // LoginManager.getInstance returns null until init has run, so every accessor here depends
        // on that order.
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        return loginInfo.getAccessToken();
    }

    /**
     * 获取客户端id，未保存时取设备id
     */
    public static String getDeviceId(Context context) {
        // A saved client id takes priority. The SDK device id is only a fallback and is not saved
        // here.
        String deviceId = PrefHelper.getInfo(context, PrefKeys.keyClientId);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = com.huahansoft.hhsoftsdkkit.utils.DeviceUtils.getDeviceId(context);
        }
        return deviceId;
    }

    /**
     * 获取用户头像
     */
    public static String getHeadImg() {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        return loginInfo.getHeadImg();
    }

    /**
     * 获取登录名称
     */
    public static String getLoginName() {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        return loginInfo.getLoginName();
    }

    /**
     * 获取用户昵称
     */
    public static String getNickName() {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        return loginInfo.getNickName();
    }

    /**
     * 获取用户RefreshToken
     */
    public static String getRefreshToken() {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        return loginInfo.getRefreshToken();
    }

    /**
     * 获取登录账号
     */
    public static String getLoginAccount() {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        // Reads the same field as getLoginName, so both methods return the same value.
        return loginInfo.getLoginName();
    }

    /**
     * 获取用户token
     */
    public static String getUserToken() {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        return TurnsUtils.getString(loginInfo.getUserToken());
    }

    /**
     * 获取用户标识（本地记录的键，即登录名，未登录时为""）
     */
    public static String getUserId() {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return "";
        }
        return TurnsUtils.getString(loginInfo.getLoginName());
    }

    /**
     * 是否已登录
     */
    public static boolean isLoggedIn(Context context) {
        // Logged in means that the user id saved through PrefHelper converts to an int above 0,
        // and clearLoginPrefs writes "0" to this key. This flag is separate from LoginManager's
        // LoginInfo, so the two can disagree.
        String userId = PrefHelper.getInfo(context, PrefKeys.keyUserId);
        return TurnsUtils.getInt(userId, 0) > 0;
    }

    /**
     * 登出回调
     *
     * @param context         上下文
     * @param mCallBack       登出回调
     * @param handler         handler
     */
    public static void logoutWithCallback(final Context context, final com.huahansoft.hhsoftsdkkit.proxy.HHSoftCallBack mCallBack, Handler handler) {
        // Without a callback, all of the app's notifications are cancelled as well. With a
        // callback they are left alone, and the callback runs only if a handler is given.
        if (mCallBack == null) {
            // 清空所有通知
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            // Only the PrefHelper keys are reset; LoginManager's stored LoginInfo, including its
            // tokens, is left as it is.
            clearLoginPrefs(context);
            readClientIdPref(context, "0");
        } else {
            clearLoginPrefs(context);
            readClientIdPref(context, "0");
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the handler's thread after this method returns, and passes null
                        // as the result.
                        mCallBack.callBack(null);
                    }
                });
            }
        }
    }


    /**
     * 清除存储的登录信息
     */
    public static void clearLoginPrefs(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // Keys are overwritten with "0" rather than removed, so readers see "0" rather than an
        // empty value.
        params.put(PrefKeys.keyUserId, "0");
        params.put(PrefKeys.keyNickName, "0");
        params.put(PrefKeys.keyLoginName, "0");

        params.put(PrefKeys.keyHeadImg, "0");
        PrefHelper.saveInfo(context, params);

    }

    /**
     * 改变用户AccessToken
     */
    public static void setAccessToken(String accessToken) {
        // Loads the cached LoginInfo, changes one field and saves the whole object, so the change
        // reaches memory and SharedPreferences in one synchronous commit. The other setters below
        // follow the same sequence.
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        loginInfo.setAccessToken(accessToken);
        LoginManager.getInstance().saveLoginInfo(loginInfo);
    }

    /**
     * 改变用户头像
     */
    public static void setHeadImg(String headImg) {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        loginInfo.setHeadImg(headImg);
        LoginManager.getInstance().saveLoginInfo(loginInfo);
    }

    /**
     * 改变用户昵称
     */
    public static void setNickName(String nickName) {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        loginInfo.setNickName(nickName);
        LoginManager.getInstance().saveLoginInfo(loginInfo);
    }

    /**
     * 改变用户RefreshToken
     */
    public static void setRefreshToken(String refreshToken) {
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        loginInfo.setRefreshToken(refreshToken);
        LoginManager.getInstance().saveLoginInfo(loginInfo);
    }


    /**
     * 读取存储的客户端id（结果不使用）
     */
    public static void readClientIdPref(Context context, String tags) {
        String clientId = PrefHelper.getInfo(context, PrefKeys.keyClientId);
    }

}
