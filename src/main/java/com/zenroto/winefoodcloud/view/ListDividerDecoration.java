package com.zenroto.winefoodcloud.view;

import android.content.Context;

/**
 * The list divider used by RecyclerLayoutUtils; the same line as DividerItemDecoration.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int type) {
        super(context, type);
    }
}
