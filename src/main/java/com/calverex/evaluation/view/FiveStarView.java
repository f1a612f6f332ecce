/*
 * Builds a fixed row of five star images and keeps their look in step with a score from 0 to 5.
 * Each star's click handler holds its own rank. When enabled, a tap repaints the row through
 * setLikeLevel and then tells the listener, if one is set. The enable flag blocks only taps, so
 * setLikeLevel called from code still repaints.
 */
package com.calverex.evaluation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.evaluation.R;

/** Five stars in a row: tapping the n-th star (when enabled) lights stars 1..n and reports rank n. */
public class FiveStarView extends LinearLayout {
    public interface FiveStarListener {
        void onStarSelected(int rank);
    }

    private final ImageView[] stars = new ImageView[5];
    private FiveStarListener listener;
    private boolean enable = true;

    public FiveStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 36 dp converted to pixels and truncated by the cast; at density 2.0 each star is 72 by
        // 72 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < stars.length; i++) {
            ImageView star = new ImageView(context);
            // A fresh final copy for each pass, so the star at index 2 always reports rank 3.
            final int rank = i + 1;
            star.setContentDescription(String.valueOf(rank));
            star.setOnClickListener(v -> {
                if (!enable) return;
                setLikeLevel(rank);
                if (listener != null) listener.onStarSelected(rank);
            });
            stars[i] = star;
            addView(star, new LayoutParams(size, size));
        }
        // The row starts with every star in the unselected image.
        setLikeLevel(0);
    }

    public void setFiveStarListener(FiveStarListener listener) {
        this.listener = listener;
    }

    /** Lights the first likeLevel stars (0: none). */
    public void setLikeLevel(int likeLevel) {
        for (int i = 0; i < stars.length; i++) {
            // Any level of 5 or more lights all five stars, and 0 or less lights none; level 3
            // lights indexes 0 to 2.
            stars[i].setImageResource(i < likeLevel ? R.drawable.thing_device_detail_star_icon_selected
                    : R.drawable.thing_device_detail_star_icon_normal);
        }
    }

    /** Whether taps choose a score. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
