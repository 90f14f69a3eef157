/*
 * Runs the merchant application form. It starts blank, or, when a store id arrives in the intent,
 * it fetches that store's submitted details and refills the form. Each of six document slots goes
 * through the picture selector, is compressed, previewed and uploaded, and the returned image URL
 * is kept in a field. The region picker fills the three region ids. The audit status decides which
 * fields stay editable, and on submit it also chooses between a new application and an edit.
 * Request codes link onClick to onActivityResult, so the two switches must stay in step.
 */
package com.zenroto.winefoodcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.huahansoft.hhsoftsdkkit.picture.config.PictureMimeType;
import com.huahansoft.hhsoftsdkkit.picture.entity.LocalMedia;
import com.huahansoft.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.activity.ChooseRegionActivity;
import com.zenroto.winefoodcloud.model.StoreDetailInfo;
import com.zenroto.winefoodcloud.model.UploadFileReturnInfo;
import com.zenroto.winefoodcloud.utils.RegexUtils;
import com.zenroto.winefoodcloud.utils.ClipboardUtils;
import com.zenroto.winefoodcloud.utils.UserUtils;
import com.zenroto.winefoodcloud.utils.ImageUtils;
import com.zenroto.winefoodcloud.view.pop.PopupHelper;

import core.ui.activity.BaseLoadActivity;
import frame.helper.ErrorHandler;
import app.binding.StoreApplyBinding;
import app.api.shop.ApiRequests;

import java.util.List;

public class ApplyStoreActivity extends BaseLoadActivity implements View.OnClickListener {

    private StoreApplyBinding binding;

    /**
     * Holds the value from the "audit_status" extra, then the server's value once fillStoreDetail
     * runs. submitApply sends a new application only while it is 0; any other value sends an edit
     * of storeId.
     */
    private int auditStatus;
    /** 商家id */
    private int storeId;
    /**
     * These stay 0 until the region picker or the store detail sets them, and become -1 when a
     * picker result lacks a key. They are sent to the server as decimal strings, so a form that
     * never picked a region submits "0" for all three.
     */
    private int districtId, cityId, provinceId;
    /**
     * Server image URLs for the six documents, filled either by uploadImage after a successful
     * upload or by fillStoreDetail. A null or empty value makes submitApply stop with a toast
     * naming that document.
     */
    private String idCardFront, idCardBack, businessLicence, registCert, productLicence, manageLicence;
    /**
     * Text for the under-review popup, taken from the "store_tip" extra. It is null when the extra
     * is absent.
     */
    private String storeTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTitleTextView().setText("成为商家");
        // The binding must be inflated and attached before bindClickListeners and any fill method
        // run, because they all reach the views through it.
        binding = StoreApplyBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        if (getIntent() != null) {
            // Both default to 0, which means a fresh application. loadData skips the detail
            // request when storeId is 0.
            auditStatus = getIntent().getIntExtra("audit_status", 0);
            storeId = getIntent().getIntExtra("store_id", 0);
            storeTip = getIntent().getStringExtra("store_tip");
        }

        bindClickListeners();

        // Tapping the no-data view puts the page back into LOADING, which is the retry path after
        // a 101 result.
        getLoadViewManager().setOnStateClickListener(HHSoftLoadStatus.NODATA, v ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        // This sets the initial LOADING state. The class has no direct call to loadData, so the
        // first fetch depends on the base class reacting to this state.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void bindClickListeners() {
        binding.tvAddress.setOnClickListener(this);
        binding.ivCard1.setOnClickListener(this);
        binding.ivCard2.setOnClickListener(this);
        binding.ivImage1.setOnClickListener(this);
        binding.ivImage2.setOnClickListener(this);
        binding.ivImage3.setOnClickListener(this);
        binding.ivImage4.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
    }

    /** 处理选取的图片，显示后上传 */
    private void handlePickedImage(Intent data, int type, ImageView target) {
        // The selector may return a list, but only the first picked item is used. An empty or null
        // result does nothing, and the slot keeps its old image and URL.
        List<LocalMedia> localMedia =
                PictureSelector.obtainMultipleResult(data);
        if (localMedia != null && localMedia.size() > 0) {
            // The path passed to the callback is the compressed file, and it is used both for the
            // preview and for the upload.
            ImageLoader.compressImage(getPageContext(), localMedia.get(0).getPath(), "", path -> {
                // Only the ID card slots get their own placeholders. For example, type 2 shows
                // icon_card_2 while loading, and types 3 to 6 show icon_upload.
                int placeholder = R.mipmap.icon_upload;
                if (type == 1) placeholder = R.mipmap.icon_card_1;
                else if (type == 2) placeholder = R.mipmap.icon_card_2;
                ImageLoader.loadImage(getPageContext(), placeholder, path, target);
                // The preview appears before the upload finishes. If the upload fails, the slot
                // shows the picture but its URL field keeps its earlier value, so submitApply can
                // still block for that document.
                uploadImage(type, path);
            });
        }
    }

    /** 将商家详情回填到表单，并根据审核状态控制字段编辑开关 */
    private void fillStoreDetail(StoreDetailInfo info) {
        // Overwriting auditStatus with the server's value makes submitApply send an edit rather
        // than a new application for any store whose status is not 0.
        auditStatus = info.getAuditStatus();
        provinceId = info.getProvinceID();
        cityId = info.getCityID();
        districtId = info.getDistrictID();

        binding.etStoreName.setText(info.getStoreName());
        binding.etContact.setText(info.getContactName());
        binding.etPhone.setText(info.getContactTel());
        // Only the city name is shown in the address field, while all three region ids are
        // restored for submission.
        binding.tvAddress.setText(info.getCityName());
        binding.etAddressDetail.setText(info.getAddressDetail());

        idCardFront = info.getIdCardFront();
        idCardBack = info.getIdCardBack();
        businessLicence = info.getBusinessLicence();
        registCert = info.getRegistCert();
        productLicence = info.getProductLicence();
        manageLicence = info.getManageLicence();

        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_1,
                idCardFront, binding.ivCard1);
        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_1,
                idCardBack, binding.ivCard2);
        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_1,
                businessLicence, binding.ivImage1);
        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_1,
                registCert, binding.ivImage2);
        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_1,
                productLicence, binding.ivImage3);
        ImageLoader.loadImage(getPageContext(), R.mipmap.icon_normal_image_1_1,
                manageLicence, binding.ivImage4);
        // The tip is made visible for every status. For a status other than 1, 2 or 3, it keeps
        // whatever text the layout gave it.
        binding.tvAuditTip.setVisibility(View.VISIBLE);
        switch (info.getAuditStatus()) {
            // Status 1 locks the form, hides the submit button and opens a popup whose button
            // closes this page.
            case 1:
                setFormEnabled(false);
                binding.tvAuditTip.setText("*您的资料正在审核中，请耐心等待");
                binding.tvCommit.setVisibility(View.GONE);
                showReviewingPopup();
                break;
            // Status 2 locks the form and hides the submit button without any popup.
            case 2:
                setFormEnabled(false);
                binding.tvAuditTip.setText("审核通过");
                binding.tvCommit.setVisibility(View.GONE);
                break;
            // Status 3 unlocks the form, keeps the submit button visible and shows the server's
            // rejection reason, so the user can correct the form and resubmit as an edit.
            case 3:
                setFormEnabled(true);
                binding.tvAuditTip.setText("*您的资料未通过:" + info.getNoPassReason());
                break;
            default:
                break;
        }
    }

    /** 根据审核状态统一启用/禁用表单控件编辑 */
    private void setFormEnabled(boolean enabled) {
        binding.etStoreName.setEnabled(enabled);
        binding.etContact.setEnabled(enabled);
        binding.etPhone.setEnabled(enabled);
        binding.tvAddress.setEnabled(enabled);
        binding.etAddressDetail.setEnabled(enabled);
        binding.ivCard1.setEnabled(enabled);
        binding.ivCard2.setEnabled(enabled);
        binding.ivImage1.setEnabled(enabled);
        binding.ivImage2.setEnabled(enabled);
        binding.ivImage3.setEnabled(enabled);
        binding.ivImage4.setEnabled(enabled);
    }

    @Override
    protected void loadData() {
        // A store id of 0 is a fresh application. The page goes straight to SUCCESS with an empty
        // form and no request.
        if (storeId == 0) {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            return;
        }
        addRequestCall("storeapplymodel", ApiRequests.getStoreDetail("" + storeId,
                (call, response) -> {
                    int resultCode = response.code;
                    // A result of 100 carries the store detail, and 101 is shown as no data. Any
                    // other code or a transport error shows the failed state.
                    if (resultCode == 100) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        fillStoreDetail((StoreDetailInfo) response.object);
                    } else if (resultCode == 101) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Request codes 100 to 105 match the cases in onActivityResult, which turn them into
        // upload types 1 to 6 and target views.
        if (viewId == R.id.iv_card_1) { // 身份证正面
            ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), 1, false, 100);
        } else if (viewId == R.id.iv_card_2) { // 身份证反面
            ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), 1, false, 101);
        } else if (viewId == R.id.iv_image_1) { // 营业执照
            ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), 1, false, 102);
        } else if (viewId == R.id.iv_image_2) { // 商标注册证书
            ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), 1, false, 103);
        } else if (viewId == R.id.iv_image_3) { // 食品生产许可证
            ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), 1, false, 104);
        } else if (viewId == R.id.iv_image_4) { // 食品经营许可证
            ImageUtils.openPictureSelectorForResult(getPageContext(), PictureMimeType.ofImage(), 1, false, 105);
        } else if (viewId == R.id.tv_address) { // 店铺所在地区
            Bundle bundle = new Bundle();
            // The region picker is opened with type "1" and request code 106. Its result carries
            // provinceId, cityId, districtId and region.
            bundle.putString("type", "1");
            openActivityForResult(bundle, ChooseRegionActivity.class, 106);
        } else if (viewId == R.id.tv_commit) { // 提交
            submitApply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, so the current
        // images and region stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: // 身份证正面
                    handlePickedImage(data, 1, binding.ivCard1);
                    break;
                case 101: // 身份证反面
                    handlePickedImage(data, 2, binding.ivCard2);
                    break;
                // For example, request code 102 becomes type 3, previews into ivImage1, and after
                // upload it sets businessLicence.
                case 102: // 营业执照
                    handlePickedImage(data, 3, binding.ivImage1);
                    break;
                case 103: // 商标注册证书
                    handlePickedImage(data, 4, binding.ivImage2);
                    break;
                case 104: // 食品生产许可证
                    handlePickedImage(data, 5, binding.ivImage3);
                    break;
                case 105: // 食品经营许可证
                    handlePickedImage(data, 6, binding.ivImage4);
                    break;
                case 106: // 店铺所在地区
                    // A missing intent or missing extras leave the previous region unchanged.
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // A missing key becomes -1 rather than 0, so a partial result is sent as "-1"
                    // for that level.
                    provinceId = bundle.getInt("provinceId", -1);
                    cityId = bundle.getInt("cityId", -1);
                    districtId = bundle.getInt("districtId", -1);
                    binding.tvAddress.setText(bundle.getString("region"));
                    break;
                default:
                    break;
            }
        }
    }

    private void submitApply() {
        // Each text field is trimmed first, so input made only of spaces counts as empty.
        String storeName = binding.etStoreName.getText().toString().trim();
        String contact = binding.etContact.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        String addressDetail = binding.etAddressDetail.getText().toString().trim();
        // The checks run in on-screen order, and the first one that fails shows its toast and
        // stops. The six document checks test only the stored URLs, not the image views.
        if (TextUtils.isEmpty(storeName)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.store_name_hint);
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.store_contact_hint);
            return;
        }
        // The phone has no separate empty check. RegexUtils.isMobileNumber alone decides.
        if (!RegexUtils.isMobileNumber(phone)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.telephone_wrong_hint);
            return;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            DialogUtils.getInstance().showToast(getPageContext(), R.string.store_location_detail_hint);
            return;
        }
        if (TextUtils.isEmpty(idCardFront)) {
            DialogUtils.getInstance().showToast(getPageContext(), "请上传身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(idCardBack)) {
            DialogUtils.getInstance().showToast(getPageContext(), "请上传身份证反面照片");
            return;
        }
        if (TextUtils.isEmpty(businessLicence)) {
            DialogUtils.getInstance().showToast(getPageContext(), "请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(registCert)) {
            DialogUtils.getInstance().showToast(getPageContext(), "请上传商标注册证书");
            return;
        }
        if (TextUtils.isEmpty(productLicence)) {
            DialogUtils.getInstance().showToast(getPageContext(), "请上传食品生产许可证");
            return;
        }
        if (TextUtils.isEmpty(manageLicence)) {
            DialogUtils.getInstance().showToast(getPageContext(), "请上传食品经营许可证");
            return;
        }
        // The progress dialog is shown once all checks pass. The success callback dismisses it
        // before showing the server message.
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        if (auditStatus == 0) {
            // For a new application the store id is not sent. The server works from the user token
            // and the form values.
            addRequestCall("addapplystoreinfo", ApiRequests.applyStore(UserUtils.getUserToken(), storeName, contact, phone,
                    provinceId + "", cityId + "", districtId + "", addressDetail, idCardFront, idCardBack,
                    businessLicence, registCert, productLicence, manageLicence,
                    (call, response) -> {
                        DialogUtils.getInstance().dismissProgressDialog();
                        DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                        // Only code 100 closes the page. Any other code keeps the form open with
                        // the server's message shown as a toast.
                        if (response.code == 100) {
                            finish();
                        }
                    }, (call, error) -> {
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        } else {
            // For an edit, storeId is sent as a string together with the same form fields as a new
            // application.
            addRequestCall("editapplystoreinfo", ApiRequests.editStoreApply(UserUtils.getUserToken(), storeId+"", storeName,
                    contact, phone, provinceId + "", cityId + "", districtId + "", addressDetail, idCardFront, idCardBack,
                    businessLicence, registCert, productLicence, manageLicence,
                    (call, response) -> {
                        DialogUtils.getInstance().dismissProgressDialog();
                        DialogUtils.getInstance().showToast(getPageContext(), response.msg);
                        if (response.code == 100) {
                            finish();
                        }
                    }, (call, error) -> {
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        }
    }

    private void showReviewingPopup() {
        // The popup's click callback finishes the activity, so leaving the popup also leaves the
        // under-review page.
        PopupHelper.getInstance().showApplyStorePop(getPageContext(), storeTip, view -> finish());
    }

    /**
     * 带 Bundle 的页面跳转（带防抖）
     *
     * @param bundle      跳转参数
     * @param cls         目标 Activity
     * @param requestCode 请求码
     */
    private void openActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
        // When ClipboardUtils.isFastClick() returns true, the click is dropped and nothing opens.
        if (ClipboardUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getPageContext(), cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /** 调用上传接口，成功后将返回的图片地址写入对应字段 */
    private void uploadImage(int type, String path) {
        // Each upload shows its own progress dialog. The success callback dismisses it and toasts
        // the server message whether or not the upload succeeded.
        DialogUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCall("uploadfile", ApiRequests.uploadFile("1", path, (call, response) -> {
            DialogUtils.getInstance().dismissProgressDialog();
            DialogUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                // Only the first returned entry is used. A null or empty list leaves the field
                // unchanged, even when the code is 100.
                List<UploadFileReturnInfo> returnList = (List<UploadFileReturnInfo>) response.object;
                if (returnList != null && !returnList.isEmpty()) {
                    // Types 1 to 5 map to their own fields, and every other type, including 6,
                    // writes manageLicence.
                    if (type == 1) {
                        idCardFront = returnList.get(0).getImgUrl();
                    } else if (type == 2) {
                        idCardBack = returnList.get(0).getImgUrl();
                    } else if (type == 3) {
                        businessLicence = returnList.get(0).getImgUrl();
                    } else if (type == 4) {
                        registCert = returnList.get(0).getImgUrl();
                    } else if (type == 5) {
                        productLicence = returnList.get(0).getImgUrl();
                    } else {
                        manageLicence = returnList.get(0).getImgUrl();
                    }
                }
            }
        }, (call, error) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }
}
