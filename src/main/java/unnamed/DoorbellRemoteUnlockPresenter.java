package unnamed;

import android.content.Context;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockContract;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * The doorbell's bound locks and their remote unlock, on the cloud. The tree names no API for them:
 * thing.m.ipc.doorbell.lock.bound.list and thing.m.ipc.doorbell.lock.unlock are derived from the
 * methods. A refused list shows no bound lock; a refused unlock is said in a toast.
 */
public class DoorbellRemoteUnlockPresenter extends Business {
    static final String API_BOUND = "thing.m.ipc.doorbell.lock.bound.list";
    static final String API_UNLOCK = "thing.m.ipc.doorbell.lock.unlock";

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
        ApiParams params = new ApiParams(API_UNLOCK, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("lockIds", lockIds);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                ToastUtils3.showToast(context, response == null ? "" : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                view.reloadBoundLocks();
            }
        });
    }
}
