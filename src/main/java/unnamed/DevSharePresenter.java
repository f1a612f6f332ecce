package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
import com.calverex.smart.sharedevice.ui.DevShareDetailActivity;
import com.calverex.smart.sharedevice.view.IDevShareEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts the device of the page's intent ("SHARE_DEVICE_ID") is shared with, for
 * DevShareEditActivity: loads them page by page (MemberSharedManagerPresenter.PAGE_SIZE a page),
 * takes a share back, opens a share's detail page and the page that shares with another account;
 * the list is loaded again when either comes back with a change.
 */
public class DevSharePresenter {
    static final int REQUEST_ADD_USER = 1001;
    static final int REQUEST_DETAIL = 1002;

    private final Context context;
    private IDevShareEditView view;
    private final String devId;
    private final List<SharedUserInfoExtBean> users = new ArrayList<>();

    public DevSharePresenter(Context context, IDevShareEditView view) {
        this.context = context;
        this.view = view;
        Intent intent = context instanceof Activity ? ((Activity) context).getIntent() : null;
        this.devId = intent == null ? null : intent.getStringExtra("SHARE_DEVICE_ID");
    }

    private static IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    public String getDeviceName() {
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return device == null ? "" : device.getName();
    }

    public int getSharedUserCount() {
        return users.size();
    }

    /** Shows the first page * PAGE_SIZE accounts; the footer shows when none is left to load. */
    public void loadSharedUsers(int page) {
        IThingHomeDeviceShare share = share();
        if (share == null) {
            if (view != null) view.stopLoadingIndicators();
            return;
        }
        share.queryDevShareUserList(devId, new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                if (view == null) return;
                users.clear();
                int end = Math.min(result.size(), Math.max(page, 1) * MemberSharedManagerPresenter.PAGE_SIZE);
                for (SharedUserInfoBean b : result.subList(0, end)) users.add(MemberSharedManagerPresenter.toExt(b));
                view.setFooterVisible(!users.isEmpty() && end == result.size());
                view.showUserList(new ArrayList<>(users));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view == null) return;
                view.stopLoadingIndicators();
                view.showMessage(errorMessage);
            }
        });
    }

    /** Takes the device back from the account at this position of the loaded list. */
    public void removeSharedUser(int position) {
        IThingHomeDeviceShare share = share();
        if (share == null || position < 0 || position >= users.size()) return;
        SharedUserInfoExtBean user = users.get(position);
        share.removeDevShare(devId, user.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                users.remove(user);
                view.removeItem(position);
            }

            @Override
            public void onError(String code, String error) {
                if (view != null) view.showMessage(error);
            }
        });
    }

    public void onUserItemClick(SharedUserInfoExtBean user) {
        Intent intent = new Intent(context, DevShareDetailActivity.class);
        intent.putExtra("user_info", user);
        intent.putExtra("dev_id", devId);
        ((Activity) context).startActivityForResult(intent, REQUEST_DETAIL);
    }

    /** Opens the page that shares the device with another account. */
    public void addSharedUser() {
        Intent intent = new Intent(context, AddNewPersonShareActivity.class);
        intent.putExtra("device id to share", devId);
        intent.putExtra("add share user type", SharePresenter.USER_TYPE_DEVICE);
        ((Activity) context).startActivityForResult(intent, REQUEST_ADD_USER);
    }

    /** A new share (RESULT_SHARED) or a return from a share's detail page reloads the list. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (view == null) return;
        if ((requestCode == REQUEST_ADD_USER && resultCode == AddNewPersonSharePresenter.RESULT_SHARED) || requestCode == REQUEST_DETAIL) {
            view.reloadList();
        }
    }

    public void onDestroy() {
        view = null;
    }
}
