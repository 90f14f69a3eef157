/*
 * Shows messages with title, content, formatted time and an unread dot. Taps on the body or on the
 * delete area go to one listener with the row's position and the message's relation ID. The
 * listener is read at tap time, so setting it after binding still takes effect.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.hhsoftsdkkit.utils.DateUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.MessageListInfo;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListInfo, BaseViewHolder> {

    private MessageActionListener listener;

    public MessageListAdapter(List<MessageListInfo> data) {
        super(R.layout.message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageListInfo infoModel) {
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        ImageView iv_msg = baseViewHolder.getView(R.id.iv_msg);

        tv_title.setText(infoModel.getTitle());
        tv_content.setText(infoModel.getContent());
        // The add time is turned into a Long and then formatted with the year-month-day
        // hour:minute pattern.
        tv_time.setText(DateUtils.format(Long.valueOf(infoModel.getAddTime()), "yyyy-MM-dd HH:mm"));
        // State 0 shows the dot; any other state hides it with INVISIBLE, which keeps its space so
        // the row layout does not shift.
        if (infoModel.getState() == 0) {
            iv_msg.setVisibility(View.VISIBLE);
        } else {
            iv_msg.setVisibility(View.INVISIBLE);
        }
        LinearLayout ll_content = baseViewHolder.getView(R.id.ll_content);
        LinearLayout ll_right = baseViewHolder.getView(R.id.ll_right);
        ll_content.setOnClickListener(v -> {
            if (listener != null) {
                // The relation ID comes from the item bound here, while the position is read when
                // the tap happens.
                listener.onItemClick(baseViewHolder.getAdapterPosition(), infoModel.getRelationID());
            }
        });
        ll_right.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(baseViewHolder.getAdapterPosition(), infoModel.getRelationID());
            }
        });
    }

    public interface MessageActionListener {
        void onItemClick(int position, int relationID);

        void onDeleteClick(int position, int relationID);
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }
}
