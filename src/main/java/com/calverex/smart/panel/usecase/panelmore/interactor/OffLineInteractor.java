package com.calverex.smart.panel.usecase.panelmore.interactor;

import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

/**
 * A device's offline reminder: whether the device offers it (a), turning it on or off (b), and whether
 * it is on (c); each answer comes on the main thread.
 */
public interface OffLineInteractor {

    void a(String devId, IsSupportOffLineCallback callback);

    void b(String devId, boolean enabled, UpdateOfflineStatusListener listener);

    void c(String devId, OffLineStatusCallback callback);

    interface IsSupportOffLineCallback {
        void a(boolean isSupport);
    }

    interface OffLineStatusCallback {
        void a(boolean status);
    }

    /** a: the change failed; b: the change was taken, with the cloud's answer. */
    interface UpdateOfflineStatusListener {
        void a(boolean success);

        void b(UpdateOffLineBean bean);
    }
}
