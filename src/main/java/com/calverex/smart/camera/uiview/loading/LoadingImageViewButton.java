/*
 * Button that swaps between an image child and a progress child inside a FrameLayout. The
 * constructor inflates two layouts taken from styleable attributes or from defaults. The image
 * layout is attached first, so it is child 0, and the progress layout second, as child 1; every
 * other method reaches them by that index. showImageView and showLoading make one of the two
 * visible and hide the rest. The remaining methods restyle child 0, casting it to ImageView or
 * TextView, so the image layout's root must match the type the called method expects.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class LoadingImageViewButton extends FrameLayout {

    /**
     * Holds the image layout's resource id, not a view; the restyling methods check it against
     * zero before touching child 0.
     */
    private int mImageView;
    private int progressBar;

    private static final int MUTE_IMAGE_ORIGIN_WIDTH = 60;
    private static final int MUTE_IMAGE_ORIGIN_HEIGHT = 28;
    private static final int MUTE_IMAGE_BIG_WIDTH = 40;
    private static final int MUTE_IMAGE_BIG_HEIGHT = 40;
    private static final int MUTE_IMAGE_RULER_IMAGE_WIDTH = 55;
    private static final int MUTE_IMAGE_RULER_IMAGE_HEIGHT = 55;
    /**
     * Computed once when the class is loaded, unlike the other sizes, which are converted on each
     * call.
     */
    private static final int MUTE_IMAGE_RULER_PADDING = DensityUtil.dip2px(10.0f);

    public LoadingImageViewButton(@NonNull Context context) {
        this(context, null);
    }

    public LoadingImageViewButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImageViewButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come only from the XML attrs, with no default style. A missing attribute
        // falls back to the default button layouts named below, and the TypedArray is recycled
        // once both layouts are inflated.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingImageViewButton, 0, 0);
        mImageView = typedArray.getResourceId(R.styleable.LoadingImageViewButton_imageLayout, R.layout.layout_loading_button_image);
        progressBar = typedArray.getResourceId(R.styleable.LoadingImageViewButton_progressLayout, R.layout.layout_loading_button_progress);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(mImageView, this, true);
        layoutInflater.inflate(progressBar, this, true);
        typedArray.recycle();
    }

    private void initView(View view) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view is inflated from XML, after any XML children have been added.
        // Every child except the last is hidden. With just the two inflated children, that hides
        // the image and leaves the progress layout visible, so the button starts in its loading
        // look until showImageView is called.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.GONE);
        }
    }

    public void setImageRescource(@DrawableRes int callback) {
        if (mImageView != 0) {
            ImageView child = (ImageView) getChildAt(0);
            child.setImageResource(callback);
        }
    }

    public void setImageSelected(boolean selected) {
        getChildAt(0).setSelected(selected);
    }

    /**
     * A null callback is ignored, so this method cannot clear an existing listener.
     */
    public void setImageViewOnClickListener(OnClickListener callback) {
        if (null != callback) {
            View view = getChildAt(0);
            view.setOnClickListener(callback);
        }
    }

    public void setTextViewColor(@ColorInt int backgroundColor) {
        if (mImageView != 0) {
            TextView child = (TextView) getChildAt(0);
            child.setTextColor(backgroundColor);
        }
    }

    /**
     * Width and height go straight into the layout params, so they are pixels or a LayoutParams
     * constant such as WRAP_CONTENT.
     */
    public void setViewTextBackground(@DrawableRes int callback, int width, int height) {
        if (mImageView != 0) {
            TextView child = (TextView) getChildAt(0);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            child.setLayoutParams(layoutParams);
            child.setBackgroundResource(callback);
        }
    }

    /**
     * Landscape gives 55×55 dp with an opaque black background and 10 dp padding on each side;
     * otherwise the image is 40×40 dp, transparent and unpadded. The sizes are written into the
     * child's existing layout params object.
     */
    public void showBigIcon(boolean isLandscape) {
        if (mImageView != 0) {
            ImageView child = (ImageView) getChildAt(0);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (isLandscape) {
                layoutParams.width = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_WIDTH);
                layoutParams.height = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_HEIGHT);
                child.setBackgroundColor(0xFF000000);
                child.setPadding(MUTE_IMAGE_RULER_PADDING, MUTE_IMAGE_RULER_PADDING, MUTE_IMAGE_RULER_PADDING, MUTE_IMAGE_RULER_PADDING);
            } else {
                layoutParams.width = DensityUtil.dip2px(MUTE_IMAGE_BIG_WIDTH);
                layoutParams.height = DensityUtil.dip2px(MUTE_IMAGE_BIG_HEIGHT);
                child.setBackgroundColor(0x00000000);
                child.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Index 0 is the image layout; any extra XML children are hidden as well.
     */
    public void showImageView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Index 1 is the progress layout; all other children are hidden.
     */
    public void showLoading() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 1) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores the 60×28 dp size, clears the background and padding that showBigIcon may have set,
     * and then reapplies the params.
     */
    public void showOriginIcon() {
        if (mImageView != 0) {
            ImageView child = (ImageView) getChildAt(0);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(MUTE_IMAGE_ORIGIN_WIDTH);
            layoutParams.height = DensityUtil.dip2px(MUTE_IMAGE_ORIGIN_HEIGHT);
            child.setBackgroundColor(0x00000000);
            child.setPadding(0, 0, 0, 0);
            child.setLayoutParams(layoutParams);
        }
    }
}
