/*
 * Shows a camera gateway's sub-devices from the SDK's home data cache, re-reading that list on
 * creation, on resume and after a removal succeeds, and removes a sub-device through the SDK.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.panelmore.view.IGateWayView;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * The camera gateway page's presenter: the gateway's sub-devices (the home data's), shown again when
 * the page comes back or is pulled; a sub-device removed through the SDK.
 */
public class CameraGatewayPresenter extends BasePanelPresenter {

    private final String devId;
    private final IGateWayView view;

    public CameraGatewayPresenter(Context context, String devId, IGateWayView view) {
        super(context);
        this.devId = devId;
        this.view = view;
        refreshSubDevices();
    }

    public void refreshSubDevices() {
        // A null device id or a null or empty result both lead to the empty view.
        List<DeviceBean> subDevices = devId == null ? null : ThingHomeSdk.getDataInstance().getSubDeviceBean(devId);
        if (subDevices == null || subDevices.isEmpty()) {
            view.showEmptyView();
        } else {
            view.showGatewayList(subDevices);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSubDevices();
    }

    public void removeSubDevice(String subDevId) {
        // On failure the SDK's error text is shown as a toast and the list is left as it is.
        ThingHomeSdk.newDeviceInstance(subDevId).removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                IconToastUtils.showToastText(mContext, error);
            }

            @Override
            public void onSuccess() {
                // Re-reads the cached list rather than dropping the removed entry locally.
                refreshSubDevices();
            }
        });
    }
}
