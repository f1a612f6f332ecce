/*
 * Builds a flat scene automation card from an inflated layout and fills it through the
 * ISceneAutoCardViewV6 setters: a title, a subtitle that can switch into a warning style, a
 * right-top arrow, an on/off switch image and a row of up to four device icons. Construction
 * inflates the layout, looks up the child views, styles the container and draws the switch in its
 * off state, so every setter works on views that already exist. setDeviceIcons recycles the device
 * row's children through a private pool, reusing arrow and status image views by type instead of
 * creating new ones on each call. setItemType chooses between the arrow-and-switch layout and the
 * linkage checkbox layout.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.calverex.smart.native_uibizcomponents.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer;
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardViewV6;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.widget.ThingImageView;
import com.calverex.smart.widget.ThingTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ColorTokenResolver;
import unnamed.DimenToken;

public class ThingNativeSceneAutoCardViewV6 extends NativeCmpBaseContainer implements ISceneAutoCardViewV6 {
    /**
     * Returned by getComponentName; it is the same string the other scene card class uses.
     */
    public static final String COMPONENT_NAME = "sceneAuto";

    /**
     * 标题
     */
    public ThingTextView mTvTitle;
    /**
     * 副标题
     */
    public ThingTextView mTvSubTitle;
    /**
     * 右上角箭头icon
     */
    public ThingImageView mIvArrowIcon;

    /**
     * Linkage checkbox; setItemType shows it only for the linkage item type, where it replaces the
     * arrow and the switch.
     */
    public CheckBoxWithAnim mCbLinkage;
    /**
     * 设备容器
     */
    public HorizontalViewGroup mVgDevContainer;
    /**
     * 开关
     */
    public ThingImageView mIvSwitchIcon;

    /**
     * Views detached from the device row by setDeviceIcons, kept so the next call can reuse them;
     * arrow views and status image views share this list and are told apart by their type.
     */
    private List<View> deviceIconViews;

    /**
     * Picks the switch drawable and the on/off part of the content description in updateSwitch; it
     * is false until setSwitchState is called.
     */
    private boolean switchState = false;

    /**
     * Set once in initView from getFeature, so it holds at least the default bean after
     * construction.
     */
    private SceneAutoCardViewFeatureBean mFeature;

    /**
     * Last value passed to setItemType, stored even when it matches neither item type resource.
     */
    private int itemType;

    @Override
    public SceneAutoCardViewFeatureBean getFeature() {
        // When no bean is stored, a new bean with fixed default values is built on every call; it
        // is not kept here, and initView is what stores it in mFeature.
        SceneAutoCardViewFeatureBean result = mFeature;
        if (result == null) {
            result = new SceneAutoCardViewFeatureBean();
            result.setIconfontStyle("default_iconfont");
            result.setMinWidth(343);
            result.setPadMinWidth(478);
            result.setAutoArrowColor("@Color(B3.N6)");
            result.setSwitchOpenColor("@Color(M3)");
            result.setSwitchCloseColor("@Color(B3.N6)");
        }
        return result;
    }

    public ThingNativeSceneAutoCardViewV6(@NotNull Context context) {
        this(context, null);
    }

    public ThingNativeSceneAutoCardViewV6(@NotNull Context context,
            @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends here, and initView runs after super so the child views and feature
     * bean exist before any interface setter is called.
     */
    public ThingNativeSceneAutoCardViewV6(@NotNull Context context,
            @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Gives the card a token background color, a token corner radius and zero elevation, so it
     * draws flat with no shadow.
     */
    private void applyContainer() {
        setBackgroundColor(ColorTokenResolver.resolve("@Color(B3)"));
        setCornerRadius(DimenToken.C3_1);
        setCardElevation(0);
    }

    private void initView() {
        // Must come before updateSwitch at the end of this method, which reads the switch colors
        // from this bean.
        mFeature = getFeature();

        // With attachToRoot true, inflate returns this container, so the lookups below search the
        // newly inflated children.
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.thing_native_scene_auto_card_view_v6, this, true);
        mTvTitle = mainView.findViewById(R.id.tv_title);
        mTvSubTitle = mainView.findViewById(R.id.tv_sub_title);

        mIvArrowIcon = mainView.findViewById(R.id.iv_arrow_icon);
        mCbLinkage = mainView.findViewById(R.id.cb_linkage);
        mVgDevContainer = mainView.findViewById(R.id.vg_dev_container);
        mIvSwitchIcon = mainView.findViewById(R.id.iv_switch_icon);
        // Runs only after the child views have been looked up.
        applyContainer();

        // Capacity 4 matches the most icons setDeviceIcons shows.
        deviceIconViews = new ArrayList<>(4);
        setRightTopArrowIcon();
        // Draws the off state and sets a content description from whatever text the title holds at
        // this point.
        updateSwitch();
    }

    private void setRightTopArrowIcon() {
    }

    /**
     * A new arrow is a square of bigDimen01 on each side, tinted with the theme's B3 N6 color; it
     * carries its own layout params, so setDeviceIcons adds it without a size.
     */
    private ThingImageView createDeviceArrowView() {
        ThingImageView result = new ThingImageView(getContext());
        result.setTintedImageResource(R.drawable.thing_ui_biz_right_triangle_bag, ThingTheme.INSTANCE.B3().getN6());
        result.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = getResources().getDimensionPixelSize(com.calverex.dimencompat.R.dimen.bigDimen01);
        result.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return result;
    }

    /**
     * Takes the first pooled ThingImageView out of the pool, so the same view cannot be handed out
     * twice in one pass; it creates a new arrow only when none is pooled.
     */
    private ThingImageView getDeviceArrowView() {
        int deviceArrowIndex = -1;
        for (int i = 0; i < deviceIconViews.size(); i++) {
            if (deviceIconViews.get(i) instanceof ThingImageView) {
                deviceArrowIndex = i;
                break;
            }
        }
        return deviceArrowIndex >= 0 ? (ThingImageView) deviceIconViews.remove(deviceArrowIndex) : createDeviceArrowView();
    }

    /**
     * Same pooling as the arrow lookup; a newly created view gets fit-center scaling and
     * background style 0, while a reused one keeps the settings it already had.
     */
    private ThingStatusImageView getDeviceImageView() {
        int imageViewIndex = -1;
        for (int i = 0; i < deviceIconViews.size(); i++) {
            if (deviceIconViews.get(i) instanceof ThingStatusImageView) {
                imageViewIndex = i;
                break;
            }
        }
        if (imageViewIndex >= 0) {
            return (ThingStatusImageView) deviceIconViews.remove(imageViewIndex);
        } else {
            ThingStatusImageView result = new ThingStatusImageView(getContext());
            result.setMainImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            result.setBackgroundStyle(0);
            return result;
        }
    }

    /**
     * Does nothing for a null view, a null icon or an arrow icon. A non-empty URL wins over the
     * drawable resource for both the main image and the status image. Status visibility is set in
     * both branches because a recycled view may still show the status icon from its last use.
     */
    private void setDeviceImage(ThingStatusImageView imageView, AutoCardSceneIcon sceneIcon) {
        if (imageView == null) {
            return;
        }
        if (sceneIcon == null) {
            return;
        }
        if (sceneIcon.isArrow()) {
            return;
        }
        String imageUrl = sceneIcon.getMainImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setMainImage(imageUrl);
        } else {
            imageView.setMainImage(sceneIcon.getMainImageDrawableRes());
        }
        if (sceneIcon.isShowStatusIcon()) {
            imageView.setStatusVisible(true);
            imageUrl = sceneIcon.getStatusImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView.setStatusIcon(imageUrl);
            } else {
                imageView.setStatusIcon(sceneIcon.getStatusImageDrawableRes());
            }
        } else {
            imageView.setStatusVisible(false);
        }
    }

    private void updateSwitch() {
        if (mIvSwitchIcon == null) {
            return;
        }
        // -1 marks a color not read from a feature bean and is passed as 0, no tint. Any other
        // value, an opaque color included, tints the switch.
        int switchOpenColor = -1;
        int switchCloseColor = -1;
        SceneAutoCardViewFeatureBean feature = mFeature;
        if (feature != null) {
            switchOpenColor = feature.getSwitchOpenColor();
            switchCloseColor = mFeature.getSwitchCloseColor();
        }

        // A color of -1 becomes 0 before the call, which is the untinted case described above.
        if (switchState) {
            mIvSwitchIcon.setTintedImageResource(R.drawable.thing_ui_biz_switch_on, switchOpenColor == -1 ? 0 : switchOpenColor);
        } else {
            mIvSwitchIcon.setTintedImageResource(R.drawable.thing_ui_biz_switch_off, switchCloseColor == -1 ? 0 : switchCloseColor);
        }

        mIvSwitchIcon.setFocusable(true);
        // A string resource id, not a state value.
        int statusStr = switchState
                ? com.calverex.smart.uispecs.R.string.switch_state_on
                : com.calverex.smart.uispecs.R.string.switch_state_off;
        // The title text and the on or off string are joined with no separator, and the result is
        // announced on every update, including the first one during construction.
        String contentDescription = mTvTitle.getText() + getResources().getString(statusStr);
        mIvSwitchIcon.setContentDescription(contentDescription);
        mIvSwitchIcon.announceForAccessibility(contentDescription);
    }

    @NonNull
    @Override
    public String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public void setSubTitle(String subTitle) {
        // An empty or null subtitle is ignored and the old text stays. A normal subtitle undoes
        // what setExceptionSubtitle applies: the text color and drawable padding are reset, and
        // TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds gets four nulls where the exception path passes the warning drawable.
        if (!TextUtils.isEmpty(subTitle) && mTvSubTitle != null) {
            mTvSubTitle.setTextColor(ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.colorResLowerX));
            mTvSubTitle.setCompoundDrawablePadding(0);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mTvSubTitle, null, null, null, null);
            mTvSubTitle.setText(subTitle);
        }
    }

    @Override
    public void setExceptionSubtitle(@NonNull String exceptionSubTitle) {
        // Empty text is ignored. Otherwise a warning drawable is placed at the start of the
        // subtitle with bigDimen03 padding and the text gets a fixed color; this style stays until
        // setSubTitle is called with non-empty text.
        if (!TextUtils.isEmpty(exceptionSubTitle) && mTvSubTitle != null) {
            mTvSubTitle.setCompoundDrawablePadding(getResources().getDimensionPixelSize(com.calverex.dimencompat.R.dimen.bigDimen03));
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(mTvSubTitle, ContextCompat.getDrawable(getContext(), R.drawable.thing_ui_biz_scene_exception_warning),null,null,null);
            mTvSubTitle.setTextColor(Color.parseColor("#FFA000"));
            mTvSubTitle.setText(exceptionSubTitle);
        }
    }

    @Override
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void setRightTopArrowClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so this cannot clear a listener that was set earlier.
        if (mIvArrowIcon != null && listener != null) {
            mIvArrowIcon.setOnClickListener(listener);
        }
    }

    @Override
    public void setSwitchIconClickListener(View.OnClickListener listener) {
        // A null listener is ignored here too, leaving any earlier listener in place.
        if (mIvSwitchIcon != null && listener != null) {
            mIvSwitchIcon.setOnClickListener(listener);
        }
    }

    @Override
    public void setSwitchVisibility(int visibility) {
        if (mIvSwitchIcon != null) {
            mIvSwitchIcon.setVisibility(visibility);
        }
    }

    @Override
    public void setSwitchState(boolean switchState) {
        // The field is stored first because updateSwitch reads it to choose the drawable.
        this.switchState = switchState;
        updateSwitch();
    }

    @Override
    public boolean getSwitchState() {
        return switchState;
    }

    @Override
    public void showInvalidIcon(boolean visible) {
        // Passes the call to the interface's default implementation; this class has no invalid
        // icon view of its own.
        ISceneAutoCardViewV6.DefaultImpls.showInvalidIcon(this, visible);
    }

    @Override
    @Nullable
    public ThingTextView obtainTvTitle() {
        return mTvTitle;
    }

    @Override
    public ThingTextView obtainTvSubTitle() {
        return this.mTvSubTitle;
    }

    @Override
    @Nullable
    public ThingImageView obtainIvArrowIcon() {
        return mIvArrowIcon;
    }

    @Override
    @Nullable
    public ThingTextView obtainTvArrowIcon() {
        // This card has an image arrow, so the text arrow lookup goes to the interface default.
        return ISceneAutoCardViewV6.DefaultImpls.obtainTvArrowIcon(this);
    }

    @Override
    public HorizontalViewGroup obtainVgDevContainer() {
        return this.mVgDevContainer;
    }

    @Override
    public ThingImageView obtainIvSwitchIcon() {
        return this.mIvSwitchIcon;
    }

    @Override
    public ThingTextView obtainTvSwitchIcon() {
        return ISceneAutoCardViewV6.DefaultImpls.obtainTvSwitchIcon(this);
    }

    @Override
    public void setDeviceIcons(List<AutoCardSceneIcon> deviceIcons) {
        if (mVgDevContainer == null) {
            return;
        }
        // Moves the current children into the pool before removeAllViews detaches them; the
        // contains check keeps a view from being pooled twice.
        for (int i = 0; i < mVgDevContainer.getChildCount(); i++) {
            View child = mVgDevContainer.getChildAt(i);
            if (!deviceIconViews.contains(child)) {
                deviceIconViews.add(child);
            }
        }
        mVgDevContainer.removeAllViews();
        if (deviceIcons != null && !deviceIcons.isEmpty()) {
            int size = 0;
            // The limit lets through indices 0 to 3 only, so a list of 6 icons shows its first 4,
            // and a list of 2 shows 2 while any extra pooled views stay unused.
            while (size < deviceIcons.size() && size <= 3) {
                AutoCardSceneIcon deviceIcon = deviceIcons.get(size);
                if (deviceIcon.isArrow()) {
                    mVgDevContainer.addView(getDeviceArrowView());
                } else {
                    ThingStatusImageView deviceImageView = getDeviceImageView();
                    setDeviceImage(deviceImageView, deviceIcon);
                    // Device images are added as bigDimen01 squares, the same size as the arrow
                    // views.
                    int iconSize = getResources().getDimensionPixelSize(com.calverex.dimencompat.R.dimen.bigDimen01);
                    mVgDevContainer.addView(deviceImageView, iconSize, iconSize);
                }
                size++;
            }
        }
    }

    @Override
    public void setCbLinkageStatus(boolean status) {
        if (mCbLinkage != null) {
            mCbLinkage.setChecked(status);
            // Made non-clickable on every call, so the box only shows the status passed in and
            // does not act as an input.
            mCbLinkage.setClickable(false);
        }
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
        // The switch type shows the arrow and the switch and hides the checkbox, and the linkage
        // type does the reverse; any other value only updates itemType.
        if (itemType == getResources().getInteger(R.integer.item_type_switch)) {
            if (mIvArrowIcon != null) mIvArrowIcon.setVisibility(View.VISIBLE);
            if (mIvSwitchIcon != null) mIvSwitchIcon.setVisibility(View.VISIBLE);
            if (mCbLinkage != null) mCbLinkage.setVisibility(View.GONE);
        } else if (itemType == getResources().getInteger(R.integer.item_type_linkage)) {
            if (mIvArrowIcon != null) mIvArrowIcon.setVisibility(View.GONE);
            if (mIvSwitchIcon != null) mIvSwitchIcon.setVisibility(View.GONE);
            if (mCbLinkage != null) mCbLinkage.setVisibility(View.VISIBLE);
        }
    }

    public int getItemType() {
        return itemType;
    }

}
