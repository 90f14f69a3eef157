/*
 * Draws one indicator per HomeIndicatorModel, choosing the selected or unselected background from
 * its isSelect flag.
 */
package app.adapter2;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.HomeIndicatorModel;

import java.util.List;

public class HomeIndicatorAdapter extends BaseQuickAdapter<HomeIndicatorModel, BaseViewHolder> {

    public HomeIndicatorAdapter(List<HomeIndicatorModel> data) {
        super(R.layout.home_indicator_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeIndicatorModel homeIndicatorModel) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        // Both branches set a background, so a recycled cell never keeps the previous item's
        // state; to move the highlight, the caller must flip the flags and refresh.
        if (homeIndicatorModel.isSelect()) {
            iv_image.setBackgroundResource(R.drawable.shape_cate_indicator_select);
        } else {
            iv_image.setBackgroundResource(R.drawable.shape_cate_indicator_unselect);
        }
    }
}
