/*
 * Declares per-id, per-key display flags: reading, setting and clearing a boxed Boolean value,
 * checking whether display is enabled, and registering listeners.
 */
package com.calverex.smart.infraredsubdev_storage_api;

public interface IInfraredSubDevDisplayManager {

    void addDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener);

    void clearDisplaySettings(Long id, String key);

    Boolean getDisplayValue(Long id, String key);

    boolean isDisplayEnabled(Long id, String key);

    void removeDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener);

    void setDisplayValue(Long id, String key, Boolean value);
}
