package com.calverex.smart.advertisement.listener;

import com.calverex.smart.advertisement.api.bean.ADBannerBean;

import java.util.List;

/** Hears the banners loaded for one scene: d() names the scene, e() gets its banners. */
public interface ADBannerResultListener {
    String d();

    void e(List<ADBannerBean> adBannerBeanList);
}
