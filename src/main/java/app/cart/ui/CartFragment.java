/*
 * Shows the signed-in user's cart as two lists, the shops with valid goods and a separate block of
 * invalid goods, and lets the user select goods, change counts, delete goods, clear invalid goods
 * and check out. loadData fills shopCartList and invalidCartList in place. The select handlers,
 * toggleSelectAll and the buy-number callback then change the select flags and counts on those
 * same objects, keep selectedIds in step and call refreshTotal for the footer. Every reload is
 * requested by switching the load view to LOADING: on resume, on a CartChangedEvent, after a
 * successful delete or clear, and from the no-data view. Each successful load ends in
 * resetEditState, and navigation goes through openActivity, which sends users without a token to
 * the login page instead.
 */
package app.cart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.goods.CreateOrderActivity;
import com.zenroto.winefoodcloud.activity.goods.GoodsDetailActivity;
import com.zenroto.winefoodcloud.activity.goods.StoreDetailActivity;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.model.CartInfo;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;

import app.base.BaseFragment;
import app.kit.utils.CacheStore;
import frame.helper.ErrorHandler;
import app.listener.CartEventListener;
import app.adapter2.CartShopAdapter;
import app.adapter2.InvalidShopAdapter;
import app.binding.CartBinding;
import app.api.shop.ShopApi;
import app.cart.model.CartChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends BaseFragment implements View.OnClickListener {

    private CartBinding binding;
    private CartShopAdapter shopAdapter;
    private InvalidShopAdapter invalidAdapter;

    /**
     * True while the cart is in edit mode; the top-bar text flips it, and showEditMode swaps the
     * delete button for the pay button, total price and label.
     */
    private boolean editMode = false;
    /**
     * Mirrors the select-all checkbox; toggleSelectAll flips it and pushes it to every shop and
     * goods item, while updateSelectAllState recomputes it from the flags.
     */
    private boolean allSelected = false;
    /**
     * Filled in place by loadData with clear and addAll, so these fields keep the same instances
     * that setupLists handed to the adapters.
     */
    private List<CartInfo.ShopCartListDTO> shopCartList = new ArrayList<>();
    private List<CartInfo.InvalidShopCartListDTO> invalidCartList = new ArrayList<>();
    /**
     * Cart IDs of selected goods as strings, for example "15" for cart ID 15. The select handlers
     * add and remove them behind contains checks, so an ID appears at most once. The delete
     * request sends them, and the delete and pay buttons refuse to act while the list is empty.
     */
    private List<String> selectedIds = new ArrayList<>();


    /**
     * 刷新全选状态
     */
    private void updateSelectAllState() {
        // Walks the shops in order and returns with the checkbox off at the first non-null shop
        // whose own flag is off. Otherwise the checkbox and allSelected follow each shop's flag
        // and then each of its goods flags, and an unselected goods item ends only that shop's
        // inner loop. With an empty list nothing changes.
        for (int i = 0; i < shopCartList.size(); i++) {
            CartInfo.ShopCartListDTO shop = shopCartList.get(i);
            if (shop == null) {
                continue;
            }
            if (!shop.isSelect()) {
                binding.cbSelectAll.setChecked(false);
                allSelected = false;
                return;
            }
            allSelected = true;
            binding.cbSelectAll.setChecked(true);

            List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
            if (goods == null || goods.isEmpty()) {
                continue;
            }
            for (int j = 0; j < goods.size(); j++) {
                CartInfo.ShopCartListDTO.GoodsListDTO good = goods.get(j);
                if (good == null) {
                    continue;
                }
                if (!good.isSelect()) {
                    binding.cbSelectAll.setChecked(false);
                    allSelected = false;
                    break;
                }
                binding.cbSelectAll.setChecked(true);
                allSelected = true;
            }
        }
    }

    /**
     * 清除失效商品
     */
    private void clearInvalidCarts() {
        // With no invalid goods loaded it only hides the invalid block. Otherwise it gathers the
        // cart ID of every non-null goods item in every invalid shop, joins them with commas and
        // sends them in one delete request with type "2".
        if (invalidCartList.isEmpty()) {
            binding.llInvalid.setVisibility(View.GONE);
            return;
        }
        List<String> cartIds = new ArrayList<>();
        for (int i = 0; i < invalidCartList.size(); i++) {
            CartInfo.InvalidShopCartListDTO shop = invalidCartList.get(i);
            if (shop == null) {
                continue;
            }
            List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
            if (goods == null || goods.isEmpty()) {
                continue;
            }
            for (int j = 0; j < goods.size(); j++) {
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(j);
                if (info == null) {
                    continue;
                }
                cartIds.add(info.getShopCartID() + "");
            }
        }
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        String cartId = joinIds(cartIds);
        addRequestCall("delshopcart", ShopApi.deleteCart(UserUtils.getUserToken(), cartId, "2", (call, info) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            // The server message is shown as a toast whatever the result code; code 100 also hides
            // the block at once and asks for a reload.
            DialogUtils.getInstance().showToast(getPageContext(), info.msg);
            if (info.code == 100) {
                binding.llInvalid.setVisibility(View.GONE);
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        }, (call, t) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * 结算提交
     */
    private void submitOrder() {
        // The IDs sent here come from the goods select flags, not from selectedIds, which onClick
        // checks before calling this. An empty shop list sends nothing.
        if (shopCartList.isEmpty()) {
            return;
        }
        List<String> cartIds = new ArrayList<>();
        for (int i = 0; i < shopCartList.size(); i++) {
            CartInfo.ShopCartListDTO shop = shopCartList.get(i);
            if (shop == null) {
                continue;
            }
            List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
            if (goods == null || goods.isEmpty()) {
                continue;
            }
            for (int j = 0; j < goods.size(); j++) {
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(j);
                if (info == null) {
                    continue;
                }
                if (!info.isSelect()) {
                    continue;
                }
                cartIds.add(info.getShopCartID() + "");
            }
        }
        // Cached under "cartIds" before the request starts, so the value is stored even when the
        // request fails.
        CacheStore.put("cartIds", joinIds(cartIds));
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // On code 100 the response object is cast to CreateOrderInfo and handed to
        // CreateOrderActivity with order type "cart" and the same joined IDs; any other code only
        // shows the message.
        addRequestCall("orderconfirmshopcart", ShopApi.submitCartOrder(UserUtils.getUserToken(), joinIds(cartIds), (call, info) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            if (info.code == 100) {
                CreateOrderInfo object = (CreateOrderInfo) info.object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_info", object);
                bundle.putString("order_type", "cart");
                bundle.putString("cart_ids", joinIds(cartIds));
                // Goes through openActivity, so a fast repeat click or a missing token keeps the
                // order page from opening.
                openActivity(bundle, CreateOrderActivity.class);
            } else {
                DialogUtils.getInstance().showToast(getPageContext(), info.msg);
            }

        }, (call, t) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));

    }

    /**
     * 删除购物车
     */
    private void deleteSelectedCarts() {
        // Sends the joined selectedIds with type "1". On code 100 the cart reloads, and that load
        // clears the selection through resetEditState.
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("delshopcart", ShopApi.deleteCart(UserUtils.getUserToken(), joinIds(selectedIds), "1", (call, info) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            DialogUtils.getInstance().showToast(getPageContext(), info.msg);
            if (info.code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        }, (call, t) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * 修改购物车商品数量
     */
    private void updateBuyNum(CartInfo.ShopCartListDTO.GoodsListDTO goods, int buyNum) {
        // Sends the cart ID and the new count as strings. The list redraw and the footer recount
        // wait for the server's reply, so the screen never shows a count the server refused.
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting);
        // The message is shown whatever the code; only code 100 takes the new count.
        addRequestCall("editshopcartnum", ShopApi.editCartNum(UserUtils.getUserToken(), goods.getShopCartID() + "", buyNum + "", (call, info) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            DialogUtils.getInstance().showToast(getPageContext(), info.msg);
            if (info.code == 100) {
                goods.setBuyNum(buyNum);
                shopAdapter.notifyDataSetChanged();
                refreshTotal();
            }
        }, (call, t) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    /**
     * 设置列表，绑定adapter及其监听
     */
    private void setupLists() {
        // Both lists use vertical layout managers whose canScrollVertically returns false, so
        // neither list scrolls by itself.
        RecyclerView cartRecyclerView = binding.rvCart;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cartRecyclerView.setLayoutManager(layoutManager);
        shopAdapter = new CartShopAdapter(shopCartList);
        cartRecyclerView.setAdapter(shopAdapter);

        RecyclerView invalidRecyclerView = binding.rvInvalid;
        LinearLayoutManager invalidLayoutManager = new LinearLayoutManager(getPageContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        invalidLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        invalidRecyclerView.setLayoutManager(invalidLayoutManager);
        invalidAdapter = new InvalidShopAdapter(invalidCartList);
        invalidRecyclerView.setAdapter(invalidAdapter);

        // The invalid list only opens goods and store pages; its count and selection callbacks do
        // nothing, so invalid goods never enter selectedIds or the totals.
        invalidAdapter.setListener(new CartEventListener() {
            @Override
            public void onGoodsClick(int position, int childPosition) {
                if (invalidCartList.isEmpty()) {
                    return;
                }
                // position picks the shop and childPosition the goods item inside it, as reported
                // by the adapter.
                CartInfo.InvalidShopCartListDTO shop = invalidCartList.get(position);
                if (shop == null) {
                    return;
                }
                List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
                if (goods == null || goods.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(childPosition);
                if (info == null) {
                    return;
                }
                // Invalid goods still open their detail page, with the goods ID passed as a string
                // under "goods_id".
                int goodsId = info.getGoodsID();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsId + "");
                openActivity(bundle, GoodsDetailActivity.class);
            }

            @Override
            public void onStoreClick(int position) {
                if (invalidCartList.isEmpty()) {
                    return;
                }
                CartInfo.InvalidShopCartListDTO shop = invalidCartList.get(position);
                if (shop == null) {
                    return;
                }
                int storeId = shop.getStoreID();
                Bundle bundle = new Bundle();
                bundle.putString("store_id", storeId + "");
                openActivity(bundle, StoreDetailActivity.class);
            }

            @Override
            public void onBuyNumChange(int action, int position, int childPosition) {

            }

            @Override
            public void onGoodsSelectChange(int position, int childPosition) {

            }

            @Override
            public void onStoreSelectChange(int position) {

            }
        });

        // Each handler of the valid list looks up the tapped shop, and for goods callbacks the
        // goods item too. It returns silently when the list is empty or an entry is null.
        shopAdapter.setListener(new CartEventListener() {
            @Override
            public void onGoodsClick(int position, int childPosition) {
                if (shopCartList.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO shop = shopCartList.get(position);
                if (shop == null) {
                    return;
                }
                List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
                if (goods == null || goods.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(childPosition);
                if (info == null) {
                    return;
                }
                int goodsId = info.getGoodsID();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsId + "");
                openActivity(bundle, GoodsDetailActivity.class);
            }

            @Override
            public void onStoreClick(int position) {
                if (shopCartList.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO shop = shopCartList.get(position);
                if (shop == null) {
                    return;
                }
                int storeId = shop.getStoreID();
                Bundle bundle = new Bundle();
                bundle.putString("store_id", storeId + "");
                openActivity(bundle, StoreDetailActivity.class);

            }

            @Override
            public void onBuyNumChange(int action, int position, int childPosition) {
                if (shopCartList.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO shop = shopCartList.get(position);
                if (shop == null) {
                    return;
                }
                List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
                if (goods == null || goods.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(childPosition);
                if (info == null) {
                    return;
                }
                // Example: a count of 3 with action 0 sends 2, a count of 3 with any other action
                // sends 4, and a count of 1 with action 0 sends no request.
                int buyNum = info.getBuyNum();

                // Action 0 decrements and any other value increments. A count of 1 is never
                // decremented.
                if (action == 0) {
                    if (buyNum <= 1) {
                        return;
                    }
                    buyNum--;
                } else {
                    buyNum++;
                }
                // 调用网络请求更新
                updateBuyNum(info, buyNum);
            }

            @Override
            public void onGoodsSelectChange(int position, int childPosition) {
                if (shopCartList.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO shop = shopCartList.get(position);
                if (shop == null) {
                    return;
                }
                List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
                if (goods == null || goods.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(childPosition);
                if (info == null) {
                    return;
                }
                // After the tapped item is toggled, the loop rescans the whole shop so that
                // selectedIds and the shop flag match every item. Example: item A is selected and
                // item B is not; tapping B selects it, both IDs end up in selectedIds once each,
                // and the shop becomes selected.
                info.setSelect(!info.isSelect());//切换是否选中
                // 遍历列表 对店铺进行操作
                boolean allGoodsSelected = true;
                for (int i = 0; i < goods.size(); i++) {
                    CartInfo.ShopCartListDTO.GoodsListDTO item = goods.get(i);
                    if (item == null) {
                        continue;
                    }
                    int cartId = item.getShopCartID();
                    if (!item.isSelect()) {
                        allGoodsSelected = false;
                        //更新列表
                        if (selectedIds.contains("" + cartId)) {
                            selectedIds.remove("" + cartId);
                        }
                        continue;
                    }
                    if (!selectedIds.contains("" + cartId)) {
                        selectedIds.add("" + cartId);
                    }
                }
                // A shop is selected only when none of its non-null items is unselected.
                shop.setSelect(allGoodsSelected);
                //更新全选状态
                updateSelectAllState();
                //更新视图
                shopAdapter.notifyDataSetChanged();
                //更新价格
                refreshTotal();

            }


            @Override
            public void onStoreSelectChange(int position) {
                if (shopCartList.isEmpty()) {
                    return;
                }
                CartInfo.ShopCartListDTO shop = shopCartList.get(position);
                if (shop == null) {
                    return;
                }
                // The toggled shop flag is copied to every non-null goods item, and selectedIds
                // gains or loses each item's ID to match. A shop with no goods only flips its own
                // flag.
                shop.setSelect(!shop.isSelect());//切换是否选中
                // 遍历列表 对店铺进行操作
                List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
                if (goods != null && !goods.isEmpty()) {
                    for (int i = 0; i < goods.size(); i++) {
                        CartInfo.ShopCartListDTO.GoodsListDTO item = goods.get(i);
                        if (item == null) {
                            continue;
                        }
                        item.setSelect(shop.isSelect());

                        int cartId = item.getShopCartID();
                        if (item.isSelect()) {
                            //更新列表
                            if (!selectedIds.contains("" + cartId)) {
                                selectedIds.add("" + cartId);
                            }
                        } else {
                            if (selectedIds.contains("" + cartId)) {
                                selectedIds.remove("" + cartId);
                            }
                        }
                    }
                }
                //更新全选状态
                updateSelectAllState();
                //更新视图
                shopAdapter.notifyDataSetChanged();
                //更新价格
                refreshTotal();
            }
        });
    }

    /**
     * The pay button, the select-all checkbox and text, the delete button and the clear-invalid
     * button all route to onClick.
     */
    private void bindClickListeners() {
        binding.tvToPay.setOnClickListener(this);
        binding.cbSelectAll.setOnClickListener(this);
        binding.tvSelectAll.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvClearInvalid.setOnClickListener(this);
    }

    /**
     * 根据编辑状态设置顶部视图
     */
    private void setupTopBar() {
        //设置顶部
        TextView tv_title = getTopViewManager().getTitleTextView();
        // Called from initView and again from resetEditState after each load. Each call sets the
        // title and the "编辑" text and replaces the click listener, which flips editMode and
        // applies it.
        tv_title.setText("购物车");
        TextView tv_right = getTopViewManager().getMoreTextView();
        tv_right.setText("编辑");
        //右侧点击监听
        tv_right.setOnClickListener((View v) -> {
            editMode = !editMode;
            showEditMode();
        });
    }

    /**
     * In edit mode the footer shows only the delete button; otherwise it shows the pay button,
     * total price and total label. The top-bar text reads "完成" in edit mode and "编辑" outside it.
     */
    private void showEditMode() {
        binding.tvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);

        binding.tvToPay.setVisibility(editMode ? View.GONE : View.VISIBLE);
        binding.tvTotalPrice.setVisibility(editMode ? View.GONE : View.VISIBLE);
        binding.tvTotalLabel.setVisibility(editMode ? View.GONE : View.VISIBLE);

        getTopViewManager().getMoreTextView().setText(editMode ? "完成" : "编辑");
    }

    /**
     * 拼接集合
     */
    private String joinIds(List<String> list) {
        // Joins with commas and no trailing separator: ["12", "15", "20"] gives "12,15,20". A null
        // or empty list gives an empty string.
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 清空编辑状态
     */
    private void resetEditState() {
        // Runs after every successful load. It leaves edit mode, clears the selection and recomputes
        // the totals from the loaded select flags.
        editMode = false;
        allSelected = false;
        selectedIds.clear();
        binding.cbSelectAll.setChecked(false);
        setupTopBar();
        showEditMode();
        refreshTotal();
    }

    /**
     * 切换全选
     */
    private void toggleSelectAll() {
        // With no shops it does nothing. Turning off clears selectedIds first and then unsets
        // every flag. Turning on sets every shop and goods flag and adds each cart ID not yet
        // present, so repeated toggles keep each ID once.
        if (shopCartList.isEmpty()) {
            return;
        }

        allSelected = !allSelected;

        binding.cbSelectAll.setChecked(allSelected);
        if (!allSelected) {
            selectedIds.clear();
        }
        for (int i = 0; i < shopCartList.size(); i++) {
            CartInfo.ShopCartListDTO shop = shopCartList.get(i);
            if (shop == null) {
                continue;
            }
            shop.setSelect(allSelected);
            List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
            if (goods == null || goods.isEmpty()) {
                continue;
            }
            for (int j = 0; j < goods.size(); j++) {
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(j);
                if (info == null) {
                    continue;
                }
                info.setSelect(allSelected);
                int cartId = info.getShopCartID();
                if (allSelected && !selectedIds.contains("" + cartId)) {
                    selectedIds.add("" + info.getShopCartID());
                }
            }
        }
        shopAdapter.notifyDataSetChanged();
        refreshTotal();

    }

    /**
     * 登录验证 以及跳转
     */
    private void openActivity(Bundle bundle, Class<?> cl) {
        // The call is dropped when ClipboardUtils.isFastClick reports true. Without a user token
        // the login page opens, and the bundle and target class go unused.
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        String userToken = UserUtils.getUserToken();
        if (TextUtils.isEmpty(userToken)) {
            //用户没有登录
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        } else {
            Intent intent = new Intent(getPageContext(), cl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 刷新底部合计
     */
    private void refreshTotal() {
        // Sums only selected, non-null goods: count adds each buy number, and price adds goods
        // price times buy number. Example: an item at 9.5 with count 2 and one at 3 with count 1
        // give count 3 and price 22.0, and the pay button reads "结算(3)". With nothing selected it
        // reads "结算".
        int count = 0;
        double price = 0.00;
        for (int i = 0; i < shopCartList.size(); i++) {
            CartInfo.ShopCartListDTO shop = shopCartList.get(i);
            if (shop == null) {
                continue;
            }
            List<CartInfo.ShopCartListDTO.GoodsListDTO> goods = shop.getGoodsList();
            if (goods == null || goods.isEmpty()) {
                continue;
            }
            for (int j = 0; j < goods.size(); j++) {
                CartInfo.ShopCartListDTO.GoodsListDTO info = goods.get(j);
                if (info == null) {
                    continue;
                }
                if (!info.isSelect()) {
                    continue;
                }
                count += info.getBuyNum();
                price += (info.getGoodsPrice() * info.getBuyNum());
            }
        }
        // The amount is formatted to two decimals and placed into the text_goods_price format
        // string.
        binding.tvTotalPrice.setText(String.format(getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(price)));
        binding.tvToPay.setText(count == 0 ? "结算" : "结算(" + count + ")");
    }

    /**
     * Inflates the cart layout into the container and removes the compound drawables from the back
     * text view. It then sets up the top bar, click listeners and lists, and registers for
     * EventBus events. Tapping the no-data view requests a reload.
     */
    @Override
    protected void initView() {
        binding = CartBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        getTopViewManager().getBackTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        setupTopBar();
        bindClickListeners();
        setupLists();
        //注册EventBus
        EventBus.getDefault().register(this);
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
    }

    /**
     * Delivered on the main thread; any CartChangedEvent posted while the fragment is registered
     * requests a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartChangedListener(CartChangedEvent event) {
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * Delete and pay are refused with a toast while selectedIds is empty; return and break end the
     * method the same way here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cb_select_all:
            case R.id.tv_select_all:
                // 全选
                toggleSelectAll();
                break;
            case R.id.tv_clear_invalid:
                //清除失效商品
                clearInvalidCarts();
                break;
            case R.id.tv_delete:
                // 删除购物车
                if (selectedIds.isEmpty()) {
                    DialogUtils.getInstance().showToast(getPageContext(), "请先选择商品");
                    return;
                }
                deleteSelectedCarts();
                break;
            case R.id.tv_to_pay:
                //结算
                if (selectedIds.isEmpty()) {
                    DialogUtils.getInstance().showToast(getPageContext(), "请先选择商品");
                    return;
                }
                submitOrder();
                break;


        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView. After this point, events no longer reload the
        // cart.
        super.onDestroyView();
        //解注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests a reload each time the fragment resumes, so returning from another page shows the
     * current cart.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * Code 100 replaces the shop list and, when the response has invalid goods, the invalid list
     * too, then resets the edit state. Code 101 shows the no-data view, and any other code or a
     * failed request shows the failed view.
     */
    @Override
    protected void loadData() {
        addRequestCall("/app/mall/userCartList", ShopApi.getCartList(UserUtils.getUserToken(), (call, info) -> {
            if (info.code == 100) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                CartInfo object = (CartInfo) info.object;
                shopCartList.clear();
                shopCartList.addAll(object.getShopCartList());
                shopAdapter.notifyDataSetChanged();

                // The invalid block is visible only when the response contains at least one
                // invalid shop.
                if (object.getInvalidShopCartList() == null || object.getInvalidShopCartList().isEmpty()) {
                    binding.llInvalid.setVisibility(View.GONE);
                } else {
                    invalidCartList.clear();
                    invalidCartList.addAll(object.getInvalidShopCartList());
                    binding.llInvalid.setVisibility(View.VISIBLE);
                    invalidAdapter.notifyDataSetChanged();
                }
                // Must follow the list refill, because refreshTotal inside resetEditState reads
                // the newly loaded select flags.
                resetEditState();
            } else if (info.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }


        }, (call, t) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
