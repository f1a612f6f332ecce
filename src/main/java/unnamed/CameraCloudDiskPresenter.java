/*
 * Drives the cloud disk page from CameraCloudDiskModel's answers, which arrive on this presenter's
 * handler. The plan comes first and is kept in disk, and only an in-use plan leads to a device
 * list request, whose counts are then read from that kept plan. Device switches wait in a queue
 * and are matched to their answers in order. The status constants, text and openCloudStorage are
 * package-visible so that CameraCloudDiskManagerPresenter can share them.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;
import com.calverex.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView;
import com.calverex.smart.ipc.panel.api.cloud.CameraCloudPanelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud disk page: the camera's plan (in use: its capacity and the devices on it; expired; or
 * none), a device's switch, and the cloud storage page its action opens.
 */
public class CameraCloudDiskPresenter extends BasePresenter {
    /**
     * These are the plan status values from the disk reply; any other value, 0 included, is
     * treated as having no plan.
     */
    static final int STATUS_IN_USE = 1;
    static final int STATUS_EXPIRED = 2;

    private final ICameraCloudDiskView view;
    private final CameraCloudDiskModel model;
    private JSONObject disk;
    /**
     * Beans whose switch answer is still due, oldest first. A MSG_SWITCH answer is paired with the
     * request sent earliest among those still waiting.
     */
    private final List<DiskSubIdPropertyBean> pendingSwitches = new ArrayList<>();

    public CameraCloudDiskPresenter(Context context, String devId, ICameraCloudDiskView view) {
        super(context);
        this.view = view;
        model = new CameraCloudDiskModel(context, devId, mHandler);
        model.requestCloudStorage();
    }

    public void onServiceActionClick() {
        model.getCloudStorageUrl();
    }

    public void onDeviceCheckedChange(boolean isChecked, DiskSubIdPropertyBean bean) {
        // The bean is queued before the request goes out, so its answer always finds it waiting.
        pendingSwitches.add(bean);
        model.updateSwitchStatus(bean, isChecked);
    }

    public void reloadData() {
        model.requestCloudStorage();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result = (Result) msg.obj;
        boolean ok = result.errorCode == null;
        switch (msg.what) {
            case CameraCloudDiskModel.MSG_STORAGE:
                if (!ok) {
                    IconToastUtils.showToast(mContext, com.calverex.smart.base.R.string.request_failed);
                    break;
                }
                disk = (JSONObject) result.obj;
                int status = disk == null ? 0 : disk.getIntValue("status");
                if (status == STATUS_IN_USE) {
                    view.showServiceOpened();
                    view.showCapacityInfo(text(disk, "usedCapacity"), text(disk, "capacity"),
                            text(disk, "serviceName"), text(disk, "expireDate"));
                    // The device list is asked for only when the plan is in use; an expired or
                    // absent plan shows no devices.
                    model.queryDeviceList();
                } else if (status == STATUS_EXPIRED) {
                    view.showServiceExpired();
                } else {
                    view.showServiceClosed();
                }
                break;
            case CameraCloudDiskModel.MSG_DEVICES:
                // A device list that arrives without a kept plan is dropped, because its usage
                // counts come from the plan.
                if (ok && disk != null) {
                    @SuppressWarnings("unchecked")
                    List<DiskSubIdPropertyBean> list = (List<DiskSubIdPropertyBean>) result.obj;
                    view.showDeviceUsage(text(disk, "usedDeviceCount"), text(disk, "deviceCount"),
                            list == null ? new ArrayList<>() : list);
                }
                break;
            case CameraCloudDiskModel.MSG_SWITCH:
                // Takes the oldest pending bean; an answer that arrives with nothing pending is
                // ignored.
                DiskSubIdPropertyBean switching = pendingSwitches.isEmpty() ? null : pendingSwitches.remove(0);
                if (switching != null) view.onDeviceResult(ok, switching);
                break;
            case CameraCloudDiskModel.MSG_URL:
                openCloudStorage(mContext, result);
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    static String text(JSONObject disk, String key) {
        // A missing plan or key reads as empty text; for example, a plan without expireDate shows
        // an empty expiry.
        String value = disk == null ? null : disk.getString(key);
        return value == null ? "" : value;
    }

    /** The cloud storage page from its configuration, or a notice with the cloud's error code. */
    static void openCloudStorage(Context context, Result result) {
        if (result.errorCode == null) {
            CameraCloudPanelManager.getInstance().jumpToCloudWebContainer(context, (JSONObject) result.obj, null);
        } else {
            // The notice appends the cloud's error code in parentheses after the load-failed text.
            IconToastUtils.showText(context, context.getString(com.calverex.smart.camera.panelimpl.R.string.cloud_storage_load_failed)
                    + "(" + result.errorCode + ")");
        }
    }

    @Override
    public void onDestroy() {
        model.release();
        super.onDestroy();
    }
}
