/*
 * Drives a device scan screen. It starts GPRS or NB activation through the activator kit's
 * dispatcher, and hands Bluetooth QR-code activation and device settings to DeviceListNavigator.
 * Both activation methods show loading, then pass the scanned code as the token with the current
 * home id, a timeout of 120 and the held activity. Success hides loading and opens the device
 * detail page; an error hides loading and shows any message it carries. The bind, find and limit
 * callbacks are empty, so loading stays up until success or error arrives.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.device.guide.ui.contract.IDeviceScanView;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.jetbrains.annotations.NotNull;

public class DeviceScanPresenter extends BasePresenter {
    private Activity activity;
    private IDeviceScanView view;

    public DeviceScanPresenter(Activity activity, IDeviceScanView view) {
        this.activity = activity;
        this.view = view;
    }

    private void showError(String msg) {
        view.showError(msg);
    }

    private void openDevicePanel(DeviceBean bean) {
        DeviceListNavigator.actionNavigator.openDeviceDetail(activity, bean, true);
    }

    public void startBtQrCodeActivator(String address, String bleName) {
        // Only navigates: unlike the GPRS and NB methods, it shows no loading and registers no
        // listener.
        DeviceListNavigator.actionNavigator.startScanActivator(activity, ConnectionMode.BT_QRCODE.getType(), address, bleName);
    }

    public void startGprsActivator(String code) {
        // Shown before the request is sent; only onActiveSuccess and onActiveError hide it again.
        view.showLoading();
        ThingActivatorCoreKit.INSTANCE.getActiveManager().getDispatcher().activate(new ActivateParams()
                .setActivity(activity)
                .setTimeout(120L)
                .setToken(code)
                .setHomeId(AppInfo.instance.getCurrentHomeId())
                .setActivatorType(ActivatorType.GPRS)
                .setListener(new IThingDeviceActiveListener() {
                    @Override
                    public void onDeviceBindSuccess(@NotNull String s) {

                    }

                    @Override
                    public void onDeviceFind(@NotNull String s) {

                    }

                    @Override
                    public void onActiveError(@NotNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                        // Loading is hidden before the message check, so an error with an empty
                        // message still frees the screen but shows nothing.
                        view.hideLoading();
                        String errMsg = thingDeviceActiveErrorBean.getErrMsg();
                        if (!TextUtils.isEmpty(errMsg)) {
                            // The GPRS flow reports errors as a long toast, while the NB flow
                            // below sends them to the view's showError.
                            ToastUtils2.showLong(activity, errMsg);
                        }
                    }

                    @Override
                    public void onActiveLimit(@NotNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {

                    }

                    @Override
                    public void onActiveSuccess(@NotNull DeviceBean bean) {
                        view.hideLoading();
                        // Opens the detail page for the device bean that the dispatcher hands to
                        // this callback.
                        openDevicePanel(bean);
                    }
                }));
    }

    public void startNbActivator(String code) {
        // Same sequence as startGprsActivator, differing only in ActivatorType.NB and in how
        // errors are shown.
        view.showLoading();
        ThingActivatorCoreKit.INSTANCE.getActiveManager().getDispatcher().activate(new ActivateParams()
                .setActivity(activity)
                .setTimeout(120L)
                .setHomeId(AppInfo.instance.getCurrentHomeId())
                .setToken(code)
                .setActivatorType(ActivatorType.NB)
                .setListener(new IThingDeviceActiveListener() {
                    @Override
                    public void onDeviceBindSuccess(@NotNull String s) {

                    }

                    @Override
                    public void onDeviceFind(@NotNull String s) {

                    }

                    @Override
                    public void onActiveError(@NotNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {
                        view.hideLoading();
                        String errMsg = thingDeviceActiveErrorBean.getErrMsg();
                        if (!TextUtils.isEmpty(errMsg)) {
                            showError(errMsg);
                        }
                    }

                    @Override
                    public void onActiveLimit(@NotNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {

                    }

                    @Override
                    public void onActiveSuccess(@NotNull DeviceBean bean) {
                        view.hideLoading();
                        openDevicePanel(bean);
                    }
                }));
    }

    /**
     * Forwards the value unchanged; nothing here checks its range.
     */
    public void updateProgress(int progress) {
        view.showProgress(progress);
    }

    public void openDeviceConfig(String devId) {
        DeviceListNavigator.actionNavigator.openDeviceSetting(activity, devId, false);
    }
}
