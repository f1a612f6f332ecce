package unnamed;

import android.app.Activity;

import com.calverex.smart.panel.newota.view.IOtaUpdateView;

/**
 * The Bluetooth device's firmware update page: the firmware comes from the cloud's list, the
 * upgrade runs over the phone's Bluetooth link (BleOtaController).
 */
public class BleOtaPresenter extends OtaUpdatePresenter {

    public BleOtaPresenter(Activity context, String devId, IOtaUpdateView view) {
        super(context, devId, view);
    }

    public void init() {
        loadUpgradeInfo();
    }

    /** The phone sends the new firmware itself, so the user is warned to keep it near first. */
    public boolean needsUpgradeWarning() {
        return UpgradeInfoUtils.hasNewVersion(upgradeInfoList);
    }

    public void confirmUpgrade() {
        startSpecialUpgrade();
    }

    public void checkAndUpgrade() {
        if (!canUpgrade()) {
            view.showToast(context.getString(com.calverex.ota.R.string.r));
            return;
        }
        confirmUpgrade();
    }
}
