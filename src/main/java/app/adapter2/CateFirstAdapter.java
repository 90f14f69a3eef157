/*
 * Renders each first-level category as a titled row holding a nested three-column grid of its
 * second-level categories. Each bind builds a fresh CateGoodsAdapter for the row. A tap in that
 * grid goes to the single OnSecondClassClickListener set on this adapter, with the tapped child's
 * class ID and name. Taps that arrive while no listener is set are dropped.
 */
package app.adapter2;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CateInfo;
import com.zenroto.winefoodcloud.utils.RecyclerLayoutUtils;

import java.util.List;

public class CateFirstAdapter extends BaseQuickAdapter<CateInfo, BaseViewHolder> {
    public CateFirstAdapter(List<CateInfo> data) {
        super(R.layout.cate_goods_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CateInfo item) {
        Context context = getContext();
        TextView tvName = helper.getView(R.id.tv_name);
        RecyclerView rvList = helper.getView(R.id.rv_list);

        tvName.setText(item.getClassName());

        // The grid layout is applied on every bind because the holder may have been recycled from
        // another category's row.
        RecyclerLayoutUtils.setupGridLayout(context, rvList, 3, false, false);
        List<CateInfo.LsSecondClassDTO> lsSecondClass = item.getLsSecondClass();
        BaseQuickAdapter<CateInfo.LsSecondClassDTO, BaseViewHolder> adapter = new CateGoodsAdapter(item.getLsSecondClass());
        rvList.setAdapter(adapter);

        // pos indexes the list captured at bind time, which is the same list given to the child
        // adapter. A tap at position 2 therefore reports the third second-level entry of this
        // row's category.
        adapter.setOnItemClickListener((tempAdapter, view, pos) -> {
            if (lsSecondClass != null && !lsSecondClass.isEmpty()) {
                CateInfo.LsSecondClassDTO info = lsSecondClass.get(pos);
                int classID = info.getClassID();
                if (secondClassListener != null) {
                    secondClassListener.onSecondClassSelected(classID, info.getClassName());
                }
            }
        });
    }

    /**
     * Shared by every row's click handler and read only when a tap happens, so setting it after
     * rows are bound still takes effect.
     */
    private OnSecondClassClickListener secondClassListener;

    public void setSecondClassListener(OnSecondClassClickListener listener) {
        this.secondClassListener = listener;
    }

    public interface OnSecondClassClickListener {
        void onSecondClassSelected(int classId, String className);
    }
}
