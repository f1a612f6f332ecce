/*
 * Shows PrivacyUtil's consent dialog and keeps its handle so it can be dismissed. Each of the four
 * document links reads an address from secure preferences under its key and opens it through
 * Router. Agreeing closes the dialog and sends event_user_agree_terms to the start pipeline
 * service, if one is found. Call destroy when the page goes away.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.splash.util.PrivacyUtil;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.utilscore.pipeline.start.api.CustomPipelineStartService;

/**
 * The privacy consent dialog of the login module: its links open the documents the app's config
 * names; agreeing opens the user-agree gate, disagreeing only closes the dialog.
 */
public class PrivacyDialogHelper {
    private Activity activity;
    private ThingCommonDialog dialog;

    public PrivacyDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // A page that is missing or finishing gets no dialog, and the handle stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = PrivacyUtil.showPrivacyDialog(activity, new PrivacyUtil.IPrivacyListener() {
            @Override
            public void onThirdPartyClick() {
                openDocument("common_config_third_sdk");
            }

            @Override
            public void onPrivacyPolicyClick() {
                openDocument("common_config_privacy");
            }

            @Override
            public void onChildPolicyClick() {
                openDocument("common_config_children_privacy");
            }

            @Override
            public void onUserAgreementClick() {
                openDocument("common_config_serviceagreement");
            }
        }, new PrivacyUtil.IDialogClickListener() {
            @Override
            public void onSecondaryClick() {
                dismiss();
            }

            @Override
            public void onTertiaryClick() {
            }

            @Override
            public void onPrimaryClick() {
                // Closes the dialog first, then sends the agree event. If no start service is
                // registered, agreeing only closes the dialog.
                dismiss();
                CustomPipelineStartService gate = ServiceLocator.findService(CustomPipelineStartService.class.getName());
                if (gate != null) {
                    gate.handleEvent("event_user_agree_terms");
                }
            }
        });
    }

    private void openDocument(String key) {
        String url = ThingSecurityPreferenceGlobalUtil.getString(key);
        // After destroy, or when no address is saved under the key, tapping the link does nothing.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle data = new Bundle();
        // The opened page is told this is not a login flow.
        data.putBoolean("Login", false);
        Router.open(activity, url, data);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the handle makes later dismiss or destroy calls do nothing.
            dialog = null;
        }
    }

    /** Closes the dialog and drops the page. */
    public void destroy() {
        dismiss();
        // Dropping the page makes later show calls return early, and document links still tapped
        // afterwards do nothing.
        activity = null;
    }
}
