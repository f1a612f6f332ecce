package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.panel.search.lightning.activity.LightningDeviceBindActivity;
import com.calverex.smart.activator.panel.search.lightning.view.ILightningConfig;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * The lightning search page's presenter: the activator kit's sub-device pairing (SubDevActivator) finds and
 * binds the devices near it; each is shown on the page at its own place. Confirm hands the found
 * devices to the bind page (LightningDeviceBindActivity, whose result the page lists), a run that finds
 * nothing in its time is a failure.
 */
public class LightningConfigPresenter extends BasePresenter {
    /** The search's time, as the gateway's sub-device route gives by default. */
    private static final long SCAN_TIMEOUT_SECONDS = 120;

    /** The ids of the devices this search found (and the gateway bound). */
    public final ArrayList<String> scannedDeviceIds = new ArrayList<>();
    private final ArrayList<DeviceScanConfigBean> scannedConfigs = new ArrayList<>();

    private final ILightningConfig.View view;
    private SubDevActivator activator;
    private String gatewayId;

    public LightningConfigPresenter(Context context, ILightningConfig.View view) {
        super(context);
        this.view = view;
    }

    public void startScan(String gwId) {
        stopScan();
        gatewayId = gwId;
        ActivateParams params = new ActivateParams()
                .setDevId(gwId)
                .setTimeout(SCAN_TIMEOUT_SECONDS)
                .setListener(new IThingDeviceActiveListener() {
                    @Override
                    public void onDeviceBindSuccess(String devId) {
                    }

                    @Override
                    public void onDeviceFind(String devId) {
                    }

                    @Override
                    public void onActiveError(ThingDeviceActiveErrorBean errorBean) {
                        view.showScanFailure();
                    }

                    @Override
                    public void onActiveLimit(ThingDeviceActiveLimitBean limitBean) {
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean deviceBean) {
                        onFound(deviceBean);
                    }
                });
        activator = new SubDevActivator();
        activator.start(params);
    }

    private void onFound(DeviceBean device) {
        if (device == null || scannedDeviceIds.contains(device.devId)) {
            return;
        }
        scannedDeviceIds.add(device.devId);
        DeviceScanConfigBean bean = new DeviceScanConfigBean();
        bean.setDeviceConfigId(device.devId);
        bean.setDeviceConfigIcon(device.iconUrl);
        bean.setDeviceConfigName(device.name);
        scannedConfigs.add(bean);
        view.onDeviceFound(bean, placeOf(scannedDeviceIds.size() - 1), scannedDeviceIds.size());
    }

    /** The n-th found device's place on the page: three a row. */
    private Rect placeOf(int index) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int left = (int) ((24 + (index % 3) * 104) * density);
        int top = (int) ((24 + (index / 3) * 104) * density);
        return new Rect(left, top, left, top);
    }

    public void stopScan() {
        if (activator != null) {
            activator.stop();
            activator = null;
        }
    }

    /** Ends the search: the devices found go to the bind page, whose result the page lists. */
    public void confirm() {
        stopScan();
        if (!scannedConfigs.isEmpty()) {
            LightningDeviceBindActivity.start(mContext, new ArrayList<>(scannedConfigs));
        }
    }

    /** The gateway's help: which devices it can add (route device_gw_sub_device_help_list). */
    public void onHintClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("gwId", gatewayId);
        Router.open(mContext, "device_gw_sub_device_help_list", bundle);
    }

    public void cancelConfig() {
        stopScan();
        scannedDeviceIds.clear();
        scannedConfigs.clear();
    }

    @Override
    public void onDestroy() {
        stopScan();
        super.onDestroy();
    }
}
