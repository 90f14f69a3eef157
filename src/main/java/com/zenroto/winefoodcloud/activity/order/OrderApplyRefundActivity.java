/*
 * Refund application form. It loads refund reasons from the server in onCreate and shows them as
 * tappable chips, and lets the user pick refund type 1 or 2. It then submits type, reason, remark
 * and phone through OrderApi.applyOrderRefund. The choices live in refundType and reasonId, both
 * -1 until picked. submitRefund checks them before the typed fields. On success it both returns
 * RESULT_OK and posts a sticky OrderStateChangedEvent, so either a waiting caller or a later
 * subscriber learns of the change.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.OrderRefundReasonInfo;
import com.zenroto.winefoodcloud.utils.RegexUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import frame.base.util.CryptoUtils;
import frame.helper.ErrorHandler;
import app.api.shop.OrderApi;
import app.binding.OrderApplyRefundBinding;
import app.cart.model.OrderStateChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单申请退款页面
 */
public class OrderApplyRefundActivity extends BaseActivity implements View.OnClickListener {

	private OrderApplyRefundBinding binding;
	/**
	 * applyType only decides which type option onCreate hides; it is not sent.
	 */
	private String applyOrderId, applyType;
	/**
	 * -1 means no choice yet; submitRefund refuses to send while either field is -1.
	 */
	private int reasonId = -1;
	private int refundType = -1;

	private void setRefundType(int type) {
		refundType = type;
		// The check icon is a right drawable. Type 1 selects the only-money option, and any other
		// value, e.g. 2, selects the back-all option.
		binding.onlyBackMoneyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, type == 1 ? R.mipmap.icon_circle_select
				: R.mipmap.icon_circle_unselect, 0);
		binding.backAllText.setCompoundDrawablesWithIntrinsicBounds(0, 0, type == 1 ? R.mipmap.icon_circle_unselect
				: R.mipmap.icon_circle_select, 0);
	}

	private void initListeners() {
		binding.onlyBackMoneyText.setOnClickListener(this);
		binding.backAllText.setOnClickListener(this);
		binding.commitText.setOnClickListener(this);
		binding.cancelText.setOnClickListener(this);
	}

	private void showReasons(List<OrderRefundReasonInfo> list) {
		int padding = DensityUtils.dip2px(getPageContext(), 5);
		// Starts from the container's params, then forces wrap-content size and gaps of twice the
		// 5dp padding, i.e. 10dp above and right of each chip.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				binding.reasonLayout.getLayoutParams());
		params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		params.setMargins(0, 2 * padding, 2 * padding, 0);
		for (int i = 0; i < list.size(); i++) {
			OrderRefundReasonInfo info = list.get(i);
			// A null entry gets no chip.
			if (null == info) {
				continue;
			}
			TextView textView = new TextView(getPageContext());
			textView.setTextSize(14);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.shape_gray_frame_20);
			textView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_66));
			textView.setPadding(3 * padding, padding, 3 * padding, padding);
			textView.setText(info.getRefundReason());
			// A final copy of i is needed for the lambda and marks which chip this is.
			final int position = i;
			textView.setOnClickListener((View v) -> {
				// Treats flex item j as the chip for list entry j. The tapped chip turns blue and
				// sets reasonId, and every other chip goes back to gray, so only one reason is
				// highlighted.
				for (int j = 0; j < list.size(); j++) {
					TextView flexBoxTextView = (TextView) binding.reasonLayout.getFlexItemAt(j);
					if (j == position) {
						reasonId = list.get(j).getReasonID();
						flexBoxTextView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_3374F1));
						flexBoxTextView.setBackgroundResource(R.drawable.shape_blue_light_frame_20);
					} else {
						flexBoxTextView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_66));
						flexBoxTextView.setBackgroundResource(R.drawable.shape_gray_frame_20);
					}
				}
			});
			binding.reasonLayout.addView(textView, params);
		}
	}

	private void submitRefund() {
		// Checks run in order: type, reason, remark, phone. The first failure shows its toast and
		// nothing is sent.
		if (refundType == -1) {
			DialogUtils.getInstance().showToast(getPageContext(), "请选择售后类型");
			return;
		}
		if (reasonId == -1) {
			DialogUtils.getInstance().showToast(getPageContext(), "请选择退款原因");
			return;
		}
		String remark = binding.refundDescEdit.getText().toString().trim();
		if (TextUtils.isEmpty(remark)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入退款说明");
			return;
		}
		String mobile = binding.phoneEdit.getText().toString().trim();
		if (!RegexUtils.isMobileNumber(mobile)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入正确的手机号");
			return;
		}
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		// The order id is passed through CryptoUtils.encode. Type and reason go as strings, e.g.
		// refundType 1 and reasonId 7 become "1" and "7".
		addRequestCall("apply_refund", OrderApi.applyOrderRefund(UserUtils.getUserToken(),
				CryptoUtils.encode(applyOrderId), refundType + "", reasonId + "",
				remark, mobile, (call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						setResult(RESULT_OK);
						// Being sticky, the event is still delivered to a subscriber that
						// registers after this page finishes.
						EventBus.getDefault().postSticky(new OrderStateChangedEvent());
						finish();
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	private void loadRefundReasons() {
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		// The progress dialog blocks the form until reasons load. On code 100 the object is cast
		// unchecked to the reason list.
		addRequestCall("back_reason", OrderApi.getRefundReasonList((call, response) -> {
			DialogUtils.getInstance().dismissProgressDialog();
			if (response.code == 100) {
				@SuppressWarnings("unchecked")
				List<OrderRefundReasonInfo> list =
						(List<OrderRefundReasonInfo>) response.object;
				showReasons(list);
			} else {
				DialogUtils.getInstance().showToast(getPageContext(), response.msg);
			}
		}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_only_back_money:
				setRefundType(1);
				break;
			case R.id.tv_back_all:
				setRefundType(2);
				break;
			case R.id.tv_commit:
				submitRefund();
				break;
			case R.id.tv_apply_cancel:
				finish();
				break;
		}
	}

	@Override
	protected boolean showTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().getTitleTextView().setText(R.string.order_apply_back_money);
		binding = OrderApplyRefundBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		if (null != getIntent()) {
			applyOrderId = getIntent().getStringExtra("apply_order_id");
			applyType = getIntent().getStringExtra("apply_type");
		}
		// applyType "2" hides the back-all option, any other non-empty value hides the only-money
		// option, and an empty or missing value shows both. Hiding selects nothing, so the user
		// still taps the visible option.
		if (!TextUtils.isEmpty(applyType)) {
			if (applyType.equals("2")) {
				binding.backAllText.setVisibility(View.GONE);
			} else {
				binding.onlyBackMoneyText.setVisibility(View.GONE);
			}
		}
		loadRefundReasons();
		initListeners();
	}
}
