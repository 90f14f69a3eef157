/*
 * Central entry point for the app's popups. Each show method builds one popup class from this
 * package, shows it, looks up views by id in its content, fills them from the arguments and wires
 * click or dismiss listeners. Those listeners report back through one of three callback
 * interfaces. A single shared instance is handed out by getInstance. Only showPayPop keeps state
 * between listener calls, in selectedPayMethod, which it resets on every call.
 */
package com.zenroto.winefoodcloud.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChooseRegionAdapter;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.RegionListInfo;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弹窗管理类 - 负责所有弹窗的UI显示和交互
 */
public class PopupHelper {
    private static PopupHelper instance;

    /**
     * 获取单例实例
     */
    public static PopupHelper getInstance() {
        // The instance is created on the first call and returned unchanged on every later call.
        if (instance == null) {
            instance = new PopupHelper();
        }
        return instance;
    }

    // ==================== 回调接口定义 ====================

    /**
     * 取消和确认回调
     */
    public interface ConfirmCallback {
        /**
         * showDoubleBtnPop's sure button calls onConfirm, always with an empty string. Its cancel
         * button calls onCancel.
         */
        void onConfirm(String content);

        void onCancel();
    }

    /**
     * 选择回调
     */
    public interface SelectCallback {
        /**
         * Receives the pay method code (2 or 1) from showPayPop, or the index of the tapped row
         * from showRegionListPop.
         */
        void onSelected(int position);
    }

    /**
     * 文本结果回调
     */
    public interface TextCallback {
        /**
         * showEditPop passes the trimmed, non-empty input. showApplyStorePop, showSingleBtnPop and
         * showCancelCollectPop pass an empty string.
         */
        void onResult(String result);
    }

    // ==================== 弹窗方法 ====================

    /**
     * 显示申请入驻提交后的弹窗
     *
     * @param context   上下文
     * @param tip       提示文本
     * @param callback  关闭提示回调
     */
    public void showApplyStorePop(Context context, String tip, TextCallback callback) {
        ApplyStorePop applyStorePop = new ApplyStorePop(context);
        applyStorePop.showPopupWindow();

        TextView tvStatusTip = applyStorePop.findViewById(R.id.tv_status_tip);
        tvStatusTip.setText(tip);

        // 弹窗关闭时的回调
        applyStorePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every close, whether by an outside tap or by any other route. The
                // callback must therefore be non-null even if the caller ignores the result.
                callback.onResult("");
            }
        });
    }

    /**
     * 显示编辑弹窗
     *
     * @param context                 上下文
     * @param title                   标题
     * @param content                 内容
     * @param sureCallback            确定回调
     */
    public void showEditPop(Context context, String title, String content, TextCallback sureCallback) {
        DoubleBtnEditPop doubleBtnEditPop = new DoubleBtnEditPop(context);
        doubleBtnEditPop.showPopupWindow();

        TextView tvTitle = doubleBtnEditPop.findViewById(R.id.tv_title);
        TextView tvCancel = doubleBtnEditPop.findViewById(R.id.tv_cancel);
        TextView tvSure = doubleBtnEditPop.findViewById(R.id.tv_sure);
        EditText etContent = doubleBtnEditPop.findViewById(R.id.et_content);

        tvTitle.setText(title);
        // A null or empty content leaves the field as the layout defines it. Otherwise the cursor
        // moves to the end: content "abc" puts it at index 3.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }

        // Cancel closes the popup without calling sureCallback.
        tvCancel.setOnClickListener(v -> doubleBtnEditPop.dismiss());
        tvSure.setOnClickListener(v -> {
            String inputContent = etContent.getText().toString().trim();
            // Input that is empty or only whitespace trims to "". In that case the popup stays
            // open and the callback is not called.
            if (TextUtils.isEmpty(inputContent)) {
                return;
            }
            sureCallback.onResult(inputContent);
            doubleBtnEditPop.dismiss();
        });
    }

    /**
     * 显示双按钮弹窗
     *
     * @param context           上下文
     * @param title             标题
     * @param content           内容
     * @param confirmCallback   确定回调
     */
    public void showDoubleBtnPop(Context context, String title, String content,
                                ConfirmCallback confirmCallback) {
        DoubleBtnPop doubleBtnPop = new DoubleBtnPop(context);
        doubleBtnPop.showPopupWindow();

        TextView tvTitle = doubleBtnPop.findViewById(R.id.tv_title);
        TextView tvContent = doubleBtnPop.findViewById(R.id.tv_content);
        TextView tvCancel = doubleBtnPop.findViewById(R.id.tv_cancel);
        TextView tvSure = doubleBtnPop.findViewById(R.id.tv_sure);

        // A null or empty title hides the title view, so no blank gap shows above the content.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvContent.setText(content);

        // Each button reports first and then dismisses. Closing the popup by any other means calls
        // neither callback method.
        tvCancel.setOnClickListener(v -> {
            confirmCallback.onCancel();
            doubleBtnPop.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            confirmCallback.onConfirm("");
            doubleBtnPop.dismiss();
        });
    }

    /**
     * 显示支付弹窗
     *
     * @param context          上下文
     * @param selectCallback   支付方式选择回调
     */
    public void showPayPop(Context context, SelectCallback selectCallback) {
        PayPop payPop = new PayPop(context);
        payPop.showPopupWindow();
        // Resets the shared selection so no earlier popup's choice carries into this one. A value
        // of -1 means no method has been picked yet.
        selectedPayMethod = -1;

        LinearLayout llWx = payPop.findViewById(R.id.ll_wx_pay);
        ImageView ivWx = payPop.findViewById(R.id.iv_wx);
        LinearLayout llAli = payPop.findViewById(R.id.ll_ali_pay);
        ImageView ivAli = payPop.findViewById(R.id.iv_ali);
        TextView tvPay = payPop.findViewById(R.id.tv_to_pay);

        // Tapping a row swaps the two circle icons and records that row's code. The last tap wins:
        // tapping the wx row and then the ali row leaves 1.
        llWx.setOnClickListener(v -> {
            ivWx.setBackgroundResource(R.mipmap.icon_circle_select);
            ivAli.setBackgroundResource(R.mipmap.icon_circle_unselect);
            selectedPayMethod = 2;  // 微信支付
        });

        llAli.setOnClickListener(v -> {
            ivWx.setBackgroundResource(R.mipmap.icon_circle_unselect);
            ivAli.setBackgroundResource(R.mipmap.icon_circle_select);
            selectedPayMethod = 1;  // 支付宝支付
        });

        tvPay.setOnClickListener(v -> {
            // If no row was tapped, a toast asks for a pay method and the popup stays open.
            if (selectedPayMethod == -1) {
                DialogUtils.getInstance().showToast(context, "请选择支付方式");
                return;
            }
            selectCallback.onSelected(selectedPayMethod);
            payPop.dismiss();
        });
    }

    /**
     * 显示区域列表弹窗
     *
     * @param context         上下文
     * @param parentView      参考视图
     * @param regionList      区域列表
     * @param selectCallback  选择回调
     */
    public void showRegionListPop(Context context, View parentView,
                                  List<RegionListInfo> regionList,
                                  SelectCallback selectCallback) {
        // Shown against parentView instead of centered on the screen.
        ProviceListPop listPop = new ProviceListPop(context);
        listPop.showPopupWindow(parentView);

        RecyclerView rvList = listPop.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        ChooseRegionAdapter adapter = new ChooseRegionAdapter(regionList);
        rvList.setAdapter(adapter);

        // The isSelect flag is ignored, and selection is rebuilt from position alone. For three
        // items and position 1, the flags become false, true, false. Null entries are skipped and
        // keep their old flag. A null or empty list makes the tap do nothing.
        adapter.setListener((position, isSelect) -> {
            if (regionList == null || regionList.isEmpty()) return;
            
            for (int i = 0; i < regionList.size(); i++) {
                RegionListInfo info = regionList.get(i);
                if (info != null) {
                    if (i == position) {
                        info.setSelect(true);
                    } else {
                        info.setSelect(false);
                    }
                }
            }
            // Redraws the rows after the flags change, then reports the position and closes the
            // popup.
            adapter.notifyDataSetChanged();
            selectCallback.onSelected(position);
            listPop.dismiss();
        });
    }

    /**
     * 显示单按钮弹窗
     *
     * @param context           上下文
     * @param title             标题
     * @param content           内容
     * @param needDissmiss      关闭后是否需要回调
     * @param callback          回调
     */
    public void showSingleBtnPop(Context context, String title, String content,
                                 boolean needDissmiss, TextCallback callback) {
        SingleBtnPop singleBtnPop = new SingleBtnPop(context);
        singleBtnPop.showPopupWindow();

        TextView tvTitle = singleBtnPop.findViewById(R.id.tv_title);
        TextView tvSure = singleBtnPop.findViewById(R.id.tv_sure);
        TextView tvContent = singleBtnPop.findViewById(R.id.tv_content);

        tvContent.setText(content);
        // The title is set only when non-empty. Otherwise the view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        tvSure.setOnClickListener(v -> {
            // The sure button calls back with "", through the dismiss listener when needDissmiss
            // is set, so the callback runs once.
            if (!needDissmiss) {
                callback.onResult("");
            }
            singleBtnPop.dismiss();
        });

        // With needDissmiss set, the callback fires on every close of the popup, not only when the
        // sure button is tapped.
        if (needDissmiss) {
            singleBtnPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    callback.onResult("");
                }
            });
        }
    }

    /**
     * 显示取消收藏弹窗
     *
     * @param context         上下文
     * @param parentView      参考视图
     * @param callback        回调
     */
    public void showCancelCollectPop(Context context, View parentView, TextCallback callback) {
        // Shown against parentView, placed by StoreCancelCollectPop's END and BOTTOM gravity.
        StoreCancelCollectPop cancelCollectPop = new StoreCancelCollectPop(context);
        cancelCollectPop.showPopupWindow(parentView);

        TextView tvCancel = cancelCollectPop.findViewById(R.id.tv_cancel);
        // Only this button reports. Closing the popup any other way calls nothing.
        tvCancel.setOnClickListener(v -> {
            callback.onResult("");
            cancelCollectPop.dismiss();
        });
    }

    // 私有字段
    private int selectedPayMethod = -1;  // 支付方式选择
}
