/*
 * Lists regions by name and puts a check icon at the end of each region whose select flag is set.
 * A tap reports both the row position and that region's ID. Selection lives in the model objects,
 * so the caller must change the flags and refresh rows to move the mark.
 */
package app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.RegionListInfo;

import java.util.List;

public class ChooseRegionAdapter extends BaseQuickAdapter<RegionListInfo, BaseViewHolder> {

    private RegionSelectListener listener;

    public ChooseRegionAdapter(List<RegionListInfo> data) {
        super(R.layout.choose_region_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RegionListInfo infoModel) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        tv_name.setText(infoModel.getRegionName());
        // Both branches set the end drawable because rows are recycled; without clearing it, an
        // unselected region could keep the icon left by a selected one.
        if (infoModel.isSelect()) {
            tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_bule_choose, 0);
        } else {
            tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The region ID comes from the item bound here, while the position is read when
                // the tap happens.
                listener.onRegionSelected(baseViewHolder.getAdapterPosition(),infoModel.getRegionID());
            }
        });
    }

    public interface RegionSelectListener {
        void onRegionSelected(int position,int regionId);
    }

    public void setListener(RegionSelectListener listener) {
        this.listener = listener;
    }

}
