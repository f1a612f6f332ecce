package com.calverex.smart.device.list.api.bean;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

/** One data point of a device card that was tapped, with its card. */
public class SingleDp {

    private final ClientDpUiBean dp;
    private final HomeItemUIBean bean;

    public SingleDp(ClientDpUiBean dp, HomeItemUIBean bean) {
        this.dp = dp;
        this.bean = bean;
    }

    public ClientDpUiBean getDp() {
        return dp;
    }

    public HomeItemUIBean getBean() {
        return bean;
    }
}
