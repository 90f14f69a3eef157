/*
 * Shows the account-cancellation page: a server-fetched list of notices, a sentence with a
 * tappable link to an explanation page, and a button that asks the server to cancel the account
 * after confirmation. The list uses the base class's load states: onCreate sets LOADING, and
 * loadData replaces it with SUCCESS, NODATA or FAILED. A successful cancellation clears the login
 * and restarts at the login screen in a fresh task.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huahansoft.customview.HHAtMostListView;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.base.WebViewHelperActivity;
import com.zenroto.winefoodcloud.model.UnRegisterListInfo;
import com.zenroto.winefoodcloud.utils.LoginManager;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseLoadActivity;
import app.listadapter.CancelAccountAdapter;
import app.api.shop.ApiRequests;
import frame.helper.ErrorHandler;
import frame.helper.ConfirmDialog;

import java.util.List;

/**
 * 注销页面
 */
public class UnRegisterActivity extends BaseLoadActivity implements View.OnClickListener {

	/**
	 * Set in findViews, which must run before initNoticeText and bindCancelClick use these views.
	 */
	private TextView noticeText, applyCancelText;
	private HHAtMostListView listView;

	@Override
	protected boolean showTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText("注销账号");
		View view = View.inflate(getPageContext(), R.layout.activity_unregister, null);
		getContainerView().addView(view);
		findViews();
		initNoticeText();
		bindCancelClick();
		// Starts in the loading state; the result of loadData later replaces it.
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
	/**
	 * A new adapter is created on each call, replacing any earlier list.
	 */
	private void showAccountList(List<UnRegisterListInfo> list){
		CancelAccountAdapter adapter = new CancelAccountAdapter(getPageContext(),list);
		listView.setAdapter(adapter);
	}
	private void bindCancelClick() {
		applyCancelText.setOnClickListener(this);
	}

	private void initNoticeText() {
		// Both spans below use indices 23 to 29, which cover the last six characters, the
		// bracketed title; the string is 29 characters long. Editing this text means moving both
		// span ranges.
		String notice = "点击“申请注销”按钮，即表示你已阅读并同意 \n《重要提醒》";
		SpannableString ss = new SpannableString(notice);

		ss.setSpan(new LinkSpan() {

			@Override
			public void onClick(View widget) {
				//点击
				Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
				intent.putExtra("title", "重要提醒");
				intent.putExtra("explainId", "8");
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		}, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		//超链接颜色
		ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getPageContext(), R.color.color_3374F1)), 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		noticeText.setText(ss);
		// LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
		// highlight keeps a tap from painting a background behind the link.
		noticeText.setHighlightColor(Color.TRANSPARENT);
		noticeText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void findViews() {
		noticeText = findViewById(R.id.tv_aca_notice);
		applyCancelText = findViewById(R.id.tv_aca_apply_cancel);
		listView = findViewById(R.id.lv_aca_content);
	}

	@Override
	protected void loadData() {
		// Code 100 shows the list and 101 shows the empty state; any other code or a network error
		// shows the failed state.
		addRequestCall("logoutsetlist", ApiRequests.getUnregisterList((call, response) -> {
			switch (response.code){
				case 100:
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
					List<UnRegisterListInfo> list = (List<UnRegisterListInfo>)response.object;
					showAccountList(list);
					break;
				case 101:
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
					break;
				default:
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
					break;
			}
		}, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_aca_apply_cancel:
				// The dialog is dismissed for any action; only the positive button sends the
				// request.
				ConfirmDialog.show(getPageContext(), "确定要注销账号吗", (dialog, action) -> {
					dialog.dismiss();
					if (HHSoftDialogActionEnum.POSITIVE == action) {
						submitUnregister();
					}
				});
				break;
		}
	}

	//提交注销申请
	private void submitUnregister() {
		// The progress dialog cannot be cancelled. The server message is shown whatever the code,
		// and only code 100 logs out.
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("unregister_request",
				ApiRequests.logOff(UserUtils.getUserToken(), (call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						logoutToLogin();
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	//退出到登录页
	private void logoutToLogin() {
		// Local login data is cleared before login starts. NEW_TASK together with CLEAR_TASK
		// removes every existing activity, so back cannot return to signed-in pages.
		UserUtils.logoutWithCallback(getPageContext(), null, null);
		LoginManager.getInstance().clearLoginInfo();
		Intent intent = new Intent(getPageContext(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Draws tappable text in the paint's link color with no underline or shadow; subclasses supply
	 * onClick.
	 */
	private abstract class LinkSpan extends ClickableSpan {

		@Override
		public void updateDrawState(@NonNull TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
			ds.clearShadowLayer();
		}
	}
}
