package com.calverex.smart.advertisement.listener;

import com.calverex.smart.advertisement.api.bean.ADBannerBean;

import java.util.List;

/** Hears the banners loaded for one scene: getScene() names the scene, onBannersLoaded() gets its banners. */
public interface ADBannerResultListener {
    String getScene();

    void onBannersLoaded(List<ADBannerBean> adBannerBeanList);
}
