/*
 * Shows one camera's cloud disk plan on the plan management page. The constructor asks the model
 * for the plan straight away, and the answer comes back on this presenter's handler as
 * MSG_STORAGE. Both buttons ask for the cloud storage page's configuration, which returns as
 * MSG_URL and is opened through CameraCloudDiskPresenter's shared helper. The status constants and
 * the text lookup are also borrowed from CameraCloudDiskPresenter, so both pages read a plan the
 * same way.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskManagerView;

/**
 * The cloud disk's plan management page: the plan's name, state and expiry; both actions (renew,
 * change the plan) open the cloud storage page where plans are bought.
 */
public class CameraCloudDiskManagerPresenter extends BasePresenter {
    private final ICameraCloudDiskManagerView view;
    private final CameraCloudDiskModel model;

    public CameraCloudDiskManagerPresenter(Context context, String devId, ICameraCloudDiskManagerView view) {
        super(context);
        this.view = view;
        model = new CameraCloudDiskModel(context, devId, mHandler);
        model.requestCloudStorage();
    }

    public void onActionClick() {
        model.getCloudStorageUrl();
    }

    public void onSecondaryActionClick() {
        model.getCloudStorageUrl();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The model posts its answers with a Result in obj, and a null errorCode marks success.
        Result result = (Result) msg.obj;
        if (msg.what == CameraCloudDiskModel.MSG_STORAGE) {
            if (result.errorCode != null) {
                IconToastUtils.showToast(mContext, com.calverex.smart.base.R.string.request_failed);
                return true;
            }
            JSONObject disk = (JSONObject) result.obj;
            // A missing plan counts as status 0. For example, status 1 shows in use, 2 shows
            // expired, and 0 or any other value shows closed.
            int status = disk == null ? 0 : disk.getIntValue("status");
            int state = status == CameraCloudDiskPresenter.STATUS_IN_USE ? com.example.smarthome.R.string.ipc_cloud_disk_in_use
                    : status == CameraCloudDiskPresenter.STATUS_EXPIRED ? com.example.smarthome.R.string.ipc_cloud_disk_state_expired
                    : com.example.smarthome.R.string.ipc_cloud_disk_state_closed;
            view.showServiceInfo(state, CameraCloudDiskPresenter.text(disk, "serviceName"), CameraCloudDiskPresenter.text(disk, "expireDate"));
            return true;
        }
        if (msg.what == CameraCloudDiskModel.MSG_URL) {
            CameraCloudDiskPresenter.openCloudStorage(mContext, result);
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The model's network calls are released before the base presenter goes.
        model.release();
        super.onDestroy();
    }
}
