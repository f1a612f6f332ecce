package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;

/**
 * Opens the links of the voice-assistant pages: the assistant app's own link (in its app when one
 * is installed, else through the app's router, which shows web links in the in-app browser), and
 * the "other" link of a device.
 */
public class GoogleFlipAuthPresenter {

    private Activity activity;
    private IGoogleFlipAuthView view;

    public GoogleFlipAuthPresenter(Activity activity, IGoogleFlipAuthView view) {
        this.activity = activity;
        this.view = view;
    }

    public void openDpLink(String dpLink) {
        if (activity == null || TextUtils.isEmpty(dpLink)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dpLink));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Router.open(activity, dpLink);
        }
    }

    /** The device id goes along as extra "devId". */
    public void openOtherLink(String otherLink, String deviceId) {
        if (activity == null || TextUtils.isEmpty(otherLink)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("devId", deviceId);
        Router.open(activity, otherLink, extras);
    }

    public void onDestroy() {
        activity = null;
        view = null;
    }
}
