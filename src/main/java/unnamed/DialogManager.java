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

    /** The camera pages' dialogs, as the black panel's pages name them (the shared instance). */
    public static DialogManager builder() {
        return getInstance();
    }

    /** A dialog with a text field (its hint and first text); the caller shows it. */
    public com.calverex.smart.ipc.panel.api.dialog.DialogBuilder getInputDialog(Activity activity, String title, String hint,
            String text, String confirmText, String cancelText, boolean cancelable, boolean canceledOnTouchOutside,
            com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.InputDialogClick<String> click) {
        return getConfirmAndCancelDialog(activity, title, null, confirmText, cancelText, cancelable, canceledOnTouchOutside, null)
                .setInput(hint, text, click);
    }

    /** The factory of the camera pages' dialogs (the shared instance). */
    public static DialogManager getDialogFactory() {
        return getInstance();
    }

    /** The camera pages' dialogs, as the storage card page names them (the shared instance). */
    public static DialogManager getDialogApi() {
        return getInstance();
    }

    /** The camera pages' dialogs, as the AP page names them (the shared instance). */
    public static DialogManager getDialogService() {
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

    /** A confirm dialog with a cancel button, its buttons' texts in the given colours; the caller shows it. */
    public com.calverex.smart.ipc.panel.api.dialog.DialogBuilder getConfirmAndCancelDialog(android.content.Context context,
            String title, String message, String confirmText, String cancelText, int confirmColor, int cancelColor,
            boolean cancelable, boolean canceledOnTouchOutside,
            com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.DialogClick click) {
        return getConfirmAndCancelDialog(context, title, message, confirmText, cancelText, cancelable,
                canceledOnTouchOutside, click).setButtonColors(confirmColor, cancelColor);
    }

    /** Shows the app's one progress dialog (ProgressDialogHelper's) with the message. */
    /** showLoading, as the doorbell's picture page names it. */
    public void showLoadingDialog(android.content.Context context, String message, boolean cancelable) {
        showLoading(context, message, cancelable);
    }

    public void showLoading(android.content.Context context, String message, boolean cancelable) {
        ProgressDialogHelper.showProgress(context, message, cancelable);
    }

    public void dismissLoading() {
        ProgressDialogHelper.dismissProgress();
    }

    /** The app's one progress dialog (ProgressDialogHelper's) with the message, as a dialog the caller shows and dismisses. */
    public com.calverex.smart.ipc.panel.api.dialog.IDialog getLoadingDialog(android.content.Context context, String title,
            String message, boolean cancelable, boolean canceledOnTouchOutside) {
        return new com.calverex.smart.ipc.panel.api.dialog.IDialog() {
            @Override
            public void show() {
                ProgressDialogHelper.showProgress(context, message, cancelable);
            }

            @Override
            public boolean isShowing() {
                return ProgressDialogHelper.isLoading();
            }

            @Override
            public void dismiss() {
                ProgressDialogHelper.dismissProgress();
            }
        };
    }

    /**
     * A progress dialog (the camera panels' circular one): its title, whether it can be cancelled,
     * whether its percentage text is hidden and whether it shows a cancel button, whose tap is told
     * to the click as TYPE_CANCEL; the caller shows it.
     */
    public com.calverex.smart.ipc.panel.api.dialog.IProgressDialog getProgressDialog(android.content.Context context, String title,
            boolean cancelable, boolean hideProgressText, boolean showCancelButton,
            com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.DialogClick click) {
        com.calverex.smart.camera.panelimpl.dialog.view.ProgressDialog dialog = new com.calverex.smart.camera.panelimpl.dialog.view.ProgressDialog(context);
        if (title != null) dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setProgressTextHidden(hideProgressText);
        dialog.setCancelButtonVisible(showCancelButton);
        if (click != null) {
            dialog.setCancelListener(d -> {
                click.onClick(null, com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.CLICK.TYPE_CANCEL);
                d.dismiss();
            });
        }
        return dialog;
    }

    /** A dialog choosing one of the items (a cancel button when cancelable); the caller shows it. */
    public com.calverex.smart.ipc.panel.api.dialog.DialogBuilder getSingleChooseDialog(android.content.Context context,
            String title, String message, String[] items, boolean cancelable, boolean canceledOnTouchOutside,
            com.calverex.smart.ipc.panel.api.dialog.DialogBuilder.DialogItemClick<String> click) {
        return new com.calverex.smart.ipc.panel.api.dialog.DialogBuilder(context).setTitle(title).setMessage(message)
                .setCancelText(cancelable ? context.getString(android.R.string.cancel) : null).setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside).setItems(items, click);
    }
}
