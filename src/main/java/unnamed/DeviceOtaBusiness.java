/*
 * Wraps the firmware-update cloud APIs. params builds a version 1.0 request for a named API with
 * the device id as post data, and each method sends one such request. Business parses the reply
 * into the given bean and hands it to the listener.
 */
package unnamed;

import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.ota.bean.BatchOtaDevListBean;
import com.calverex.smart.device.ota.bean.OTAProgressBean;
import com.calverex.smart.device.ota.bean.RssiSupportBean;
import com.calverex.smart.device.ota.bean.UpgradeDevListBean;

import java.util.ArrayList;

/**
 * The cloud requests of DeviceOtaManagerImpl: each call is one API request.
 */
public class DeviceOtaBusiness extends Business {

    private static ThingApiParams params(String api, String devId) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    public void getBleOtaUpgradeInfo(String devId, ResultListener<ArrayList<BLEUpgradeBean>> listener) {
        // asyncArrayList parses the reply as a list of BLEUpgradeBean, while the other methods
        // expect a single object.
        asyncArrayList(params("thing.m.device.upgrade.info", devId), BLEUpgradeBean.class, listener);
    }

    public void queryDeviceRssi(String devId, ResultListener<RssiSupportBean> listener) {
        asyncRequest(params("thing.m.device.upgrade.rssi", devId), RssiSupportBean.class, listener);
    }

    public void queryHasTogetherBatchOtaDevList(String devId, ResultListener<BatchOtaDevListBean> listener) {
        asyncRequest(params("thing.m.device.upgrade.batch.list", devId), BatchOtaDevListBean.class, listener);
    }

    public void queryHasUpgradeInfoDeviceList(String gid, ResultListener<UpgradeDevListBean> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.device.upgrade.home.list", "1.0");
        // This request is keyed by the home id instead of a device. Long.parseLong throws
        // NumberFormatException for a null or non-numeric gid, before any request is sent.
        params.setGid(Long.parseLong(gid));
        asyncRequest(params, UpgradeDevListBean.class, listener);
    }

    public void queryOtaProgress(String devId, int type, ResultListener<OTAProgressBean> listener) {
        ThingApiParams params = params("thing.m.device.upgrade.progress", devId);
        // type goes along with devId as a second post field.
        params.putPostData("type", type);
        asyncRequest(params, OTAProgressBean.class, listener);
    }
}
