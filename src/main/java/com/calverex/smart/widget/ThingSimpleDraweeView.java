/*
 * Extends Fresco's SimpleDraweeView with image tinting, rounding, borders, a drop shadow and
 * styling read from a theme config. Every constructor except the hierarchy one reads XML
 * attributes and a theme id, applies scale mode, corner radius and border at once, and registers a
 * one-shot pre-draw listener. On the first draw, once the view has a parent, that listener applies
 * the theme config and then the shadow, falling back to the attribute shadow values when the theme
 * installed none. The rounding setters share one RoundingParams object read back from the
 * hierarchy, so corner, border and circle settings accumulate rather than replace each other.
 */
package com.calverex.smart.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.baseuicomponents.R;
import com.calverex.smart.widget.api.IThingBaseConfig;
import com.calverex.smart.widget.bean.ImageViewConfigBean;

import unnamed.DrawableTintHelper;
import unnamed.JsonUtil;

public class ThingSimpleDraweeView extends SimpleDraweeView implements IThingBaseConfig {
    /**
     * Set only during construction; setThingThemeID does not update it, so getThingThemeID and the
     * pre-draw pass keep using the constructor value.
     */
    private String themeId;

    /**
     * Last resource id passed to setActualImageResource(int, Object).
     */
    private int imageResId;

    // 图片染色
    private int tintColor;


    /**
     * Shadow values from XML attributes, kept so reapplyTheme can fall back to them when the theme
     * config installs no shadow.
     */
    private int shadowColor;
    private int shadowRadius;
    private int shadowOffset;
    /**
     * Set to true by setShadow whenever it accepts a color and offset.
     */
    private boolean shadowApplied = false;

    public ThingSimpleDraweeView(Context context) {
        super(context);
        initAttributes(context, null,null);
    }

    public ThingSimpleDraweeView(Context context, String themeId) {
        super(context);
        initAttributes(context,null,themeId);
    }

    public ThingSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs,null);
    }

    /**
     * Skips initAttributes, so no attributes are read, no theme id is stored, tint stays 0 and no
     * pre-draw listener is registered.
     */
    public ThingSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ThingSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs,null);
    }

    public ThingSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs,null);
    }

    private final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs on the first pre-draw only, by which time the view normally has a
                    // parent, so setShadow can act.
                    reapplyTheme();
                    ViewTreeObserver vto = getViewTreeObserver();
                    if (vto != null) {
                        vto.removeOnPreDrawListener(this);
                    }
                    // Returning true lets the pending frame draw.
                    return true;
                }
            };

    /**
     * Clears the flag so that only a shadow installed during this pass counts.
     */
    private void reapplyTheme() {
        // 重置 shadow 标记
        shadowApplied = false;

        // 重新应用 themeId
        setThingThemeID(themeId);

        // Reached when the theme id is empty, the config is missing, or its shadow color is
        // transparent or its offset is not positive; the attribute values then go through the same
        // checks in setShadow.
        if (!shadowApplied) {
            setShadow(shadowColor, shadowRadius, shadowOffset);
        }
    }

    /**
     * Reusing the hierarchy's existing params is what lets successive rounding setters keep
     * earlier settings.
     */
    private RoundingParams getOrCreateRoundingParams(GenericDraweeHierarchy hierarchy) {
        RoundingParams params = (hierarchy != null) ? hierarchy.getRoundingParams() : null;
        return (params == null) ? new RoundingParams() : params;
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs,@Nullable String themeId) {
        // With null attrs, every read below returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThingSimpleDraweeView);

        tintColor = typedArray.getColor(R.styleable.ThingSimpleDraweeView_tintColor, Color.TRANSPARENT);
        shadowColor = typedArray.getColor(R.styleable.ThingSimpleDraweeView_shadowColor, Color.TRANSPARENT);
        shadowRadius = typedArray.getDimensionPixelOffset(R.styleable.ThingSimpleDraweeView_shadowRadius, 0);
        shadowOffset = typedArray.getDimensionPixelOffset(R.styleable.ThingSimpleDraweeView_shadowOffset, 0);

        // Default 2 selects FIT_CENTER in setScaleTypeByResize.
        int scaleType = typedArray.getDimensionPixelOffset(R.styleable.ThingSimpleDraweeView_resize, 2);

        int cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.ThingSimpleDraweeView_cornerRadius, 0);

        int borderWidth = typedArray.getDimensionPixelOffset(R.styleable.ThingSimpleDraweeView_borderWidth, 0);

        int borderColor = typedArray.getColor(R.styleable.ThingSimpleDraweeView_borderColor, Color.TRANSPARENT);

        typedArray.recycle();

        // At construction getParent() is still null, so setShadow would return early; the shadow
        // is deferred to the pre-draw listener instead.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if(viewTreeObserver != null){
            viewTreeObserver.addOnPreDrawListener(preDrawListener);
        }

        // When attrs exist the themeId argument is ignored; the constructors that pass attrs
        // always pass null for it anyway.
        if (attrs != null){
            this.themeId = ThingThemeUtil.getThingThemeID(context, attrs);
        } else {
            if(!TextUtils.isEmpty(themeId)){
                this.themeId = themeId;
            }
        }

        setScaleTypeByResize(scaleType);

        setCornerRadius(cornerRadius);

        // A border is set only when both a color and a positive width were given.
        if(borderColor != 0 && borderWidth > 0){
            setBorder(borderColor, borderWidth);
        }

        // Nonzero here only if setActualImageResource already ran on this instance.
        if(imageResId != 0){
            setActualImageResource(imageResId);
        }
    }

    /**
     * Values outside 0 to 3 fall through the switch and leave the current scale type unchanged.
     */
    private void setScaleTypeByResize(int scaleType){
        switch (scaleType){
            case 0: // 默认中心显示，大于组件尺寸内容裁切
                setScaleType(ScalingUtils.ScaleType.CENTER);
                break;
            case 1: // 适应组件拉伸图片
                setScaleType(ScalingUtils.ScaleType.FIT_XY);
                break;
            case 2: // 适应组件，图片不拉伸，一边可能有上下空白，短边会与组件等长
                setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                break;
            case 3: // 适应组件，图片不拉伸，一边可能裁切
                setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                break;
        }
    }

    /**
     * The tint is stored first because setActualImageResource builds its color filter from the
     * field; a zero tint adds no filter.
     */
    public void setTintedImageResource(@DrawableRes int resId, @ColorInt int tintColor) {
        this.tintColor = tintColor;
        setActualImageResource(resId,null);
    }

    /**
     * A null drawable only updates the stored tint.
     */
    public void setTintedDrawable(Drawable drawable, @ColorInt int tintColor) {
        this.tintColor = tintColor;
        if(drawable != null){
            Drawable tintedDrawable = drawable;
            if(tintColor != 0){
                // A zero tint shows the drawable as given.
                tintedDrawable = DrawableTintHelper.tint(drawable, tintColor);
            }
            if(getHierarchy() != null){
                getHierarchy().setImage(tintedDrawable, 100f, true);
            }
        }

    }


    /**
     * 获取小组件对应场景的 themeid
     */
    public String getThingThemeID(){
        return themeId;
    }


    /**
     * 设置 ImageView 边框宽度（单一宽度）
     * @param borderWidth 边框宽度 px
     */
    public void setBorder(@ColorInt int color, @Px int borderWidth){
        // Does nothing until a hierarchy exists.
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null){
            RoundingParams params = getOrCreateRoundingParams(hierarchy);
            params.setBorder(color, borderWidth);
            hierarchy.setRoundingParams(params);
        }
    }

    /**
     * 设置 ImageView 正圆
     */
    public void setCircleRounding(){
        // Keeps any corner radius or border already on the shared params.
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null){
            RoundingParams params = getOrCreateRoundingParams(hierarchy);
            params.setRoundAsCircle(true);
            hierarchy.setRoundingParams(params);
        }
    }

    /**
     * 设置 ImageView 阴影动态效果
     */
    @SuppressLint("RestrictedApi")
    public void setShadow(int color, int radius, int offset) {
        // Before attachment there is no parent; the pre-draw pass retries later.
        ViewParent parent = getParent();
        if (parent == null) return;

        if (color != Color.TRANSPARENT && offset > 0) {
            // Set before the drawable is built, so it is true even when the parent is not a
            // ViewGroup and no background gets set.
            shadowApplied = true;

            // The radius argument becomes the corner size of the shadow shape, so radius 12 gives
            // 12 px rounded corners.
            ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder()
                    .setAllCorners(new com.google.android.material.shape.RoundedCornerTreatment())
                    .setAllCornerSizes(radius)
                    .build();

            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeModel);
            shapeDrawable.setPaintStyle(Paint.Style.STROKE);
            shapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS);
            shapeDrawable.initializeElevationOverlay(getContext());
            shapeDrawable.setElevation(50f); // 阴影强度
            shapeDrawable.setShadowColor(color); // 阴影颜色
            shapeDrawable.setShadowVerticalOffset(offset); // 阴影偏移

            // Turning off clipChildren on the parent lets the shadow drawn outside this view's
            // bounds show; setBackground replaces the current background, including a theme
            // background color set just before in setThingThemeID.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setClipChildren(false);
                setBackground(shapeDrawable); // 注意是 View 而不是 parent！
            }
        }
    }

    /** =============  Override Method  ============= */

    @Override
    public void setActualImageResource(@DrawableRes int resId){
        // Routes through the two-argument form so the id is recorded and the tint filter applied.
        setActualImageResource(resId,null);
    }

    @Override
    public void setActualImageResource(@DrawableRes int resId, Object image){
        // The resource ID is remembered.
        imageResId = resId;
        // SRC_IN keeps each pixel's alpha and replaces its color with the tint, turning the image
        // into a single-color silhouette.
        if (tintColor != 0) { // 染色
            PorterDuffColorFilter filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            try {
                getHierarchy().setActualImageColorFilter(filter);
            } catch (NullPointerException e){ // 需要先设置Hierarchy
                setHierarchy(
                        GenericDraweeHierarchyBuilder.newInstance(getResources())
                                .setActualImageColorFilter(filter)
                                .build()
                );
            }
        }
        // Loads the resource through Fresco's resource URI, passing the caller context object
        // along.
        setImageURI(UriUtil.getUriForResourceId(resId), image);
    }


    /**
     * 传null时不做任何处理
     * @param drawable 要显示的 Drawable，按当前染色颜色染色
     */
    public void setActualImageResource(Drawable drawable) {
        // Reuses whatever tint is currently stored, including one set by the theme.
        setTintedDrawable(drawable, tintColor);
    }


    /** The corner radius last set. */
    private float cornersRadius;

    /**
     * Returns the value last passed to setCornerRadius; setCornersRadii does not change it.
     */
    @Px
    public float getCornerRadius() {
        return cornersRadius;
    }

    /**
     * 设置 ImageView 圆角度数
     */
    public void setCornerRadius(@Px float cornersRadius) {
        // Stored even when there is no hierarchy yet.
        this.cornersRadius = cornersRadius;
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null){
            RoundingParams params = getOrCreateRoundingParams(hierarchy);
            params.setCornersRadius(cornersRadius);
            hierarchy.setRoundingParams(params);
        }
    }

    /**
     * 设置 ImageView 四角不同度数的圆角
     * @param radii 长度为8，顺序分别为：左上角、右上角、右下角、左下角
     */
    public void setCornersRadii(float[] radii){
        // Fresco reads the eight values as four pairs, one x and y radius per corner.
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null){
            RoundingParams params = getOrCreateRoundingParams(hierarchy);
            params.setCornersRadii(radii);
            hierarchy.setRoundingParams(params);
        }
    }

    /**
     * RoundingMethod
     * OVERLAY_COLOR:不足的地方，使用相同颜色填充：不适用于透明背景，但性能出色
     * BITMAP_ONLY:始终裁剪位图：适用于透明背景，但可能存在一定的性能影响
     * @param roundingMethod 默认 RoundingMethod.OVERLAY_COLOR
     */
    public void setRoundingMethod(RoundingParams.RoundingMethod roundingMethod){
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null){
            RoundingParams params = getOrCreateRoundingParams(hierarchy);
            // A null argument falls back to OVERLAY_COLOR.
            params.setRoundingMethod(roundingMethod != null ? roundingMethod : RoundingParams.RoundingMethod.OVERLAY_COLOR);
            hierarchy.setRoundingParams(params);
        }
    }

    /**
     * Overload taking Fresco's scale type; it does nothing without a hierarchy.
     */
    public void setScaleType(ScalingUtils.ScaleType scaleType){
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null){
            hierarchy.setActualImageScaleType(scaleType);
        }
    }

    @Override
    public void setThemeId(String themeId) {
        // Entry point required by IThingBaseConfig.
        setThingThemeID(themeId);
    }


    /**
     * 设置小组件对应场景的 themeid
     * @param themeID themeid
     */
    public void setThingThemeID(String themeID) {
        // An empty id leaves the view as it is.
        if (TextUtils.isEmpty(themeID)) return;

        Context context = getContext();
        // When no config is found for the id, nothing below runs.
        ImageViewConfigBean thingViewConfig = JsonUtil.getThemeConfig(themeID, ImageViewConfigBean.class);

        if(thingViewConfig != null){

            if(thingViewConfig.getBackgroundColor() != 0){
                setBackgroundColor(thingViewConfig.getBackgroundColor());
            }

            int leftPadding = thingViewConfig.getLeftPadding(context);
            int topPadding = thingViewConfig.getTopPadding(context);
            int rightPadding = thingViewConfig.getRightPadding(context);
            int bottomPadding = thingViewConfig.getBottomPadding(context);
            // All four sides are set together, so with left 8 and the rest 0 the padding becomes
            // (8, 0, 0, 0), overwriting the other sides.
            if(leftPadding != 0 || topPadding != 0 || rightPadding != 0 || bottomPadding != 0){
                setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            }

            // Always applied; an out-of-range resize value keeps the current scale type.
            setScaleTypeByResize(thingViewConfig.getResize());

            int cornerRadius = thingViewConfig.getCornerRadius(context);
            if(cornerRadius > 0){
                setCornerRadius(cornerRadius);
            }

            int borderColor = thingViewConfig.getBorderColor();
            int borderWidth = thingViewConfig.getBorderWidth(context);
            if(borderColor != 0 && borderWidth > 0){
                setBorder(borderColor, borderWidth);
            }

            // Always called; setShadow decides from the color and offset whether anything is
            // drawn.
            setShadow(thingViewConfig.getShadowColor(), thingViewConfig.getShadowRadius(getContext()), thingViewConfig.getShadowOffset(getContext()));

            int tintColor = thingViewConfig.getTintColor();
            // Applies the theme tint to whatever image is currently shown.
            if(tintColor != 0){
                // Stored so later setActualImageResource calls reuse the theme tint; a zero theme
                // tint keeps the current one.
                this.tintColor = tintColor;
                GenericDraweeHierarchy hierarchy = getHierarchy();
                if (hierarchy != null){
                    hierarchy.setActualImageColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                }
            }
        }
    }


}
