/*
 * Builds the iconfont version of the scene automation card, in which the arrow, the switch and the
 * invalid marker are text views showing named iconfont glyphs. Construction loads an optional
 * feature bean keyed by the component name, and that bean supplies the iconfont style and the
 * switch colors used when the arrow, switch and invalid icon are drawn. A null bean is allowed, so
 * each reader checks it first. setDeviceIcons shows up to four device icons, reusing detached
 * arrow and status image views from a private pool by type.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer;
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;
import com.calverex.smart.widget.ThingTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DimenToken;
import unnamed.FeatureBeanLoader;
import unnamed.IconfontApplier;
import unnamed.IconfontInitializer;

public class ThingSceneAutoCardView extends UIBizCmpBaseContainer implements ISceneAutoCardView {
    public static final String COMPONENT_NAME = "sceneAuto";

    /**
     * 标题
     */
    @SubComponent(key = "A")
    public ThingTextView mTvTitle;
    /**
     * 副标题
     */
    @SubComponent(key = "B")
    public ThingTextView mTvSubTitle;
    /**
     * 右上角箭头icon
     */
    @SubComponent(key = "C")
    public ThingTextView mTvArrowIcon;
    /**
     * 设备容器
     */
    @SubComponent(key = "D")
    public HorizontalViewGroup mVgDevContainer;
    /**
     * 开关
     */
    @SubComponent(key = "E")
    public ThingTextView mTvSwitchIcon;
    /**
     * 无效状态图标
     */
    @SubComponent(key = "C-invalid")
    public ThingTextView invalidIconView;

    /**
     * Pool of views detached from the device row by setDeviceIcons, reused by type by the two
     * getDevice lookups.
     */
    private List<View> deviceIconViews;

    private boolean switchState = false;

    /**
     * Comes from FeatureBeanLoader and may be null; getFeature returns it as it is.
     */
    private SceneAutoCardViewFeatureBean mFeature;

    /**
     * Cached from the bean during initView and read only by setInvalidIcon; the other drawing
     * methods read the style from mFeature directly.
     */
    private String iconfontStyle;

    /**
     * Application context used to create device row views and convert dp to pixels.
     */
    private final Context mContext;

    public ThingSceneAutoCardView(@NotNull Context context) {
        this(context, null);
    }

    public ThingSceneAutoCardView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends here; initView runs after super has finished.
     */
    public ThingSceneAutoCardView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context.getApplicationContext();
        initView();
    }

    private void initView() {
        // The bean and the cached style must be loaded before the three drawing calls below, since
        // each of them reads the style.
        mFeature = FeatureBeanLoader.load(getComponentName(), SceneAutoCardViewFeatureBean.class);
        if (mFeature != null) {
            iconfontStyle = mFeature.getIconfontStyle();
        }
        IconfontInitializer.init(this);

        deviceIconViews = new ArrayList<>(4);
        setRightTopArrowIcon();
        updateSwitch();
        setInvalidIcon();
    }

    /**
     * The arrow glyph is applied only when a bean was loaded; otherwise the arrow view is left as
     * it is.
     */
    private void setRightTopArrowIcon() {
        FeatureBaseBean feature = mFeature;
        if (feature != null && mTvArrowIcon != null) {
            IconfontApplier.apply(mTvArrowIcon, feature.getIconfontStyle(), "smart_card_arrow_right_IC3_N4");
        }
    }

    /**
     * The IC5 dimen sets both the glyph size in dip and the side of the square layout box
     * converted to pixels, so the arrow glyph fills its box.
     */
    private ThingTextView createDeviceArrowView() {
        ThingTextView result = new ThingTextView(mContext);
        result.setTextColor(ThingTheme.INSTANCE.B3().getN6());
        String iconfontStyle = mFeature != null ? mFeature.getIconfontStyle() : null;
        DimenToken iconDimen = DimenToken.IC5;
        result.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingTheme.INSTANCE.getDimen(iconDimen));
        result.setGravity(Gravity.CENTER);
        IconfontApplier.apply(result, iconfontStyle, "smart_card_arrow_IC5_N6");
        int size = ThingThemeUtil.dp2px(mContext, ThingTheme.INSTANCE.getDimen(iconDimen));
        result.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return result;
    }

    /**
     * Removes the first pooled ThingTextView so it is not reused twice in one pass, and creates a
     * new arrow only when none is pooled.
     */
    private ThingTextView getDeviceArrowView() {
        int deviceArrowIndex = -1;
        for (int i = 0; i < deviceIconViews.size(); i++) {
            if (deviceIconViews.get(i) instanceof ThingTextView) {
                deviceArrowIndex = i;
                break;
            }
        }
        if (deviceArrowIndex >= 0) {
            return (ThingTextView) deviceIconViews.remove(deviceArrowIndex);
        } else {
            return createDeviceArrowView();
        }
    }

    /**
     * A reused view keeps its earlier settings; a new one is built with the constructor's
     * defaults.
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
            return new ThingStatusImageView(mContext);
        }
    }

    /**
     * 设备图标
     *
     * @param imageView 图标视图
     * @param sceneIcon 图标
     */
    private void setDeviceImage(ThingStatusImageView imageView, AutoCardSceneIcon sceneIcon) {
        // Returns early for a null view, a null icon or an arrow. A non-empty URL is preferred
        // over the drawable resource, and status visibility is set on both branches so recycled
        // views do not keep an old status icon.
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
        if (mTvSwitchIcon == null) {
            return;
        }
        // With no bean, the style stays null and both colors stay -1.
        String iconfontStyle = null;
        int switchOpenColor = -1;
        int switchCloseColor = -1;
        FeatureBaseBean feature = mFeature;
        if (feature != null) {
            iconfontStyle = feature.getIconfontStyle();
            switchOpenColor = mFeature.getSwitchOpenColor();
            switchCloseColor = mFeature.getSwitchCloseColor();
        }
        //设置不同状态下开关的颜色
        String iconName;
        if (switchState) {
            // A color of -1 leaves the text color unchanged, so the switch keeps whatever color it
            // had before.
            if (switchOpenColor != -1) {
                mTvSwitchIcon.setTextColor(switchOpenColor);
            }
            iconName = "smart_card_on_IC5_M3";
        } else {
            if (switchCloseColor != -1) {
                mTvSwitchIcon.setTextColor(switchCloseColor);
            }
            iconName = "smart_card_off_IC5_N6";
        }
        // The glyph name follows the state, and it is applied after the color so both change
        // together.
        IconfontApplier.apply(mTvSwitchIcon, iconfontStyle, iconName);
    }

    /**
     * The glyph is applied once and then hidden, so the invalid icon stays GONE until
     * showInvalidIcon(true) is called.
     */
    private void setInvalidIcon() {
        if (invalidIconView == null) {
            return;
        }
        IconfontApplier.apply(invalidIconView, iconfontStyle, "smart_card_attention_IC4_N3");

        showInvalidIcon(false);
    }

    @NonNull
    @Override
    public String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public void setSubTitle(String subTitle) {
        // Empty or null text is ignored, and only the text changes; this class has no exception
        // style to reset.
        if (!TextUtils.isEmpty(subTitle) && mTvSubTitle != null) {
            mTvSubTitle.setText(subTitle);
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
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (mTvArrowIcon != null && listener != null) {
            mTvArrowIcon.setOnClickListener(listener);
        }
    }

    @Override
    public void setSwitchIconClickListener(View.OnClickListener listener) {
        if (mTvSwitchIcon != null && listener != null) {
            mTvSwitchIcon.setOnClickListener(listener);
        }
    }

    @Override
    public void setSwitchState(boolean switchState) {
        // The field is stored before updateSwitch, which reads it to pick the glyph and the color.
        this.switchState = switchState;
        updateSwitch();
    }

    @Override
    public boolean getSwitchState() {
        return switchState;
    }

    @Override
    public void showInvalidIcon(boolean visibility) {
        if (invalidIconView == null) {
            return;
        }
        // false uses GONE rather than INVISIBLE, so the hidden icon takes no space in the layout.
        invalidIconView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public SceneAutoCardViewFeatureBean getFeature() {
        // Returns null when the loader found no bean; this class builds no defaults.
        return mFeature;
    }

    @Override
    public ThingTextView obtainTvSubTitle() {
        return this.mTvSubTitle;
    }

    @Override
    public ThingTextView obtainTvArrowIcon() {
        return this.mTvArrowIcon;
    }

    @Override
    public HorizontalViewGroup obtainVgDevContainer() {
        return this.mVgDevContainer;
    }

    @Override
    public ThingTextView obtainTvSwitchIcon() {
        return this.mTvSwitchIcon;
    }

    @Override
    public void setDeviceIcons(List<AutoCardSceneIcon> deviceIcons) {
        if (mVgDevContainer == null) {
            return;
        }
        // Moves the current children into the pool before they are detached; the contains check
        // avoids adding a view twice.
        for (int i = 0; i < mVgDevContainer.getChildCount(); i++) {
            View child = mVgDevContainer.getChildAt(i);
            if (!deviceIconViews.contains(child)) {
                deviceIconViews.add(child);
            }
        }
        mVgDevContainer.removeAllViews();
        if (deviceIcons != null && !deviceIcons.isEmpty()) {
            int size = 0;
            // Only indices 0 to 3 are shown, so any icons after the fourth are dropped.
            while (size < deviceIcons.size() && size <= 3) {
                AutoCardSceneIcon deviceIcon = deviceIcons.get(size);
                if (deviceIcon.isArrow()) {
                    mVgDevContainer.addView(getDeviceArrowView());
                } else {
                    ThingStatusImageView deviceImageView = getDeviceImageView();
                    setDeviceImage(deviceImageView, deviceIcon);
                    // Image views are sized from I5, while arrows keep the IC5 box they were
                    // created with.
                    int iconSize = ThingThemeUtil.dp2px(mContext, ThingTheme.INSTANCE.getDimen(DimenToken.I5));
                    mVgDevContainer.addView(deviceImageView, iconSize, iconSize);
                }
                size++;
            }
        }
    }
}
