package com.calverex.smart.camera.base.utils;

/** The camera settings pages' theme: the camera pages' current one (CameraUIThemeUtils). */
public final class CameraSettingThemeUtils {
    private CameraSettingThemeUtils() {
    }

    public static int getRemoteSettingThemeId() {
        return CameraUIThemeUtils.getCurrentThemeId();
    }
}
