package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.common.IDeviceCommonManager;

/**
 * The common manager DeviceBusinessDataManager hands out: each call is one cloud API request.
 */
public class CommonManagerImpl extends Business implements IDeviceCommonManager {

    @Override
    public void getServiceAgreement(ResultListener<JSONObject> listener) {
        asyncRequest(new ThingApiParams("thing.m.device.service.agreement", "1.0"), listener);
    }
}
