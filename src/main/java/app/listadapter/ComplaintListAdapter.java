/*
 * Shows each complaint as a row with its formatted complaint number, its formatted add time and a
 * colored status label.
 */
package app.listadapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.ComplaintListInfo;

import java.util.List;

public class ComplaintListAdapter extends BaseQuickAdapter<ComplaintListInfo, BaseViewHolder> {

    public ComplaintListAdapter(List<ComplaintListInfo> data) {
        super(R.layout.complaint_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintListInfo item) {
        TextView noTv = helper.getView(R.id.tv_no);
        TextView timeTv = helper.getView(R.id.tv_time);
        TextView statusTv = helper.getView(R.id.tv_status);
        // The complaint_no string resource is used as a format pattern, with the complaint serial
        // as its argument.
        noTv.setText(String.format(getContext().getString(R.string.complaint_no), item.getComplaintSn()));
        // The add time is converted to a Long and formatted as year-month-day with 24-hour time to
        // the second.
        timeTv.setText(DateUtils.format(Long.valueOf(item.getAddTime()), "yyyy-MM-dd HH:mm:ss"));
        // Only handle state 1 shows the blue "accepted" label. Every other value shows the gray
        // "completed" label.
        if (item.getHandleState() == 1) {
            statusTv.setText("已受理>");
            statusTv.setTextColor(Color.parseColor("#3774F1"));
        } else {
            statusTv.setTextColor(Color.parseColor("#AAAAAA"));
            statusTv.setText("已完成>");
        }
    }
}
