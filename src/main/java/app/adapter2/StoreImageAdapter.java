/*
 * Shows each store image as a square cell with a placeholder while loading. Cells are sized so
 * three fit across the screen width minus a fixed 80dp.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.StoreImageInfo;

import java.util.List;

public class StoreImageAdapter extends BaseQuickAdapter<StoreImageInfo, BaseViewHolder> {

    public StoreImageAdapter(List<StoreImageInfo> data) {
        super(R.layout.image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreImageInfo storeImageInfo) {
        Context context = getContext();
        ImageView iv_image = holder.getView(R.id.iv_image);
        // goodsImg is used when set; an empty or null goodsImg falls back to sourceImg.
        if (TextUtils.isEmpty(storeImageInfo.getGoodsImg())) {
            ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1,
                    storeImageInfo.getSourceImg(), iv_image, new int[]{8, 8, 8, 8});
        } else {
            ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1,
                    storeImageInfo.getGoodsImg(), iv_image, new int[]{8, 8, 8, 8});
        }

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Width and height use the same formula, so cells are square. On a 1080px-wide screen at
        // density 3, dip2px(80) is 240, giving (1080-240)/3 = 280px.
        layoutParams.height = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 80.0F)) / 3;
        layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 80.0F)) / 3;
        // The layout params are rewritten on every bind, so a recycled cell is resized too.
        holder.itemView.setLayoutParams(layoutParams);
    }
}
