/*
 * Loads the door locks a doorbell can be bound to and binds one, each as one asynchronous cloud
 * request through Business, with the result handed to the contract's view. queryLocks posts the
 * device id it is passed, while bindLock posts the one given to the constructor along with the
 * chosen lock id. A successful bind only tells the view through onBindSuccess, so showing the new
 * state is left to the view.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockBindContract;

import java.util.ArrayList;

/**
 * The door locks the doorbell may be bound to, and a bind, on the cloud. The tree names no API for
 * them: thing.m.ipc.doorbell.lock.list and thing.m.ipc.doorbell.lock.bind are derived from the
 * methods. A refused list shows none; a refused bind is said in a toast.
 */
public class DoorbellRemoteUnlockBindPresenter extends Business {
    static final String API_LIST = "thing.m.ipc.doorbell.lock.list";
    static final String API_BIND = "thing.m.ipc.doorbell.lock.bind";

    private final Context context;
    private final String devId;
    private final DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindView view;

    public DoorbellRemoteUnlockBindPresenter(Context context, String devId, DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
    }

    public void queryLocks(String devId) {
        ApiParams params = new ApiParams(API_LIST, "1.0");
        params.putPostData("devId", devId);
        asyncArrayList(params, DoorLockBean.class, new ResultListener<ArrayList<DoorLockBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<DoorLockBean> result, String apiName) {
                // A failure passes null rather than an empty list, so showLocks must accept null.
                view.showLocks(null);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<DoorLockBean> result, String apiName) {
                view.showLocks(result);
            }
        });
    }

    public void bindLock(String lockId) {
        ApiParams params = new ApiParams(API_BIND, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("lockId", lockId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                // With no response the toast text is empty; otherwise it is the cloud's error
                // message.
                IconToastUtils.showToast(context, response == null ? "" : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // The Boolean result is not checked: any successful response counts as bound.
                view.onBindSuccess();
            }
        });
    }
}
