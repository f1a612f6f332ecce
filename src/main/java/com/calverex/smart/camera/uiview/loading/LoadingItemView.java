/*
 * Shows either a picture or a progress indicator in the same slot by keeping exactly one of its
 * children visible. The three-argument constructor reads two layout resource ids from the
 * LoadingView styleable (or falls back to default layouts) and inflates them in order, so the
 * image layout becomes child 0 and the progress layout becomes child 1. Every other method relies
 * on those positions: showImageView and showLoading switch visibility by index, and the image
 * setters reach child 0 directly. After inflation the progress child is the one left showing.
 */
package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Loading view that switches between an image and a progress bar.
 */
public class LoadingItemView extends FrameLayout {

    private static final int MUTE_IMAGE_ORIGIN_WIDTH = 60;
    private static final int MUTE_IMAGE_ORIGIN_HEIGHT = 28;

    private static final int MUTE_IMAGE_BIG_WIDTH = 40;
    private static final int MUTE_IMAGE_BIG_HEIGHT = 40;

    private static final int MUTE_IMAGE_RULER_IMAGE_WIDTH = 55;
    private static final int MUTE_IMAGE_RULER_IMAGE_HEIGHT = 55;
    /**
     * Converted to pixels once when the class loads. In showBigIcon it insets the drawable by this
     * amount on all four sides of the 55dp box.
     */
    private static final int MUTE_IMAGE_RULER_PADDING = DensityUtil.dip2px(10);

    /**
     * Holds the image layout's resource id, not a View; the setters use it only as a non-zero
     * check before touching child 0.
     */
    private int mImageView;
    /**
     * Resource id of the progress layout, used only while inflating in the constructor.
     */
    private int progressBar;


    public LoadingItemView(@NonNull Context context) {
        // Passes null attributes, so the styled lookup finds nothing and both default layouts are
        // used.
        this(context,null);
    }

    /**
     * Hides every child but the last one, so loading is displayed by default.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With just the two constructor-inflated children, the loop runs once (i = 0), hiding the
        // image and leaving the progress child at index 1 shown.
        for (int i = 0; i < getChildCount() - 1; i++){
            View childView = getChildAt(i);
            childView.setVisibility(GONE);
        }
    }

    /**
     * Reset the image resource file.
     *
     * @param imageResource  Image Resources
     */
    public void setImageResource(@DrawableRes int imageResource) {
        // Without this check, a view with no children would make getChildAt(0) return null, and
        // the call on it would throw.
        if(getChildCount() > 0){
            ImageView imageView = (ImageView) getChildAt(0);
            imageView.setImageResource(imageResource);
        }
    }

    /**
     * Set the status of the image.
     *
     *
     * @param selected the status
     */
    public void setImageSelected(boolean selected){
       getChildAt(0).setSelected(selected);
    }

    /**
     * Set the background of the text and scale
     *
     * @param seletorRes  Text background
     * @param width  Text Width
     * @param height  Text height
     */
    public void setViewTextBackground(@DrawableRes int seletorRes,int width,int height){
        // Skips the change only when the stored layout id is 0.
        if(mImageView!=0) {
            TextView textView = (TextView) getChildAt(0);
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(seletorRes);
        }
    }


    /**
     * Display large icons
     *
     * @param isBig  Whether it is big
     */
    public void showBigIcon(boolean isBig){
        if(mImageView!=0) {
            ImageView imageView = (ImageView) getChildAt(0);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Big mode gives a 55dp square with a black background and 10dp padding, which leaves
            // about 35dp for the drawable. Normal mode gives a 40dp square with no padding and a
            // transparent background.
            if(isBig){
                lp.width = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_WIDTH);
                lp.height = DensityUtil.dip2px(MUTE_IMAGE_RULER_IMAGE_HEIGHT);
                imageView.setBackgroundColor(Color.BLACK);
                imageView.setPadding(MUTE_IMAGE_RULER_PADDING,MUTE_IMAGE_RULER_PADDING,MUTE_IMAGE_RULER_PADDING,MUTE_IMAGE_RULER_PADDING);
            }else{
                lp.width = DensityUtil.dip2px(MUTE_IMAGE_BIG_WIDTH);
                lp.height = DensityUtil.dip2px(MUTE_IMAGE_BIG_HEIGHT);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setPadding(0,0,0,0);
            }
        }
    }

    /**
     * Display progress bar
     */
    public void showLoading(){
        // Only index 1 is made visible; index 0 and any children after index 1 are set GONE.
        for (int i = 0; i < getChildCount(); i++){
            View childView = getChildAt(i);
            if(i==1){
                childView.setVisibility(VISIBLE);
            }else{
                childView.setVisibility(GONE);
            }
        }
    }

    /**
     * Display the image of this view.
     */
    public void showImageView(){
        // The mirror of showLoading: only index 0 stays visible.
        for (int i = 0; i < getChildCount(); i++){
            View childView = getChildAt(i);
            if(i==0){
                childView.setVisibility(VISIBLE);
            }else{
                childView.setVisibility(GONE);
            }
        }
    }

    public LoadingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadingItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // If attrs is null, each getResourceId below returns its default layout.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0);
        mImageView = typedArray.getResourceId(R.styleable.LoadingView_imageLayout,R.layout.loading_image_view);
        progressBar = typedArray.getResourceId(R.styleable.LoadingView_progressLayout, R.layout.loading_progress_view);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, each inflated root is added to this FrameLayout. The order
        // of these two calls fixes the child indices that the rest of the class depends on.
        inflater.inflate(mImageView,this,true);
        inflater.inflate(progressBar,this,true);
        // The TypedArray is recycled only after both ids have been read.
        typedArray.recycle();
    }
}
