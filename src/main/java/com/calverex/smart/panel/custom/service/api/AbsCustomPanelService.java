package com.calverex.smart.panel.custom.service.api;

import com.calverex.smart.sdk.bean.DeviceBean;

import unnamed.BaseDataHandler;
import unnamed.BaseService;

/**
 * The app's own steps before a device panel first opens: its guide checker is the panel caller's
 * first-click deal (a permission guide for some product categories).
 */
public abstract class AbsCustomPanelService extends BaseService {

    public abstract BaseDataHandler<DeviceBean> getGuideChecker();

    /** Drops the guide settings read so far, so the next check reads the stored config again. */
    public abstract void resetGuideConfig();

    /** The deal the panel caller runs before opening a device panel: the guide checker. */
    public final BaseDataHandler<DeviceBean> getFirstClickDeal() {
        return getGuideChecker();
    }

    /** Short name of getFirstClickDeal(). */
    public final BaseDataHandler<DeviceBean> firstClickDeal() {
        return getGuideChecker();
    }

    /** The panel config was stored anew (the app config block): the guide reads it again. */
    public final void refreshPanelConfig() {
        resetGuideConfig();
    }
}
