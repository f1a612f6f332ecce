package com.calverex.smart.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A red badge: a dot when it has no text, else its text (a count) in white on red.
 */
public class ThingBadge extends ThingTextView {
    private boolean fullDisplay;

    public ThingBadge(Context context) {
        this(context, null);
    }

    public ThingBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(100f);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }

    /** Whether the whole text is shown; the badge always shows its whole text. */
    public void setFullDisplay(boolean fullDisplay) {
        this.fullDisplay = fullDisplay;
    }

    /** Shows or hides the badge (View.VISIBLE, View.GONE...). */
    public void setThingBadgeVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Moves the badge from its laid-out place by the given dp, right and down. */
    public void setBadgeOffset(int xDp, int yDp) {
        float density = getResources().getDisplayMetrics().density;
        setTranslationX(xDp * density);
        setTranslationY(yDp * density);
    }
}
