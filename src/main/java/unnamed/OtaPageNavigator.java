package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.panel.newota.activity.OTAUpdateActivity;

/**
 * Opens a device's firmware update page. From an activity it is opened for a result (request code
 * 1002, answered with the extra "ota_upgrade_state").
 */
public final class OtaPageNavigator {
    public static final int REQUEST_CODE = 1002;

    private OtaPageNavigator() {
    }

    public static void openOtaPage(Context context, String devId, boolean isNight) {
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
}
