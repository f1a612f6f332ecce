/*
 * Sends one device's sync-control requests to the cloud through Business: get, save and update,
 * each at version "1.0" with the devId posted. The caller gets the loaded state through a callback
 * per call, and the result of every save through the single listener given at construction. The
 * result of an update is not reported to anyone.
 */
package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.control.view.IDevSyncControl;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * The sync-control page's cloud requests (thing.m.device.sync.control.*) for one device.
 */
public class DevSyncControlModel extends Business implements IDevSyncControl.IDevSyncControlModel {
    /**
     * Posted with every request, through params.
     */
    private final String devId;
    /** Told the answer of each saveSyncControl. */
    private final IResultCallback saveListener;

    public DevSyncControlModel(String devId, IResultCallback saveListener) {
        this.devId = devId;
        this.saveListener = saveListener;
    }

    /**
     * Each request starts from this call, so none of them can be sent without the devId.
     */
    private ThingApiParams params(String api) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    public void loadSyncControl(IThingResultCallback<DeviceSyncControlBean> callback) {
        asyncRequest(params("thing.m.device.sync.control.get"), DeviceSyncControlBean.class, new ResultListener<DeviceSyncControlBean>() {
            @Override
            public void onFailure(BusinessResponse response, DeviceSyncControlBean result, String apiName) {
                // The cloud's error code and message are passed on as they come, and the parsed
                // result is discarded.
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, DeviceSyncControlBean result, String apiName) {
                // The answer arrives already parsed into DeviceSyncControlBean by asyncRequest.
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Accepts a null callback, which drops the answer; updateSyncControl relies on this.
     */
    private static ResultListener<Boolean> done(IResultCallback callback) {
        return new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                if (callback != null) callback.onSuccess();
            }
        };
    }

    /** Joins group groupId, or with groupId 0 starts a group with the devices listed (a JSON array of ids). */
    @Override
    public void saveSyncControl(long groupId, String syncControlControl) {
        ThingApiParams params = params("thing.m.device.sync.control.save");
        params.putPostData("groupId", groupId);
        // The ids go as one JSON array string, for example "[]" when the presenter sends no
        // device.
        params.putPostData("devIds", syncControlControl);
        // Every save reports to the same saveListener, so the caller cannot tell two saves'
        // answers apart by listener.
        asyncRequestBoolean(params, done(saveListener));
    }

    @Override
    public void updateSyncControl(long groupId, String jsonProperty, long startTime, long endTime) {
        ThingApiParams params = params("thing.m.device.sync.control.update");
        params.putPostData("groupId", groupId);
        params.putPostData("property", jsonProperty);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        // The update is sent, but its success or failure reaches no caller.
        asyncRequestBoolean(params, done(null));
    }
}
