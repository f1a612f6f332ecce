package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;

import com.calverex.smart.camera.utils.OrientationListener;

/**
 * A media page's orientation: whether it shows in portrait, and, while the page is in front and the
 * phone's auto-rotate is on, the page turned to follow the phone as it is held.
 */
public class OrientationHelper {
    private final Activity activity;
    private final OrientationListener listener;
    private boolean portrait;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
        this.portrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        this.listener = new OrientationListener(activity, orientation -> {
            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void onResume() {
        if (listener.canDetectOrientation()) listener.enable();
    }

    public void onPause() {
        listener.disable();
    }
}
