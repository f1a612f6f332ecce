package com.calverex.smart.panel.usecase.panelmore.interactor;

import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

/**
 * A device's offline reminder: whether the device offers it, turning it on or off, and whether
 * it is on; each answer comes on the main thread.
 */
public interface OffLineInteractor {

    void isOfflineStatusSupported(String devId, IsSupportOffLineCallback callback);

    void updateOfflineStatus(String devId, boolean enabled, UpdateOfflineStatusListener listener);

    void getOfflineStatus(String devId, OffLineStatusCallback callback);

    interface IsSupportOffLineCallback {
        void onSupportResult(boolean isSupport);
    }

    interface OffLineStatusCallback {
        void onStatusResult(boolean status);
    }

    /** onFailure: the change failed; onSuccess: the change was taken, with the cloud's answer. */
    interface UpdateOfflineStatusListener {
        void onFailure(boolean success);

        void onSuccess(UpdateOffLineBean bean);
    }
}
