/*
 * Renders one order-confirmation card per store: logo and name, a nested list of that store's
 * goods, total quantity, coupon and shipping lines, the amount to pay, and an editable remark.
 * Store-name taps, goods taps in the nested list and remark edits all go to one listener. Remarks
 * flow back on every change with the card's position, so the caller keeps them in its own data.
 * Every bind builds a new layout manager and inner adapter for the nested list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CreateOrderInfo;
import com.zenroto.winefoodcloud.utils.DecimalUtils;
import com.zenroto.winefoodcloud.utils.TextSpanUtils;
import com.zenroto.winefoodcloud.view.SimpleTextWatcher;

import app.adapter2.OrderSubGoodsAdapter;

import java.util.List;

public class CreateOrderGoodsAdapter extends BaseQuickAdapter<CreateOrderInfo.StoreGoodsListDTO, BaseViewHolder> {

    private GoodsActionListener listener;

    public CreateOrderGoodsAdapter(List<CreateOrderInfo.StoreGoodsListDTO> data) {
        super(R.layout.create_order_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CreateOrderInfo.StoreGoodsListDTO infoModel) {
        Context context = getContext();
        ImageView iv_shop_logo = baseViewHolder.getView(R.id.iv_shop_logo);
        TextView tv_shop_name = baseViewHolder.getView(R.id.tv_shop_name);
        RecyclerView rv_list = baseViewHolder.getView(R.id.rv_list);
        EditText et_mark = baseViewHolder.getView(R.id.et_mark);
        LinearLayout ll_coupon_item = baseViewHolder.getView(R.id.ll_coupon_item);
        TextView tv_coupon_price = baseViewHolder.getView(R.id.tv_coupon_price);
        LinearLayout ll_post_item = baseViewHolder.getView(R.id.ll_post_item);
        TextView tv_post_price = baseViewHolder.getView(R.id.tv_post_price);
        TextView tv_total_count = baseViewHolder.getView(R.id.tv_total_count);
        TextView tv_total_price = baseViewHolder.getView(R.id.tv_total_price);

        tv_shop_name.setText(infoModel.getStoreName());
        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, infoModel.getStoreLogo(), iv_shop_logo);

        //计算商品总价 = 商品总金额 + 每个物流费用 - 优惠券金额
        double total_fees = infoModel.getGoodsTotalFees(); // 商品总额
        double log_fees = infoModel.getPerLogisticsFee(); // 每个物流费用
        double cou_fees = infoModel.getCouponFees(); // 优惠券金额
        // For example, goods 100.00 plus shipping 10.00 minus coupon 15.00 gives 95.00, which is
        // then formatted with formatPositiveTwoDecimals.
        double total_price = total_fees + log_fees - cou_fees;
        // The string resource is a format pattern that takes the formatted amount; applyPriceStyle
        // then applies its styling to the whole string on the view.
        String goodsPrice = String.format(context.getString(R.string.text_goods_price), DecimalUtils.formatPositiveTwoDecimals(total_price));
        TextSpanUtils.applyPriceStyle(tv_total_price, goodsPrice);

        //计算优惠券
        if (cou_fees == 0) {
            tv_coupon_price.setText("暂无可用优惠券");
            // The color is set in both branches because a recycled row may still carry the color
            // left by another store.
            tv_coupon_price.setTextColor(Color.parseColor("#AAAAAA"));
        } else {
            String couponPrice = String.format(context.getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(cou_fees));
            TextSpanUtils.applyPriceStyle(tv_coupon_price, couponPrice);
            tv_coupon_price.setTextColor(Color.parseColor("#FF3017"));
        }

        //计算物流
        if (log_fees == 0) {
            tv_post_price.setTextColor(Color.parseColor("#AAAAAA"));
            tv_post_price.setText("包邮");
        } else {
            String logPrice = String.format(context.getString(R.string.text_goods_price), DecimalUtils.formatTwoDecimals(log_fees));
            TextSpanUtils.applyPriceStyle(tv_post_price, logPrice);
            tv_post_price.setTextColor(Color.parseColor("#FF3017"));
        }
        tv_shop_name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShopClick(baseViewHolder.getAdapterPosition());
            }
        });

        // A recycled row drops the watcher of the store it showed before and shows this store's remark.
        if (et_mark.getTag() instanceof TextWatcher) {
            et_mark.removeTextChangedListener((TextWatcher) et_mark.getTag());
        }
        // The stored remark is filled in before the new watcher is attached, so loading it does
        // not fire onRemarkChanged.
        et_mark.setText(infoModel.getMarker());
        TextWatcher remarkWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // The full current text is sent after every change, together with the position
                    // read at the moment of the edit.
                    listener.onRemarkChanged(baseViewHolder.getAdapterPosition(), s.toString());
                }
            }
        };
        et_mark.addTextChangedListener(remarkWatcher);
        // The watcher is kept in the view's tag so the next bind of this recycled row can find and
        // remove it; otherwise watchers would pile up and each edit would be reported several
        // times.
        et_mark.setTag(remarkWatcher);

        // 设置rv_list的LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止垂直滚动
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);

        List<CreateOrderInfo.StoreGoodsListDTO.GoodsListDTO> goodsList = infoModel.getGoodsList();

        // Null entries are skipped in the sum; for example, buy numbers 2 and 3 give a count of 5.
        if (goodsList != null && !goodsList.isEmpty()) {
            int totalBuyNum = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                CreateOrderInfo.StoreGoodsListDTO.GoodsListDTO goodsListDTO = goodsList.get(i);
                if (goodsListDTO != null) {
                    totalBuyNum += goodsListDTO.getBuyNum();
                }
            }
            String buyNum = String.format(context.getString(R.string.text_goods_buy_num), totalBuyNum);
            tv_total_count.setText(buyNum);
        }

        // 创建子适配器
        BaseQuickAdapter subAdapter = new OrderSubGoodsAdapter(goodsList);
        rv_list.setAdapter(subAdapter);
        // 设置子item点击回调
        subAdapter.setOnItemClickListener((adapter, view, childPosition) -> {
            // 获取点击的子项数据
            CreateOrderInfo.StoreGoodsListDTO.GoodsListDTO goodsListDTO = goodsList.get(childPosition);
            if (goodsListDTO == null) {
                return;
            }
            int goodsID = goodsListDTO.getGoodsID();
            if (listener != null) {
                listener.onGoodsClick(String.valueOf(goodsID));
            }
        });

    }

    /**
     * The shop and remark callbacks carry the store card's position, while a goods tap carries
     * only the goods ID as a string.
     */
    public interface GoodsActionListener {
        void onShopClick(int position);

        void onGoodsClick(String goodsId);

        void onRemarkChanged(int position, String msg);
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }
}
