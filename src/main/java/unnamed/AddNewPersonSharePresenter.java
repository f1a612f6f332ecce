package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.view.IAddNewPersonShareView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a device (or every device of a group) with an account: the one typed in the page, or a
 * contact, i.e. an account the user shared with before. The page's intent names the device
 * ("device id to share"; a gateway's picked sub-devices come as "devices list to share", with the
 * gateway's id, and are shared together). A share that the cloud takes ends the page with result 103, which makes
 * the share entry page count the accounts again; the cloud's error is shown and the page stays.
 */
public class AddNewPersonSharePresenter {
    public static final int RESULT_SHARED = 103;

    private Activity activity;
    private IAddNewPersonShareView view;
    private final String devId;
    private final List<String> devIds;
    private final String gwId;

    public AddNewPersonSharePresenter(Activity activity, IAddNewPersonShareView view) {
        this.activity = activity;
        this.view = view;
        this.devId = activity.getIntent().getStringExtra("device id to share");
        this.devIds = activity.getIntent().getStringArrayListExtra("devices list to share");
        this.gwId = activity.getIntent().getStringExtra("add share device gw id");
    }

    private static IThingHomeDeviceShare share() {
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        return plugin == null ? null : plugin.getShareInstance();
    }

    /** Null when no device is named or the home holds none of that id. */
    public DeviceBean getDevice() {
        return devId == null ? null : HomeContextUtils.getDeviceBean(devId);
    }

    /** Shows the name of the device to share. */
    public void loadShareInfo() {
        DeviceBean device = getDevice();
        DeviceBean gateway = gwId == null ? null : HomeContextUtils.getDeviceBean(gwId);
        if (device != null && view != null) view.showDeviceName(device.getName(), gateway == null ? "" : gateway.getName());
    }

    /** The clear icon empties the account box. */
    public void onInputIconClick() {
        if (view != null) view.setInputAccount("");
    }

    /** The device is chosen before this page opens; its name only shows which one. */
    public void onDeviceNameClick() {
    }

    /** The user's contacts (all of them: page 1 is the only page). */
    public void loadContacts(int page) {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.queryShareContacts(new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                ShareDevicesContactListResultBean bean = new ShareDevicesContactListResultBean();
                bean.setList(toContacts(result));
                if (view != null) view.showContactList(bean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    static List<ShareDevicesContactListResultBean.ContactBean> toContacts(List<SharedUserInfoBean> users) {
        List<ShareDevicesContactListResultBean.ContactBean> contacts = new ArrayList<>();
        for (SharedUserInfoBean u : users) {
            ShareDevicesContactListResultBean.ContactBean c = new ShareDevicesContactListResultBean.ContactBean();
            c.setUid(u.getUid());
            c.setName(u.getRemarkName());
            c.setMemberName(u.getRemarkName());
            c.setUsername(u.getUserName());
            c.setHeadPic(u.getIconUrl());
            contacts.add(c);
        }
        return contacts;
    }

    private String account(String username) {
        if (username != null) return username;
        return view == null ? "" : view.getInputAccount();
    }

    static String countryCode() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        return user == null ? "" : user.getPhoneCode();
    }

    /** Shares the device with the contact's account, or with the typed one when username is null. */
    public void shareDevice(String devId, long homeId, String username, String extra) {
        IThingHomeDeviceShare share = share();
        String account = account(username);
        if (share == null || devId == null || account.isEmpty()) return;
        if (devIds != null && devIds.size() > 1 && devIds.contains(devId)) {
            List<DeviceBean> devices = new ArrayList<>();
            for (String id : devIds) {
                DeviceBean dev = HomeContextUtils.getDeviceBean(id);
                if (dev != null) devices.add(dev);
            }
            if (!devices.isEmpty()) {
                shareNext(share, devices, 0, account);
                return;
            }
        }
        share.addDevShare(devId, countryCode(), account, shareDone());
    }

    /** Shares every device of the group with the account, one after another. */
    public void shareGroup(long groupId, String username, String extra) {
        IThingHomeDeviceShare share = share();
        String account = account(username);
        List<DeviceBean> devices = ThingHomeSdk.getDataInstance().getGroupDeviceList(groupId);
        if (share == null || account.isEmpty() || devices == null || devices.isEmpty()) return;
        shareNext(share, devices, 0, account);
    }

    private void shareNext(IThingHomeDeviceShare share, List<DeviceBean> devices, int index, String account) {
        if (index == devices.size() - 1) {
            share.addDevShare(devices.get(index).getDevId(), countryCode(), account, shareDone());
            return;
        }
        share.addDevShare(devices.get(index).getDevId(), countryCode(), account, new IResultCallback() {
            @Override
            public void onSuccess() {
                shareNext(share, devices, index + 1, account);
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        });
    }

    private IResultCallback shareDone() {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                if (activity == null) return;
                activity.setResult(RESULT_SHARED);
                activity.finish();
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        };
    }

    /** Drops a contact; the list is then read again. */
    public void removeContact(String uid, int position) {
        IThingHomeDeviceShare share = share();
        if (share == null) return;
        share.removeShareContact(uid, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (view != null) view.onContactListChanged(position);
            }

            @Override
            public void onError(String code, String error) {
                showError(error);
            }
        });
    }

    private void showError(String error) {
        if (activity != null) Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    /** No page is started from here for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        activity = null;
        view = null;
    }
}
