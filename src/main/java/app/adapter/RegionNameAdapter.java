/*
 * Lists region names in the same row layout as the region chooser, but with no selection mark. A
 * tap reports only the row's position, and the caller looks up the region in its own list.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.RegionListInfo;

import java.util.List;

public class RegionNameAdapter extends BaseQuickAdapter<RegionListInfo, BaseViewHolder> {

    private RegionClickListener listener;

    public RegionNameAdapter(List<RegionListInfo> data) {
        super(R.layout.choose_region_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RegionListInfo infoModel) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        tv_name.setText(infoModel.getRegionName());
        // The listener and the position are both read when the tap happens, so a listener set
        // after binding still receives taps.
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRegionClick(baseViewHolder.getAdapterPosition());
            }
        });
    }

    public interface RegionClickListener {
        void onRegionClick(int position);
    }

    public void setListener(RegionClickListener listener) {
        this.listener = listener;
    }

}
