package com.calverex.smart.homepage.listener;

/**
 *  设备列表更新回调
 *
 */
public interface OnDeviceListUpdateListener {
    /**
     * 更新缓存数据
     */
    void updateCacheData();

    /**
     * 更新视图
     */
    void updateViews();

    /**
     * 请求数据
     */
    void requestData();

}
