/*
 * A FrameLayout that overlays a status icon on a main image; both are Fresco SimpleDraweeView
 * children inflated from thing_status_image_view. The constructor reads four XML attributes and
 * recycles them: the background style (default 1), the status drawable, the main drawable and a
 * placeholder. It then inflates the layout, finds both children and only then applies those
 * values, so the two view fields are set before any setter can run. The main image takes a
 * resource, a Drawable or a URL string, with a placeholder and an optional failure image on its
 * Fresco hierarchy. The status icon is set and shown or hidden on its own.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.native_uibizcomponents.R;



/**
 * 封装了使用的Fresco图片库
 * 主图 - 封装了主图的背景
 * 状态图 - 可单独设置图标与显示状态
 */
public class ThingStatusImageView extends FrameLayout {

    /**
     * Assigned once, right after inflation, and every public setter dereferences them, so the
     * layout must contain both ids as SimpleDraweeView.
     */
    private final SimpleDraweeView mainImageView;
    private final SimpleDraweeView statusImageView;

    /**
     * Null when the defaultImage attribute is absent; it is only read at the end of the
     * constructor.
     */
    private final Drawable placeholderImage;

    /**
     * Holds the last style passed to setBackgroundStyle, including values outside 0 to 2 that
     * change nothing.
     */
    private int backgroundStyle;

    public ThingStatusImageView(@NonNull Context context) {
        // With no attributes, the style stays 1 and no drawables are read.
        this(context, null);
    }

    public ThingStatusImageView(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingStatusImageView(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, com.calverex.smart.native_uibizcomponents.R.styleable.ThingStatusImageView);
        // 背景样式
        backgroundStyle = a.getInt(com.calverex.smart.native_uibizcomponents.R.styleable.ThingStatusImageView_backgroundStyle, 1);
        // 状态图
        Drawable statusImage = a.getDrawable(com.calverex.smart.native_uibizcomponents.R.styleable.ThingStatusImageView_statusImage);
        // 主图
        Drawable mainImage = a.getDrawable(com.calverex.smart.native_uibizcomponents.R.styleable.ThingStatusImageView_mainImage);
        // 主图的占位图
        placeholderImage = a.getDrawable(com.calverex.smart.native_uibizcomponents.R.styleable.ThingStatusImageView_defaultImage);
        // Must follow the last read, because a recycled TypedArray may not be used again.
        a.recycle();

        // attachToRoot is true, so the children join this FrameLayout directly, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.thing_status_image_view, this, true);

        mainImageView = (SimpleDraweeView) findViewById(R.id.iv_main_image);
        statusImageView = (SimpleDraweeView) findViewById(R.id.iv_status_image);

        // With no backgroundStyle attribute this is 1, which selects the white background.
        setBackgroundStyle(backgroundStyle);
        if (statusImage != null) {
            statusImageView.setImageDrawable(statusImage);
        }
        if (mainImage != null) {
            setMainImage(mainImage);
        }

        // Applied even when the attribute is absent, in which case null is passed.
        mainImageView.getHierarchy().setPlaceholderImage(placeholderImage);
    }


    /**
     * 设置主图的背景形态
     * 0 - 透明(与背景融为一体)
     * 1 - 白色
     * 2 - 灰色
     */
    public void setBackgroundStyle(int style){
        // Stored first, so a value such as 3 is kept while the previous background stays in place.
        this.backgroundStyle = style;
        if (backgroundStyle == 0) {
            mainImageView.setBackgroundResource(R.drawable.thing_ui_biz_scene_status_view_transparent_bg);
        } else if (backgroundStyle == 1) {
            mainImageView.setBackgroundResource(R.drawable.thing_ui_biz_scene_status_view_white_bg);
        } else if (backgroundStyle == 2) {
            mainImageView.setBackgroundResource(R.drawable.thing_ui_biz_scene_status_view_grey_bg);
        }
    }

    public void setMainImage(int resId) {
        mainImageView.setImageResource(resId);
    }

    public void setMainImage(Drawable drawable) {
        mainImageView.setImageDrawable(drawable);
    }

    public void setFailureMainImage(int resId) {
        // A zero id is ignored, which keeps any failure image set earlier.
        if (resId == 0)
            return;
        GenericDraweeHierarchy hierarchy = mainImageView.getHierarchy();
        hierarchy.setFailureImage(resId);
        // Writes the modified hierarchy back after its failure image has been changed.
        mainImageView.setHierarchy(hierarchy);
    }

    public void setMainImage(String url) {
        // Null and empty strings still reach setImageURI as an empty Uri, so a blank url is passed
        // on rather than ignored, unlike in setStatusIcon(String).
        if (!TextUtils.isEmpty(url)) {
            mainImageView.setImageURI(Uri.parse(url));
        } else {
            mainImageView.setImageURI(Uri.parse(""));
        }

    }

    public void setMainImageScaleType(ScalingUtils.ScaleType scaleType) {
        // Fresco draws with the hierarchy scale type. The branches below also copy the seven
        // matching constants onto the ImageView scale type, and any other value updates only the
        // hierarchy.
        mainImageView.getHierarchy().setActualImageScaleType(scaleType);
        // Compared with ==, so only these same constant instances match.
        if (scaleType == ScalingUtils.ScaleType.CENTER) {
            mainImageView.setScaleType(ImageView.ScaleType.CENTER);
        } else if (scaleType == ScalingUtils.ScaleType.FIT_CENTER) {
            mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_CROP) {
            mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleType == ScalingUtils.ScaleType.CENTER_INSIDE) {
            mainImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (scaleType == ScalingUtils.ScaleType.FIT_XY) {
            mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (scaleType == ScalingUtils.ScaleType.FIT_START) {
            mainImageView.setScaleType(ImageView.ScaleType.FIT_START);
        } else if (scaleType == ScalingUtils.ScaleType.FIT_END) {
            mainImageView.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

    public void setStatusIcon(int resId) {
        statusImageView.setImageResource(resId);
    }

    public void setStatusIcon(String url) {
        // A null or empty url is ignored, and the current status icon stays.
        if (!TextUtils.isEmpty(url)) {
            statusImageView.setImageURI(Uri.parse(url));
        }
    }

    public void setStatusVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        statusImageView.setVisibility(visible ? VISIBLE : GONE);
    }
}
