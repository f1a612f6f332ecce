/*
 * A presenter for the device-sharing contacts page. Each action fetches the share service from
 * PluginManager, returns quietly if it is absent, then calls the cloud. Success goes to the view
 * and an error message goes to a toast on the activity. The device id is read once from the intent
 * at construction. onDestroy clears the activity and view, so callbacks that arrive later are
 * dropped.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.view.IMoreContractInfoView;

import java.util.List;

/**
 * The contacts (accounts the user shared with before) for sharing the device of the page's intent
 * ("SHARE_DEVICE_ID"): lists them, shares the device with one, drops one. The cloud's error is
 * shown and the page stays.
 */
public class MoreContactPresenter {
    private Activity activity;
    private IMoreContractInfoView view;
    private final String devId;

    public MoreContactPresenter(Activity activity, IMoreContractInfoView view) {
        this.activity = activity;
        this.view = view;
        this.devId = activity.getIntent().getStringExtra("SHARE_DEVICE_ID");
    }

    /**
     * The service is looked up on every call rather than held. It is null when the plugin isn't
     * registered, and then the caller does nothing and the view gets no answer.
     */
    private static IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    /** All contacts: page 1 is the only page. */
    public void loadContacts(int page) {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.queryShareContacts(new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                if (view != null) view.updateContacts(AddNewPersonSharePresenter.toContacts(result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    /** Shares the device with the contact's account. */
    public void submitContact(ShareDevicesContactListResultBean.ContactBean contact) {
        IThingHomeDeviceShare share = share();
        // Without a device id from the intent there is nothing to share, so the request is
        // skipped.
        if (share == null || devId == null) return;
        // The contact's username is sent as the account to share with, under the country code from
        // AddNewPersonSharePresenter.
        share.addDevShare(devId, AddNewPersonSharePresenter.countryCode(), contact.getUsername(), new IResultCallback() {
            @Override
            public void onSuccess() {
                if (view != null) view.onSubmitSuccess();
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        });
    }

    /**
     * position is the view's row index, handed back unchanged to onContactRemoved so the page can
     * drop that row once the cloud confirms.
     */
    public void removeContact(String uid, int position) {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.removeShareContact(uid, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (view != null) view.onContactRemoved(position);
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        });
    }

    private void showError(String error) {
        // A null activity means onDestroy has run, so late errors are dropped rather than toasted
        // on a finished page.
        if (activity != null) Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Call this when the page is destroyed so pending cloud callbacks reach neither the view nor
     * the activity.
     */
    public void onDestroy() {
        activity = null;
        view = null;
    }
}
