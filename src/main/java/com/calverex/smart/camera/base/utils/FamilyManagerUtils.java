package com.calverex.smart.camera.base.utils;

import com.calverex.smart.home.sdk.bean.HomeBean;

import unnamed.HomeContextUtils;

/** The current home as the camera pages see it: its id, and the user's role in it. */
public final class FamilyManagerUtils {
    private FamilyManagerUtils() {
    }

    public static long getCurrentHomeId() {
        return HomeContextUtils.getCurrentHomeId();
    }

    /** Whether the user manages the current home (its owner or an administrator). */
    public static boolean isCurrentHomeManageRole() {
        HomeBean home = currentHome();
        return home != null && home.managmentStatus();
    }

    /** Whether the user is an administrator whose rights the owner restricted (no device removal). */
    public static boolean isAdminPermissionRestricted() {
        HomeBean home = currentHome();
        return home != null && home.getRole() == 1 && !home.managmentStatus();
    }

    private static HomeBean currentHome() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.newHomeInstance(getCurrentHomeId()).getHomeBean();
    }
}
