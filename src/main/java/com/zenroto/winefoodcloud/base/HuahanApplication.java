/*
 * Sets up the app process: installs MultiDex, styles the SDK's shared top bar and load view,
 * starts the Getui push SDK with its intent service, registers third-party app ids and initializes
 * LoginManager. onCreate stores the instance that getAppContext reads. getResources and
 * onConfigurationChanged work together to hold the font scale at 1, so a changed system font size
 * does not resize the app's text.
 */
package com.zenroto.winefoodcloud.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;

import com.huahansoft.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.huahansoft.hhsoftsdkkit.manager.TopViewManager;
import com.huahansoft.hhsoftsdkkit.model.TopViewConfig;
import com.huahansoft.hhsoftsdkkit.third.HHSoftThirdTools;
import com.igexin.sdk.PushManager;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.utils.getui.GetuiIntentService;
import com.zenroto.winefoodcloud.utils.getui.GetuiPushService;
import com.zenroto.winefoodcloud.utils.LoginManager;

import lib.frame.ui.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class HuahanApplication extends BaseApplication {

	/**
	 * Assigned in onCreate, so getAppContext throws a NullPointerException if it is called before
	 * then.
	 */
	private static HuahanApplication instance;

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed in attachBaseContext, before any class from a secondary dex
		// file is loaded.
		MultiDex.install(this);
	}

	@Override
	protected HHSoftLoadViewManager.LoadMode getLoadMode() {
		return HHSoftLoadViewManager.LoadMode.PROGRESS;
	}

	@Override
	protected boolean isDebugMode() {
		return false;
	}

	@Override
	protected void initSdk() {
		// TopViewManager.config is a static shared object, so setting its fields changes it for
		// every reader of that config.
		TopViewConfig topViewConfig = TopViewManager.config;
		topViewConfig.titleSize = 18;
		topViewConfig.titleColor = "#323232";
		topViewConfig.lineColor = "#F7F7F7";
		topViewConfig.lineHeight = 1;
		topViewConfig.backIcon = R.drawable.top_back_black;

		topViewConfig.backgroundColor = "#FFFFFF";
		HHSoftLoadViewManager.loadViewConfig.backgroundColor = "#FFFFFF";

		// Push is initialized with the service class first, then the intent service that receives
		// push events is registered on the same PushManager instance.
		PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
		PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);

		initUnused();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Map<String, String> thirdMap = new HashMap<String, String>();
		thirdMap.put("key_wechat_app_id", "YOUR_WECHAT_APP_ID");
		thirdMap.put("key_qq_app_id", "YOUR_QQ_APP_ID");
		// Third-party app ids are passed as a key-to-id map under fixed key names.
		HHSoftThirdTools.init(getApplicationContext(), thirdMap);
		LoginManager.init(this);

	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		if (res != null) {
			// 解决修改了系统字体大小出现的字体不是正常大小的问题
			if (res.getConfiguration().fontScale != 1) {// 非默认值
				// The Configuration is changed in place and pushed back with updateConfiguration,
				// so later calls see fontScale 1 and skip this branch; for example, a system scale
				// of 1.15 becomes 1.
				Configuration newConfig = res.getConfiguration();
				newConfig.fontScale = 1;
				res.updateConfiguration(newConfig, res.getDisplayMetrics());
			}
		}
		return res;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Calling getResources here resets the scale before the base class handles the new
		// configuration.
		if (newConfig.fontScale != 1) {// 非默认值
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	private void initUnused() {
	}

}
