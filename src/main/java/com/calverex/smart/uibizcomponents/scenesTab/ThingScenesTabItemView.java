/*
 * A scene tab item for the home page, built on UIBizCmpBaseContainer, that shows a scene icon and
 * a title held in fields tagged @SubComponent with keys A and B. Every constructor calls super
 * first and then initView, which already reads mSceneTitle. The base constructor must therefore
 * have filled those fields by then. The feature bean is loaded once by component name and cached,
 * and it decides whether background calls take effect.
 */
package com.calverex.smart.uibizcomponents.scenesTab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer;
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.calverex.smart.uibizcomponents.scenesTab.bean.ScenesTabItemFeatureBean;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.ThingTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FeatureBeanLoader;

/**
 * Scene tab item of the home page, showing a scene icon and a scene title.
 */
public class ThingScenesTabItemView extends UIBizCmpBaseContainer implements IScenesTabItemView {

    /**
     * The component name of the current component.
     */
    public static final String COMPONENT_NAME = "homeSceneTab";

    /**
     * Icon of the displayed scene
     */
    @SubComponent(key = "A")
    private ThingSimpleDraweeView mIvSceneIcon;
    /**
     * Name of the displayed scene
     */
    @SubComponent(key = "B")
    private ThingTextView mSceneTitle;
    /**
     * featureBean
     */
    private ScenesTabItemFeatureBean mFeatureBean;

    public ThingScenesTabItemView(@NotNull Context context) {
        super(context);
        initView();
    }

    /**
     * Forces the title width to WRAP_CONTENT. The cast requires the title to carry
     * ConstraintLayout.LayoutParams, and null params leave the width untouched.
     */
    private void initView() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSceneTitle.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mSceneTitle.setLayoutParams(params);
        }
    }

    public ThingScenesTabItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ThingScenesTabItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @Override
    public String getComponentName() {
        // Also the key that getFeature passes to FeatureBeanLoader.
        return COMPONENT_NAME;
    }

    @Override
    public ScenesTabItemFeatureBean getFeature() {
        // Loaded on the first call and reused afterwards; a null result is not cached, so the next
        // call loads again.
        if (mFeatureBean == null) {
            mFeatureBean = FeatureBeanLoader.load(getComponentName(), ScenesTabItemFeatureBean.class);
        }
        return mFeatureBean;
    }

    /**
     * Get the icon of a scene
     *
     * @return icon
     */
    @Override
    public ThingSimpleDraweeView getSceneIcon() {
        return mIvSceneIcon;
    }

    /**
     * Obtain textView of a scene
     *
     * @return textView
     */
    @Override
    public ThingTextView getSceneTextView() {
        return mSceneTitle;
    }

    /**
     * Sets the background only when the feature allows a background color
     *
     * @param background
     */
    @Override
    public void setBackground(Drawable background) {
        // When the feature disallows a background color the call is dropped, and the current
        // background stays.
        if (!getFeature().isShowBgColor())
            return;
        super.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Uses the same gate as setBackground: the color is ignored unless isShowBgColor returns
        // true.
        if (!getFeature().isShowBgColor())
            return;
        super.setBackgroundColor(color);
    }

    /**
     * Set the display text for a scene
     *
     * @param content
     */
    @Override
    public void setContent(String content) {
        mSceneTitle.setText(content);
    }

    /**
     * Set the display icon for a scene
     *
     * @param uri uri
     */
    @Override
    public void setIconImageURI(Uri uri) {
        // Passes the uri straight to the drawee view, which loads it.
        mIvSceneIcon.setImageURI(uri);
    }

    /**
     * Add a mask to the scene icon to achieve the effect of replacing color
     *
     * @param color
     */
    public void setSceneIconColorFilter(int color) {
        // Applies the color filter to the icon view only; the title is not affected.
        mIvSceneIcon.setColorFilter(color);
    }
}
