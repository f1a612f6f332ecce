// Stand-in for the IoT platform SDK's LAN gateway listener (its short name kept as the code calls
// it): told of gateways found on the LAN, and of an added gateway going on or off line.
package com.calverex.sdk.hardware;

import com.calverex.smart.android.hardware.bean.HgwBean;

import java.util.List;

public interface dbqqppp {
    void onDevUpdate(HgwBean hgwBean, boolean isOnLine);

    void onFind(List<HgwBean> list);
}
