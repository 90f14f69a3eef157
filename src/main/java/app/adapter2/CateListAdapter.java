/*
 * Renders a list of category names and styles each one by its select flag. The adapter only reads
 * the flag, so whoever changes isSelect must notify the adapter before the new style shows.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.CateInfo;

import java.util.List;

public class CateListAdapter extends BaseQuickAdapter<CateInfo, BaseViewHolder> {
    public CateListAdapter(List<CateInfo> data) {
        super(R.layout.cate_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CateInfo item) {
        Context context = getContext();
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getClassName());

        // Both branches set color, weight and size. A recycled view therefore never keeps the
        // other state's look, such as bold 18sp text on an unselected row.
        if (item.isSelect()) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_3374F1));
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvName.setTextSize(18f);
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            tvName.setTypeface(Typeface.DEFAULT);
            tvName.setTextSize(14f);
        }
    }
}
