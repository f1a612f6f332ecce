/*
 * Builds a settings row in code as a RelativeLayout with four children: an arrow pinned to the
 * end, a short value just before the arrow, a title that ends where the short value begins, and a
 * second value view under the title. setSubtitle writes the same text into both value views. The
 * two style methods choose which value view is visible. setFixedHeight stores a height that
 * onMeasure then forces on the row.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.smarthome.R;

/**
 * A settings row: the title on the left, an arrow on the right and the value (subtitle) either
 * beside the arrow on one line ({@link #setSingleLineStyle()}, the default) or under the title
 * ({@link #setMultiLineStyle()}).
 */
public class AdaptiveItemView extends RelativeLayout {

    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView shortSubtitleView;
    private final ImageView arrowView;
    private int fixedHeight;

    public AdaptiveItemView(Context context) {
        this(context, null);
    }

    public AdaptiveItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default spacing is 16dp at the sides and 12dp at the top and bottom, with a 56dp minimum
        // row height.
        int gap = dp(16);
        setPadding(gap, dp(12), gap, dp(12));
        setMinimumHeight(dp(56));

        arrowView = new ImageView(context);
        arrowView.setId(R.id.uispecs_item_arrow);
        arrowView.setImageResource(R.drawable.uispecs_item_arrow);
        LayoutParams arrow = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrow.addRule(ALIGN_PARENT_END);
        arrow.addRule(CENTER_VERTICAL);
        addView(arrowView, arrow);

        shortSubtitleView = new TextView(context);
        shortSubtitleView.setId(R.id.tv_short_subtitle);
        shortSubtitleView.setSingleLine();
        shortSubtitleView.setEllipsize(TextUtils.TruncateAt.END);
        shortSubtitleView.setGravity(Gravity.END);
        LayoutParams shortSubtitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The short value is placed relative to the arrow's id and the title relative to the short
        // value's id, so a long value leaves less width for the title.
        shortSubtitle.addRule(START_OF, R.id.uispecs_item_arrow);
        shortSubtitle.addRule(CENTER_VERTICAL);
        addView(shortSubtitleView, shortSubtitle);

        titleView = new TextView(context);
        titleView.setId(R.id.uispecs_item_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title.addRule(ALIGN_PARENT_START);
        title.addRule(START_OF, R.id.tv_short_subtitle);
        addView(titleView, title);

        subtitleView = new TextView(context);
        subtitleView.setId(R.id.uispecs_item_subtitle);
        LayoutParams subtitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The under-title value sits below the title and ends before the arrow, so it can use the
        // width the short value takes in one-line style.
        subtitle.addRule(BELOW, R.id.uispecs_item_title);
        subtitle.addRule(START_OF, R.id.uispecs_item_arrow);
        addView(subtitleView, subtitle);
        if (attrs != null) {
            // A layout may name the row's title (android:title).
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
            // Index 0 is the only attribute requested. The text is read before recycle, and a
            // missing title leaves the view empty.
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) titleView.setText(text);
        }
        setSingleLineStyle();
    }

    private int dp(float value) {
        // Rounds half up to whole pixels; at density 2.625, 12dp is 31.5 + 0.5, which gives 32px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getSubtitle() {
        // Reads the short view, which setSubtitle always fills with the same text as the
        // under-title view.
        return shortSubtitleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        shortSubtitleView.setText(subtitle);
        subtitleView.setText(subtitle);
        // The under-title value shows only while the short view is hidden (multi-line style) and
        // the text is non-empty. In one-line style it stays GONE even though it holds the text.
        subtitleView.setVisibility(shortSubtitleView.getVisibility() == VISIBLE || TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setTitleAndValue(String title, String value) {
        setTitle(title);
        setSubtitle(value);
    }

    public void setTitleAndValueRes(int titleRes, int valueRes) {
        setTitleAndValue(getContext().getString(titleRes), getContext().getString(valueRes));
    }

    /** The value may take the screen width less this offset (px) at most. */
    public void setWidthOffset(float offset) {
        // A 1080px screen with offset 300 gives a 780px cap for both value views. An offset at or
        // above the screen width leaves the earlier caps in place.
        int max = (int) (getResources().getDisplayMetrics().widthPixels - offset);
        if (max > 0) {
            shortSubtitleView.setMaxWidth(max);
            subtitleView.setMaxWidth(max);
        }
    }

    /** The row keeps this height (px) whatever its content. */
    public void setFixedHeight(int height) {
        // Zero or a negative height turns the override off. requestLayout makes onMeasure run
        // again with the new value.
        fixedHeight = height;
        requestLayout();
    }

    /** Multi-line style: the value goes under the title. */
    public void setMultiLineStyle() {
        shortSubtitleView.setVisibility(GONE);
        // Decides from the text already stored, so switching style after setSubtitle still shows a
        // set value.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitleView.getText()) ? GONE : VISIBLE);
    }

    /** One-line style: the value stands beside the arrow. */
    public void setSingleLineStyle() {
        shortSubtitleView.setVisibility(VISIBLE);
        subtitleView.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedHeight > 0) {
            // An EXACTLY spec makes RelativeLayout take this height whatever size the parent
            // offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
