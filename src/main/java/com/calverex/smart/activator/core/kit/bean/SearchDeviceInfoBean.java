package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.android.hardware.bean.HgwBean;

/** What a search knows of a wired gateway it found on the LAN: the SDK's gateway record. */
public class SearchDeviceInfoBean {
    private final HgwBean hgwBean;

    public SearchDeviceInfoBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }
}
