/*
 * Shows one goods item, fetched by the goods id from the launching intent, and drives the purchase
 * actions around it. loadData requests the detail. On code 100 it stores the result in
 * goodsDetailInfo, and bindGoodsInfo fills the price block, sale countdown, store, comments,
 * coupons, HTML description and the image/video banner. Header and bottom-bar taps all go through
 * onClick. Add-to-cart, buy-now and choose-spec pass through chooseSpecification, which needs a
 * login token and loaded spec and stock data before it opens the spec popup and then calls addCart
 * or createOrder. Video is released on pause and whenever the banner moves off its first page, and
 * the shared countdown helper is stopped on destroy.
 */
package com.zenroto.winefoodcloud.activity.goods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.third.Event;
import com.huahansoft.hhsoftsdkkit.third.HHSoftShareInfo;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnPageChangeListener;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.login.LoginActivity;
import com.zenroto.winefoodcloud.base.MainActivity;
import com.zenroto.winefoodcloud.model.BannerInfo;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.model.GoodsDetailInfo;
import com.zenroto.winefoodcloud.model.GoodsEvaluateInfo;
import com.zenroto.winefoodcloud.model.StoreImageInfo;
import com.zenroto.winefoodcloud.utils.CountDownHelper;
import com.zenroto.winefoodcloud.utils.CountIndicator;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.ImageUtils;
import com.zenroto.winefoodcloud.utils.RecyclerLayoutUtils;
import com.zenroto.winefoodcloud.utils.ShareUtils;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.view.holder.VideoViewHolder;
import com.zenroto.winefoodcloud.view.pop.GoodsSpecPopManager;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import lib.permission.request.PermissionCallback;
import lib.permission.request.PermissionRequest;
import core.ui.activity.BaseLoadActivity;
import frame.base.util.CryptoUtils;
import frame.helper.ErrorHandler;
import app.adapter2.GoodsCouponAdapter;
import app.adapter2.GoodsEvaluateAdapter;
import app.adapter2.HomeBannerAdapter;
import app.adapter2.StoreImageAdapter;
import app.binding.ActivityGoodsDetailBinding;
import app.api.shop.ShopApi;
import app.cart.model.CartChangedEvent;
import app.cart.model.MainTabEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseLoadActivity implements View.OnClickListener {

    private ActivityGoodsDetailBinding binding;
    private GoodsDetailInfo goodsDetailInfo;
    /**
     * Read from the "goods_id" intent extra in onCreate and sent with every detail, cart, order,
     * complaint and evaluation-list request; it stays null if the extra is absent.
     */
    private String goodsId;
    /**
     * Cart badge in the bottom bar; it is hidden while cartCount is zero.
     */
    private TextView tvCartCount;
    /**
     * Starts from the server's cart number in bindGoodsInfo and rises by one after each successful
     * addCart, whatever quantity was added; e.g. a badge at 3 becomes 4 after adding 2 bottles.
     */
    private int cartCount;
    private TextView tvAddCart;
    private TextView tvToPay;
    /**
     * Spec groups from the last loaded detail; chooseSpecification refuses to open the popup while
     * this is null or empty.
     */
    private List<GoodsDetailInfo.LsSpeDTO> lsSpeDTO;
    /**
     * Quantity last confirmed in the spec popup, handed back to it as the starting value the next
     * time it opens; begins at 1.
     */
    private int selectNum = 1;
    /**
     * Player taken from the banner's first holder, cached by releaseVideoOffFirstPage once it is
     * found.
     */
    private JzvdStd jzvdStd;
    /**
     * First gallery image, used as the spec popup picture; it stays null when the gallery is
     * empty.
     */
    private String sourceImg;

    /**
     * Asks for confirmation in a two-button popup, then requests CALL_PHONE. Once granted, it
     * opens the dialer prefilled with the number through ACTION_DIAL rather than placing the call.
     * On denial it only shows a toast, and cancelling the popup does nothing.
     */
    private void startCallPhone(final String number) {
        PopupHelper.getInstance().showDoubleBtnPop(getPageContext(), "客服电话", number,
                new PopupHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(String result) {
                        //動態權限申請
                        PermissionRequest permissionRequest = PermissionRequest.with(getPageContext());
                        //拨打电话
                        permissionRequest.permission(Manifest.permission.CALL_PHONE);
                        permissionRequest.request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + number);
                                intent.setData(data);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                DialogUtils.getInstance().showToast(getPageContext(),
                                        "打电话权限被拒绝，请自行拨打客服电话");
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * All page navigation here goes through this helper, so each target page receives its input as
     * intent extras.
     */
    private void startPage(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Lets the video player handle back first, e.g. when leaving full-screen playback; the
        // page only closes when the player does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only the holder stored under key 0 is checked, and jzvdStd is cached the first time it is
     * found there. Any position other than 0 calls Jzvd.releaseAllVideos().
     */
    private void releaseVideoOffFirstPage(int position) {
        BannerAdapter adapter = binding.banner.getAdapter();
        // Nothing happens until setBanner has attached an adapter, and also when the adapter is
        // another type or has created no holders yet.
        if (adapter == null) {
            return;
        }
        if (adapter instanceof HomeBannerAdapter) {
            SparseArray<RecyclerView.ViewHolder> mHolders = ((HomeBannerAdapter) adapter).getHolders();
            if (mHolders != null && mHolders.size() > 0) {
                if (jzvdStd == null) {
                    RecyclerView.ViewHolder holder = mHolders.get(0);
                    if (holder instanceof VideoViewHolder) {
                        jzvdStd = ((VideoViewHolder) holder).video;
                        // On the first lookup the player is cached even if the page is already
                        // past 0, and the release still happens in the same call.
                        if (position != 0) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                } else {
                    if (position != 0) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        }
    }

    /**
     * Shows a blocking progress dialog and sends quantity, stock id and price id as strings. On
     * any response it dismisses the dialog and toasts the server message. Only code 100 updates
     * the badge and posts CartChangedEvent on the default EventBus. Transport errors go to
     * ErrorHandler, which receives the call rather than the error.
     */
    private void addCart(final int stockId, final int priceId, final int num) {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("add_cart", ShopApi.addToCart(UserUtils.getUserToken(), goodsId, "" + num, "" + stockId, "" + priceId,
                (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (response.code == 100) {
                        cartCount++;
                        tvCartCount.setVisibility(View.VISIBLE);
                        tvCartCount.setText(String.valueOf(cartCount));
                        EventBus.getDefault().post(new CartChangedEvent());
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * type selects what confirming the popup does: 0 only records the chosen spec label and
     * quantity, 1 adds to cart and 2 goes to order confirmation; any other value also just
     * records. The checks run in order. With no token the user is sent to login; after that, a
     * missing detail, spec group list or stock-price list makes the method return silently, so the
     * popup never opens with empty data.
     */
    private void chooseSpecification(int type) {
        if (TextUtils.isEmpty(UserUtils.getUserToken())) {
            //跳转登录
            startActivity(new Intent(getPageContext(), LoginActivity.class));
            return;
        }
        if (goodsDetailInfo == null) {
            return;
        }
        List<GoodsDetailInfo.LsStockPriceDTO> lsStockPriceDTO = goodsDetailInfo.getLsStockPrice();
        if (lsSpeDTO == null || lsSpeDTO.isEmpty()) {
            return;
        }
        if (lsStockPriceDTO == null || lsStockPriceDTO.isEmpty()) {
            return;
        }
        GoodsSpecPopManager popManager = GoodsSpecPopManager.getInstance();
        // The popup receives the member price and total stock as its defaults, plus the last
        // confirmed quantity.
        popManager.show(getPageContext(), sourceImg, goodsDetailInfo.getMemberPrice(), selectNum,
                goodsDetailInfo.getStockNum(), goodsDetailInfo.getLsSpe(),
                lsStockPriceDTO, new GoodsSpecPopManager.SpecSelectCallback() {
                    // Intermediate selections are ignored; only the confirm callback acts.
                    @Override
                    public void onSpecSelected(Map<Integer, Integer> selectedPositionMap,
                                               Map<Integer, String> selectedNameMap,
                                               int priceId,
                                               int stockId,
                                               int num) {

                    }

                    @Override
                    public void onCartConfirm(String selectSpecText, int stockId, int priceId,
                                              int num,
                                              List<GoodsDetailInfo.LsStockPriceDTO> mSpecs) {
                        Log.e("选择规格", selectSpecText + "\n" + stockId + "\n" + priceId + "\n" + num +
                                "\n" + new Gson().toJson(mSpecs));
                        binding.tvChooseSpec.setText(String.format(getString(R.string.goods_choose_spec),
                                selectSpecText));
                        // Stored before dispatch, so the next popup starts at this quantity even
                        // if the request that follows fails.
                        selectNum = num;
                        switch (type) {
                            case 1:
                                addCart(stockId, priceId, num);
                                break;
                            case 2:
                                createOrder(stockId, priceId, num);
                                break;
                        }
                    }
                });
    }

    /**
     * Asks the server to confirm an order for one spec and quantity. On code 100 the returned
     * CreateOrderInfo and the request inputs go to CreateOrderActivity as extras, with the stock
     * id under first_id and the price id under second_id, all as strings; e.g. stockId 12, priceId
     * 7 and num 2 give first_id "12", second_id "7" and goods_count "2". Any other code toasts the
     * server message and stays on this page.
     */
    private void createOrder(final int stockId, final int priceId, final int num) {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("orderconfirm", ShopApi.confirmOrder(UserUtils.getUserToken(), "" + num, goodsId, "" + stockId, "" + priceId,
                (call, response) -> {
                    DialogUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        CreateOrderInfo orderInfo = (CreateOrderInfo) response.object;
                        //进入确认订单界面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("order_info", orderInfo);
                        bundle.putString("order_type", "goods");
                        bundle.putString("goods_id", goodsId);
                        bundle.putString("first_id", "" + stockId);
                        bundle.putString("second_id", "" + priceId);
                        bundle.putString("goods_count", "" + num);
                        Log.e("orderInfo:", new Gson().toJson(orderInfo));
                        startPage(bundle,
                                CreateOrderActivity.class);
                    } else {
                        DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Wraps the server's description fragment in a full page. Its viewport matches the device
     * width with zoom off, and its img rule caps images at 100% width, so wide pictures shrink to
     * fit the screen instead of scrolling sideways.
     */
    private String modifiedHtmlContent(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + content + "</body></html>";
    }

    /**
     * Delivered on the main thread through the EventBus registration made in onCreate. Result 1
     * counts as success and 3 as cancelled; every other value, including 2, is treated as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdShareEvent(Event.ThirdShareEvent event) {
        if (1 == event.getShareResult()) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.share_su);
        } else if (3 == event.getShareResult()) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.share_cancel);
        } else {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.share_fa);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing needs the loaded detail for its title, description and link, so taps
                // before loading are ignored.
                if (goodsDetailInfo == null) {
                    return;
                }
                HHSoftShareInfo shareInfo = new HHSoftShareInfo();
                shareInfo.setActivity(this);
                shareInfo.setLocalImagePath(ImageUtils.getShareImagePath());
                shareInfo.setShareTitle(goodsDetailInfo.getShareTitle());
                shareInfo.setShareDesc(goodsDetailInfo.getShareContent());
                shareInfo.setLinkUrl(goodsDetailInfo.getShareUrl());
                ShareUtils.showShareDialog(getPageContext(), getBottomLayout(), shareInfo);
                break;
            case R.id.iv_complaint: {
                // 投诉
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    //跳转登录
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("report_type", "1");
                bundle.putString("key_id", goodsId);
                startPage(bundle, GoodsComplaintActivity.class);
                break;
            }
            // The coupon link and the store button both open the store page, passing the store id
            // as a string.
            case R.id.tv_get_coupon:
            case R.id.tv_in_store: {
                // 进入店铺
                if (goodsDetailInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("store_id", "" + goodsDetailInfo.getStoreID());
                startPage(bundle, StoreDetailActivity.class);
                break;
            }
            case R.id.tv_choose_spec:
                // 选择规格、数量
                chooseSpecification(0);
                break;
            case R.id.ll_custom:
                // 客服
                if (goodsDetailInfo == null) {
                    return;
                }
                // The stored contact number is passed through CryptoUtils.decrypt before it is
                // offered for dialing.
                String phone = CryptoUtils.decrypt(goodsDetailInfo.getContactTel());
                startCallPhone(phone);
                break;
            case R.id.ll_cart:
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    //跳转登录
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // 购物车
                EventBus.getDefault().post(new MainTabEvent(2));
                // The tab event with index 2 is posted before MainActivity starts with an empty
                // bundle. This page then finishes, so the cart tab is reached through the main
                // screen rather than through a page stacked above this one.
                Bundle bundle = new Bundle();
                startPage(bundle, MainActivity.class);
                finish();
                break;
            case R.id.tv_add_cart:
                // 加入购物车
                chooseSpecification(1);
                break;
            case R.id.tv_to_pay:
                // 立即购买
                chooseSpecification(2);
                break;
            case R.id.tv_total_evaluate:
                // Opens the full paged comment list for this goods id.
                Bundle bundle1 = new Bundle();
                bundle1.putString("goods_id", goodsId);
                startPage(bundle1, GoodsEvaluateListActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default top bar is emptied because the bound layout supplies its own back, share and
        // complaint views.
        getTopViewManager().getTopView().removeAllViews();
        binding = ActivityGoodsDetailBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // The bottom bar must exist before any load, because bindGoodsInfo and startCountdown
        // write to tvCartCount, tvAddCart and tvToPay.
        getBottomLayout().addView(createBottomView());
        //        从界面中获取数据
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goods_id");
        }
        //初始化recyclerview
        initRvView();
        // 设置相关点击
        setViewClick();
        // The registration serves thirdShareEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // A tap on the no-data view switches back to LOADING. LOADING is set last, once views,
        // listeners and goodsId are ready.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CountDownHelper is a shared instance. Stopping it here keeps its callbacks, which change
        // tvToPay or call finish, from running for a closed page.
        CountDownHelper.getInstance().stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback never continues while the page is in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void loadData() {
        // Sent with the current token, which may be empty for a guest. Code 100 shows the content
        // and binds it, and 101 shows the no-data view. Any other code, or a transport error,
        // shows the failed view.
        addRequestCall("goodsinfo", ShopApi.getGoodsDetail(UserUtils.getUserToken(), goodsId,
                (call, response) -> {
                    if (response.code == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        goodsDetailInfo = (GoodsDetailInfo) response.object;
                        //绑定商品信息
                        bindGoodsInfo();
                    } else if (response.code == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    //底部内容
    private View createBottomView() {
        // Inflated without a parent because the caller adds it to the base bottom layout. The
        // three action views are kept in fields for later updates, and all four tappable views
        // report to onClick.
        View bottomView = View.inflate(getPageContext(), R.layout.goods_detail_bottom, null);
        LinearLayout llCustom = bottomView.findViewById(R.id.ll_custom);
        LinearLayout llCart = bottomView.findViewById(R.id.ll_cart);
        tvCartCount = bottomView.findViewById(R.id.tv_cart_count);
        tvAddCart = bottomView.findViewById(R.id.tv_add_cart);
        tvToPay = bottomView.findViewById(R.id.tv_to_pay);

        llCustom.setOnClickListener(this);
        llCart.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
        tvToPay.setOnClickListener(this);

        return bottomView;
    }

    /**
     * Runs after each successful load and fills every section from goodsDetailInfo. Flash-sale
     * goods (isSeckill 1) hide add-to-cart, relabel buy-now and show the activity price block;
     * other goods show the normal block. In both cases the member price goes through
     * DecimalUtils.formatTwoDecimals, while the struck-through market price is the raw double
     * concatenated, e.g. 88.5 stays "88.5". Sections whose lists are empty are hidden or left
     * without an adapter.
     */
    private void bindGoodsInfo() {
        if (goodsDetailInfo == null) {
            return;
        }
        String goodsDetail = goodsDetailInfo.getGoodsDetails();
        int isStartGoods = goodsDetailInfo.getIsSeckill();
        double markPrice = goodsDetailInfo.getMarketPrice();
        double memberPrice = goodsDetailInfo.getMemberPrice();
        String goodsName = goodsDetailInfo.getGoodsName();
        int totalSale = goodsDetailInfo.getSaleNum();
        int totalMonthSale = goodsDetailInfo.getMonthSaleNum();
        int stock = goodsDetailInfo.getStockNum();
        String goodsDesc = goodsDetailInfo.getGoodsDesc();
        lsSpeDTO = goodsDetailInfo.getLsSpe();
        cartCount = goodsDetailInfo.getShopCartNum();

        // 设置秒杀相关信息
        String startTime = goodsDetailInfo.getStartTime();
        // The countdown runs for any goods that has a start time, not only when isSeckill is 1.
        startCountdown(startTime);

        if (isStartGoods == 1) {
            tvAddCart.setVisibility(View.GONE);
            tvToPay.setText("即将开抢");
            // Widens buy-now to 1.8 times its current width to fill the space left by the hidden
            // add-cart button.
            tvToPay.setWidth((int) (tvToPay.getWidth() * 1.8));
            binding.llActiveItem.setVisibility(View.VISIBLE);
            binding.llPriceItem.setVisibility(View.GONE);

            TextSpanUtils.applyPriceStyle(binding.tvActivePrice,
                    String.format(getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(memberPrice)));
            binding.tvActivePriceOld.setText(String.format(getString(R.string.text_goods_price), "" + markPrice));
            binding.tvActivePriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.llActiveItem.setVisibility(View.GONE);
            binding.llPriceItem.setVisibility(View.VISIBLE);

            TextSpanUtils.applyPriceStyle(binding.tvPrice,
                    String.format(getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(memberPrice)));
            binding.tvPriceOld.setText(String.format(getString(R.string.text_goods_price), "" + markPrice));
            binding.tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        binding.tvGoodsName.setText(goodsName);
        binding.tvStock.setText(String.format(getString(R.string.text_goods_stock), stock));
        binding.tvTotalSale.setText(String.format(getString(R.string.text_goods_sale), totalSale));
        binding.tvMonthSale.setText(String.format(getString(R.string.text_goods_month_sale)
                , totalMonthSale));
        binding.tvGoodsDesc.setText(goodsDesc);


        // A zero count hides the badge instead of showing 0.
        if (cartCount == 0) {
            tvCartCount.setVisibility(View.GONE);
        } else {
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(String.valueOf(cartCount));
        }

        // 店铺信息
        binding.tvStoreName.setText(goodsDetailInfo.getStoreName());
        binding.storeStar.setNumStars(CryptoUtils.toInt("" + goodsDetailInfo.getAvgScore(), 5));

        //加载图片
        ImageLoader.loadImage(getPageContext(), 0, goodsDetailInfo.getStoreLogo(),
                binding.ivStoreLogo, new int[]{8, 8, 8, 8});


        List<StoreImageInfo> storeImages = goodsDetailInfo.getLsStoreGoods();
        // With no other store goods no adapter is set, so the grid stays empty.
        if (storeImages != null && !storeImages.isEmpty()) {
            StoreImageAdapter storeImageAdapter = new StoreImageAdapter(storeImages);
            binding.rvStoreGoods.setAdapter(storeImageAdapter);
        }

        int totalCount = goodsDetailInfo.getCommentCount();
        binding.tvTotalEvaluate.setText(String.format(getString(R.string.text_goods_comment_count), totalCount));
        List<GoodsEvaluateInfo> lsComment = goodsDetailInfo.getLsGoodsComment();
        if (lsComment != null && !lsComment.isEmpty()) {
            BaseQuickAdapter evaluateAdapter = new GoodsEvaluateAdapter(lsComment);
            binding.rvEvaluate.setAdapter(evaluateAdapter);
            evaluateAdapter.addChildClickViewIds(R.id.rl_report);
            // Reporting requires login; position indexes the same lsComment list that was handed
            // to the adapter.
            evaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (TextUtils.isEmpty(UserUtils.getUserToken())) {
                    //跳转登录
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("report_type", "2");
                bundle.putString("key_id", lsComment.get(position).getCommentID());
                startPage(bundle, GoodsComplaintActivity.class);
            });
        } else {
            // The whole comment section hides when the list is empty, even if commentCount is
            // above zero.
            binding.llEvaItem.setVisibility(View.GONE);
        }


        //设置webview内容
        binding.webView.loadDataWithBaseURL(null,
                modifiedHtmlContent(goodsDetail), "text/html", "utf-8", null);

        List<GoodsDetailInfo.LsCouponDTO> lsCoupon = goodsDetailInfo.getLsCoupon();
        if (lsCoupon != null && !lsCoupon.isEmpty()) {
            binding.llCouponItem.setVisibility(View.VISIBLE);
            GoodsCouponAdapter couponAdapter = new GoodsCouponAdapter(lsCoupon);
            binding.rvCoupon.setAdapter(couponAdapter);
        } else {
            binding.llCouponItem.setVisibility(View.GONE);
        }
        //顶部图片轮播
        List<BannerInfo> images = goodsDetailInfo.getLsGoodsGallery();
        // Without a gallery the banner is never set up and sourceImg stays null.
        if (images != null && !images.isEmpty()) {
            sourceImg = images.get(0).getSourceImg();
            setBanner(images);
        }
    }

    private void setViewClick() {
        binding.ivBack.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivComplaint.setOnClickListener(this);
        binding.tvGetCoupon.setOnClickListener(this);
        binding.tvChooseSpec.setOnClickListener(this);
        binding.tvInStore.setOnClickListener(this);
        binding.tvTotalEvaluate.setOnClickListener(this);
    }

    //设置顶部图片轮播
    private void setBanner(List<BannerInfo> images) {
        // Marks each entry as an image (viewType 0) or a video (viewType 1) by whether it has a
        // video URL. Null entries are skipped but stay in the list.
        for (int i = 0; i < images.size(); i++) {
            BannerInfo info = images.get(i);
            if (info == null) {
                continue;
            }
            if (TextUtils.isEmpty(info.getVideoUrl())) {
                //普通图片
                info.viewType = 0;
            } else {
                info.viewType = 1;
            }
        }
        // Both the scroll callback and the select callback release video, so leaving the first
        // page stops playback as soon as dragging starts, not only once the next page settles.
        binding.banner.addBannerLifecycleObserver(this)
                .setAdapter(new HomeBannerAdapter(this, images))
                .setIndicator(new CountIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                        releaseVideoOffFirstPage(position);
                        Log.e("position ", "" + position);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        releaseVideoOffFirstPage(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    //初始化recyclerview
    private void initRvView() {
        // 设置头部pad
        ClipboardUtils.setStatusBarHeight(getPageContext(), binding.tvStatusBar);

        // Coupons scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getPageContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvCoupon.setLayoutManager(layoutManager);

        binding.rvEvaluate.setLayoutManager(new LinearLayoutManager(getPageContext()));

        // Store goods are shown in a three-column grid.
        RecyclerLayoutUtils.setupGridLayout(getPageContext(), binding.rvStoreGoods, 3, false,
                false);

        RecyclerLayoutUtils.setupLinearLayout(getPageContext(), binding.rvEvaluate, 1, false,
                false);
    }

    // 设置秒杀相关
    private void startCountdown(String startTime) {
        // Both the start time and now are reduced to HH:mm before comparing, so only the time of
        // day counts and seconds are dropped. For example, start "14:30" at 14:00 gives atTime >
        // currentTime, which takes the not-started branch: buy-now is greyed and disabled, and the
        // helper counts down (atTime - currentTime) / 1000.
        if (!TextUtils.isEmpty(startTime)) {
            binding.llActiveEnd.setVisibility(View.VISIBLE);
            long atTime = DateUtils.parse(startTime, "HH:mm");
            String currentTimeStr = DateUtils.format(System.currentTimeMillis(), "HH:mm");
            long currentTime = DateUtils.parse(currentTimeStr, "HH:mm");

            if (atTime > currentTime) {
                //活动未开始
                binding.tvCountDownStatus.setText("距开始");

                tvToPay.setBackgroundResource(R.drawable.shape_gray_frame_20_v1);
                tvToPay.setEnabled(false);
                CountDownHelper.getInstance().start(binding.downActive, (atTime - currentTime) / 1000,
                        "#000000", 13, R.drawable.shape_bg_white_2, () -> {
                            tvToPay.setBackgroundResource(R.drawable.shape_blue_frame_20);
                            tvToPay.setEnabled(true);
                            CountDownHelper.getInstance().stop();
                            // Re-entering after the start time has passed lands in the running
                            // branch, which counts down to the end of today.
                            startCountdown(startTime);
                        });
            } else {
                // Once started, the sale is treated as running until the end of the current day;
                // the remaining milliseconds divided by 1000 give the seconds passed to the
                // helper.
                if (com.zenroto.winefoodcloud.utils.DateUtils.getCurrentDayEndMillis() > System.currentTimeMillis()) {
                    //未结束
                    long end = (com.zenroto.winefoodcloud.utils.DateUtils.getCurrentDayEndMillis() - System.currentTimeMillis()) / 1000;
                    binding.tvCountDownStatus.setText("距结束");
                    // If the day ends while the page is open, the page closes itself.
                    CountDownHelper.getInstance().start(binding.downActive,
                            end, "#000000"
                            , 13, R.drawable.shape_bg_white_2, () -> {
                                //结束
                                finish();
                                CountDownHelper.getInstance().stop();
                            });
                } else {
                    //已结束
                    binding.tvCountDownStatus.setText("已结束");
                    binding.downActive.setVisibility(View.GONE);
                }
            }
        } else {
            // Goods without a start time hide the whole countdown row.
            binding.llActiveEnd.setVisibility(View.GONE);
        }
    }
}
