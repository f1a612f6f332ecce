/*
 * Shows a modal dialog on a platform Dialog and builds its whole view tree in code. Builder
 * collects texts, listeners and flags; build() passes it to the private constructor, which lays
 * out the views once and keeps reading the builder for the getters and button clicks. Buttons are
 * added in a fixed order. Each click goes to the button's own listener or else the shared one, and
 * with neither it just dismisses. The dismiss listener can be replaced after build, and the show
 * listener is read from the builder when the dialog appears.
 */
package com.calverex.smart.widget.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;

/**
 * The UI kit's modal dialog: a title, a message or custom view, and up to three buttons laid out
 * side by side (or stacked with a third button). Built with {@link Builder}.
 */
public class ThingCommonDialog implements IThingCommonDialog {

    /**
     * These values reach OnClickListener as which, and each button view also stores its value as
     * its tag; addButton checks for BUTTON_POSITIVE to pick the default color.
     */
    public static final int BUTTON_POSITIVE = 0;
    public static final int BUTTON_NEGATIVE = -2;
    public static final int BUTTON_NEUTRAL = -3;
    public static final int BUTTON_THIRD = -4;

    /**
     * Values returned by getButtonOrientation; it is vertical only when a third button text is
     * set.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private final Context context;
    private final Builder builder;
    private final Dialog dialog;
    /**
     * Starts as the builder's listener, and setOnDismissListener can replace it. The dismiss
     * callback reads this field at dismiss time, so a replacement made after build still takes
     * effect.
     */
    private OnDismissListener dismissListener;

    private ThingCommonDialog(Builder builder) {
        this.builder = builder;
        this.context = builder.context;
        this.dismissListener = builder.dismissListener;
        dialog = new Dialog(context);
        // The no-title window feature must be requested before setContentView, because the
        // platform rejects window features requested after content is added.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.setContentView(buildContent());
        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded white root from buildContent show
            // its corners instead of the window's own rectangle.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Reads builder.showListener each time the dialog shows and passes this wrapper, not the
        // platform Dialog.
        dialog.setOnShowListener(d -> {
            if (builder.showListener != null) {
                builder.showListener.onShow(this);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; at density 2.75,
     * dp(16) gives 44.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Adds views top to bottom: close mark, title, message, custom view, then the button row; a
     * null or empty title or message adds no view. The constructor calls it once, so changing the
     * builder later changes what the getters return but not the layout already shown.
     */
    private View buildContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(16));
        root.setBackground(bg);
        root.setPadding(dp(24), dp(24), dp(24), dp(8));
        root.setMinimumWidth(dp(280));

        if (builder.showClose) {
            TextView close = new TextView(context);
            close.setText("\u00D7");
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            close.setGravity(Gravity.END);
            // Tapping the close mark goes through dismiss(), so the dismiss listener fires as for
            // any other close.
            close.setOnClickListener(v -> dismiss());
            root.addView(close);
        }
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(Color.parseColor("#FF1F1F1F"));
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            message.setTextColor(Color.parseColor("#FF5C5F62"));
            // Uses the builder's gravity, which is centered unless setContentGravity changed it.
            message.setGravity(builder.contentGravity);
            message.setPadding(0, dp(8), 0, 0);
            root.addView(message);
        }
        if (builder.customView != null) {
            // A view can have only one parent, so the custom view is detached first. This lets one
            // view be reused in a new dialog without addView throwing.
            if (builder.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
            }
            View content = builder.customView;
            // Wraps the view in a scroll view only when the flag is set and maxHeight is positive;
            // maxHeight is a pixel value.
            if (builder.limitHeight && builder.maxHeight > 0) {
                ScrollView scroll = new ScrollView(context) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // Limits the height measure to maxHeight with AT_MOST: with maxHeight 600
                        // and content 900 pixels tall, the scroll view is 600 high and scrolls.
                        // Shorter content keeps its own height.
                        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(builder.maxHeight, MeasureSpec.AT_MOST));
                    }
                };
                scroll.addView(content);
                content = scroll;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(12);
            root.addView(content, lp);
        }

        LinearLayout buttons = new LinearLayout(context);
        // A third button turns the row into a vertical stack; getButtonOrientation repeats this
        // same test.
        buttons.setOrientation(builder.thirdText != null ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.topMargin = dp(16);
        // The order is fixed, left to right or top to bottom: negative, neutral, positive, third.
        // Neutral and third always get color 0, so they always use a default color.
        addButton(buttons, builder.negativeText, builder.negativeColor, BUTTON_NEGATIVE, builder.negativeListener);
        addButton(buttons, builder.neutralText, 0, BUTTON_NEUTRAL, builder.neutralListener);
        addButton(buttons, builder.positiveText, builder.positiveColor, BUTTON_POSITIVE, builder.positiveListener);
        addButton(buttons, builder.thirdText, 0, BUTTON_THIRD, builder.thirdListener);
        // A dialog with no button texts gets no empty button row under its content.
        if (buttons.getChildCount() > 0) {
            root.addView(buttons, blp);
        }
        return root;
    }

    private void addButton(LinearLayout parent, CharSequence text, int color, int which, OnClickListener listener) {
        // Null means the button was never set. An empty but non-null text still adds a button.
        if (text == null) {
            return;
        }
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // A color of 0 counts as unset. The positive button then gets its own default color and
        // every other button shares a second default.
        button.setTextColor(color != 0 ? color : (which == BUTTON_POSITIVE ? Color.parseColor("#FF1F6FEB") : Color.parseColor("#FF5C5F62")));
        button.setMinHeight(dp(48));
        button.setTag(which);
        button.setOnClickListener(v -> {
            // The button's own listener takes priority over the shared one from
            // setOnButtonClickListener. When a listener runs, the dialog closes only if
            // autoDismiss is set; with no listener at all, any tap just closes the dialog.
            OnClickListener l = listener != null ? listener : builder.buttonClickListener;
            if (l != null) {
                l.onClick(this, which);
                if (builder.autoDismiss) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        });
        // In a horizontal row, zero width with weight 1 splits the row equally among the buttons;
        // stacked buttons each take the full width.
        LinearLayout.LayoutParams lp = parent.getOrientation() == LinearLayout.HORIZONTAL
            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(button, lp);
    }

    /** The platform dialog that shows this one. */
    public Dialog getDialog() {
        return dialog;
    }

    public ThingCommonDialog showDialog() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        // Checks isShowing first, so dismissing a dialog that is not showing does nothing here.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public int getDialogType() {
        return builder.dialogType;
    }

    @Override
    public int getButtonOrientation() {
        return builder.thirdText != null ? ORIENTATION_VERTICAL : ORIENTATION_HORIZONTAL;
    }

    @Override
    public CharSequence getMessage() {
        return builder.message;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return builder.canceledOnTouchOutside;
    }

    @Override
    public CharSequence getTitle() {
        return builder.title;
    }

    @Override
    public boolean isCancelable() {
        return builder.cancelable;
    }

    @Override
    public View getCustomView() {
        return builder.customView;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public CharSequence getPositiveText() {
        return builder.positiveText;
    }

    @Override
    public OnClickListener getPositiveListener() {
        return builder.positiveListener;
    }

    @Override
    public CharSequence getNeutralText() {
        return builder.neutralText;
    }

    @Override
    public OnClickListener getNeutralListener() {
        return builder.neutralListener;
    }

    @Override
    public CharSequence getNegativeText() {
        return builder.negativeText;
    }

    @Override
    public OnClickListener getNegativeListener() {
        return builder.negativeListener;
    }

    @Override
    public OnClickListener getThirdListener() {
        return builder.thirdListener;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View customView;
        /**
         * Both cancel flags default to true, so the back key and taps outside close the dialog
         * unless they are turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean showClose;
        private boolean limitHeight;
        /**
         * A pixel value, used only while limitHeight is set and the value is positive.
         */
        private int maxHeight;
        private int contentGravity = Gravity.CENTER;
        private int dialogType;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private CharSequence thirdText;
        /**
         * Zero, the default, makes addButton use its default colors.
         */
        private int positiveColor;
        private int negativeColor;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnClickListener neutralListener;
        private OnClickListener thirdListener;
        private OnClickListener buttonClickListener;
        private OnShowListener showListener;
        private OnDismissListener dismissListener;
        /**
         * False by default, so a button with a listener leaves the dialog open until the listener
         * closes it.
         */
        private boolean autoDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setContent(CharSequence content) {
            return setMessage(content);
        }

        public Builder setContentGravity(int gravity) {
            contentGravity = gravity;
            return this;
        }

        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        public Builder setContentView(View view) {
            return setCustomView(view);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /** 0 is the plain alert; other values name the caller's own dialog kinds. */
        public Builder setStyle(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setShowClose(boolean show) {
            showClose = show;
            return this;
        }

        public Builder setShowCloseButton(boolean show) {
            return setShowClose(show);
        }

        public Builder setLimitHeight(boolean limit) {
            limitHeight = limit;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setConfirmButton(CharSequence text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** Whether a button with its own listener also closes the dialog (by default the listener decides). */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** The buttons' style; the dialog's buttons have one look, so it changes nothing. */
        public Builder setConfirmButtonStyle(int style) {
            return this;
        }

        public Builder setCancelButtonStyle(int style) {
            return this;
        }

        public Builder setConfirmButton(CharSequence text) {
            return setConfirmButton(text, null);
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            return setConfirmButton(text, listener);
        }

        public Builder setPositiveButton(CharSequence text) {
            return setConfirmButton(text, null);
        }

        public Builder setCancelButton(CharSequence text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelButton(CharSequence text) {
            return setCancelButton(text, null);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            return setCancelButton(text, listener);
        }

        public Builder setNegativeButton(CharSequence text) {
            return setCancelButton(text, null);
        }

        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        public Builder setThirdButton(CharSequence text, OnClickListener listener) {
            thirdText = text;
            thirdListener = listener;
            return this;
        }

        /** Colors the button whose text is the given one (confirm or cancel). */
        public Builder setModalButtonColor(CharSequence buttonText, int color) {
            // Compares the given text with the button texts as they are at call time, so this must
            // be called after the button text is set. If both buttons have the same text, only the
            // positive one gets the color; a text that matches neither changes nothing.
            if (buttonText != null && buttonText.equals(positiveText)) {
                positiveColor = color;
            } else if (buttonText != null && buttonText.equals(negativeText)) {
                negativeColor = color;
            }
            return this;
        }

        /** Handles every button that has no listener of its own. */
        public Builder setOnButtonClickListener(OnClickListener listener) {
            buttonClickListener = listener;
            return this;
        }

        public Builder setOnShowListener(OnShowListener listener) {
            showListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public ThingCommonDialog build() {
            return new ThingCommonDialog(this);
        }

        public ThingCommonDialog show() {
            // Runs build() and then showDialog(), so the returned dialog is already on screen.
            return build().showDialog();
        }
    }
}
