/*
 * Implements the SDK's double-control interface by turning each call into one cloud request.
 * params builds the request with API version 1.0, the space id as gid and the device id as devId,
 * and one of two listener adapters routes the Business result to the caller's callback. Queries
 * use the generic adapter, which forwards the parsed result; changes use the Boolean adapter,
 * which only signals success. Calls are asynchronous and the callback is the only way results come
 * back.
 */
package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The double-control manager DeviceBusinessDataManager hands out: each call is one cloud API request
 * whose result or error goes to the callback.
 */
public class DoubleControlManagerImpl extends Business implements IDeviceDoubleControlManager {

    /**
     * Every request starts here, so each API receives the device under the same devId key; callers
     * add extra fields such as subDevId afterwards.
     */
    private static ThingApiParams params(String api, String devId, long spaceId) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setGid(spaceId);
        params.putPostData("devId", devId);
        return params;
    }

    /**
     * Failure passes the response's error code and message, not the parsed result.
     */
    private static <T> ResultListener<T> listener(IThingResultCallback<T> callback) {
        return new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, T bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName) {
                callback.onSuccess(bizResult);
            }
        };
    }

    /**
     * The Boolean body is dropped: IResultCallback.onSuccess takes no value, so any successful
     * response counts as done.
     */
    private static ResultListener<Boolean> listener(IResultCallback callback) {
        return new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onSuccess();
            }
        };
    }

    /**
     * Lists the devices already linked to devId, parsed as DevLinkBean items.
     */
    @Override
    public void queryLinkedDeviceList(String devId, long spaceId, IThingResultCallback<ArrayList<DevLinkBean>> callback) {
        asyncArrayList(params("thing.m.device.double.control.list", devId, spaceId), DevLinkBean.class, listener(callback));
    }

    @Override
    public void queryEnableLinkDeviceList(String mainDevId, long spaceId, IThingResultCallback<ArrayList<DevLinkBean>> callback) {
        asyncArrayList(params("thing.m.device.double.control.available", mainDevId, spaceId), DevLinkBean.class, listener(callback));
    }

    @Override
    public void linkDevice(String mainDevId, long spaceId, List<DevLinkBean> devLinkList, IResultCallback callback) {
        // Only the device ids of the link beans are sent, as a list under devIds; an empty list
        // still sends a request with no ids.
        List<String> devIds = new ArrayList<>();
        for (DevLinkBean bean : devLinkList) {
            devIds.add(bean.getDevId());
        }
        ThingApiParams params = params("thing.m.device.double.control.link", mainDevId, spaceId);
        params.putPostData("devIds", devIds);
        asyncRequestBoolean(params, listener(callback));
    }

    @Override
    public void deleteLinkedDevice(String devId, long spaceId, IResultCallback callback) {
        asyncRequestBoolean(params("thing.m.device.double.control.remove", devId, spaceId), listener(callback));
    }

    @Override
    public void queryDpOfLinkedRelation(String mainDevId, String slaveDevId, long spaceId, IThingResultCallback<LinkInfoBean> callback) {
        // Here the main device goes as devId and the slave as subDevId; the result is parsed as
        // one LinkInfoBean.
        ThingApiParams params = params("thing.m.device.double.control.dp.relation", mainDevId, spaceId);
        params.putPostData("subDevId", slaveDevId);
        asyncRequest(params, LinkInfoBean.class, listener(callback));
    }

    @Override
    public void updateDpOfLinkedRelation(String mainDevId, String slaveDevId, long spaceId, String dpIdMap, IResultCallback callback) {
        ThingApiParams params = params("thing.m.device.double.control.dp.relation.update", mainDevId, spaceId);
        params.putPostData("subDevId", slaveDevId);
        // dpIdMap is sent as the string given, without parsing.
        params.putPostData("dpIdMap", dpIdMap);
        asyncRequestBoolean(params, listener(callback));
    }
}
