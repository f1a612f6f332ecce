/*
 * Shows a join/decline dialog for a family invitation and sends the answer to the home SDK's
 * joinHome for that home id. The Builder collects the context, home id, family name and listener.
 * build both creates and shows the dialog, so there is no separate show step. Join sends accept =
 * true and decline sends false. The SDK callback then reports success or failure to the listener;
 * on failure the error is first shown to the user.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * The invitation to a family: join or decline it, answered through the home SDK; the listener hears
 * each outcome.
 */
public class AcceptFamilyDialog {
    private final Context context;
    private final long homeId;
    private final String familyName;
    private final AcceptFamilyListener listener;
    /**
     * Set by show; dismiss needs it to close the dialog from outside.
     */
    private Dialog dialog;

    private AcceptFamilyDialog(Builder builder) {
        this.context = builder.context;
        this.homeId = builder.homeId;
        this.familyName = builder.familyName;
        this.listener = builder.listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    private void show() {
        // A null family name appears as an empty name in the message, rather than the text "null".
        dialog = FamilyDialogUtils.showConfirmAndCancelDialog(context,
                context.getString(R.string.family_invitation_title),
                context.getString(R.string.family_invitation_join_message, familyName == null ? "" : familyName),
                context.getString(R.string.family_invitation_join),
                context.getString(R.string.family_invitation_decline),
                false,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        answer(true);
                    }

                    @Override
                    public void onCancelClick() {
                        answer(false);
                    }
                });
    }

    private void answer(final boolean accept) {
        ThingHomeSdk.getHomeManagerInstance().joinHome(homeId, accept, new IResultCallback() {
            @Override
            public void onSuccess() {
                // The listener is optional. Without one, the answer is still sent and errors are
                // still shown.
                if (listener == null) {
                    return;
                }
                // onAcceptSuccess receives no home id, while the other three outcomes pass it.
                if (accept) {
                    listener.onAcceptSuccess();
                } else {
                    listener.onRejectSuccess(homeId);
                }
            }

            @Override
            public void onError(String code, String error) {
                // The error is shown before the listener is told, and it is shown even when there
                // is no listener.
                ErrorMessageUtils.show(context, code, error);
                if (listener == null) {
                    return;
                }
                if (accept) {
                    listener.onAcceptFailed(homeId);
                } else {
                    listener.onRejectFailed(homeId);
                }
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private Context context;
        private long homeId;
        private String familyName;
        private AcceptFamilyListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setHomeId(long homeId) {
            this.homeId = homeId;
            return this;
        }

        public Builder setFamilyName(String familyName) {
            this.familyName = familyName;
            return this;
        }

        public Builder setListener(AcceptFamilyListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public AcceptFamilyDialog build() {
            // show reads strings from the context at once, so build needs setContext first. An
            // unset home id stays 0 and is sent as is.
            AcceptFamilyDialog d = new AcceptFamilyDialog(this);
            d.show();
            return d;
        }
    }
}
