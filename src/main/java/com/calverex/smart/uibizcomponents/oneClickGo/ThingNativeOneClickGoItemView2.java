/*
 * A card item for a one-click scene that shows an icon, a title, an action count and a tappable
 * top-right icon. The constructor inflates the layout, then fills in any missing subviews and
 * gives each one a theme ID that carries default style JSON. It also sets the container's
 * background, corners and heights, shows the default corner icon, and dims the background in dark
 * mode. The setters ignore a missing view, and the String setters also ignore empty input, so the
 * text already shown stays. The margin getters read either the feature bean or the layout params,
 * chosen by a static flag.
 */
package com.calverex.smart.uibizcomponents.oneClickGo;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.calverex.smart.native_uibizcomponents.R;


import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer;
import com.calverex.smart.uibizcomponents.oneClickGo.api.IOneClickGoItemView;
import com.calverex.smart.uibizcomponents.oneClickGo.bean.OneClickGoItemViewFeatureBean;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.ThingTextView;

import org.jetbrains.annotations.NotNull;

import unnamed.ThemeModeChecker;
import unnamed.ViewFieldResolver;
import unnamed.DimenParser;
import unnamed.ColorTokenResolver;
import unnamed.ThemeIdBuilder;
import unnamed.JsonUtil;
import unnamed.DimenKey;
import unnamed.IconfontApplier;

public class ThingNativeOneClickGoItemView2 extends NativeCmpBaseContainer implements
        IOneClickGoItemView {

    /**
     * Shared by every instance; it chooses where getMarginSpace reads margins from.
     */
    private static boolean isSetMargin = false;
    private static final int MARGIN_LEFT = 0;
    private static final int MARGIN_TOP = 1;
    private static final int MARGIN_RIGHT = 2;
    private static final int MARGIN_BOTTOM = 3;

    public static final String COMPONENT_NAME = "sceneOneClick";

    private final Context mContext;
    /**
     * Assigned in initView before any subview is styled, because setRightTopIcon(String) does
     * nothing while this is null.
     */
    private OneClickGoItemViewFeatureBean mFeature;

    @SubComponent(key = "A")
    @Nullable
    public ThingSimpleDraweeView sdvIcon;

    @SubComponent(key = "B")
    public ThingTextView mTvRightTopIcon;

    @SubComponent(key = "C")
    public ThingTextView tvTitle;

    @SubComponent(key = "D")
    public ThingTextView tvActionNum;

    public ThingNativeOneClickGoItemView2(@NotNull Context context) {
        this(context, null);
    }

    public ThingNativeOneClickGoItemView2(@NotNull Context mContext,
            @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public ThingNativeOneClickGoItemView2(@NotNull Context mContext,
            @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        initView();
    }

    @Override
    public String getComponentName(){
        return COMPONENT_NAME;
    }
    @Override
    public ThingSimpleDraweeView obtainSdvIcon() {
        return sdvIcon;
    }

    public ThingTextView obtainRightTopIconTv() {
        return mTvRightTopIcon;
    }


    @Override
    public void setSdvIcon(String iconUrl) {
        if (sdvIcon == null || TextUtils.isEmpty(iconUrl)) {
            return;
        }
        sdvIcon.setImageURI(iconUrl);
    }

    /**
     * The placeholder is set before the URI so it shows while the image loads; an empty URL
     * returns before the placeholder changes.
     */
    public void setSdvIcon(String iconUrl, @DrawableRes int placeholderImageId) {
        if (sdvIcon == null || TextUtils.isEmpty(iconUrl)) {
            return;
        }
        GenericDraweeHierarchy hierarchy = sdvIcon.getHierarchy();
        if (hierarchy != null) {
            hierarchy.setPlaceholderImage(placeholderImageId);
        }
        sdvIcon.setImageURI(iconUrl);
    }

    /**
     * Unlike the String overload, this applies whatever resource ID it is given, with no emptiness
     * check.
     */
    public void setTitle(@StringRes int strId) {
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(strId);
    }

    @Override
    public void setTitle(String title) {
        if (tvTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        tvTitle.setText(title);
    }

    @Override
    public void setActionNum(@StringRes int strId) {
        if (tvActionNum == null) {
            return;
        }
        tvActionNum.setText(strId);
    }

    @Override
    public void setActionNum(String actionNum) {
        if (tvActionNum == null || TextUtils.isEmpty(actionNum)) {
            return;
        }
        tvActionNum.setText(actionNum);
    }

    public void setRightTopIcon(boolean isSmartCardVC) {
        if (isSmartCardVC) {
            setRightTopIcon("smart_card_add_IC3_N1");
        } else {
            setRightTopIcon("card_edit_IC3_N3");
        }
    }

    public void setRightTopIcon() {
        setRightTopIcon("card_edit_IC3_N3");
    }

    /**
     * Does nothing until mFeature is set, because the iconfont style comes from the feature bean.
     */
    @Override
    public void setRightTopIcon(String text_2022) {
        if (mFeature == null || mTvRightTopIcon == null) {
            return;
        }
        IconfontApplier.apply(mTvRightTopIcon, mFeature.getIconfontStyle(), text_2022);
        mTvRightTopIcon.setGravity(Gravity.CENTER);
    }

    /**
     * A null listener returns early, so this method cannot clear a listener that was set before.
     */
    @Override
    public void setRightTopIconOnClickListener(View.OnClickListener listener) {
        if (listener == null || mTvRightTopIcon == null) {
            return;
        }
        mTvRightTopIcon.setOnClickListener(listener);
        if (mContext != null){
            // expand click area for right top icon
            expandClickArea(mTvRightTopIcon, dpToPx(mContext, 12));
        }
    }

    /**
     * When no feature has been set, returns a new bean filled with defaults but does not store it,
     * so each call before initView builds a fresh one.
     */
    @Override
    public OneClickGoItemViewFeatureBean getFeature() {
        OneClickGoItemViewFeatureBean feature = mFeature;
        if (feature == null) {
            feature = new OneClickGoItemViewFeatureBean();
            // init default feature
            feature.setIconfontStyle("default_iconfont");
            feature.setMinWidth(160);
            feature.setPadMinWidth(220);
            feature.setMarginLeft("");
            feature.setMarginTop("");
            feature.setMarginRight("");
            feature.setMarginBottom("");
        }
        return feature;
    }

    /**
     * Only works once the view has LinearLayout layout params, meaning it was added to a
     * LinearLayout; other params types throw ClassCastException.
     */
    public int getComponentViewWidth() {
        return ((LinearLayout.LayoutParams) getLayoutParams()).width;
    }

    /**
     * Order matters: the feature must exist before setRightTopIcon, the views must be looked up
     * before bindSubView fills gaps, and the background must be set by applyContainer before
     * setAlphaFeature changes its alpha.
     */
    private void initView() {
        mFeature = getFeature();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.oneClickGoItemView, this, true);
        sdvIcon = view.findViewById(R.id.sdvIcon);
        mTvRightTopIcon = view.findViewById(R.id.tvRightTopIcon);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvActionNum = view.findViewById(R.id.tvActionNum);

        bindSubView();
        applyContainer();
        applyLayout();

        setRightTopIcon();

        if (isDarkMode()){
            setAlphaFeature();
        }
        mTvRightTopIcon.setContentDescription(getResources().getString(R.string.rightTopIconDescription));
    }

    /**
     * App UI mode 1 always counts as dark, mode 3 defers to ThemeModeChecker, and any other mode
     * counts as light.
     */
    private boolean isDarkMode(){
        switch (ThingTheme.INSTANCE.getAppUiMode()) {
            case 1:
                return true;
            case 3:
                return ThemeModeChecker.INSTANCE.isNightMode();
            default:
                return false;
        }
    }

    /**
     * The local name hides the static constant; using getComponentName() means a subclass that
     * overrides it gets theme IDs under its own name.
     */
    private void bindSubView() {
        final String COMPONENT_NAME = getComponentName();
        final ViewFieldResolver resolver = ViewFieldResolver.INSTANCE;

        // A view missing from the layout is replaced with a new one that is not attached, so later
        // setters do not hit null.
        if (sdvIcon == null) {
            sdvIcon = new ThingSimpleDraweeView(getContext());
        }
        // Styling is registered only when the resolver returns a key for the field. The ID built
        // from the component name and key then maps to the default JSON through JsonUtil and is
        // set on the view.
        final String subIconKey = resolver.findSubComponentKey(this, "sdvIcon");
        if (subIconKey != null) {
            String themeId = ThemeIdBuilder.build(COMPONENT_NAME, subIconKey);
            JSONObject json = new JSONObject();
            json.put("resize", 2);
            JsonUtil.putThemeJson(themeId, json);
            sdvIcon.setThingThemeID(themeId);
        }

        if (mTvRightTopIcon == null) {
            mTvRightTopIcon = new ThingTextView(getContext());
        }
        final String rightTvKey = resolver.findSubComponentKey(this, "mTvRightTopIcon");
        if (rightTvKey != null) {
            String themeId = ThemeIdBuilder.build(COMPONENT_NAME, rightTvKey);
            JSONObject json = new JSONObject();
            json.put("color", "#B2FFFFFF");
            json.put("font", "IC3");
            JsonUtil.putThemeJson(themeId, json);
            mTvRightTopIcon.setThemeId(themeId);
        }

        if (tvTitle == null) {
            tvTitle = new ThingTextView(getContext());
        }
        final String titleKey = resolver.findSubComponentKey(this, "tvTitle");
        if (titleKey != null) {
            String themeId = ThemeIdBuilder.build(COMPONENT_NAME, titleKey);
            JSONObject json = new JSONObject();
            json.put("color", "#FFFFFF");
            json.put("font", "T6-S");
            json.put("textOverflow", 0);
            json.put("numberOfLines", 2);
            JsonUtil.putThemeJson(themeId, json);
            tvTitle.setThemeId(themeId);
        }

        if (tvActionNum == null) {
            tvActionNum = new ThingTextView(getContext());
        }
        final String actionNumKey = resolver.findSubComponentKey(this, "tvActionNum");
        if (actionNumKey != null) {
            String themeId = ThemeIdBuilder.build(COMPONENT_NAME, actionNumKey);
            JSONObject json = new JSONObject();
            json.put("color", "#B2FFFFFF");
            json.put("font", "T3-R");
            json.put("textOverflow", 0);
            json.put("numberOfLines", 1);
            JsonUtil.putThemeJson(themeId, json);
            tvActionNum.setThemeId(themeId);
        }
    }

    private void applyContainer() {
        setBackgroundColor(ColorTokenResolver.resolve("#1A1A1A"));
        setCornerRadius(DimenKey.C3_2);
        setCardElevation(0.0f);
    }

    /**
     * The container height is parsed from a sum of dimension tokens, and the title's bottom margin
     * from a scaled token. The title's params must be ConstraintLayout params or the cast throws.
     */
    private void applyLayout() {
        View layout = findViewById(R.id.container);
        layout.getLayoutParams().height = DimenParser.parse(
                "P3+IC4+P4+P4+T6.h+P1+T3.h+P3"
        );
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) findViewById(R.id.tvTitle).getLayoutParams();
        lp.bottomMargin = DimenParser.parse("0.5P1");
    }

    /**
     * In dark mode this lowers the background alpha to (int)(255*0.7) = 178 unless the feature's
     * icon color style is 1.
     */
    private void setAlphaFeature() {
        int mode = getFeature().getIconColorStyle();
        if (mode != 1) {
            getBackground().setAlpha((int) (255 * 0.7));
        }
    }

    /**
     * Posting to the parent delays the hit-rect read until after layout, when the bounds are real.
     * Example: a 24x24 icon at (100,10) with 24px extra becomes the rect (76,-14)-(148,58). The
     * parent holds a single TouchDelegate, so this replaces any it already had.
     */
    private void expandClickArea(final View target, final int extraPadding) {
        final View parent = (View) target.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                final Rect rect = new Rect();
                target.getHitRect(rect);
                rect.top -= extraPadding;
                rect.bottom += extraPadding;
                rect.left -= extraPadding;
                rect.right += extraPadding;
                parent.setTouchDelegate(new TouchDelegate(rect, target));
            }
        });
    }

    /**
     * Converts using the display density; for example, 12dp at density 2.0 gives 24px, and at
     * density 1.5 gives 18px.
     */
    private int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * If the static flag is set, reads from the feature bean and returns 0 when there is none.
     * Otherwise reads from the layout params, which must be margin-capable and already set. An
     * unknown marginPoint returns 0.
     */
    private int getMarginSpace(int marginPoint) {
        if (isSetMargin) {
            if (mFeature == null) {
                return 0;
            } else {
                switch (marginPoint) {
                    case MARGIN_LEFT:
                        return (int) mFeature.getMarginLeft();
                    case MARGIN_TOP:
                        return (int) mFeature.getMarginTop();
                    case MARGIN_RIGHT:
                        return (int) mFeature.getMarginRight();
                    case MARGIN_BOTTOM:
                        return (int) mFeature.getMarginBottom();
                }
            }
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            switch (marginPoint) {
                case MARGIN_LEFT:
                    return params.leftMargin;
                case MARGIN_TOP:
                    return params.topMargin;
                case MARGIN_RIGHT:
                    return params.rightMargin;
                case MARGIN_BOTTOM:
                    return params.bottomMargin;
            }
        }
        return 0;
    }

    /**
     * Each of these four getters passes its side constant to getMarginSpace.
     */
    public int getMarginLeft() {
        return getMarginSpace(MARGIN_LEFT);
    }

    public int getMarginTop() {
        return getMarginSpace(MARGIN_TOP);
    }

    public int getMarginRight() {
        return getMarginSpace(MARGIN_RIGHT);
    }

    public int getMarginBottom() {
        return getMarginSpace(MARGIN_BOTTOM);
    }

}
