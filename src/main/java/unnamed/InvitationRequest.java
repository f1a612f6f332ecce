/*
 * Built by chaining setters on builder(), and show() needs the activity to be set first. Both
 * dialog buttons lead to answer(), which hands the choice to the home manager's joinHome.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * Shows an invitation into a family and sends the user's answer (join or decline) to the home
 * SDK; the callback hears the answer once the SDK has taken it.
 */
public final class InvitationRequest {
    private Activity activity;
    /**
     * If it is never set, homeId stays 0, and 0 is the id sent to joinHome.
     */
    private long homeId;
    private String homeName;
    private InvitationCallback callback;

    private InvitationRequest() {
    }

    public static InvitationRequest builder() {
        return new InvitationRequest();
    }

    public InvitationRequest setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public InvitationRequest setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }

    public InvitationRequest setHomeName(String homeName) {
        this.homeName = homeName;
        return this;
    }

    public InvitationRequest setCallback(InvitationCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(homeName)
                .setMessage("family_invitation")
                .setPositiveButton("accept", (dialog, which) -> answer(true))
                .setNegativeButton("decline", (dialog, which) -> answer(false))
                .show();
    }

    private void answer(final boolean accept) {
        // The accept flag goes to joinHome as it is, so declining is also a call to the SDK, not
        // just a closed dialog.
        ThingHomeSdk.getHomeManagerInstance().joinHome(homeId, accept, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // On error the SDK's message is shown as a toast, and the callback hears nothing.
                ToastUtils2.showShort(activity, error);
            }

            @Override
            public void onSuccess() {
                // With no callback set, a successful answer ends here.
                if (callback == null) {
                    return;
                }
                if (accept) {
                    callback.onAccept(homeId);
                } else {
                    callback.onReject(homeId);
                }
            }
        });
    }
}
