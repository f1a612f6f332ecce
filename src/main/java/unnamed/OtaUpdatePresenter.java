/*
 * Drives IOtaUpdateView from a device's shared use case and is itself that use case's status
 * listener, so progress, success and failure arrive in onStatusChanged. start runs loadUpgradeInfo
 * and then startListening. Each loaded list replaces upgradeInfoList, and mainFirmware picks the
 * module the page shows. The page gets upgrade state 0 when nothing waits, 1 when ready, 5 when
 * passed through, 2 while upgrading, 3 when done and 4 when failed. The info load and status
 * callbacks check destroyed, which onDestroy sets when it drops the listener.
 */
package unnamed;

import android.app.Activity;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.ota.api.BleOtaService;
import com.calverex.smart.panel.ota.api.IBleOtaUseCase;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;
import com.calverex.smart.panel.newota.view.IOtaUpdateView;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a device's firmware update page: shows the device's firmware (current version, the new
 * one and what it brings), starts, follows and cancels the upgrade, and sets auto-upgrade.
 */
public class OtaUpdatePresenter implements IOtaStatusListener {
    protected final Activity context;
    protected final String devId;
    protected final IOtaUpdateView view;
    protected final IOtaUseCase useCase;
    /**
     * Replaced rather than changed on each load; it starts empty so canUpgrade and
     * shouldExitToHome work before the first answer.
     */
    protected List<UpgradeInfoBean> upgradeInfoList = new ArrayList<>();
    /**
     * Set when a NO_NEW_VERSION status arrives and never cleared.
     */
    private boolean upgradeCompleted;
    private boolean destroyed;

    public OtaUpdatePresenter(Activity context, String devId, IOtaUpdateView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        // forDevice returns the same cached object for the same devId, so whichever page last
        // calls setStatusListener on it is the one told.
        this.useCase = OtaUseCaseManager.getInstance().getOtaUseCase().forDevice(devId);
    }

    protected DeviceBean getDeviceBean() {
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        // Null when the device plugin service is not registered.
        return plugin == null ? null : plugin.getDevListCacheManager().getDev(devId);
    }

    public void loadUpgradeInfo() {
        useCase.getUpgradeInfo(new IThingDataCallback<List<UpgradeInfoBean>>() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> result) {
                if (destroyed) {
                    return;
                }
                // A null answer becomes an empty list, so mainFirmware and the checks never see
                // null.
                upgradeInfoList = result == null ? new ArrayList<>() : result;
                showInfo();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (!destroyed) {
                    view.showInfoDialog("", errorMessage);
                }
            }
        });
    }

    /** The first module that waits for or runs an upgrade, else the first one. */
    private UpgradeInfoBean mainFirmware() {
        // Status 0 means nothing waits; with modules [type 0 status 0, type 9 status 1] the second
        // is shown.
        for (UpgradeInfoBean bean : upgradeInfoList) {
            if (bean.getUpgradeStatus() != 0) {
                return bean;
            }
        }
        return upgradeInfoList.isEmpty() ? null : upgradeInfoList.get(0);
    }

    private void showInfo() {
        UpgradeInfoBean firmware = mainFirmware();
        view.hideProgress();
        view.setPercentText("");
        // No modules, or nothing pending: the page shows up to date, with the current version only
        // when a module exists.
        if (firmware == null || firmware.getUpgradeStatus() == 0) {
            view.setUpgradeState(0);
            view.setTitleText(context.getString(R.string.ota_latest));
            view.setSubTitle(firmware == null ? "" : context.getString(R.string.ota_current_version, firmware.getCurrentVersion()));
            view.hideDescription();
            view.hideConfirmButton();
            return;
        }
        view.setSubTitle(context.getString(R.string.ota_current_version, firmware.getCurrentVersion()));
        view.setTitleText(context.getString(R.string.ota_new_version, firmware.getVersion()));
        view.showDescription(firmware.getDesc());
        // Status 2 means the module already upgrades, so the page opens straight into progress at
        // 0 until the first poll reports.
        if (firmware.getUpgradeStatus() == 2) {
            showUpgrading(0);
            return;
        }
        // Any other pending status is shown as ready (1), except 5, which is passed through
        // unchanged.
        int state = firmware.getUpgradeStatus() == 5 ? 5 : 1;
        view.setUpgradeState(state);
        view.onUpgradeStateChanged(state);
        // A device waiting to wake up can only have its upgrade cancelled.
        view.setConfirmText(context.getString(state == 5 ? com.calverex.smart.base.R.string.s : com.calverex.ota.R.string.o));
        view.setStatusText("");
        view.showBottomLayout();
        view.showConfirmButton();
    }

    /**
     * Upgrade state 2; progress is a percent shown on the bar and as text, e.g. 40 becomes "40%".
     */
    private void showUpgrading(int progress) {
        view.setUpgradeState(2);
        view.onUpgradeStateChanged(2);
        view.hideConfirmButton();
        view.showProgressBar();
        view.updateProgress(progress);
        view.setPercentText(progress + "%");
        view.setStatusText(context.getString(R.string.ota_upgrading));
    }

    /** Loads the upgrade info and follows the device's upgrade state (what the base page's initPresenter runs). */
    public void start() {
        loadUpgradeInfo();
        startListening();
    }

    public void startListening() {
        useCase.setStatusListener(this);
    }

    @Override
    public void onStatusChanged(int status, int code, String msg, Object data) {
        if (destroyed) {
            return;
        }
        // For UPDATING the code argument carries the percent, as the use case's poll sends it.
        if (status == UPDATING) {
            showUpgrading(code);
        } else if (status == NO_NEW_VERSION) {
            upgradeCompleted = true;
            view.updateProgress(100);
            view.stopProgressAnim();
            view.setUpgradeState(3);
            view.onUpgradeStateChanged(3);
            view.showToast(context.getString(R.string.ota_upgrade_success));
            // Reloads so the page then shows the new current version and that nothing waits.
            loadUpgradeInfo();
        } else {
            view.stopProgressAnim();
            view.hideProgress();
            view.setUpgradeState(4);
            view.onUpgradeStateChanged(4);
            // Any other status is shown as failure, including the READY the use case sends when a
            // poll fails or the upgrade stops; a null msg gives the plain failure text.
            view.setStatusText(msg == null ? context.getString(R.string.ota_upgrade_failed)
                    : context.getString(R.string.ota_upgrade_failed_because, msg));
            view.showInfoDialog(context.getString(R.string.ota_upgrade_failed), msg == null ? "" : msg);
        }
    }

    /** A new version waits and the device is online. */
    public boolean canUpgrade() {
        DeviceBean deviceBean = getDeviceBean();
        // Uses the list last loaded; a device not found counts as not upgradable.
        return UpgradeInfoUtils.hasNewVersion(upgradeInfoList) && deviceBean != null && deviceBean.isOnline();
    }

    public boolean isUpgradeCompleted() {
        return upgradeCompleted;
    }

    /** A device with a forced upgrade pending can't be used, so leaving goes home. */
    public boolean shouldExitToHome() {
        return UpgradeInfoUtils.hasForceUpgrade(upgradeInfoList);
    }

    public void startUpgrade() {
        // A refused start shows a toast and sends no request.
        if (!canUpgrade()) {
            view.showToast(context.getString(com.calverex.ota.R.string.r));
            return;
        }
        // Success only means the cloud took the confirm; the use case then polls, and progress
        // arrives through onStatusChanged.
        useCase.startUpgrade(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.showInfoDialog(context.getString(R.string.ota_upgrade_failed), error);
            }

            @Override
            public void onSuccess() {
                showUpgrading(0);
            }
        });
    }

    /** Bluetooth devices take the firmware from the phone: the BLE OTA service's controller runs it. */
    public void startSpecialUpgrade() {
        // A missing service and a controller of another type both end in the same toast as a
        // refused upgrade.
        BleOtaService service = (BleOtaService) ServiceManager.getInstance().getService(BleOtaService.class.getName());
        Object controller = service == null ? null : service.startOta(context, devId);
        if (!(controller instanceof IBleOtaUseCase)) {
            view.showToast(context.getString(com.calverex.ota.R.string.r));
            return;
        }
        // The page shows progress at 0 before the controller's upgrade is started.
        showUpgrading(0);
        ((IBleOtaUseCase) controller).startUpgrade(null, this);
    }

    public void cancelUpgrade() {
        useCase.cancelUpgrade(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.showToast(error);
            }

            @Override
            public void onSuccess() {
                // After a cancel the list is reloaded, so the page falls back to the ready or
                // up-to-date view.
                loadUpgradeInfo();
            }
        });
    }

    public void setAutoUpgrade(final boolean auto) {
        useCase.setAutoUpgrade(auto, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The switch is put back to the state it had before the failed request.
                view.setAutoUpgradeState(!auto);
                view.showToast(error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** Whether the app's newest open screen is of that class. */
    public boolean isPageOnTop(Activity activity, String className) {
        // The activity argument is unused; only the class name of ActivityStack's top activity is
        // compared.
        Activity top = ActivityStack.getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    public void onDestroy() {
        // Dropping the listener stops reports to this page, but a use case already polling goes on
        // until the upgrade ends.
        destroyed = true;
        if (useCase != null) {
            useCase.setStatusListener(null);
        }
    }
}
