/*
 * Declares the firmware-update calls that the device manager hands out. Each query answers
 * asynchronously through a Business.ResultListener typed to its bean.
 */
package com.calverex.smart.device.ota;

import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.ota.bean.BatchOtaDevListBean;
import com.calverex.smart.device.ota.bean.OTAProgressBean;
import com.calverex.smart.device.ota.bean.RssiSupportBean;
import com.calverex.smart.device.ota.bean.UpgradeDevListBean;

import java.util.ArrayList;

/**
 * Firmware updates of devices, handed out by DeviceBusinessDataManager.
 */
public interface IDeviceOTAManager {
    void getBLEOTAUpgradeInfo(String devId, Business.ResultListener<ArrayList<BLEUpgradeBean>> listener);

    /**
     * This is the only member that takes no listener.
     */
    void onDestroy();

    void queryDeviceRssi(String deviceId, Business.ResultListener<RssiSupportBean> listener);

    void queryHasTogetherBatchOtaDevList(String deviceId, Business.ResultListener<BatchOtaDevListBean> resultListener);

    /**
     * Unlike the other queries, this one is keyed by gid rather than by a device id.
     */
    void queryHasUpgradeInfoDeviceList(String gid, Business.ResultListener<UpgradeDevListBean> listener);

    void queryOTAProgress(String deviceId, int type, Business.ResultListener<OTAProgressBean> listener);
}
