/*
 * Holds profile-picture feature settings as strings: a navigation background colour token and two
 * skin switches. getNavBackgroundColor runs the stored token through ColorTokenResolver on every
 * call and returns the result as a colour int, which the profile view treats as unset when it is
 * 0.
 */
package com.calverex.smart.uibizcomponents.profilePicture.bean;

import androidx.annotation.ColorInt;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

import unnamed.ColorTokenResolver;

public class ProfilePictureFeatureBean extends FeatureBaseBean {
    private String navBackgroundColor;

    private String skinSwitch;

    private String skinTintSwitch;

    @ColorInt
    public int getNavBackgroundColor() {
        return ColorTokenResolver.resolve(navBackgroundColor);
    }

    public String getSkinSwitch() {
        return skinSwitch;
    }

    public String getSkinTintSwitch() {
        return skinTintSwitch;
    }

    public void setNavBackgroundColor(String navBackgroundColor) {
        this.navBackgroundColor = navBackgroundColor;
    }

    public void setSkinSwitch(String skinSwitch) {
        this.skinSwitch = skinSwitch;
    }

    public void setSkinTintSwitch(String skinTintSwitch) {
        this.skinTintSwitch = skinTintSwitch;
    }
}
