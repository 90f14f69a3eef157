/*
 * Keeps the signed-in user's LoginInfo both in memory and in SharedPreferences, stored as a Base64
 * serialized string under one key. init must run before getInstance returns anything other than
 * null. getLoginInfo loads and caches the stored object on first use, saveLoginInfo writes to
 * preferences and then to the cache, and clearLoginInfo blanks both. These three methods
 * synchronize on the instance.
 */
package com.zenroto.winefoodcloud.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenroto.winefoodcloud.model.LoginInfo;

import java.io.IOException;

public class LoginManager {

    private static LoginManager instance;

    /**
     * 登录info
     */
    private LoginInfo loginInfo = null;

    /**
     * sharePrefrence
     */
    private final SharedPreferences prefs;

    /**
     * init登录info
     *
     * @param app Application
     */
    @SuppressLint("WrongConstant")
    public LoginManager(Context app) {
        prefs = app.getSharedPreferences("", Context.MODE_APPEND);
    }

    /**
     * 获取实例
     */
    public synchronized static LoginManager getInstance() {
        return instance;
    }

    /**
     * 实例化
     *
     * @param applicationContext Application
     */
    public synchronized static void init(Context applicationContext) {
        if (instance == null) {
            instance = new LoginManager(applicationContext);
        }
    }

    /**
     * 清除登录信息
     */
    public synchronized void clearLoginInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("jiushiyunuser", "");
        // commit writes synchronously, so the blank value is on disk before the cached object is
        // dropped.
        editor.commit();
        this.loginInfo = null;
    }

    /**
     * 获取用户信息
     *
     * @return 登录info
     */
    public synchronized LoginInfo getLoginInfo() {
        if (this.loginInfo == null) {
            // A new empty LoginInfo is the fallback, so this method never returns null. An empty
            // stored string, an unreadable one, or an object of another type leaves the fallback
            // in place.
            this.loginInfo = new LoginInfo();
            String saveContent = prefs.getString("jiushiyunuser","");
            Object obj = null;
            try {
                obj = SerializeUtils.deserialize(saveContent);
                if (obj != null)
                    this.loginInfo = (LoginInfo) obj;
            } catch (Exception ex) {
            }
        }
        return this.loginInfo;
    }

    /**
     * 保存登录信息
     *
     * @param loginInfo 登录info
     */
    public synchronized void saveLoginInfo(LoginInfo loginInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        String saveContent = null;
        try {
            // A null loginInfo serializes to the empty string, which getLoginInfo later reads back
            // as an empty LoginInfo.
            saveContent = SerializeUtils.serialize(loginInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.putString("jiushiyunuser", saveContent);
        editor.commit();
        // The cache holds the caller's own object, so later changes to that object show through
        // getLoginInfo even before another save.
        this.loginInfo = loginInfo;
    }

}
