/*
 * Binds each CollectStoreInfo into a store list row showing the logo, name, address and contact
 * phone.
 */
package app.listadapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CollectStoreInfo;

import java.util.List;

public class CollectStoreAdapter extends BaseQuickAdapter<CollectStoreInfo, BaseViewHolder> {
    public CollectStoreAdapter(List<CollectStoreInfo> data) {
        super(R.layout.store_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectStoreInfo item) {
        Context context = getContext();
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView addressTv = helper.getView(R.id.tv_address);
        TextView phoneTv = helper.getView(R.id.tv_phone);
        ImageView img = helper.getView(R.id.iv_image);
        // Loads the store logo into the image view with a default image resource as the fallback.
        // The array passes the same value, 8, four times to the loader.
        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, item.getStoreLogo(), img,
                new int[]{8, 8, 8, 8});
        nameTv.setText(item.getStoreName());
        // A fixed label comes first, then the city name and detailed address joined with no
        // separator. For example, city "A" and detail "B 1" give the label followed by "AB 1".
        addressTv.setText("地址：" + item.getCityName() + item.getAddressDetail());
        phoneTv.setText("电话：" + item.getContactTel());
    }
}
