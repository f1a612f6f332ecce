/*
 * Base interface that the member, add-member and link-account views all extend for showing,
 * dismissing and refreshing role settings.
 */
package com.calverex.smart.family.familymember.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calverex.smart.family.bean.CustomRole;

import java.util.List;

public interface IRightSettingView {
    /**
     * Takes a Context, two ints, a Long that may be null, and the list of custom roles to show.
     */
    void showCustomRoles(Context accountName, int accountType, int actionType, @Nullable Long isAgree , List<CustomRole> customRoles);
    void dismissRightSettings();
    void refreshRightSettings();
}
