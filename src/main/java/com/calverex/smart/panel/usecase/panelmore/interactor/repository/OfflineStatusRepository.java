package com.calverex.smart.panel.usecase.panelmore.interactor.repository;

import com.calverex.smart.panel.usecase.panelmore.data.bean.Response;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

import unnamed.ObservableUtils;

/**
 * 离线提醒存储
 */
public interface OfflineStatusRepository {

    /**
     * Turn a specified device's push confirmation on or off
     */
    ObservableUtils<Response<UpdateOffLineBean>> updateOfflineStatus(String devId, boolean isChecked);

    /**
     * Query whether a specified device has the push function enabled
     */
    ObservableUtils<Response<Boolean>> getOfflineStatus(String devId);

    /**
     * Query whether a specified device is supported to set push
     */
    ObservableUtils<Response<Boolean>> isOfflineStatusSupported(String devId);

    /**
     * Get the offline Html address
     */
    ObservableUtils<Response<String>> getOfflineHelpUrl();

}
