/*
 * Ties a device's web panel page to that device. The constructor reads devId from the activity's
 * intent and registers a listener that closes the page when the device is removed and retitles it
 * when its info changes. onMoreMenuClick routes to device_info, and onDestroy unregisters the
 * listener and frees the device.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel_webview.view.ISmartDeviceView;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The web panel of one device (intent extra "devId"): the page follows the device (its new name
 * as title, closed when the device is removed) and its "more" menu opens the device's details.
 */
public class SmartDevicePresenter {

    private final ISmartDeviceView view;
    private final String devId;
    private IThingDevice device;

    public SmartDevicePresenter(Context context, ISmartDeviceView view) {
        this.view = view;
        // A context that is not an Activity, or an intent without the extra, leaves devId null, so
        // no device or listener is made and the menu does nothing.
        this.devId = context instanceof Activity ? ((Activity) context).getIntent().getStringExtra("devId") : null;
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        device = ThingHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String id, String dpStr) {
            }

            @Override
            public void onRemoved(String id) {
                SmartDevicePresenter.this.view.finishActivity();
            }

            @Override
            public void onStatusChanged(String id, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String id, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String id) {
                // The new name is read from the SDK's cache, and a device missing from it leaves
                // the title unchanged.
                DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(id);
                if (bean != null) {
                    SmartDevicePresenter.this.view.updateTitle(bean.getName());
                }
            }
        });
    }

    /** Opens the device's details page. */
    public void onMoreMenuClick(Activity activity) {
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("intent_devid", devId);
        Router.open(activity, "device_info", extras);
    }

    /**
     * Clearing device makes a second call, or a call when no device was made, do nothing.
     */
    public void onDestroy() {
        if (device != null) {
            device.unRegisterDevListener();
            device.onDestroy();
            device = null;
        }
    }
}
