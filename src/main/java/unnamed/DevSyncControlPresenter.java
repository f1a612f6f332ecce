/*
 * Runs the sync-control page for one device. Loading stores the cloud's DeviceSyncControlBean, and
 * the row the cloud marks as current becomes both the loaded and the checked row. checkItem moves
 * the check and rewrites the bean's current flags so the view can redraw from the bean. Save is
 * enabled only while the checked row differs from the loaded one. save turns the checked row into
 * a groupId, a device id, or neither, and sends it through DevSyncControlModel. The model's save
 * listener then dismisses the global loading dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.control.R;
import com.calverex.smart.control.view.IDevSyncControl;
import com.calverex.smart.device.multicontrol.bean.DeviceSyncControlBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync-control page's logic: one row (a group or a device with no group) may be checked, a tap
 * on the checked row unchecks it; save is offered once the choice differs from the cloud's, and
 * saving joins the checked group, starts a group with the checked device, or (none checked) leaves
 * the device's group, then closes the page.
 */
public class DevSyncControlPresenter {
    private final Context context;
    private final IDevSyncControl.IDevSyncControlView view;
    private final DevSyncControlModel model;
    /**
     * Null until the first load succeeds, and checkItem does nothing until then.
     */
    private DeviceSyncControlBean bean;
    /**
     * Rows number the groups first and then the devices, offset by the number of groups. For
     * example, with 2 groups, device 1 is row 3. -1 means no row is checked.
     */
    private int loadedIndex = -1;
    private int checkedIndex = -1;
    /**
     * Set from outside through setSaveEnabled; clicks only save while it is true.
     */
    private boolean saveEnabled;

    public DevSyncControlPresenter(Context context, IDevSyncControl.IDevSyncControlView view, String devId) {
        this.context = context;
        this.view = view;
        // One listener answers every save. Success closes the loading dialog and calls
        // hideLoading; failure shows the error as a toast.
        this.model = new DevSyncControlModel(devId, new IResultCallback() {
            @Override
            public void onSuccess() {
                GlobalLoadingDialog.dismiss();
                view.hideLoading();
            }

            @Override
            public void onError(String code, String error) {
                GlobalLoadingDialog.dismiss();
                ToastUtils2.showShort(context, error);
            }
        });
    }

    public void loadSyncControl(String devId) {
        model.loadSyncControl(new IThingResultCallback<DeviceSyncControlBean>() {
            @Override
            public void onSuccess(DeviceSyncControlBean result) {
                bean = result;
                // Both indices start out equal, so save is offered only after the user changes the
                // check.
                loadedIndex = checkedIndex = checkedRow();
                view.showSyncControl(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                GlobalLoadingDialog.dismiss();
                ToastUtils2.showShort(context, errorMessage);
            }
        });
    }

    /**
     * The first group flagged as current wins over any device. A device's row is shifted by the
     * number of groups, and -1 is returned when nothing is flagged.
     */
    private int checkedRow() {
        List<DeviceSyncControlBean.McGroup> groups = bean.getMcGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isCurrentDev()) return i;
        }
        List<DeviceSyncControlBean.DeviceInfo> devices = bean.getDeviceList();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).isCurrentDev()) return groups.size() + i;
        }
        return -1;
    }

    public void checkItem(int index) {
        if (bean == null) return;
        // Tapping the checked row again leaves no row checked (-1).
        checkedIndex = index == checkedIndex ? -1 : index;
        List<DeviceSyncControlBean.McGroup> groups = bean.getMcGroups();
        for (int i = 0; i < groups.size(); i++) groups.get(i).setCurrentDev(i == checkedIndex);
        List<DeviceSyncControlBean.DeviceInfo> devices = bean.getDeviceList();
        for (int i = 0; i < devices.size(); i++) devices.get(i).setCurrentDev(groups.size() + i == checkedIndex);
        view.showSyncControl(bean);
        // Returning to the row that was loaded turns save off again.
        view.setSyncEnabled(checkedIndex != loadedIndex);
    }

    public void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
    }

    public void handleBack() {
        view.hideLoading();
    }

    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.H) {
            handleBack();
        } else if ((id == R.id.S || id == R.id.I) && saveEnabled) {
            save();
        }
    }

    /**
     * With 2 groups: row 1 sends that group's id and "[]"; row 3 sends groupId 0 and the id of
     * device 1; no checked row (-1) sends groupId 0 and "[]".
     */
    private void save() {
        int groups = bean.getMcGroups().size();
        long groupId = 0;
        List<String> devIds = new ArrayList<>();
        if (checkedIndex >= 0 && checkedIndex < groups) {
            groupId = bean.getMcGroups().get(checkedIndex).getGroupId();
        } else if (checkedIndex >= groups) {
            devIds.add(bean.getDeviceList().get(checkedIndex - groups).getDevId());
        }
        GlobalLoadingDialog.show(context);
        model.saveSyncControl(groupId, JSON.toJSONString(devIds));
    }

    public void onDestroy() {
        // The model's own onDestroy is inherited from Business.
        model.onDestroy();
    }
}
