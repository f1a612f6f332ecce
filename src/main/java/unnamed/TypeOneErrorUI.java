package unnamed;

import android.app.Activity;

import com.calverex.smart.network.error.handler.activity.NetworkUnavailableGuideActivity;

/**
 * The network is unavailable: confirm opens the guide to restoring the connection.
 */
public class TypeOneErrorUI extends ErrorUI {
    @Override
    protected void onConfirm(Activity activity) {
        open(activity, NetworkUnavailableGuideActivity.class);
    }
}
