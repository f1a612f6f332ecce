package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calverex.smart.ota.ui.kit.view.details.FirmwareUpgradeDetailsActivity;
import com.calverex.smart.panel.newota.activity.OTAUpdateActivity;

/**
 * Opens a device's firmware update page: the OTA UI kit's page when the app declares it, else the
 * panel's own update page. From an activity it is opened for a result (request code 1002,
 * answered with the extra "ota_upgrade_state").
 */
public final class OtaPageNavigator {
    public static final int REQUEST_CODE = 1002;

    private OtaPageNavigator() {
    }

    public static void openOtaPage(Context context, String devId, boolean isNight) {
        if (declared(context, FirmwareUpgradeDetailsActivity.class)) {
            Bundle data = new Bundle();
            data.putString("devId", devId);
            data.putBoolean("isNight", isNight);
            FirmwareUpgradeDetailsActivity.startActivity(context, data);
            return;
        }
        Intent intent = new Intent(context, OTAUpdateActivity.class);
        intent.putExtra("devId", devId);
        intent.putExtra("isNight", isNight);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static boolean declared(Context context, Class<?> page) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, page), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
