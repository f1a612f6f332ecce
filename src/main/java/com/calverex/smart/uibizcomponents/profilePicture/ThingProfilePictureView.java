/*
 * Shows a profile header made of a head picture, a name, a phone number, an arrow icon and a red
 * badge on the picture, and implements IProfilePictureView so callers can fill and toggle those
 * parts. Construction runs initView once, which loads a ProfilePictureFeatureBean for the
 * "profilePicture" component and uses it to set up the arrow icon and background. The stored
 * feature is read again later by setArrowIcon, so a null feature keeps the arrow hidden and blocks
 * icon changes. Setters skip work when their view is null or their text is empty.
 */
package com.calverex.smart.uibizcomponents.profilePicture;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.calverex.smart.uibizcomponents.basecontainer.UIBizCmpBaseContainer;
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent;
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView;
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean;
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean;
import com.calverex.smart.widget.ThingBadge;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.ThingTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FeatureBeanLoader;
import unnamed.IconfontInitializer;
import unnamed.IconfontManager;
import unnamed.IconfontTextBinder;

public class ThingProfilePictureView extends UIBizCmpBaseContainer implements IProfilePictureView {
    public static final String COMPONENT_NAME = "profilePicture";
    private final Context mContext;
    private ProfilePictureFeatureBean mFeature;
    @SubComponent(key = "A")
    public ThingSimpleDraweeView mIvHeadPicture;
    @SubComponent(key = "B")
    public ThingTextView mTvName;
    @SubComponent(key = "C")
    public ThingTextView mTvTel;
    @SubComponent(key = "D")
    public ThingTextView mTvArrowIcon;
    @SubComponent(key = "E")
    public ThingBadge mHeadPictureRedBadge;

    public ThingProfilePictureView(@NotNull Context context) {
        this(context, null);
    }

    public ThingProfilePictureView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance.
     */
    public ThingProfilePictureView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        IconfontInitializer.init(this);
        // The loader gets the component name and bean class and may return null, which every later
        // use of mFeature checks for.
        this.mFeature = FeatureBeanLoader.load(getComponentName(), ProfilePictureFeatureBean.class);
        ProfilePictureFeatureBean profilePictureFeatureBean = this.mFeature;
        if (profilePictureFeatureBean != null) {
            IconfontTextBinder.bind(this.mTvArrowIcon, profilePictureFeatureBean.getIconfontStyle(), "mine_cell_arrow_right_IC3_N4");
            // Gravity 17 is Gravity.CENTER, which centres the icon glyph in the arrow view.
            this.mTvArrowIcon.setGravity(17);
        }
        profilePictureFeatureBean = this.mFeature;
        if (profilePictureFeatureBean != null) {
            // A resolved colour of 0 is taken as "not configured" and leaves the container's
            // background unchanged.
            if (profilePictureFeatureBean.getNavBackgroundColor() != 0)
                setBackgroundColor(this.mFeature.getNavBackgroundColor());
            // An empty iconfont style leaves the arrow's visibility as it already is; only a null
            // feature hides it outright.
            if (!TextUtils.isEmpty(this.mFeature.getIconfontStyle()))
                this.mTvArrowIcon.setVisibility(View.VISIBLE);
        } else {
            this.mTvArrowIcon.setVisibility(View.GONE);
        }
        // The badge starts hidden with empty text; shouldShowHeadPictureRedBadge controls its
        // visibility later.
        ThingBadge thingBadge = this.mHeadPictureRedBadge;
        if (thingBadge != null) {
            thingBadge.setVisibility(View.GONE);
            this.mHeadPictureRedBadge.setText("");
            this.mHeadPictureRedBadge.setFullDisplay(true);
        }
    }

    @Override
    @NonNull
    public String getComponentName() {
        return "profilePicture";
    }

    public ProfilePictureFeatureBean getFeature() {
        return this.mFeature;
    }

    @Override
    public TextView getTvNickname() {
        return this.mTvName;
    }

    @Override
    public TextView getTvTel() {
        return this.mTvTel;
    }

    /**
     * Needs the feature, the arrow view, a non-empty icon and a non-empty iconfont style,
     * otherwise nothing changes. If the style gives no typeface, the text is still set with the
     * view's current typeface.
     */
    public void setArrowIcon(String icon) {
        if (this.mFeature != null &&
                this.mTvArrowIcon != null && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(this.mFeature.getIconfontStyle())) {
            Typeface typeface = IconfontManager.instance.with(this.mContext).getTypeface(this.mFeature.getIconfontStyle());
            if (typeface != null)
                this.mTvArrowIcon.setTypeface(typeface);
            this.mTvArrowIcon.setText(icon);
            this.mTvArrowIcon.setGravity(17);
        }
    }

    public void setArrowIconClickListener(View.OnClickListener listener) {
        if (listener != null) {
            ThingTextView thingTextView = this.mTvArrowIcon;
            if (thingTextView != null)
                thingTextView.setOnClickListener(listener);
        }
    }

    @Override
    public void setCircleHeadPicture() {
        ThingSimpleDraweeView thingSimpleDraweeView = this.mIvHeadPicture;
        if (thingSimpleDraweeView == null)
            return;
        thingSimpleDraweeView.setCircleRounding();
    }

    /**
     * The border is applied before the circular rounding, so both take effect on the same drawee.
     */
    public void setCircleHeadPicture(@ColorInt int borderColor, @Px int borderWidth) {
        ThingSimpleDraweeView thingSimpleDraweeView = this.mIvHeadPicture;
        if (thingSimpleDraweeView == null)
            return;
        thingSimpleDraweeView.setBorder(borderColor, borderWidth);
        this.mIvHeadPicture.setCircleRounding();
    }

    public void setHeadPictureIcon(int resId) {
        this.mIvHeadPicture.setActualImageResource(resId);
    }

    @Override
    public void setHeadPictureIcon(String url) {
        if (this.mIvHeadPicture != null &&
                !TextUtils.isEmpty(url))
            this.mIvHeadPicture.setImageURI(url);
    }

    /**
     * The placeholder is set before the URI so it shows while the image loads. With an empty URL,
     * neither the placeholder nor the image changes.
     */
    public void setHeadPictureIcon(String url, @DrawableRes int resId) {
        if (this.mIvHeadPicture != null &&
                !TextUtils.isEmpty(url)) {
            GenericDraweeHierarchy genericDraweeHierarchy = this.mIvHeadPicture.getHierarchy();
            if (genericDraweeHierarchy != null)
                genericDraweeHierarchy.setPlaceholderImage(resId);
            this.mIvHeadPicture.setImageURI(url);
        }
    }

    @Override
    public void setMedalInfo(MedalInfoBean medalInfo) {
    }

    @Override
    public void setMedalListener(View.OnClickListener listener) {
    }

    @Override
    public void setNickName(String nickName) {
        if (this.mTvName != null &&
                !TextUtils.isEmpty(nickName))
            this.mTvName.setText(nickName);
    }

    @Override
    public void setPhoneNo(String phoneNo) {
        if (this.mTvTel != null &&
                !TextUtils.isEmpty(phoneNo))
            this.mTvTel.setText(phoneNo);
    }

    @Override
    public void setShowArrowIcon(boolean show) {
        ThingTextView thingTextView = this.mTvArrowIcon;
        if (thingTextView == null)
            return;
        if (show) {
            thingTextView.setVisibility(View.VISIBLE);
        } else {
            thingTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void shouldShowHeadPictureRedBadge(boolean show) {
        ThingBadge thingBadge = this.mHeadPictureRedBadge;
        if (thingBadge == null)
            return;
        if (show) {
            thingBadge.setVisibility(View.VISIBLE);
        } else {
            thingBadge.setVisibility(View.GONE);
        }
    }
}
