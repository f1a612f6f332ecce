package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows a dialog in place of a loading dialog: the loading dialog is closed once the dialog is
 * shown, which takes the cancel settings given.
 */
public class LoadingDialogSwitcher {

    private final Dialog loading;
    private final Dialog dialog;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;

    /** Where the settings page's log out starts its builder: {@code builder.newBuilder()}. */
    public static final Builder builder = new Builder();

    private LoadingDialogSwitcher(Builder builder) {
        this.loading = builder.loading;
        this.dialog = builder.dialog;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    }

    /** The dialog shown, or null when the activity is finishing or there is none. */
    public Dialog show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        if (dialog == null) {
            return null;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /** {@link #show(Activity)} from a context that is an activity; null from any other. */
    public Dialog show(android.content.Context context) {
        return show(context instanceof Activity ? (Activity) context : null);
    }

    public static class Builder {
        private Dialog loading;
        private Dialog dialog;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public static Builder builder() {
            return new Builder();
        }

        public Builder newBuilder() {
            return new Builder();
        }

        public Builder withLoading(Dialog loading) {
            return setLoading(loading);
        }

        public Builder withConfirm(Dialog dialog) {
            return setDialog(dialog);
        }

        public Builder withCancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setLoading(Dialog loading) {
            this.loading = loading;
            return this;
        }

        public Builder setDialog(Dialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialogSwitcher build() {
            return new LoadingDialogSwitcher(this);
        }
    }
}
