/*
 * A full-width bottom popup that lays the share targets out in one horizontal row, each a centred
 * label with its icon above it, followed by a cancel line that dismisses the popup. A click on a
 * target passes that item's type to the listener given to setOnShareItemClickListener. The
 * listener is read at click time, so it can be set after construction.
 */
package lib.core.ui.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huahansoft.hhsoftsdkkit.third.HHSoftShareItemInfo;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;

import java.util.List;

/**
 * Bottom popup with one row of share targets (icon over label) and a cancel line.
 */
public class ShareWindow extends PopupWindow {

    public interface OnShareItemClickListener {
        void onShareItemClick(int type);
    }

    /**
     * Stays null until set; clicks on targets are then ignored.
     */
    private OnShareItemClickListener listener;

    public ShareWindow(Context context, List<HHSoftShareItemInfo> items) {
        super(context);
        int padding = DensityUtils.dip2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, padding, 0, padding);
        for (HHSoftShareItemInfo item : items) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(item.getNameRes());
            view.setTextColor(Color.parseColor("#323232"));
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
            view.setCompoundDrawablePadding(DensityUtils.dip2px(context, 8));
            // The lambda captures this loop's item, so each view reports its own item's type.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onShareItemClick(item.getType());
                }
            });
            // Width 0 with weight 1 shares the row equally: with four items, each gets a quarter
            // of the width.
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText("取消");
        cancel.setPadding(0, padding, 0, padding);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a non-null background drawable, lets a tap
        // outside or the back key dismiss the popup. The transparent drawable leaves the white
        // root as the only visible background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.listener = listener;
    }
}
