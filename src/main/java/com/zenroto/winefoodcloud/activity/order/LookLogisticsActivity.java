/*
 * Shows the carrier and tracking number passed in the intent and lists the order's goods with
 * OrderGoodsAdapter. The copy button puts the tracking number on the clipboard.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;

import core.ui.activity.BaseActivity;
import app.binding.LookLogisticsBinding;
import app.order.adapter.OrderGoodsAdapter;

import java.util.List;

/**
 * 查看物流页面
 *
 */
public class LookLogisticsActivity extends BaseActivity implements View.OnClickListener {

	private LookLogisticsBinding binding;
	private String logisticsNumber, logisticsName;

	private void showLogisticsInfo() {
		//发货快递
		binding.companyText.setText("发货快递：" + logisticsName);
		//快递编号
		binding.numberText.setText("快递编号：" + logisticsNumber);
		// The copy listener is attached here, so the button only responds after onCreate has
		// called showLogisticsInfo.
		binding.copyText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_logistics_copy:
				ClipboardUtils.copyToClipboard(getPageContext(), logisticsNumber);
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
		getTopViewManager().getTitleTextView().setText("查看物流");
		binding = LookLogisticsBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		logisticsNumber = getIntent().getStringExtra("order_logistics_number");
		logisticsName = getIntent().getStringExtra("order_logistics_name");
		// The goods arrive as a Serializable extra and are cast to a raw List without checking
		// element type. The list goes unchanged to the adapter.
		List list = (List) getIntent().getSerializableExtra("goods_list");
		showLogisticsInfo();
		binding.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getPageContext()));
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(list, "", 0d);
		binding.goodsRecyclerView.setAdapter(adapter);
	}
}
