/*
 * Collects a store service score, an anonymous flag and, for each ordered item, a star score,
 * review text and chosen images, then sends them as one order comment. The goods come in as a
 * serialized list in the launching Intent, and the adapter's listener writes each row's rating,
 * text and gallery view back into those goods objects. On submit, every item is checked, one
 * comment record is built per item, and one image upload is started per item. Each upload callback
 * adds its image URLs to galleryInfoList and decrements uploadsLeft, and the callback that reaches
 * zero turns both lists into JSON and posts the comment. Images picked in another screen return
 * through onActivityResult and are added to the gallery view that was touched last.
 */
package com.zenroto.winefoodcloud.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.huahansoft.hhsoftsdkkit.picture.entity.LocalMedia;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.view.image.GalleryUploadImageInfo;
import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.EvaluateCommentInfo;
import com.zenroto.winefoodcloud.model.EvaluateGalleryInfo;
import com.zenroto.winefoodcloud.model.OrderListInfo;
import com.zenroto.winefoodcloud.model.UploadFileReturnInfo;
import com.zenroto.winefoodcloud.utils.UserUtils;

import core.ui.activity.BaseActivity;
import frame.base.util.CryptoUtils;
import frame.helper.ErrorHandler;
import app.order.adapter.GoodsEvaluateAdapter;
import app.api.shop.ApiRequests;
import app.api.shop.OrderApi;
import app.binding.EvaluateBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价页面
 */
public class OrderEvaluateActivity extends BaseActivity {
    private EvaluateBinding binding;
    private List<OrderListInfo.GoodsListDTO> goodsList;
    /**
     * Store service score from the top rating bar. Zero means not rated yet and blocks submission.
     */
    private int storeStar;
    /**
     * Either 0 or 1. The click handler flips it, and it is sent as its decimal string.
     */
    private int anonymous;
    private String orderId;
    private String storeId;
    private GoodsEvaluateAdapter goodsAdapter;
    /**
     * Gallery view of the row whose add-image action fired most recently. onActivityResult adds
     * picked images here, so a picker result always goes to the row that was tapped last.
     */
    private GalleryUploadImageView currentGalleryView;
    /**
     * One entry per uploaded image URL across all goods, each tagged with its goods and
     * order-goods ids.
     */
    private List<EvaluateGalleryInfo> galleryInfoList = new ArrayList<>();
    private String sourceType;
    /**
     * Number of per-item uploads still pending. It is reset on each submit and only reaches zero
     * once every non-null item has been handled.
     */
    private int uploadsLeft;

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("评价");
        binding = EvaluateBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        if (getIntent() != null) {
            // Unchecked cast of the "goods_list" extra. If the extra is missing, the list stays
            // null and the submit handler returns without doing anything.
            goodsList = (List<OrderListInfo.GoodsListDTO>) getIntent().getSerializableExtra("goods_list");
            orderId = getIntent().getStringExtra("order_id");
            storeId = getIntent().getStringExtra("store_id");
            sourceType = getIntent().getStringExtra("type");
        }
        if (goodsList != null && !goodsList.isEmpty()) {
            initGoodsList();
        }
        initListeners();
    }

    private void initListeners() {
        binding.anonymousTextView.setOnClickListener(v -> {
            // Flips the flag and swaps the icon. For example, 0 becomes 1 and the selected circle
            // is shown.
            anonymous = anonymous == 0 ? 1 : 0;
            binding.anonymousTextView.setCompoundDrawablesWithIntrinsicBounds(anonymous == 0 ? R.mipmap.icon_circle_unselect : R.mipmap.icon_circle_select, 0, 0, 0);
        });
        // The cast truncates a fractional rating, so 3.5 stars is stored as 3.
        binding.storeRatingBar.setOnRatingChangeListener((ratingBar, rating) -> storeStar = (int) rating);
        binding.submitTextView.setOnClickListener(v -> {
            if (goodsList == null || goodsList.isEmpty()) {
                return;
            }
            if (storeStar == 0) {
                DialogUtils.getInstance().showToast(getPageContext(), "请给商家服务态度打分");
                return;
            }
            // Validation stops at the first failing item and shows a toast with its 1-based
            // position, so a third item without stars reports item 3. Null items are skipped.
            boolean goodsReady = true;
            for (int i = 0; i < goodsList.size(); i++) {
                OrderListInfo.GoodsListDTO item = goodsList.get(i);
                if (item != null) {
                    int goodsStar = item.getGoodsStar();
                    String evaluateContent = item.getEvaluateContent();
                    if (goodsStar == 0) {
                        DialogUtils.getInstance().showToast(getPageContext(), "请选择第" + (i + 1) + "个商品的评分");
                        goodsReady = false;
                        break;
                    }
                    if (TextUtils.isEmpty(evaluateContent)) {
                        DialogUtils.getInstance().showToast(getPageContext(), "请输入第" + (i + 1) + "个商品的评价内容");
                        goodsReady = false;
                        break;
                    }
                    // The gallery view is only set once the row's add-image action has fired, so a
                    // row that was never opened counts as having no images.
                    GalleryUploadImageView galleryView = (GalleryUploadImageView) item.getGalleryView();
                    if (galleryView == null || galleryView.getChooseImageSize() == 0) {
                        DialogUtils.getInstance().showToast(getPageContext(), "请选择第" + (i + 1) + "个商品的评价图片");
                        goodsReady = false;
                        break;
                    }
                }
            }
            if (!goodsReady) {
                return;
            }
            List<EvaluateCommentInfo> evaluateCommentList = new ArrayList<>();
            // Cleared so that a repeated submit does not resend URLs from the previous attempt.
            galleryInfoList.clear();
            // The evaluation is sent by the upload callback that arrives last.
            uploadsLeft = goodsList.size();
            for (int i = 0; i < goodsList.size(); i++) {
                OrderListInfo.GoodsListDTO item = goodsList.get(i);
                if (item != null) {
                    EvaluateCommentInfo commentInfo = new EvaluateCommentInfo();
                    commentInfo.setCommentcontent(item.getEvaluateContent());
                    commentInfo.setGoodsid(item.getGoodsID());
                    commentInfo.setOrdergoodsid(item.getOrderGoodsID());
                    commentInfo.setGoodsscore(item.getGoodsStar());
                    evaluateCommentList.add(commentInfo);
                    // The same comment list object goes to every upload, and whichever callback
                    // finishes last sends that list as it stands at that moment.
                    uploadGalleryImages(((GalleryUploadImageView) item.getGalleryView()).getChooseImageList(), item.getGoodsID(), item.getOrderGoodsID(), evaluateCommentList);
                } else {
                    // Null items start no upload, so they are subtracted here so the counter can
                    // still reach zero. For example, with three goods and one null, the counter
                    // starts at 3, drops to 2 here, and two callbacks take it to 0.
                    uploadsLeft--;
                }
            }
        });
    }

    /**
     * Uploads one row's images under a request key built from orderGoodsId, which gives each row
     * its own key.
     */
    private void uploadGalleryImages(List<GalleryUploadImageInfo> images, int goodsId, int orderGoodsId, List<EvaluateCommentInfo> evaluateCommentList) {
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("uploadfile" + orderGoodsId, ApiRequests.uploadImages("9", images, (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            // The response object is cast to a list of upload results. Each result becomes one
            // gallery entry tagged with this row's goods and order-goods ids.
            List<UploadFileReturnInfo> returnInfoList = (List<UploadFileReturnInfo>) response.object;
            for (UploadFileReturnInfo info : returnInfoList) {
                EvaluateGalleryInfo galleryInfo = new EvaluateGalleryInfo();
                galleryInfo.setGoodsid(goodsId);
                galleryInfo.setOrdergoodsid(orderGoodsId);
                galleryInfo.setSourceimg(info.getImgUrl());
                galleryInfoList.add(galleryInfo);
            }
            // Pre-decrement. With two rows, the first callback takes the counter from 2 to 1 and
            // the second from 1 to 0, which triggers the submit.
            if (--uploadsLeft == 0) {
                submitEvaluate(galleryInfoList, evaluateCommentList);
            }
        }, (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Serializes both lists with Gson and posts them together with the encrypted order and store
     * ids, the store score and the anonymous flag, each as a string.
     */
    private void submitEvaluate(List<EvaluateGalleryInfo> galleryInfoList, List<EvaluateCommentInfo> evaluateCommentList) {
        Gson gson = new Gson();
        String galleryStr = gson.toJson(galleryInfoList);
        String evaluateStr = gson.toJson(evaluateCommentList);
        Log.d("评价数据", galleryStr + "\n" + evaluateStr);
        addRequestCall("/app/mall/orderComment", OrderApi.addOrderComment(UserUtils.getUserToken(), CryptoUtils.encrypt(orderId), CryptoUtils.encrypt(storeId), storeStar + "", evaluateStr, galleryStr, anonymous + "", (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            // Only code 100 closes the page. Any other code shows the server message and keeps the
            // form open.
            if (response.code == 100) {
                // When the "type" extra is "2", RESULT_OK is returned to the caller. Other types
                // finish without setting a result.
                if (!TextUtils.isEmpty(sourceType) && "2".equals(sourceType)) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }, (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void initGoodsList() {
        // Vertical scrolling is turned off in the layout manager, so the recycler itself never
        // scrolls.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getPageContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.goodsRecyclerView.setLayoutManager(linearLayoutManager);
        goodsAdapter = new GoodsEvaluateAdapter(goodsList);
        binding.goodsRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new GoodsEvaluateAdapter.EvaluateListener() {
            @Override
            public void onRatingChanged(int position, int rate, int type) {
                OrderListInfo.GoodsListDTO item = goodsList.get(position);
                if (item == null) {
                    return;
                }
                Log.i("choose star ", type + "," + rate + "," + position);
                // Type 1 sets the item's goods score. Any other type sets the item's own store
                // score.
                if (type == 1) {
                    item.setGoodsStar(rate);
                } else {
                    item.setStoreStar(rate);
                }

            }

            @Override
            public void onImageAdd(GalleryUploadImageView galleryUploadImageView, int position) {
                // Stored both as the target for the next picker result and on the item, where
                // validation and upload read it.
                currentGalleryView = galleryUploadImageView;
                goodsList.get(position).setGalleryView(galleryUploadImageView);
            }

            @Override
            public void onContentChanged(int position, String content) {
                OrderListInfo.GoodsListDTO item = goodsList.get(position);
                if (item == null) return;
                item.setEvaluateContent(content);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request code 100 with RESULT_OK is handled. Picked paths are compressed, and the
        // compressed results are added to the gallery view touched last.
        if (resultCode == RESULT_OK && requestCode == 100) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (mediaList == null || mediaList.isEmpty()) {
                return;
            }
            List<String> imagePathList = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                imagePathList.add(mediaList.get(i).getPath());
            }
            ImageLoader.compressImages(getPageContext(), imagePathList, "", list -> {
                currentGalleryView.addImages(list);
            });
        }
    }
}
