package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows a confirm dialog in place of a loading dialog: the loading dialog is closed once the
 * confirm dialog is shown. The cancelable flag applies to the loading dialog.
 */
public class DialogManager {

    private final Dialog loadingDialog;
    private final Dialog confirmDialog;
    private final boolean cancelable;

    private DialogManager(Builder builder) {
        this.loadingDialog = builder.loadingDialog;
        this.confirmDialog = builder.confirmDialog;
        this.cancelable = builder.cancelable;
    }

    public void show(Activity activity) {
        // A finishing activity can no longer host a window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    public static class Builder {

        private Dialog loadingDialog;
        private Dialog confirmDialog;
        private boolean cancelable = true;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder setLoadingDialog(Dialog loadingDialog) {
            this.loadingDialog = loadingDialog;
            return this;
        }

        public Builder setConfirmDialog(Dialog confirmDialog) {
            this.confirmDialog = confirmDialog;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogManager build() {
            return new DialogManager(this);
        }
    }

    private static DialogManager instance;

    /** The camera pages' dialogs (no loading or confirm dialog of its own). */
    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager(new Builder());
        }
        return instance;
    }

    /** The factory of the camera pages' dialogs (the shared instance). */
    public static DialogManager getDialogFactory() {
        return getInstance();
    }

    /** The camera pages' dialogs, as the storage card page names them (the shared instance). */
    public static DialogManager getDialogApi() {
        return getInstance();
    }

    /** A confirm dialog with only a confirm button; the caller shows it. */
    public com.calverex.smart.ipc.panel.api.dialog.DialogBuilder getConfirmDialog(android.content.Context context,
            String title, String message, String confirmText, boolean cancelable, boolean canceledOnTouchOutside,
            com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.DialogClick click) {
        return getConfirmAndCancelDialog(context, title, message, confirmText, null, cancelable, canceledOnTouchOutside, click);
    }

    /** A confirm dialog with a cancel button; the caller shows it. */
    public com.calverex.smart.ipc.panel.api.dialog.DialogBuilder getConfirmAndCancelDialog(android.content.Context context,
            String title, String message, String confirmText, String cancelText, boolean cancelable,
            boolean canceledOnTouchOutside, com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.DialogClick click) {
        return new com.calverex.smart.ipc.panel.api.dialog.DialogBuilder(context).setTitle(title).setMessage(message)
                .setConfirmText(confirmText).setCancelText(cancelText).setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside).setDialogClick(click);
    }
}
