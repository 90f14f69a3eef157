/*
 * Renders each UnRegisterListInfo as a list row holding a 1-based sequence number and its title
 * text. Row views are reused through a holder stored as the view's tag.
 */
package app.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.UnRegisterListInfo;

import common.adapter.BaseListAdapter;

import java.util.List;

public class CancelAccountAdapter extends BaseListAdapter<UnRegisterListInfo> {
    public CancelAccountAdapter(Context context, List<UnRegisterListInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two text views are looked up once. The holder is stored as
        // the tag, so recycled rows skip those lookups in the else branch.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_apply_cancel_account, null);
            holder.orderText = (TextView) findView(convertView, R.id.tv_iaca_order);
            holder.contentText = (TextView) findView(convertView, R.id.tv_iaca_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UnRegisterListInfo info = getList().get(position);
        // Shows the position counted from one, so the first item (position 0) reads "1".
        holder.orderText.setText((position + 1) + "");
        holder.contentText.setText(info.getSetTitle());
        return convertView;
    }

    private static class ViewHolder {
        TextView orderText, contentText;
    }
}
