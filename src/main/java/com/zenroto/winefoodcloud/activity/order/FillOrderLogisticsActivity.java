/*
 * Collects a carrier name and tracking number for an order, shows the return contact details
 * handed over by the caller, and sends both fields through OrderApi.updateOrderRefund. onCreate
 * reads the intent extras into fields, fills the three labels and wires the copy and commit
 * buttons. onClick either copies the contact text or runs submitLogistics. submitLogistics
 * validates the inputs, posts them, and on code 100 notifies the caller in one of two ways before
 * finishing.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import frame.helper.ErrorHandler;
import app.api.shop.OrderApi;
import app.binding.LogisticsBinding;
import app.cart.model.OrderStateChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写物流单号页面
 */
public class FillOrderLogisticsActivity extends BaseActivity implements View.OnClickListener {


	private LogisticsBinding binding;
	private String orderId, orderType;
	/**
	 * Read once in onCreate and reused by the copy button. A missing extra leaves the field null,
	 * and string concatenation then renders it as the text null.
	 */
	private String backCompany, backTel, backAddress;

	private void submitLogistics() {
		//物流公司
		String logistics = binding.logisticsEdit.getText().toString().trim();
		//物流单号
		String logisticsNo = binding.logisticsNoEdit.getText().toString().trim();
		// Both inputs were trimmed, so whitespace-only entry counts as empty. It stops here with a
		// toast before any request is made.
		if (TextUtils.isEmpty(logistics)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请填写物流公司");
			return;
		}
		if (TextUtils.isEmpty(logisticsNo)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请填写物流单号");
			return;
		}
		// The dialog is not cancelable and is dismissed at the start of the success callback.
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		addRequestCall("updateorderapplyrefund", OrderApi.updateOrderRefund(UserUtils.getUserToken(),
				orderId, logistics, logisticsNo, (call, response) -> {
					DialogUtils.getInstance().dismissProgressDialog();
					// The server's message is shown whatever the code, but only code 100 counts as
					// success and closes the page.
					DialogUtils.getInstance().showToast(getPageContext(), response.msg);
					if (response.code == 100) {
						// Only type "2" reports back through setResult. Any other or missing type
						// broadcasts OrderStateChangedEvent instead, so each kind of caller must listen
						// the matching way.
						if (!TextUtils.isEmpty(orderType) && orderType.equals("2")) {
							setResult(RESULT_OK);
						} else {
							EventBus.getDefault().post(new OrderStateChangedEvent());
						}
						finish();
					}
				}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	private void initListeners() {
		binding.copyText.setOnClickListener(this);
		binding.commitText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_copy:
				// The parts are joined with no separator; company A, tel 123 and address B copy as
				// A123B.
				String text = backCompany + backTel + backAddress;
				ClipboardUtils.copyToClipboard(getPageContext(), text);
				break;
			case R.id.tv_commit:
				submitLogistics();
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
		getTopViewManager().getTitleTextView().setText("填写物流单号");
		binding = LogisticsBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		if (getIntent() != null) {
			orderId = getIntent().getStringExtra("order_id");
			orderType = getIntent().getStringExtra("type");
			backCompany = getIntent().getStringExtra("back_company");
			backTel = getIntent().getStringExtra("back_tel");
			backAddress = getIntent().getStringExtra("back_address");
			binding.nameText.setText("联系人：" + backCompany);
			binding.phoneText.setText("联系电话：" + backTel);
			binding.addressText.setText("寄回地址：" + backAddress);
		}
		initListeners();
	}
}
