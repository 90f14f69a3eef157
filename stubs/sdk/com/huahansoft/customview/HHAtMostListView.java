// Stand-in for the maker's SDK class HHAtMostListView (com.huahansoft.customview): a ListView that shows all its
// rows inside a scrolling parent.
package com.huahansoft.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HHAtMostListView extends ListView {

    public HHAtMostListView(Context context) {
        super(context);
    }

    public HHAtMostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
