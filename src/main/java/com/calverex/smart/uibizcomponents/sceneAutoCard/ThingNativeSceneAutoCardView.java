/*
 * Builds a scene card from an inflated layout, with a title, a subtitle, a corner arrow, an
 * invalid-state icon, a switch icon and a row of up to four device icons. The constructor runs
 * initView, which reads the feature settings, finds the subviews, registers a theme style for each
 * keyed subview and sizes the header. It then sets the arrow, switch and invalid icons. Callers
 * then drive the card through the interface setters. setDeviceIcons rebuilds the icon row, reusing
 * the views it held before through the deviceIconViews pool, and setSwitchState redraws the switch
 * icon and its accessibility text.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.ThingThemeUtil;
import com.calverex.smart.native_uibizcomponents.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.calverex.smart.uibizcomponents.external.NativeCmpBaseContainer;
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardView;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.AutoCardSceneIcon;
import com.calverex.smart.uibizcomponents.sceneAutoCard.bean.SceneAutoCardViewFeatureBean;
import com.calverex.smart.widget.ThingTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ColorTokenResolver;
import unnamed.DimenExpression;
import unnamed.DimenToken;
import unnamed.IconfontApplier;
import unnamed.JsonUtil;
import unnamed.TextViewSizer;
import unnamed.ThemeIdBuilder;
import unnamed.ViewFieldResolver;

public class ThingNativeSceneAutoCardView extends NativeCmpBaseContainer implements ISceneAutoCardView {

    public static final String COMPONENT_NAME = "sceneAuto";
    /**
     * Application context, used to build the device-row views and to convert theme dimensions to
     * pixels.
     */
    private final Context mContext;
    /**
     * Pool of views taken out of the device row, kept so later setDeviceIcons calls can reuse them
     * by type. It is created in initView, so it exists before any setter can run.
     */
    private List<View> deviceIconViews;

    @SubComponent(key = "C")
    public ThingTextView mTvArrowIcon;
    @SubComponent(key = "C-invalid")
    public ThingTextView invalidIconView;
    @SubComponent(key = "B")
    public ThingTextView mTvSubTitle;
    @SubComponent(key = "E")
    public ThingTextView mTvSwitchIcon;
    @SubComponent(key = "D")
    public HorizontalViewGroup mVgDevContainer;
    @SubComponent(key = "A")
    public ThingTextView mTvTitle;

    /**
     * Starts off. Only setSwitchState changes it, and updateSwitch reads it to choose the icon,
     * the colour and the spoken text.
     */
    private boolean switchState = false;
    private SceneAutoCardViewFeatureBean mFeature;
    /**
     * Iconfont style copied from the feature in initView. Only setInvalidIcon reads it, while the
     * other icon methods ask mFeature directly.
     */
    private String iconfontStyle;

    public ThingNativeSceneAutoCardView(@NotNull Context context) {
        this(context, null);
    }

    public ThingNativeSceneAutoCardView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThingNativeSceneAutoCardView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The application context is stored before initView runs, because initView and the views
        // it creates depend on mContext.
        mContext = context.getApplicationContext();
        initView();
    }

    private void applyContainer() {
        // The card background comes from the B3 colour token. The corner radius comes from C3_1,
        // and elevation is set to zero.
        setBackgroundColor(ColorTokenResolver.resolve("@Color(B3)"));
        setCornerRadius(DimenToken.C3_1);
        setCardElevation(0);
    }

    private void applyLayout() {
        // Both values are sums of theme dimensions. The one in cardRadius becomes the header
        // view's fixed height, and right becomes the end margin of the title and subtitle.
        float cardRadius = DimenExpression.resolve("P4+T7.h+T7.h+T3.h+P4+P4+I5+P4");
        float right = DimenExpression.resolve("IC3+P4+P4");
        View flHead = findViewById(R.id.F);
        ViewGroup.LayoutParams flHeadLayoutParams = flHead.getLayoutParams();
        flHeadLayoutParams.height = (int) cardRadius;

        View tvTitle = findViewById(R.id.k0);
        ConstraintLayout.LayoutParams tvTitleLayoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        tvTitleLayoutParams.setMarginEnd((int) right);

        View tvSubTitle = findViewById(R.id.O);
        ConstraintLayout.LayoutParams tvSubTitleLayoutParams = (ConstraintLayout.LayoutParams) tvSubTitle.getLayoutParams();
        // The subtitle sits half of P1 below its top anchor.
        tvSubTitleLayoutParams.topMargin = (int) DimenExpression.resolve("0.5P1");
        tvSubTitleLayoutParams.setMarginEnd((int) right);
    }

    /**
     * For each subview, a plain ThingTextView is created if the layout did not supply one. If a
     * sub-component key is found for the field, a theme id is built from the component name and
     * that key. The style JSON is registered under that id before the view is given the id. The
     * subtitle gets a fallback view but no style here.
     */
    private void bindSubView() {
        String componentName = getComponentName();

        if (mTvTitle == null) {
            mTvTitle = new ThingTextView(getContext());
        }
        String titleKey = ViewFieldResolver.INSTANCE.findSubComponentKey(this, "mTvTitle");
        if (titleKey != null) {
            String titleThemeId = ThemeIdBuilder.build(componentName, titleKey);
            JSONObject titleStyle = new JSONObject();
            titleStyle.put("color", "@Color(B3.N1)");
            titleStyle.put("font", "T7-S");
            titleStyle.put("textOverflow", 0);
            titleStyle.put("numberOfLines", 2);
            titleStyle.put("lineSpace", "T7.p");
            JsonUtil.putStyle(titleThemeId, titleStyle);
            mTvTitle.setThemeId(titleThemeId);
        }

        if (mTvSubTitle == null) {
            mTvSubTitle = new ThingTextView(getContext());
        }

        if (mTvArrowIcon == null) {
            mTvArrowIcon = new ThingTextView(getContext());
        }
        String arrowIconKey = ViewFieldResolver.INSTANCE.findSubComponentKey(this, "mTvArrowIcon");
        if (arrowIconKey != null) {
            String arrowIconThemeId = ThemeIdBuilder.build(componentName, arrowIconKey);
            JSONObject arrowIconStyle = new JSONObject();
            arrowIconStyle.put("color", "@Color(B3.N4)");
            arrowIconStyle.put("font", "IC3");
            arrowIconStyle.put("textAlign", 1);
            JsonUtil.putStyle(arrowIconThemeId, arrowIconStyle);
            mTvArrowIcon.setThemeId(arrowIconThemeId);
        }

        if (invalidIconView == null) {
            invalidIconView = new ThingTextView(getContext());
        }
        String invalidIconKey = ViewFieldResolver.INSTANCE.findSubComponentKey(this, "invalidIconView");
        if (invalidIconKey != null) {
            String invalidIconThemeId = ThemeIdBuilder.build(componentName, invalidIconKey);
            JSONObject invalidIconStyle = new JSONObject();
            invalidIconStyle.put("color", "#FFA000");
            invalidIconStyle.put("font", "IC3");
            invalidIconStyle.put("textAlign", 1);
            JsonUtil.putStyle(invalidIconThemeId, invalidIconStyle);
            invalidIconView.setThemeId(invalidIconThemeId);
        }

        if (mTvSwitchIcon == null) {
            mTvSwitchIcon = new ThingTextView(getContext());
        }
        String switchIconKey = ViewFieldResolver.INSTANCE.findSubComponentKey(this, "mTvSwitchIcon");
        if (switchIconKey != null) {
            String switchIconThemeId = ThemeIdBuilder.build(componentName, switchIconKey);
            JSONObject switchIconStyle = new JSONObject();
            switchIconStyle.put("font", "IC6");
            switchIconStyle.put("textAlign", 1);
            JsonUtil.putStyle(switchIconThemeId, switchIconStyle);
            mTvSwitchIcon.setThemeId(switchIconThemeId);
        }
    }

    private ThingTextView createDeviceArrowView() {
        // Builds an arrow for the device row. Its glyph colour and text size come from the theme,
        // with a text size in unit 1, which is dip. It gets square layout params of the same IC5
        // dimension converted to pixels, so the glyph is centred in a square box.
        ThingTextView ttv = new ThingTextView(mContext);

        ThingTheme theme = ThingTheme.INSTANCE;

        ttv.setTextColor(theme.B3().getN6());
        String iconFontName = mFeature == null ? null : mFeature.getIconfontStyle();
        DimenToken iconSize = DimenToken.IC5;
        ttv.setTextSize(1, theme.getDimen(iconSize));
        ttv.setGravity(Gravity.CENTER);
        IconfontApplier.apply(ttv, iconFontName, "smart_card_arrow_IC5_N6");
        int size = ThingThemeUtil.dp2px(mContext, theme.getDimen(iconSize));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);
        ttv.setLayoutParams(lp);

        return ttv;
    }

    /**
     * Takes the first ThingTextView out of the pool and removes it so that it cannot be handed out
     * twice. If the pool has none, it builds a new arrow.
     */
    private ThingTextView getDeviceArrowView() {
        int index = -1;

        for (int i = 0; i < deviceIconViews.size(); i++) {
            View v = deviceIconViews.get(i);
            if (v instanceof ThingTextView) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            return (ThingTextView) deviceIconViews.remove(index);
        }
        return createDeviceArrowView();
    }

    /**
     * Works like getDeviceArrowView but for image views. A pooled arrow is never returned here,
     * and a pooled image view is never returned as an arrow.
     */
    private ThingStatusImageView getDeviceImageView() {
        int index = -1;
        for (int i = 0; i < deviceIconViews.size(); i++) {
            View v = deviceIconViews.get(i);
            if (v instanceof ThingStatusImageView) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            return (ThingStatusImageView) deviceIconViews.remove(index);
        }
        return new ThingStatusImageView(mContext);
    }

    private void initView() {
        // mFeature is still null at this point, so getFeature returns its default bean, which is
        // then kept. The icon setters below depend on it being set first.
        mFeature = getFeature();
        if (mFeature != null) {
            iconfontStyle = mFeature.getIconfontStyle();
        }

        // The layout is inflated straight into this container. The subview fields are then rebound
        // to the inflated views, replacing any values set earlier.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.k, this, true);
        mTvTitle = root.findViewById(R.id.k0);
        mTvSubTitle = root.findViewById(R.id.O);
        mTvArrowIcon = root.findViewById(R.id.Q);
        invalidIconView = root.findViewById(R.id.R);
        mVgDevContainer = root.findViewById(R.id.j);
        mTvSwitchIcon = root.findViewById(R.id.g0);

        bindSubView();
        applyContainer();
        applyLayout();

        // The pool is created before the icon setup and before any public setter can fill the
        // device row.
        deviceIconViews = new ArrayList<>(4);
        setRightTopArrowIcon();
        // This runs after mTvTitle is bound, because updateSwitch reads the title text for the
        // switch's content description.
        updateSwitch();
        // Applies the warning glyph and starts the invalid icon hidden.
        setInvalidIcon();

        TextViewSizer.resizeViews(new ThingTextView[]{mTvTitle, mTvSubTitle, mTvArrowIcon, invalidIconView, mTvSwitchIcon});
    }

    /**
     * Does nothing for a null view, a null icon or an arrow entry. A non-empty main image URL wins
     * over the drawable resource, and the status image follows the same rule, but only when the
     * icon asks for a status badge. Otherwise the badge is hidden.
     */
    private void setDeviceImage(ThingStatusImageView divMain, AutoCardSceneIcon deviceIcon) {
        if (divMain == null) {
            return;
        }
        if (deviceIcon == null) {
            return;
        }
        if (deviceIcon.isArrow()) {
            return;
        }
        String mainImageUrl = deviceIcon.getMainImageUrl();
        if (!TextUtils.isEmpty(mainImageUrl)) {
            divMain.setMainImage(mainImageUrl);
        } else {
            divMain.setMainImage(deviceIcon.getMainImageDrawableRes());
        }

        if (deviceIcon.isShowStatusIcon()) {
            divMain.setStatusVisible(true);

            String statusImageUrl = deviceIcon.getStatusImageUrl();
            if (!TextUtils.isEmpty(statusImageUrl)) {
                divMain.setStatusIcon(statusImageUrl);
            } else {
                divMain.setStatusIcon(deviceIcon.getStatusImageDrawableRes());
            }
        } else {
            divMain.setStatusVisible(false);
        }
    }

    private void setInvalidIcon() {
        if (invalidIconView == null) {
            return;
        }
        IconfontApplier.apply(invalidIconView, iconfontStyle, "smart_card_attention_IC4_N3");
        showInvalidIcon(false);
    }

    private void setRightTopArrowIcon() {
        if (mFeature == null) {
            return;
        }
        if (mTvArrowIcon != null) {
            IconfontApplier.apply(mTvArrowIcon, mFeature.getIconfontStyle(), "smart_card_arrow_right_IC3_N4");
        }
    }

    private void updateSwitch() {
        if (mTvSwitchIcon == null) {
            return;
        }
        String iconFontStyle = null;
        // -1 means no colour was configured, so the text colour is left as it is. The feature
        // supplies real values whenever mFeature is set.
        int switchTextOpenColor = -1;
        int switchTextCloseColor = -1;
        if (mFeature != null) {
            iconFontStyle = mFeature.getIconfontStyle();
            switchTextOpenColor = mFeature.getSwitchOpenColor();
            switchTextCloseColor = mFeature.getSwitchCloseColor();
        }
        String iconName;
        // When on, the switch gets the "on" glyph and the open colour. When off, it gets the "off"
        // glyph and the close colour.
        if (switchState) {
            iconName = "smart_card_on_IC5_M3";
            if (switchTextOpenColor != -1) {
                mTvSwitchIcon.setTextColor(switchTextOpenColor);
            }

        } else {
            iconName = "smart_card_off_IC5_N6";
            if (switchTextCloseColor != -1) {
                mTvSwitchIcon.setTextColor(switchTextCloseColor);
            }
        }
        IconfontApplier.apply(mTvSwitchIcon, iconFontStyle, iconName);

        mTvSwitchIcon.setFocusable(true);
        //无障碍
        int resId = (switchState) ? com.calverex.smart.uispecs.R.string.E : com.calverex.smart.uispecs.R.string.D;
        // The description is the current title text followed by a string resource chosen by the
        // switch state. It is set on the icon and also announced right away, so each
        // setSwitchState call is spoken.
        String contentDescription = mTvTitle.getText() + getResources().getString(resId);
        mTvSwitchIcon.setContentDescription(contentDescription);
        mTvSwitchIcon.announceForAccessibility(contentDescription);
    }

    @NonNull
    @Override
    public String getComponentName() {
        // Used by bindSubView as the prefix of every theme id this card registers.
        return COMPONENT_NAME;
    }

    @Override
    public SceneAutoCardViewFeatureBean getFeature() {
        SceneAutoCardViewFeatureBean feature = mFeature;
        if (feature == null) {
            feature = new SceneAutoCardViewFeatureBean();
            feature.setIconfontStyle("default_iconfont");
            feature.setMinWidth(343);
            feature.setPadMinWidth(384);
            feature.setAutoArrowColor("@Color(B3.N6)");
            feature.setSwitchOpenColor("@Color(M3)");
            feature.setSwitchCloseColor("@Color(B3.N7)");
        }
        return feature;
    }

    @Override
    public boolean getSwitchState() {
        return switchState;
    }

    @Override
    public ThingTextView obtainTvArrowIcon() {
        return mTvArrowIcon;
    }

    @Override
    public ThingTextView obtainTvSubTitle() {
        return mTvSubTitle;
    }

    @Override
    public ThingTextView obtainTvSwitchIcon() {
        return mTvSwitchIcon;
    }

    @Override
    public void setDeviceIcons(List<AutoCardSceneIcon> deviceIcons) {
        if (mVgDevContainer == null) {
            return;
        }
        // keep the current children for reuse
        for (int i = 0; i < mVgDevContainer.getChildCount(); i++) {
            // Every current child goes into the pool before the row is cleared. The contains check
            // stops a view that is already pooled from being added twice.
            View v = mVgDevContainer.getChildAt(i);
            if (!deviceIconViews.contains(v)) {
                deviceIconViews.add(v);
            }
        }
        //remove all
        mVgDevContainer.removeAllViews();
        // A null or empty list leaves the row empty, and the pooled views stay in the pool.
        if (deviceIcons == null || deviceIcons.isEmpty()) {
            return;
        }

        // at most four icons are shown
        for (int i = 0; i < deviceIcons.size() && i <= 3; i++) {
            AutoCardSceneIcon deviceIcon = deviceIcons.get(i);

            if (deviceIcon.isArrow()) {
                mVgDevContainer.addView(getDeviceArrowView());
            } else {
                ThingStatusImageView divDev = getDeviceImageView();
                setDeviceImage(divDev, deviceIcon);
                // Image views are added with a square size of the I5 dimension in pixels. Arrows
                // keep the square IC5 params set when they were created.
                int size = ThingThemeUtil.dp2px(mContext, ThingTheme.INSTANCE.getDimen(DimenToken.I5));
                mVgDevContainer.addView(divDev, size, size);
            }
        }
    }

    @Override
    public void setRightTopArrowClickListener(@Nullable View.OnClickListener listener) {
        if (mTvArrowIcon == null) {
            return;
        }
        // A null listener is ignored, so this method cannot clear a listener that is already set.
        if (listener == null) {
            return;
        }
        mTvArrowIcon.setOnClickListener(listener);
    }

    @Override
    public void setSubTitle(final String subTitle) {
        // Null or empty text is ignored and the previous subtitle stays. setTitle follows the same
        // rule.
        if (TextUtils.isEmpty(subTitle)) {
            return;
        }
        if (mTvSubTitle == null) {
            return;
        }
        mTvSubTitle.setText(subTitle);
    }

    @Override
    public void setSwitchIconClickListener(@Nullable View.OnClickListener listener) {
        if (mTvSwitchIcon == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        mTvSwitchIcon.setOnClickListener(listener);
    }

    @Override
    public void setSwitchState(boolean on) {
        // Stores the new state first, then redraws the glyph, colour and accessibility text from
        // it.
        this.switchState = on;
        updateSwitch();
    }

    @Override
    public void setTitle(final String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (mTvTitle == null) {
            return;
        }
        mTvTitle.setText(title);
    }

    @Override
    public void showInvalidIcon(boolean visible) {
        if (invalidIconView == null) {
            return;
        }
        // GONE takes the icon out of the layout, not just out of sight.
        invalidIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public HorizontalViewGroup obtainVgDevContainer() {
        return mVgDevContainer;
    }
}
