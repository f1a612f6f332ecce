/*
 * Shows the platform clear-cancel icon in the end compound-drawable slot on request. In
 * onTouchEvent, a finger lifted over that icon's strip counts as a tap on it, and the view is
 * passed to the listener.
 */
package com.calverex.smart.uispecs.component.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear icon at its end; a tap on the icon is reported to the listener.
 */
public class CleanEditText extends AppCompatEditText {

    public interface RightDrawableListener {
        void onRightDrawableClick(View view);
    }

    private Drawable clearIcon;
    private RightDrawableListener rightListener;

    public CleanEditText(Context context) {
        this(context, null);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded once here; setClearIconVisible only swaps this same drawable in and out of the
        // end slot.
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
    }

    public void setClearIconVisible(boolean visible) {
        // The relative slots are start, top, end and bottom; the other three are passed back
        // unchanged so only the end icon changes.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    public void setOnRightListener(RightDrawableListener listener) {
        this.rightListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The icon strip is measured from the padded edge. E.g. width 600, right padding 20
            // and an icon 48 wide give iconStart 532, so x ≥ 532 counts; in RTL, left padding 20
            // gives 68 and x ≤ 68 counts.
            int iconStart = rtl ? getPaddingLeft() + end.getBounds().width() : getWidth() - getPaddingRight() - end.getBounds().width();
            boolean onIcon = rtl ? event.getX() <= iconStart : event.getX() >= iconStart;
            // Without a listener, or off the icon, the up goes to the normal edit text handling.
            if (onIcon && rightListener != null) {
                rightListener.onRightDrawableClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
