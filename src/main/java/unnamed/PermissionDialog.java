package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.permission.ui.callback.PermissionUIListener;

import java.util.Collections;
import java.util.List;

/**
 * Asks the user for one runtime permission on behalf of a page and reports the answer to the
 * result callback and the UI listener. A permission already held is reported granted at once.
 */
public final class PermissionDialog {

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    private final Activity activity;
    private final String permission;
    private final String scene;
    private final boolean limit;
    private final ResultCallback resultCallback;
    private final PermissionUIListener uiListener;

    private PermissionDialog(PermissionDialogBuilder builder) {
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
        if (permission == null || activity == null || activity.isFinishing()) return;
        if (PermissionUtils.hasPermission(activity, permission)) {
            report(true);
            return;
        }
        if (!(activity instanceof FragmentActivity)) return;
        RequestFragment fragment = new RequestFragment();
        fragment.dialog = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    private void report(boolean granted) {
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

    /** A view-less fragment that runs the system request and removes itself when answered. */
    public static class RequestFragment extends Fragment {
        PermissionDialog dialog;
        private final ActivityResultLauncher<String> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), granted -> {
                    if (dialog != null) dialog.report(granted);
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                });

        @Override
        public void onStart() {
            super.onStart();
            if (dialog == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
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

        public PermissionDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public PermissionDialogBuilder setPermission(String permission) {
            this.permission = permission;
            return this;
        }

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

        public PermissionDialog build() {
            return new PermissionDialog(this);
        }
    }
}
