/*
 * Declares a do-not-disturb model that exposes the switch state and status text as LiveData, loads
 * DND devices, saves or deletes default and per-device schedules, queries and updates device
 * settings through boolean callbacks, and releases its work in onDestroy.
 */
package com.calverex.smart.message.base.model.nodisturb;

import androidx.lifecycle.LiveData;

import com.calverex.smart.android.user.api.IBooleanCallback;

public interface INoDisturbModel {
    LiveData<Integer> getSwitchState();

    LiveData<String> getStatusText();

    void loadDndDevices();

    void deleteSchedule(long devId);

    void saveDefaultSchedule(String startTime, String endTime, String weeksMask, String timeZone);

    void saveDeviceSchedule(long devId, String startTime, String endTime, String weeksMask, String timeZone);

    void queryDeviceSetting(long devId, IBooleanCallback callback);

    void updateDeviceSetting(String startTime, String endTime, String cycle, IBooleanCallback callback);

    void resetSettings();

    void refreshDevices();

    void setSwitchEnabled(boolean enabled);

    void onDestroy();
}
