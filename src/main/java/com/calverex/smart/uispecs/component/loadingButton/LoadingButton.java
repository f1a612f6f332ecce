/*
 * Builds a button from an inflated layout holding a container, a progress bar and a text view. It
 * is driven by an int state: 0 for normal, 1 for loading, 2 for disabled. The constructor inflates
 * the layout, looks up the children, reads the XML attributes, pushes the text and loading
 * drawable into the children, and then applies the state. setState is the one place that sets
 * alpha, spinner visibility, clickability, background and text color, so each setter stores its
 * value and then re-runs setState with the current state.
 */
package com.calverex.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calverex.smart.uispecs.R;

import unnamed.AttrReader;

public class LoadingButton extends LinearLayout {

    //通用属性
    private int textColor;     	// 文本的颜色

    // 状态相关的
    private int state; 			// 当前的状态

    // 控件
    private LinearLayout buttonContainer;
    private ProgressBar progressBar;
    private TextView textView;

    // 文本相关的
    private String text;        // 按钮的文本

    private Drawable normalDrawable; 		// 正常状态下的背景
    private Drawable loadingDrawable; 		// 加载状态下的Drawable

    public LoadingButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated children to this layout, which lets the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.uispecs_button_loading, this, true);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_button_container);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        textView = (TextView) findViewById(R.id.tv_loading);

        // Order matters: applyContent and setState use the text, drawables and state that
        // readAttributes fills in.
        readAttributes(context, attrs);
        applyContent();
        setState(state);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        // Only a string resource reference is read. A literal string gives id 0, which leaves text
        // null and keeps the layout's own text.
        int index = typedArray.getResourceId(R.styleable.LoadingButton_text, 0);
        if (index != 0) {
            text = context.getString(index);
        }
        textColor = AttrReader.getColor(typedArray, R.styleable.LoadingButton_textColor, ContextCompat.getColor(context, R.color.uispecs_loading_button_text));
        normalDrawable = AttrReader.getDrawable(typedArray, R.styleable.LoadingButton_normalDrawable);
        // If no drawable is given in XML, the library's defaults are used, so both drawables start
        // non-null.
        if (normalDrawable == null) {
            normalDrawable = ContextCompat.getDrawable(context,R.drawable.uispecs_selector_button);
        }
        loadingDrawable = AttrReader.getDrawable(typedArray, R.styleable.LoadingButton_loadingDrawable);
        if (loadingDrawable == null) {
            loadingDrawable = ContextCompat.getDrawable(context,R.drawable.uispecs_rotate_loading_white);
        }
        // A missing state attribute defaults to 0 (normal).
        state = typedArray.getInt(R.styleable.LoadingButton_state, 0);

        typedArray.recycle();
    }

    private void applyContent() {
        // A null or empty text keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // A null loading drawable leaves the progress bar's current indeterminate drawable in
        // place.
        if (loadingDrawable != null) {
            progressBar.setIndeterminateDrawable(loadingDrawable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling always goes to state 0, which ends a loading state and hides the spinner.
        if (enabled) {
            setState(0); // STATE_NORMAL
        } else {
            setState(2); // STATE_DISABLE
        }
    }

    public boolean isLoading() {
        return state == 1;
    }

    public void setLoading(boolean loading) {
        if (loading) {
            setState(1);//STATE_LOADING
        } else {
            setState(0);//STATE_NORMAL
        }
    }

    /**
     * These are the inner container's layout params, not those of this view.
     */
    public ViewGroup.LayoutParams getButtonLayoutParams() {
        return buttonContainer.getLayoutParams();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setButtonLayoutParams(ViewGroup.LayoutParams layoutParams) {
        buttonContainer.setLayoutParams(layoutParams);
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    /**
     * setState does not touch the text color in state 2, so a new color shows only once the state
     * returns to 0 or 1.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        setState(state);
    }

    public void setTextSize(float textSize){ textView.setTextSize(textSize); }

    /**
     * The new background is applied by setState only in state 0 or 1; in state 2 it waits until
     * the state changes.
     */
    public void setNormalDrawable(Drawable drawable) {
        this.normalDrawable = drawable;
        applyContent();
        setState(state);
    }

    @Deprecated //now use alpha instead
    public void setDisableDrawable(Drawable drawable) {
    }

    public void setLoadingDrawable(Drawable drawable) {
        this.loadingDrawable = drawable;
        applyContent();
        setState(state);
    }

    @Deprecated //now use alpha instead
    public void setTextDisableColor(int color) {
    }

    public void setEllipsize(TextUtils.TruncateAt type){
        textView.setEllipsize(type);
    }

    /**
     * A value other than 0, 1 or 2 is stored, but it changes nothing on screen.
     */
    public void setState(int newState) {
        this.state = newState;

        if (newState == 0) {//STATE_NORMAL
            this.setAlpha(1f);
            progressBar.setVisibility(GONE);
            // Only the normal state accepts clicks.
            this.setClickable(true);
            this.buttonContainer.setBackground(normalDrawable);
            textView.setTextColor(textColor);

        } else if (newState == 1) { // STATE_LOADING
            this.setAlpha(1f);
            progressBar.setVisibility(VISIBLE);
            this.setClickable(false);
            this.buttonContainer.setBackground(normalDrawable);
            textView.setTextColor(textColor);

        } else if (newState == 2) { // STATE_DISABLE
            // The disabled state dims the whole view and keeps the background and text color from
            // the previous state.
            this.setAlpha(0.2f);
            progressBar.setVisibility(GONE);
            this.setClickable(false);
        }
    }
}
