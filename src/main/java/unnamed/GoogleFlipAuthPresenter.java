package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;

/**
 * Opens the links of the voice-assistant pages: the assistant app's own link (in its app when one
 * is installed, else through the app's router, which shows web links in the in-app browser), and
 * the "other" link of a device; and, on the Google authorization page, asks the cloud for the
 * authorization code that goes back to Google.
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

    /** The view gets the signed-in user's authorization code, or the cloud's error. */
    public void startAuthorization() {
        new Business().asyncRequestString(new ThingApiParams("thing.m.google.flip.auth.code", "1.0"),
                new Business.ResultListener<String>() {
                    @Override
                    public void onFailure(BusinessResponse response, String code, String apiName) {
                        if (view != null) {
                            view.showAuthError(response.getErrorCode(), response.getErrorMsg());
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, String code, String apiName) {
                        if (view != null) {
                            view.onAuthCodeReceived(code);
                        }
                    }
                });
    }

    public void onDestroy() {
        activity = null;
        view = null;
    }
}
