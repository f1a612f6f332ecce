/*
 * Backs the page listing the devices one sharer has shared with the signed-in user. The sharer
 * comes from the starting intent; loadSharedDevices shows the names and asks the share plugin for
 * that sharer's devices, copying each into a SharedDevicesInfoBean for the view. Giving back one
 * device goes through a confirm dialog and then removeReceivedDevShare, and the view is told on
 * success; giving back all calls removeReceivedUserShare and finishes the page. onDestroy clears
 * activity and view, and every callback checks them first, so cloud answers that arrive after the
 * page is gone show nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;
import com.calverex.smart.sharedevice.view.ISelectShareDevsDetailsView;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices one account ("user_info", a SharedUserInfoBean) shared with the user. A long press
 * on a device gives it back after a confirmation; "more" gives back all of them and closes the page.
 */
public class UserShareDetailPresenter {
    /**
     * Not final because onDestroy sets it to null; every use checks it first.
     */
    private Activity activity;
    private ISelectShareDevsDetailsView view;
    /**
     * Never null: when the intent has no SharedUserInfoBean under "user_info", an empty bean is
     * used instead.
     */
    private final SharedUserInfoBean user;

    public UserShareDetailPresenter(Activity activity, ISelectShareDevsDetailsView view) {
        this.activity = activity;
        this.view = view;
        Object info = activity.getIntent().getSerializableExtra("user_info");
        this.user = info instanceof SharedUserInfoBean ? (SharedUserInfoBean) info : new SharedUserInfoBean();
    }

    /**
     * Looked up on each call; when the plugin is missing, every cloud action here returns without
     * a request and without telling the user.
     */
    private static IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    public void loadSharedDevices() {
        if (view == null) return;
        // The title is the remark name when one is set, else the user name; the user name is also
        // passed as the second value.
        view.showUserInfo(TextUtils.isEmpty(user.getRemarkName()) ? user.getUserName() : user.getRemarkName(), user.getUserName());
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.queryReceivedShareDevices(user.getUid(), new IThingResultCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                ArrayList<SharedDevicesInfoBean> devices = new ArrayList<>();
                // Only the id, name and icon are carried over to each row bean; an empty result
                // gives the view an empty list.
                for (DeviceBean d : result) {
                    SharedDevicesInfoBean bean = new SharedDevicesInfoBean();
                    bean.setDevId(d.getDevId());
                    bean.setName(d.getName());
                    bean.setIconUrl(d.getIconUrl());
                    devices.add(bean);
                }
                if (view != null) view.showSharedDevices(devices);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /** Asks, then gives the device back to the account. */
    public void onDeviceClick(SharedDevicesInfoBean bean) {
        if (activity == null) return;
        // The device name is formatted into sharedevice_give_back, so the question names the
        // device being given back.
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, "", activity.getString(com.example.smarthome.R.string.sharedevice_give_back, bean.getName()),
                activity.getString(R.string.F), activity.getString(R.string.c), true, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object id) {
                        // The give-back starts only from confirm; cancel does nothing but answer
                        // true, as confirm does.
                        giveBack(bean);
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object id) {
                        return true;
                    }
                });
    }

    private void giveBack(SharedDevicesInfoBean bean) {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.removeReceivedDevShare(bean.getDevId(), new IResultCallback() {
            @Override
            public void onSuccess() {
                // Only the view is told which bean went; no reload of the list is requested here.
                if (view != null) view.onDeviceRemoved(bean);
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        });
    }

    /** Copies the account. */
    public void onAccountClick(String account) {
        if (activity == null) return;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies with the label "account"; without a clipboard service nothing happens.
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("account", account));
    }

    /** Gives back every device of the account and closes the page. */
    public void onMoreClick() {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        // Ends every share from this sharer in one call by uid, whereas giveBack goes device by
        // device.
        share.removeReceivedUserShare(user.getUid(), new IResultCallback() {
            @Override
            public void onSuccess() {
                // On success the page closes, since nothing is left to list; on failure it stays
                // open and shows the error.
                if (activity != null) activity.finish();
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        });
    }

    private void showError(String error) {
        // Shows only the message text; the error codes the callers receive are not shown.
        if (activity != null) Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        // After this, clicks and late callbacks find null and do nothing.
        activity = null;
        view = null;
    }
}
