/*
 * Works in two forms, chosen in show. With setPermissions it asks in its own dialog and reports to
 * the permission listener. Otherwise it asks for the single permission from setPermission and
 * reports to the UI listener and the result callback. In both forms the system request runs in a
 * view-less RequestFragment added to a FragmentActivity, and its result calls back into this
 * object. Only the builder creates instances. If the activity is finishing, show does nothing and
 * reports nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.permission.ui.callback.LimitTimeCallBack;
import com.example.smarthome.R;
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener;
import com.calverex.smart.permission.ui.callback.PermissionUIListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Asks the user for one runtime permission on behalf of a page and reports the answer to the
 * result callback and the UI listener. A permission already held is reported granted at once.
 */
public final class PermissionDialog {

    /**
     * Called only by the single-permission form, after the UI listener, with the one answer.
     */
    public interface ResultCallback {
        void onResult(boolean granted);
    }

    private final Activity activity;
    private final String permission;
    private final String scene;
    private final boolean limit;
    private final ResultCallback resultCallback;
    private final PermissionUIListener uiListener;
    /**
     * When this is non-null it takes precedence in show, and permission is ignored.
     */
    private final String[] permissions;
    private final PermissionUIListener permissionListener;
    private final PermissionUIDismissListener dismissListener;
    private final String title;
    private final LimitTimeCallBack limitTimeCallBack;
    private final boolean showGoSettings;
    /**
     * Only the several-permission form sets this, and dismiss acts on nothing else.
     */
    private android.app.Dialog shown;

    private PermissionDialog(PermissionDialogBuilder builder) {
        this.permissions = builder.permissions;
        this.permissionListener = builder.permissionListener;
        this.dismissListener = builder.dismissListener;
        this.title = builder.title;
        this.limitTimeCallBack = builder.limitTimeCallBack;
        this.showGoSettings = builder.showGoSettings;
        this.activity = builder.activity;
        this.permission = builder.permission;
        this.scene = builder.scene;
        this.limit = builder.limit;
        this.resultCallback = builder.resultCallback;
        this.uiListener = builder.uiListener;
    }

    /** The page that asks, and whether this is its first (limited) ask. */
    public String getScene() {
        return scene;
    }

    public boolean isLimit() {
        return limit;
    }

    public void show() {
        if (permissions != null) {
            showMany();
            return;
        }
        // A null permission, or a missing or finishing activity, returns without reporting
        // anything.
        if (permission == null || activity == null || activity.isFinishing()) return;
        if (PermissionUtils.hasPermission(activity, permission)) {
            report(true);
            return;
        }
        // The request needs a fragment manager; any other kind of activity gets no request and no
        // report.
        if (!(activity instanceof FragmentActivity)) return;
        // The fragment keeps this object in a field, so the answer comes back to report.
        RequestFragment fragment = new RequestFragment();
        fragment.dialog = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * The several-permission form: permissions already held are reported at once; otherwise a
     * dialog asks first. Agreeing runs the system request, whose answer goes to the permission
     * listener; every way of closing the dialog reports onDismiss.
     */
    private void showMany() {
        if (activity == null || activity.isFinishing()) return;
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            // A new int array is all zeros and PERMISSION_GRANTED is 0, so every permission is
            // reported as granted.
            int[] results = new int[permissions.length];
            reportMany(permissions, results);
            return;
        }
        // Called with false before the dialog appears.
        if (limitTimeCallBack != null) limitTimeCallBack.ifHitTimeLimit(false);
        String message = activity.getString(R.string.permission_dialog_message);
        shown = new android.app.AlertDialog.Builder(activity)
                .setTitle(title != null ? title : activity.getString(R.string.permission_dialog_title))
                .setMessage(message)
                .setPositiveButton(R.string.permission_dialog_agree, (d, w) -> {
                    // AlertDialog buttons also close the dialog, so agreeing reports onAgree as
                    // well as onDismiss, and cancelling reports onCancel as well as onDismiss.
                    request();
                    if (dismissListener != null) dismissListener.onAgree();
                })
                .setNegativeButton(R.string.permission_dialog_cancel, (d, w) -> {
                    if (dismissListener != null) dismissListener.onCancel();
                })
                .create();
        // Set on the dialog itself, so it also fires for back presses, outside taps and dismiss().
        shown.setOnDismissListener(d -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
        shown.show();
    }

    private void request() {
        // Returns silently when the activity is not a FragmentActivity, as the single-permission
        // form does.
        if (!(activity instanceof FragmentActivity)) return;
        RequestFragment fragment = new RequestFragment();
        fragment.dialog = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    private void reportMany(String[] asked, int[] results) {
        // With no permission listener, the several-permission answers go nowhere.
        if (permissionListener == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Example: asking for {CAMERA, RECORD_AUDIO} with results {0, -1} puts CAMERA in granted
        // and RECORD_AUDIO in denied, so both onDenied forms receive [RECORD_AUDIO].
        for (int i = 0; i < asked.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
        }
        permissionListener.onResult(asked, results);
        permissionListener.onRequestPermissionsResult(asked, results);
        // An empty asked array leaves denied empty, so onGranted is reported with an empty list.
        if (denied.isEmpty()) {
            permissionListener.onGranted(granted);
            permissionListener.onGranted(granted, true);
        } else {
            permissionListener.onDenied(denied, showGoSettings);
            permissionListener.onDenied(denied);
        }
    }

    /** Closes the asking dialog, if it shows. */
    public void dismiss() {
        // The single-permission form has no dialog here, so this does nothing for it.
        if (shown != null && shown.isShowing()) shown.dismiss();
    }

    private void report(boolean granted) {
        // The UI listener gets the answer twice over: as one-element arrays and as a one-element
        // list.
        List<String> permissions = Collections.singletonList(permission);
        if (uiListener != null) {
            uiListener.onRequestPermissionsResult(new String[]{permission},
                    new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            if (granted) {
                uiListener.onGranted(permissions, true);
            } else {
                uiListener.onDenied(permissions);
            }
        }
        if (resultCallback != null) {
            resultCallback.onResult(granted);
        }
    }

    private void reportAnswers(Map<String, Boolean> answers) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // A permission missing from the answer map counts as denied, since
            // Boolean.TRUE.equals(null) is false; results follow the order of permissions, not the
            // map's.
            results[i] = Boolean.TRUE.equals(answers.get(permissions[i]))
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        reportMany(permissions, results);
    }

    /** A view-less fragment that runs the system request and removes itself when answered. */
    public static class RequestFragment extends Fragment {
        PermissionDialog dialog;
        /**
         * registerForActivityResult must run before the fragment starts; field initialisers run
         * during construction, which meets that rule.
         */
        private final ActivityResultLauncher<String> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), granted -> {
                    if (dialog != null) dialog.report(granted);
                    // After the answer the fragment removes itself. commitAllowingStateLoss avoids
                    // an exception when state was already saved, but then the removal may be lost.
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                });
        private final ActivityResultLauncher<String[]> manyLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                    if (dialog != null) dialog.reportAnswers(answers);
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                });

        @Override
        public void onStart() {
            super.onStart();
            // The dialog field is not saved, so a fragment the system recreates has no dialog; it
            // removes itself without asking.
            if (dialog == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (!isRemoving() && dialog.permissions != null) {
                // The several-permission form takes precedence here too, matching show.
                manyLauncher.launch(dialog.permissions);
            } else if (!isRemoving()) {
                launcher.launch(dialog.permission);
            }
        }
    }

    public static final class PermissionDialogBuilder {
        private final Activity activity;
        private String permission;
        private String scene;
        private boolean limit;
        private ResultCallback resultCallback;
        private PermissionUIListener uiListener;
        private String[] permissions;
        private PermissionUIListener permissionListener;
        private PermissionUIDismissListener dismissListener;
        private String title;
        private LimitTimeCallBack limitTimeCallBack;
        private boolean showGoSettings;

        /**
         * Only the activity is fixed here; every other option is optional and set by chaining.
         */
        public PermissionDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Setting permissions switches show to the several-permission form, even if setPermission
         * was also called.
         */
        public PermissionDialogBuilder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionDialogBuilder setPermissionListener(PermissionUIListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /** The same as setPermissionListener, under the name the avatar row calls. */
        public PermissionDialogBuilder setListener(PermissionUIListener listener) {
            return setPermissionListener(listener);
        }

        public PermissionDialogBuilder setDismissListener(PermissionUIDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** The dialog's title; showGoSettings tells the listener a refusal may go to settings. */
        public PermissionDialogBuilder setTitle(String title, boolean showGoSettings) {
            this.title = title;
            this.showGoSettings = showGoSettings;
            return this;
        }

        public PermissionDialogBuilder setLimitTimeCallBack(LimitTimeCallBack callBack) {
            this.limitTimeCallBack = callBack;
            return this;
        }

        public PermissionDialogBuilder setPermission(String permission) {
            this.permission = permission;
            return this;
        }

        /**
         * The limit flag is returned later by isLimit.
         */
        public PermissionDialogBuilder setScene(String scene, boolean limit) {
            this.scene = scene;
            this.limit = limit;
            return this;
        }

        public PermissionDialogBuilder setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public PermissionDialogBuilder setUIListener(PermissionUIListener uiListener) {
            this.uiListener = uiListener;
            return this;
        }

        /**
         * Each build copies the builder's current values into a new dialog.
         */
        public PermissionDialog build() {
            return new PermissionDialog(this);
        }
    }
}
