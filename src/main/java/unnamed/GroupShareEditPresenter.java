/*
 * Drives the group share edit page through a chain of callbacks. loadSharedUsers queries each
 * device's share list in turn, merges the accounts by uid and gives the merged list to the view.
 * removeSharedUser walks the same devices, removes the account's share wherever it is held, and
 * then reloads. Each request starts only from the previous request's callback, so the requests run
 * one after another.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.view.IGroupShareEditView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts the group of the page's intent ("groups list to share", as the share page reads it)
 * is shared with. A group is shared by sharing each of its devices (AddNewPersonSharePresenter
 * .shareGroup), so the list holds every account that holds a share of one of its devices, and
 * taking an account's share back takes back each of those device shares.
 */
public class GroupShareEditPresenter {
    /**
     * Request code for the add-account page that addSharedUser opens. No handling here depends on
     * its value.
     */
    static final int REQUEST_ADD_USER = 1001;

    private Activity activity;
    private IGroupShareEditView view;
    /**
     * -1 when the intent lacks the extra; the device lookups then use -1 as the group id.
     */
    private final long groupId;

    public GroupShareEditPresenter(Activity activity, IGroupShareEditView view) {
        this.activity = activity;
        this.view = view;
        this.groupId = activity.getIntent().getLongExtra("groups list to share", -1L);
    }

    /**
     * Null when the share plugin is not registered. The public entry points then return without
     * doing anything.
     */
    private static IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    /**
     * A missing device list becomes an empty one, so the walks end at once: loading shows an empty
     * list and removing just reloads.
     */
    private List<DeviceBean> devices() {
        List<DeviceBean> devices = ThingHomeSdk.getDataInstance().getGroupDeviceList(groupId);
        return devices == null ? new ArrayList<>() : devices;
    }

    public void loadSharedUsers() {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        // The LinkedHashMap keeps accounts in the order they are first seen, device by device.
        collect(share, devices(), 0, new LinkedHashMap<>());
    }

    private void collect(IThingHomeDeviceShare share, List<DeviceBean> devices, int index, Map<String, SharedUserInfoExtBean> users) {
        if (index == devices.size()) {
            if (view != null) view.updateSharedUsers(new ArrayList<>(users.values()));
            return;
        }
        share.queryDevShareUserList(devices.get(index).getDevId(), new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                // Worked case: device A is shared with u1, and device B with u1 and u2. The result
                // is [u1, u2], and u1 keeps the entry built from A.
                for (SharedUserInfoBean b : result) {
                    if (!users.containsKey(b.getUid())) users.put(b.getUid(), MemberSharedManagerPresenter.toExt(b));
                }
                collect(share, devices, index + 1, users);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // One failed query ends the walk. The error is shown as a toast, and the view
                // never gets the partial list.
                showError(errorMessage);
            }
        });
    }

    /** Takes back the account's share of each device of the group, then reloads the list. */
    public void removeSharedUser(SharedUserInfoExtBean user) {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        List<String> devIds = new ArrayList<>();
        for (DeviceBean d : devices()) devIds.add(d.getDevId());
        removeNext(share, devIds, 0, user.getUid());
    }

    private void removeNext(IThingHomeDeviceShare share, List<String> devIds, int index, String uid) {
        if (index == devIds.size()) {
            loadSharedUsers();
            return;
        }
        share.queryDevShareUserList(devIds.get(index), new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                boolean held = false;
                // held becomes true if any entry's uid matches. Devices the account holds no share
                // of are skipped with no remove call.
                for (SharedUserInfoBean b : result) held |= uid.equals(b.getUid());
                if (!held) {
                    removeNext(share, devIds, index + 1, uid);
                    return;
                }
                share.removeDevShare(devIds.get(index), uid, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        removeNext(share, devIds, index + 1, uid);
                    }

                    @Override
                    public void onError(String code, String error) {
                        // A failed remove stops the walk. Shares already removed from earlier
                        // devices stay removed, and the list is not reloaded.
                        showError(error);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /** Opens the page that shares the group with another account; the list reloads on resume. */
    public void addSharedUser() {
        Intent intent = new Intent(activity, AddNewPersonShareActivity.class);
        intent.putExtra("groups list to share", groupId);
        intent.putExtra("add share user type", SharePresenter.USER_TYPE_GROUP);
        activity.startActivityForResult(intent, REQUEST_ADD_USER);
    }

    /** The page reloads the list on resume, after any result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void showError(String error) {
        if (activity != null) Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        // Later callbacks then skip the view update and the toast, because both check for null.
        activity = null;
        view = null;
    }
}
