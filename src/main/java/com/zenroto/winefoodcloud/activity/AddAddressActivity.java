/*
 * Form for creating or editing a shipping address. The "add" extra picks the mode: "edit" loads
 * the stored address by address_id and fills the fields, while any other value or none leaves the
 * form blank. The region comes from ChooseRegionActivity, whose result under request code 100
 * supplies the province, city and district ids. Saving validates the fields in order and submits
 * them. On response code 100 it posts a sticky AddressChangedEvent for the list screen and
 * finishes.
 */
package com.zenroto.winefoodcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.AddressListInfo;
import com.zenroto.winefoodcloud.utils.RegexUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.api.shop.ApiRequests;
import app.binding.AddAddressBinding;
import common.app.shop.event.AddressChangedEvent;
import frame.helper.ErrorHandler;
import core.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
	private String addType,addressId;
	/**
	 * The region ids come from the detail load or from the region picker; the picker reports a
	 * missing id as -1.
	 */
	private String regionName;
	private int provinceId;
	private int cityId;
	private int districtId;
	private AddAddressBinding binding;

	@Override
	protected boolean isRefreshable() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addType = getIntent().getStringExtra("add");
		// Only an exact "add" gets the add title. A missing extra shows the edit title but loads
		// nothing.
		getTopViewManager().getTitleTextView().setText(!TextUtils.isEmpty(addType) && "add".equals(addType) ? "添加地址" : "编辑地址");
		binding = AddAddressBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		addressId = getIntent().getStringExtra("address_id");
		if (!TextUtils.isEmpty(addType) && "edit".equals(addType)) {
			loadAddressDetail();
			binding.configText.setText("确认修改");
		}
		binding.configText.setOnClickListener(this);
		binding.addressText.setOnClickListener(this);
		binding.selectBox.setOnClickListener(this);
	}


	private void loadAddressDetail() {
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		// Code 100 is success. Other codes close the progress dialog and leave the form empty, and
		// network failures go to ErrorHandler.
		addRequestCall("address_detail", ApiRequests.getAddressDetail(addressId, (call, response) -> {
			DialogUtils.getInstance().dismissProgressDialog();
			if (response.code == 100) {
				fillAddressData((AddressListInfo) response.object);
			}
		}, (call, throwable) -> ErrorHandler.handleError(getPageContext(), call)));
	}


	private void saveAddress() {
		String name = binding.nameEdit.getText().toString().trim();
		String phone = binding.phoneEdit.getText().toString().trim();
		String address = binding.addressEdit.getText().toString().trim();
		String region = binding.addressText.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入收货人姓名");
			return;
		}
		// Checks run in screen order and stop at the first failure, each with its own toast.
		if (!RegexUtils.isMobileNumber(phone)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入正确的手机号");
			return;
		}
		if (TextUtils.isEmpty(region)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请选择省市区");
			return;
		}
		// The region text alone is not enough: both the province and city ids must be set, while
		// the district may be missing.
		if (provinceId == -1 || cityId == -1) {
			DialogUtils.getInstance().showToast(getPageContext(), "请选择省市区");
			return;
		}
		if (TextUtils.isEmpty(address)) {
			DialogUtils.getInstance().showToast(getPageContext(), "请输入详细地址");
			return;
		}
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);


		// A new address sends an empty id, and a missing district is sent as "0". Example:
		// province 11, city 1101, district -1 sends "11", "1101", "0". The default checkbox
		// becomes "1" or "0". The server message is shown for any response code.
		addRequestCall("addAddress", ApiRequests.saveAddress(UserUtils.getUserToken(), TextUtils.isEmpty(addressId) ? "" : addressId, "" + provinceId, "" + cityId, districtId == -1 ?  "0" : "" + districtId, address, binding.selectBox.isChecked() ? "1" : "0", name, phone, (call, response) -> {
			DialogUtils.getInstance().dismissProgressDialog();
			DialogUtils.getInstance().showToast(getPageContext(), response.msg);
			if (response.code == 100) {
				// Posted as sticky, so the address list receives it and reloads.
				EventBus.getDefault().postSticky(new AddressChangedEvent());
				finish();
			}
		}, (call, throwable) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	private void fillAddressData(AddressListInfo addressInfo) {
		if (addressInfo == null) {
			return;
		}
		regionName = addressInfo.getCityName(); // 省市区名称
		String address = addressInfo.getAddressDetail(); // 详细地址
		String isDefault = addressInfo.getIsDefault(); // 是否默认地址
		provinceId = addressInfo.getProvinceID(); // 省份的id
		cityId = addressInfo.getCityID(); // 城市的id
		districtId = addressInfo.getDistrictID(); // 县区的id
		String recevierName = addressInfo.getContactName(); // 收货人姓名
		String recevierPhone = addressInfo.getContactTel(); // 收货人手机号
		binding.addressText.setText(regionName);
		binding.addressEdit.setText(address);
		// Only the string "1" marks the default address.
		binding.selectBox.setChecked(!TextUtils.isEmpty(isDefault) && "1".equals(isDefault));
		binding.nameEdit.setText(recevierName);
		binding.phoneEdit.setText(recevierPhone);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		Bundle dataBundle = data.getExtras();
		if (dataBundle == null) {
			return;
		}
		// 请求code是100是选择省市区返回的code
		if (resultCode == RESULT_OK && requestCode == 100) {
			provinceId = dataBundle.getInt("provinceId", -1); // 省份id
			cityId = dataBundle.getInt("cityId", -1); // 城市的id
			districtId = dataBundle.getInt("districtId", -1);
			regionName = dataBundle.getString("region"); // 省市区名称
			binding.addressText.setText(regionName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_config:
			saveAddress();
			break;
		case R.id.tv_address:
			// 联动地址
			Intent intent = new Intent(getPageContext(), ChooseRegionActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.cb_select:
			if (binding.selectBox.isChecked()) {
				binding.selectBox.setChecked(false);
			} else {
				binding.selectBox.setChecked(true);
			}
			binding.selectBox.setChecked(!binding.selectBox.isChecked());
			break;
		default:
			break;
		}
	}

}
