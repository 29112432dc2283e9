// Stand-in for SimpleRatingBar's com.willy.ratingbar.ScaleRatingBar (williamyyu/SimpleRatingBar): the
// rating bar whose stars pop (scale up and back) as they fill.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleRatingBar extends BaseRatingBar {
    private float mShownRating;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void fillRatingBar(float rating) {
        super.fillRatingBar(rating);
        // Only stars that gained fill pop, and only once the bar is on screen.
        if (isAttachedToWindow()) {
            for (int i = 0; i < mStarViews.size(); i++) {
                if (rating > i && mShownRating < i + 1 && rating > mShownRating) {
                    ImageView star = mStarViews.get(i);
                    star.animate().cancel();
                    star.setScaleX(1.2f);
                    star.setScaleY(1.2f);
                    star.animate().scaleX(1f).scaleY(1f).setDuration(150).setStartDelay(15L * i).start();
                }
            }
        }
        mShownRating = rating;
    }
}
