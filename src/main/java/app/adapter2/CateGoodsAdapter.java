/*
 * Binds each CateInfo.LsSecondClassDTO entry to a cell that shows its class name and its image,
 * loaded by ImageLoader with a placeholder drawable. No tap handling is set here, so clicks must
 * be wired through the adapter's item click listener by whoever uses it.
 */
package app.adapter2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CateInfo;

import java.util.List;

public class CateGoodsAdapter extends BaseQuickAdapter<CateInfo.LsSecondClassDTO, BaseViewHolder> {

    public CateGoodsAdapter(List<CateInfo.LsSecondClassDTO> data) {
        super(R.layout.cate_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateInfo.LsSecondClassDTO item) {
        Context context = getContext();
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, item.getClassImg(), iv_image);
        tv_name.setText(item.getClassName());
    }
}
