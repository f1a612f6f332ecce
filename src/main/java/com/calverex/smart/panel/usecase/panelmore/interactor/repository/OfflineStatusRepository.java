package com.calverex.smart.panel.usecase.panelmore.interactor.repository;

import com.calverex.smart.panel.usecase.panelmore.data.bean.Response;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;

import io.reactivex.Observable;

/**
 * 离线提醒存储
 */
public interface OfflineStatusRepository {

    /**
     * Turn a specified device's push confirmation on or off
     */
    Observable<Response<UpdateOffLineBean>> updateOfflineStatus(String devId, boolean isChecked);

    /**
     * Query whether a specified device has the push function enabled
     */
    Observable<Response<Boolean>> getOfflineStatus(String devId);

    /**
     * Query whether a specified device is supported to set push
     */
    Observable<Response<Boolean>> isOfflineStatusSupported(String devId);

    /**
     * Get the offline Html address
     */
    Observable<Response<String>> getOfflineHelpUrl();

}
