package com.calverex.smart.interior.hardware;

import com.calverex.smart.android.hardware.bean.HgwBean;

/**
 * The local (LAN) registry of gateways found on the network.
 */
public interface IThingHardware {

    void putHgwBean(String gwId, HgwBean hgwBean);
}
