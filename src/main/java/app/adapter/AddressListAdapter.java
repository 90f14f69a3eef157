/*
 * Binds address entries to list rows, showing contact name, phone, city plus detail and a default
 * badge. Taps on three areas of each row go to one shared listener as the row's current adapter
 * position. The listener is read only when a tap happens, so it can be set after rows are bound,
 * and with none set taps do nothing.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.AddressListInfo;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListInfo, BaseViewHolder> {

    /**
     * Can be assigned directly or through setListener; while null, every tap handler below is a
     * no-op.
     */
    public AddressActionListener listener;

    public AddressListAdapter(List<AddressListInfo> data) {
        super(R.layout.address_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressListInfo infoModel) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        LinearLayout ll_content = baseViewHolder.getView(R.id.ll_content);
        TextView tv_phone = baseViewHolder.getView(R.id.tv_phone);
        TextView tv_default = baseViewHolder.getView(R.id.tv_default);
        TextView tv_address = baseViewHolder.getView(R.id.tv_address);
        RelativeLayout rl_edit = baseViewHolder.getView(R.id.rl_edit);
        RelativeLayout rl_right = baseViewHolder.getView(R.id.rl_right);
        tv_name.setText(infoModel.getContactName());
        tv_phone.setText(infoModel.getContactTel());
        // The badge shows only when the default flag is exactly "1"; null, empty or any other
        // value such as "0" hides it with GONE, so it takes no space.
        tv_default.setVisibility(!TextUtils.isEmpty(infoModel.getIsDefault()) && "1".equals(infoModel.getIsDefault()) ? View.VISIBLE : View.GONE);
        // City name and address detail are joined with no separator between them.
        tv_address.setText(infoModel.getCityName() + infoModel.getAddressDetail());
        // The position is read at click time rather than bind time, so it stays correct after rows
        // above are inserted or removed.
        ll_content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(baseViewHolder.getAdapterPosition());
            }
        });
        rl_edit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit(baseViewHolder.getAdapterPosition());
            }
        });
        rl_right.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(baseViewHolder.getAdapterPosition());
            }
        });
    }
    /**
     * Callbacks carry only the position, so the receiver looks the entry up in the list it gave
     * the adapter.
     */
    public interface AddressActionListener {
        void onItemClick(int position);
        void onEdit(int position);

        void onDelete(int position);

    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }
}
