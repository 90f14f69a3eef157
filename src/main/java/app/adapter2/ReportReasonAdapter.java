/*
 * Shows each report reason's name with a circle icon at its end, filled or empty according to its
 * isSelect flag. No tap handling is done here, so selecting a reason means changing those flags
 * and refreshing.
 */
package app.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.GoodsReportReasonListInfo;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<GoodsReportReasonListInfo, BaseViewHolder> {

    public ReportReasonAdapter(List<GoodsReportReasonListInfo> data) {
        super(R.layout.report_reason_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsReportReasonListInfo item) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.getReportClassName());
        // Both branches set the end drawable, so recycled rows don't keep an old mark.
        if (item.isSelect()) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_circle_select, 0);
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_circle_unselect, 0);
        }
    }
}
