/*
 * Builds a custom top toolbar. It inflates a fixed layout into itself with a left image and text,
 * a centre title, and a right image and text, and it forces a fixed height when the parent offers
 * only a maximum. Each side holds an image and a text view, and attaching a click listener to one
 * of them shows it and hides the other. Text width caps are recomputed from the screen width, less
 * a dimension, each time text is set.
 */
package com.calverex.security.arm.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.security.arm.R;

import unnamed.ImageTintUtil;

/**
 * 定义顶部ToolBar
 */
public class ActivityToolBar extends RelativeLayout {

    private TextView centerTitleView;
    private View rootView;
    private Context context;
    private ImageView leftImageView;
    private TextView leftTextView;
    private ImageView rightImageView;
    private TextView rightTextView;

    /**
     * This view is found during inflation but is only handed out through getRightEmptyIv; no
     * setter here changes it.
     */
    private ImageView rightEmptyImageView;

    /**
     * This is the XML inflation constructor, and it delegates with a default style attribute of 0.
     */
    public ActivityToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context, attrs);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 +
     * 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private Display getWindowDisplay(Context context) {
        WindowManager windowManager;
        // An Activity's own WindowManager is preferred, and other contexts fall back to the system
        // service; if that comes back null, the caller gets a null display.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            return null;
        }
        return windowManager.getDefaultDisplay();
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    private int getScreenWidth(Context context) {
        Display display = getWindowDisplay(context);
        if (display == null) {
            return 0;
        }
        Point pt = new Point();
        // getRealSize gives the full display width including system decorations; when there is no
        // display, the width is 0.
        display.getRealSize(pt);
        return pt.x;
    }

    private int getCenterTitleMaxWidth(Context context) {
        // Subtracts R.dimen.b's size in pixels; when the screen width is 0, the result is
        // negative.
        return getScreenWidth(context) - getResources().getDimensionPixelSize(R.dimen.b);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Passing this with attachToRoot true adds the layout's views to the toolbar and returns
        // the toolbar, so the lookups below search the toolbar itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.t, this, true);
        leftTextView = rootView.findViewById(R.id.b0);
        leftImageView = rootView.findViewById(R.id.a0);
        centerTitleView = rootView.findViewById(R.id.f0);
        rightImageView = rootView.findViewById(R.id.d0);
        rightTextView = rootView.findViewById(R.id.e0);
        rightEmptyImageView = rootView.findViewById(R.id.c0);
        setBackgroundColor(ContextCompat.getColor(context, R.color.i));
    }

    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Only AT_MOST, for example wrap_content, is replaced by the fixed R.dimen.d height;
        // EXACTLY and UNSPECIFIED keep the spec's size, which may be 0 for UNSPECIFIED.
        if (mode == MeasureSpec.AT_MOST) {
            return getResources().getDimensionPixelSize(R.dimen.d);
        } else {
            return size;
        }
    }

    public void setRightImageTint(Context context, int color) {
        // color is a color resource id that ContextCompat resolves before tinting, so a raw ARGB
        // value passed here is treated as an id.
        ImageTintUtil.setImageTint(rightImageView, ColorStateList.valueOf(ContextCompat.getColor(context, color)));
    }

    public ImageView getRightEmptyIv() {
        return rightEmptyImageView;
    }

    /**
     * 获取右图控件
     */
    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * 重写onMeasure, 固定高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureSize(heightMeasureSpec);
        // Re-wrapping the height as EXACTLY makes the layout and its children measure against a
        // definite height, whatever mode the parent gave.
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setCenterTitle(String title) {
        centerTitleView.setVisibility(VISIBLE);
        centerTitleView.setText(title);
        // The cap is half the reduced screen width: a 1080 px screen with a 200 px reduction gives
        // 880 / 2 = 440 px.
        int maxWidth = getCenterTitleMaxWidth(getContext()) / 2;
        centerTitleView.setMaxWidth(maxWidth);
    }

    /**
     * 动态设置标题颜色
     */
    public void setCenterTitleColor(int color) {
        centerTitleView.setTextColor(color);
    }

    /**
     * 设置左边图片的点击事件
     *
     * @param l 监听事件
     */
    public void setLeftImageOnClickListener(OnClickListener l) {
        // The left image and left text exclude each other: this call shows the image and hides the
        // text, setsetLeftTextOnClickListener does the reverse, and the last call wins.
        leftImageView.setOnClickListener(l);
        leftImageView.setVisibility(VISIBLE);
        leftTextView.setVisibility(GONE);
    }

    /**
     * 设置左边图片
     *
     * @param resId 图片
     */
    public void setLeftImageRes(int resId) {
        leftImageView.setImageResource(resId);
    }

    /**
     * 设置左边文字
     *
     * @param text 文字
     */
    public void setLeftText(String text) {
        leftTextView.setText(text);
        // The cap is one fifth of the same width, so 880 px gives 176 px; the right text uses the
        // same cap.
        int maxWidth = getCenterTitleMaxWidth(getContext()) / 5;
        leftTextView.setMaxWidth(maxWidth);
    }

    /**
     * 设置左边文字颜色
     *
     * @param color 文字颜色
     */
    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    /**
     * 设置左边图片
     *
     * @param drawable 图片资源
     */
    public void setLeftmageDrawable(Drawable drawable) {
        leftImageView.setImageDrawable(drawable);
    }

    /**
     * 设置右边图片点击事件
     *
     * @param l 事件
     */
    public void setRightImageOnClickListener(OnClickListener l) {
        rightImageView.setOnClickListener(l);
        rightImageView.setVisibility(VISIBLE);
        // Mirrors the left side: the right text stays hidden until setsetRightTextOnClickListener
        // is called.
        rightTextView.setVisibility(GONE);
    }

    /**
     * 设置右边图片
     *
     * @param resId 图片资源
     */
    public void setRightImageRes(int resId) {
        rightImageView.setImageResource(resId);
    }

    /**
     * 设置右边图片
     *
     * @param drawable 图片资源
     */
    public void setRightImageResource(Drawable drawable) {
        rightImageView.setImageDrawable(drawable);
    }

    /**
     * 设置右边文字
     *
     * @param text 文字
     */
    public void setRightText(String text) {
        rightTextView.setText(text);
        int maxWidth = getCenterTitleMaxWidth(getContext()) / 5;
        rightTextView.setMaxWidth(maxWidth);
    }

    /**
     * 设置右边文字的颜色
     *
     * @param color 文字颜色
     */
    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * 设置背景颜色
     *
     * @param bg 颜色
     */
    public void setRootVViewBg(int bg) {
        // Replaces the color set from R.color.i in initViews.
        setBackgroundColor(bg);
    }

    /**
     * 设置左边文字点击事件
     *
     * @param l 监听事件
     */
    public void setsetLeftTextOnClickListener(OnClickListener l) {
        leftTextView.setOnClickListener(l);
        leftTextView.setVisibility(VISIBLE);
        leftImageView.setVisibility(GONE);
    }

    /**
     * 设置右边文字点击事件
     */
    public void setsetRightTextOnClickListener(OnClickListener l) {
        rightTextView.setOnClickListener(l);
        rightTextView.setVisibility(VISIBLE);
        rightImageView.setVisibility(GONE);
    }
}
