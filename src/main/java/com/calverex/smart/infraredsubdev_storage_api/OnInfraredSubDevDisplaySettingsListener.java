package com.calverex.smart.infraredsubdev_storage_api;

/** Hears changes of an infrared sub-device's display settings. */
public interface OnInfraredSubDevDisplaySettingsListener {
    void onSettingsChanged(Long localId, String key, Boolean newValue);

    void onSettingsRemoved(Long localId, String key);
}
