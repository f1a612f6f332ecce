/*
 * Stacks its inflated children vertically at the bottom end and adds a 56dp round "+" button in
 * code. onFinishInflate moves that button after the inflated action buttons. The opened flag
 * drives showButtons, which shows or hides every other child and swaps the button's symbol. open
 * and close return early when the menu is already in that state, so the toggle listener is told
 * only of real changes. The animate argument is passed along but not read by this code.
 */
package com.calverex.smart.msgcenter.widget.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A round menu button that opens and closes the FloatingActionButtons laid out in it: closed, only
 * the menu button shows; opened, the buttons show above it.
 */
public class FloatingActionMenu extends LinearLayout {

    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }

    private final TextView menuButton;
    private boolean opened;
    private boolean closedOnTouchOutside;
    private OnMenuToggleListener toggleListener;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        menuButton = new TextView(context);
        menuButton.setText("+");
        menuButton.setTextColor(Color.WHITE);
        menuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        menuButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF1989FA);
        menuButton.setBackground(circle);
        menuButton.setContentDescription("menu");
        // The button exists before any XML children are added, which is why onFinishInflate must
        // move it.
        menuButton.setOnClickListener(v -> toggle(true));
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.END;
        addView(menuButton, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the menu button goes last, below the action buttons
        removeView(menuButton);
        // Re-adding with the constructor's params keeps its 56dp size and END gravity.
        LayoutParams params = (LayoutParams) menuButton.getLayoutParams();
        addView(menuButton, params);
        // opened starts false, so the action buttons are hidden here to match the closed state.
        showButtons(false);
    }

    private void showButtons(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) child.setVisibility(show ? VISIBLE : GONE);
        }
        // A multiplication sign shows while open, and a plus while closed.
        menuButton.setText(show ? "\u00d7" : "+");
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggle(boolean animate) {
        if (opened) close(animate); else open(animate);
    }

    public void open(boolean animate) {
        // A second open does nothing, so the listener is not told twice.
        if (opened) return;
        opened = true;
        showButtons(true);
        if (toggleListener != null) toggleListener.onMenuToggle(true);
    }

    public void close(boolean animate) {
        if (!opened) return;
        opened = false;
        showButtons(false);
        if (toggleListener != null) toggleListener.onMenuToggle(false);
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        toggleListener = listener;
    }

    /** A touch on the menu's own area, outside its buttons, closes it when closedOnTouchOutside. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While open with closedOnTouchOutside set, each touch that reaches the menu itself is
        // consumed. Only ACTION_UP closes it, so one down-up gesture closes the menu once.
        // Otherwise the normal LinearLayout handling applies.
        if (opened && closedOnTouchOutside) {
            if (event.getAction() == MotionEvent.ACTION_UP) close(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
