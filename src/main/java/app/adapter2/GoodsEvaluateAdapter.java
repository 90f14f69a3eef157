/*
 * Binds each goods review: a round avatar, nickname, star bar, date, text and an optional photo
 * grid. The grid gets a new three-column GridLayoutManager and a StoreImageAdapter only when the
 * review has images. Otherwise the nested adapter is cleared.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.customview.ratingbar.BaseRatingBar;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsEvaluateInfo;
import com.zenroto.winefoodcloud.model.StoreImageInfo;

import frame.base.util.CryptoUtils;

import java.util.List;

public class GoodsEvaluateAdapter extends BaseQuickAdapter<GoodsEvaluateInfo, BaseViewHolder> {
    public GoodsEvaluateAdapter(List<GoodsEvaluateInfo> data) {
        super(R.layout.goods_evaluate_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsEvaluateInfo item) {
        Context context = getContext();
        ImageView ivAvatar = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        BaseRatingBar baseRatingBar = helper.getView(R.id.eva_star);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        RecyclerView rvList = helper.getView(R.id.rv_list);

        ImageLoader.loadCircleImage(context, R.mipmap.icon_normal_header, item.getHeadImg(), ivAvatar);
        // A null or empty nickname shows a fixed placeholder name instead.
        tvName.setText(TextUtils.isEmpty(item.getNickName()) ? "匿名用户" : item.getNickName());
        // The converted score is passed to setNumStars, so it sets how many stars the bar draws,
        // not a filled rating.
        baseRatingBar.setNumStars(CryptoUtils.toInt(item.getGoodsScore(), 5));
        // The add time is parsed into a Long and formatted with a year-month-day pattern, so the
        // time of day is dropped.
        tvTime.setText(DateUtils.format(Long.valueOf(item.getAddTime()), "yyyy-MM-dd"));
        tvContent.setText(item.getCommentContent());
        List<StoreImageInfo> imageData = item.getLsCommentGallery();
        if (imageData != null && !imageData.isEmpty()) {
            // Vertical scrolling is turned off so the photo grid does not scroll on its own inside
            // the outer review list.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvList.setLayoutManager(layoutManager);
            rvList.setAdapter(new StoreImageAdapter(imageData));
        } else {
            // a recycled item must not keep the previous item's images
            rvList.setAdapter(null);
        }
    }
}
