package unnamed;

import android.content.Context;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockContract;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * The doorbell's bound locks, on the cloud, and their remote unlock, sent to the camera as the
 * unlock_request data point (DoorbellUnlockRequest's). The tree names no API for the list:
 * thing.m.ipc.doorbell.lock.bound.list is derived from the method. A refused list shows no bound
 * lock; a refused unlock is said in a toast.
 */
public class DoorbellRemoteUnlockPresenter extends Business {
    static final String API_BOUND = "thing.m.ipc.doorbell.lock.bound.list";

    private final Context context;
    private final DoorbellRemoteUnlockContract.IDoorbellRemoteUnlockView view;

    public DoorbellRemoteUnlockPresenter(Context context, String devId, DoorbellRemoteUnlockContract.IDoorbellRemoteUnlockView view) {
        this.context = context;
        this.view = view;
    }

    public String getDeviceName(String devId) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return bean == null ? "" : bean.getName();
    }

    public void queryBoundLocks(String devId) {
        ApiParams params = new ApiParams(API_BOUND, "1.0");
        params.putPostData("devId", devId);
        asyncArrayList(params, DoorLockBean.class, new ResultListener<ArrayList<DoorLockBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<DoorLockBean> result, String apiName) {
                view.showBoundLocks(null);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<DoorLockBean> result, String apiName) {
                view.showBoundLocks(result);
            }
        });
    }

    /** lockIds: the bound locks' ids, comma separated. */
    public void remoteUnlock(String devId, String lockIds) {
        ThingIPCSdk.createIPCDpHelper(devId).publishDps("unlock_request", lockIds, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                IconToastUtils.showToast(context, error);
            }

            @Override
            public void onSuccess() {
                view.reloadBoundLocks();
            }
        });
    }
}
