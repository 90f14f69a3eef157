/*
 * Binds each HomeInfo.LsClassDTO entry to a cell showing its class name and image. ImageLoader
 * shows the placeholder drawable until the image loads. No click handling is set in this adapter.
 */
package app.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.HomeInfo;

import java.util.List;

public class HomeClassAdapter extends BaseQuickAdapter<HomeInfo.LsClassDTO, BaseViewHolder> {

    public HomeClassAdapter(List<HomeInfo.LsClassDTO> data) {
        super(R.layout.home_cate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeInfo.LsClassDTO item) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.getClassName());
        ImageLoader.loadImage(getContext(), R.mipmap.icon_normal_image_1_1, item.getClassImg(), iv_image);
    }
}
