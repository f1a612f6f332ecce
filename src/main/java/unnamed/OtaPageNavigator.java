package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.ota.ui.kit.view.details.FirmwareUpgradeDetailsActivity;

/**
 * Opens a device's firmware update page: the OTA UI kit's page {@link FirmwareUpgradeDetailsActivity}
 * (from an activity for a result, request code 1002, answered with the extra "ota_upgrade_state").
 */
public final class OtaPageNavigator {
    public static final int REQUEST_CODE = 1002;

    private OtaPageNavigator() {
    }

    public static void openOtaPage(Context context, String devId, boolean isNight) {
        Bundle data = new Bundle();
        data.putString("devId", devId);
        data.putBoolean("isNight", isNight);
        FirmwareUpgradeDetailsActivity.startActivity(context, data);
    }
}
