package unnamed;

import android.app.Activity;

import com.calverex.smart.network.error.handler.activity.NetworkCertificateGuideActivity;

/**
 * The connection's certificate was refused: confirm opens the guide to the certificate settings.
 */
public class TypeThreeErrorUI extends ErrorUI {
    @Override
    protected void onConfirm(Activity activity) {
        open(activity, NetworkCertificateGuideActivity.class);
    }
}
