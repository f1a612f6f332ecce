/*
 * Groups the model and view contracts of a group sync-control screen: the model saves, updates and
 * releases a group's setting by group id, and the view shows it, toggles it and hides loading.
 */
package com.calverex.smart.control.view;

import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;

public interface IDevSyncControl {

    public interface IDevSyncControlModel {

        void onDestroy();

        void saveSyncControl(long groupId, String syncControlControl);

        void updateSyncControl(long groupId, String jsonProperty, long startTime, long endTime);
    }

    public interface IDevSyncControlView {

        void hideLoading();

        void setSyncEnabled(boolean isEnabled);

        void showSyncControl(DeviceSyncControlBean bean);

    }
}
