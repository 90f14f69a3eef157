// Stand-in for the maker's SDK class BaseRatingBar (com.huahansoft.customview.ratingbar): a RatingBar in whole
// stars. An indicator bar shows its number of stars as the score, all filled; an input bar starts at 0 (not
// rated).
package com.huahansoft.customview.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar bar, float rating);
    }

    public BaseRatingBar(Context context) {
        super(context);
        setStepSize(1f);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSize(1f);
    }

    @Override
    public void setNumStars(int numStars) {
        super.setNumStars(numStars);
        if (isIndicator()) {
            setRating(numStars);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null : (bar, rating, fromUser) -> listener.onRatingChange(this, rating));
    }
}
