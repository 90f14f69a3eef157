/*
 * Lists the user's shipping addresses in pages of 15 and routes to adding, editing or deleting
 * them. When launched with a non-empty choose_address extra, tapping an entry returns it as the
 * activity result. This class never calls loadData itself; each refresh here switches the load
 * view to LOADING. That happens on first open, after a delete, on a retry tap from the empty
 * state, and when a sticky AddressChangedEvent from AddAddressActivity arrives. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zenroto.winefoodcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.proxy.LoadDataCallback;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.AddressListInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.adapter.AddressListAdapter;
import app.api.shop.ApiRequests;
import common.app.shop.event.AddressChangedEvent;
import core.base.BaseListActivity;
import frame.helper.ErrorHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseListActivity<AddressListInfo> {

	/**
	 * When non-empty, tapping an item selects it and closes the screen.
	 */
	private String chooseAddressKey;

	@Override
	protected boolean isRefreshable() {
		return true;
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		getTopViewManager().getTitleTextView().setText("收货地址");
		getBottomLayout().addView(createFooterView());
		if (getIntent() != null) {
			chooseAddressKey = getIntent().getStringExtra("choose_address");
		}
		LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.background));
		// Tapping the empty-state view retries by going back to LOADING.
		getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		
	}

	@Override
	protected RecyclerView.Adapter createAdapter(List<AddressListInfo> list) {
		AddressListAdapter addressListAdapter = new AddressListAdapter(list);
		addressListAdapter.setListener(new AddressListAdapter.AddressActionListener() {
			@Override
			public void onItemClick(int position) {
				// Outside choose mode a tap has no effect.
				if (!TextUtils.isEmpty(chooseAddressKey)) {
					AddressListInfo addressInfo = list.get(position);
					if (addressInfo == null) {
						return;
					}
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// Returned under "address" as a Serializable, with RESULT_OK.
					bundle.putSerializable("address", addressInfo);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
				
			}

			@Override
			public void onDelete(int position) {
				AddressListInfo addressInfo = list.get(position);
				if (addressInfo == null) {
					return;
				}
				deleteAddress(addressInfo.getAddressID());
			}

			@Override
			public void onEdit(int position) {
				AddressListInfo addressInfo = list.get(position);
				if (addressInfo == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("address_info", addressInfo);
				// AddAddressActivity reads "add" and "address_id", so the int id is passed as a
				// string.
				bundle.putString("add", "edit");
				bundle.putString("address_id", "" + addressInfo.getAddressID());
				openActivity(bundle, AddAddressActivity.class);
			}
		});
		return addressListAdapter;
	}

	@Override
	protected void loadData(LoadDataCallback loadCallBack) {
		// The page index and size are sent as strings. Code 100 delivers the data. Code 101 shows
		// the empty state but still hands the object to the callback. Other codes and network
		// failures show the failed state without calling the callback.
		addRequestCall("useraddresslist", ApiRequests.getAddressList(UserUtils.getUserToken(), getPageIndex() + "", getPageSize() + "", (call, response) -> {
			if (response.code == 100) {
				loadCallBack.onDataLoaded(response.object);
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else if (response.code == 101) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
				loadCallBack.onDataLoaded(response.object);
			} else {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		}, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	/**
	 * 底部view
	 */
	private View createFooterView() {
	View bottomView = View.inflate(getPageContext(), R.layout.address_bottom_view, null);
		bottomView.findViewById(R.id.tv_add).setOnClickListener(v -> {
			Bundle bundle = new Bundle();
			bundle.putString("add", "add");
			openActivity(bundle, AddAddressActivity.class);
		});
		return bottomView;
	}

	private void openActivity(Bundle bundle, Class<?> clazz) {
		Intent intent = new Intent(getPageContext(), clazz);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 删除地址
	 *
	 * @param addressId 要删除的地址id
	 */
	private void deleteAddress(int addressId) {
		DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		// A successful delete reloads the whole list rather than removing the row locally; the
		// server message is shown either way.
		addRequestCall("del_address", ApiRequests.deleteAddress(addressId + "", (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        }, (call, throwable) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	/**
	 * Sticky delivery means an event posted before registration reaches this method right after
	 * register in onCreate. The reload runs on the main thread.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onAddressChangedListener(AddressChangedEvent event) {
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Clears every sticky event on the default bus, not only AddressChangedEvent, so a
		// leftover event does not trigger a reload the next time this screen registers.
		EventBus.getDefault().removeAllStickyEvents();
	}
}
