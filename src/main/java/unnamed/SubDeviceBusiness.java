package unnamed;

import com.calverex.smart.activator.panel.search.sub.bean.DeviceSupportBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

import java.util.ArrayList;

/**
 * Asks the cloud which sub-devices a gateway supports (the API's name is ours: the tree names none;
 * the stand-in cloud does not answer it).
 */
public class SubDeviceBusiness extends Business {

    public void querySupportedDevices(String gatewayId, ResultListener<ArrayList<DeviceSupportBean>> listener) {
        ApiParams apiParams = new ApiParams("thing.m.gateway.sub.support.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gwId", gatewayId);
        asyncArrayList(apiParams, DeviceSupportBean.class, listener);
    }
}
