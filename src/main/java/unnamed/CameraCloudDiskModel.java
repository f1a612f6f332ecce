/*
 * Fetches one camera's cloud disk data and posts each answer to the given handler under its own
 * message code, using BaseModel's resultSuccess and resultError. The plan arrives as a JSONObject
 * (MSG_STORAGE), the device list as DiskSubIdPropertyBean objects (MSG_DEVICES), the cloud storage
 * page's configuration as MSG_URL, and a device switch's outcome as MSG_SWITCH. The plan, list and
 * switch requests share one Business object, which release destroys, so release belongs in the
 * presenter's onDestroy after all use. Every request carries the camera's devId.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;
import com.calverex.smart.ipc.camera.clouddisk.model.ICameraCloudDiskModel;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;

import java.util.ArrayList;

/**
 * The cloud disk of one camera: its plan (state, capacity, expiry), the devices on it and their
 * switches, and the cloud storage page. No line names the cloud disk APIs: they are named from the
 * model's methods (thing.m.ipc.cloud.disk.get, .device.list, .device.switch).
 */
public class CameraCloudDiskModel extends BaseModel implements ICameraCloudDiskModel {
    /**
     * The presenters compare msg.what against these codes, so each kind of answer needs its own
     * distinct value.
     */
    public static final int MSG_STORAGE = 2001;
    public static final int MSG_DEVICES = 2002;
    public static final int MSG_URL = 2003;
    public static final int MSG_SWITCH = 2004;

    private static final String API_DISK = "thing.m.ipc.cloud.disk.get";
    private static final String API_DEVICES = "thing.m.ipc.cloud.disk.device.list";
    private static final String API_SWITCH = "thing.m.ipc.cloud.disk.device.switch";

    private final String devId;
    /**
     * Shared by requestCloudStorage, queryDeviceList and updateSwitchStatus, and destroyed in
     * release.
     */
    private final Business business = new Business();

    public CameraCloudDiskModel(Context context, String devId, Handler handler) {
        super(context, handler);
        this.devId = devId;
    }

    @Override
    public void release() {
        business.onDestroy();
    }

    /** The plan: its "status" (0 none, 1 in use, 2 expired), "usedCapacity", "capacity", "serviceName", "expireDate", "usedDeviceCount", "deviceCount". */
    @Override
    public void requestCloudStorage() {
        ApiParams params = new ApiParams(API_DISK, "1.0");
        params.putPostData("devId", devId);
        business.asyncRequest(params, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                // A failure is posted under the same code as a success, carrying the cloud's error
                // code and message, so the presenter tells the two apart by the Result's
                // errorCode.
                resultError(MSG_STORAGE, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                resultSuccess(MSG_STORAGE, result);
            }
        });
    }

    @Override
    public void queryDeviceList() {
        ApiParams params = new ApiParams(API_DEVICES, "1.0");
        params.putPostData("devId", devId);
        // asyncArrayList parses the reply into a list of DiskSubIdPropertyBean before it reaches
        // the handler.
        business.asyncArrayList(params, DiskSubIdPropertyBean.class, new Business.ResultListener<ArrayList<DiskSubIdPropertyBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DiskSubIdPropertyBean> result, String apiName) {
                resultError(MSG_DEVICES, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DiskSubIdPropertyBean> result, String apiName) {
                resultSuccess(MSG_DEVICES, result);
            }
        });
    }

    /** The cloud storage page's configuration (its "url"), as the settings page's cloud row asks for it. */
    @Override
    public void getCloudStorageUrl() {
        // The cloud biz service is looked up at call time. With none registered, the caller gets a
        // MSG_URL error whose code is NO_SERVICE and no message, which openCloudStorage shows as
        // the load-failed notice followed by (NO_SERVICE).
        AbsCameraBizService service = (AbsCameraBizService) ServiceLocator.findService(AbsCameraBizService.class.getName());
        if (service == null) {
            resultError(MSG_URL, "NO_SERVICE", null);
            return;
        }
        // The home id is sent as text by concatenation (for example 12 becomes "12"), together
        // with the language taken from the context.
        service.createCloudCameraInside(devId).getCloudStorageUrlConfig(true, "" + FamilyManagerUtils.getCurrentHomeId(), devId,
                "", ThingUtil.getLang(mContext), new Business.ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                        resultError(MSG_URL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                        resultSuccess(MSG_URL, result);
                    }
                });
    }

    /** Turns a device's cloud disk recording on or off; a refusal comes back on the bean (its error code). */
    @Override
    public void updateSwitchStatus(DiskSubIdPropertyBean bean, boolean checked) {
        ApiParams params = new ApiParams(API_SWITCH, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("subId", bean.getSubId());
        // openStatus is the state the user asked for, not the device's current one.
        params.putPostData("openStatus", checked);
        business.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                // On a refusal the bean carries the cloud's error code, and its openStatus is left
                // as it was.
                bean.setErrorLocalCode(bizResponse.getErrorCode());
                resultError(MSG_SWITCH, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                // On success any earlier error on the bean is cleared before the new state is
                // recorded, and the same bean object is posted back.
                bean.setErrorLocalCode(null);
                bean.setOpenStatus(checked);
                resultSuccess(MSG_SWITCH, bean);
            }
        });
    }
}
