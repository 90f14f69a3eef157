// Stand-in for the maker's SDK class TopViewManager (com.huahansoft.hhsoftsdkkit.manager): builds the default
// title bar of a page from config: a back view that finishes the Activity, a centred title, a right "more" view
// and a divider.
package com.huahansoft.hhsoftsdkkit.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huahansoft.hhsoftsdkkit.model.TopViewConfig;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;

public class TopViewManager {

    public static final TopViewConfig config = new TopViewConfig();

    private final LinearLayout topView;
    private final TextView backTextView;
    private final TextView titleTextView;
    private final TextView moreTextView;

    public TopViewManager(Context context) {
        int padding = DensityUtils.dip2px(context, 12);
        topView = new LinearLayout(context);
        topView.setOrientation(LinearLayout.VERTICAL);
        topView.setBackgroundColor(color(config.backgroundColor, Color.WHITE));

        FrameLayout bar = new FrameLayout(context);
        backTextView = new TextView(context);
        backTextView.setGravity(Gravity.CENTER_VERTICAL);
        backTextView.setPadding(padding, 0, padding, 0);
        if (config.backIcon != 0) {
            backTextView.setCompoundDrawablesWithIntrinsicBounds(config.backIcon, 0, 0, 0);
        }
        backTextView.setOnClickListener(v -> {
            Activity activity = activityOf(v.getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleSize);
        titleTextView.setTextColor(color(config.titleColor, Color.BLACK));
        moreTextView = new TextView(context);
        moreTextView.setGravity(Gravity.CENTER_VERTICAL);
        moreTextView.setPadding(padding, 0, padding, 0);
        moreTextView.setTextColor(color(config.titleColor, Color.BLACK));

        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int side = DensityUtils.dip2px(context, 64);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(match, match);
        titleParams.leftMargin = side;
        titleParams.rightMargin = side;
        bar.addView(titleTextView, titleParams);
        bar.addView(backTextView, new FrameLayout.LayoutParams(wrap, match, Gravity.START));
        bar.addView(moreTextView, new FrameLayout.LayoutParams(wrap, match, Gravity.END));
        topView.addView(bar, new LinearLayout.LayoutParams(match, DensityUtils.dip2px(context, 48)));

        View line = new View(context);
        line.setBackgroundColor(color(config.lineColor, Color.LTGRAY));
        topView.addView(line, new LinearLayout.LayoutParams(match, config.lineHeight));
    }

    /** The whole bar (a vertical layout of the bar row and the divider); pages may empty it or add to it. */
    public ViewGroup getTopView() {
        return topView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public TextView getMoreTextView() {
        return moreTextView;
    }

    private static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
