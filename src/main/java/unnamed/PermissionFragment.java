/*
 * A fragment, added by tag with no container, that requests a set of runtime permissions for an
 * activity and reports the outcome through InnerPermissionCallbacks. The caller first passes the
 * list and callbacks to setPermissions, then calls requestPermission, which adds the fragment.
 * onAttach locks the activity to its current orientation when none was requested, and onResume
 * requests the permissions under code 10086. onRequestPermissionsResult sorts the answers into
 * granted and denied lists, checks for a permanent denial and removes the fragment, after which
 * onDetach resets the orientation request.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calverex.utilscore.callback.InnerPermissionCallbacks;

import java.util.ArrayList;
import java.util.List;

@RequiresApi
public class PermissionFragment extends Fragment {

    private List<String> permissions;
    private InnerPermissionCallbacks callbacks;
    /**
     * Written by hasPermanentlyDenied and passed to onPermanentlyDenied.
     */
    private String deniedPermission;
    private int savedOrientation;
    /**
     * Stored only by requestPermission. If that was never called it stays null, and removeFragment
     * then does nothing.
     */
    private Activity activity;

    // 分发权限请求结果
    private void dispatchResults(String[] permissions,int[] grantResults) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();

        // grantResults is read in parallel with permissions, so the two arrays must have the same
        // length.
        for (int i = 0 ; i < permissions.length ; i++) {
            String permission = permissions[i];

            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }

        if (callbacks != null) {
            // Callback order is raw arrays first, then granted, then denied, then the permanent
            // denial. Once onDestroy has cleared callbacks, results are dropped.
            callbacks.onRequestPermissionsResult(permissions, grantResults);
            if (!grantedList.isEmpty()) {
                callbacks.onGranted(grantedList);
            }
            if (!deniedList.isEmpty()) {
                callbacks.onDenied(deniedList);
                if (hasPermanentlyDenied(deniedList)) { // 判断是否有权限被勾选不再提示
                    callbacks.onPermanentlyDenied(deniedPermission);
                    removeFragment(activity);
                }
            }
        }
    }

    public void requestPermission(Activity activity) {
        this.activity = activity;
        // commitAllowingStateLoss commits even after the activity saved its state, instead of
        // throwing.
        activity.getFragmentManager().beginTransaction().add(this, "PermissionFragment").commitAllowingStateLoss();
    }

    public void removeFragment(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * 判断是否有权限被永久拒绝
     * @param deniedPermissions 被拒绝的权限
     * @return 是否存在被永久拒绝的权限
     */
    @RequiresApi
    public boolean hasPermanentlyDenied(@NonNull List<String> deniedPermissions) {
        for (String deniedPermission : deniedPermissions) {
            // shouldShowRequestPermissionRationale() 返回 true of false
            // ==== true 说明此权限被拒绝了，但可以再申请，或者在用户拒绝后提供附加说明。 1）创建一次申请 2）用户拒绝 = Denied
            // ==== false 说明此权限被禁止了，不再提示权限。 1）同意或拒绝授权提示勾选了不再提示 2）应用是不支持请求权限的 = Forbidden
            if (!shouldShowRequestPermissionRationale(deniedPermission)) {
                new StringBuilder().append("hasPermissionPermanentlyDenied: deniedPermission=").append(deniedPermission);
                // Only the first permanently denied permission is kept for callbacks.onPermanentlyDenied.
                this.deniedPermission = deniedPermission;
                return true;
            }
        }
        return false;
    }

    public void setPermissions(@NonNull List<String> permissions, InnerPermissionCallbacks callbacks) {
        this.callbacks = callbacks;
        this.permissions = permissions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        savedOrientation = activity.getRequestedOrientation();
        // An activity that already asks for a specific orientation is left alone, and onDetach
        // then leaves it alone as well.
        if (savedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }

        int orientation = activity.getResources().getConfiguration().orientation;
        // An IllegalStateException from setRequestedOrientation is caught and printed, so
        // attaching continues.
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.callbacks = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Activity activity = getActivity();
        // Only an orientation that onAttach may have locked is reset, back to unspecified.
        if (activity == null || savedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return;
        }
        activity.setRequestedOrientation(savedOrientation);
    }

    // 处理请求权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes are not dispatched, but the fragment is still removed.
        if (requestCode == 10086) {
            dispatchResults(permissions, grantResults);
        }
        removeFragment(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while the list is non-empty, not only on the first one.
        if (permissions != null && permissions.size() > 0) {
            String[] permissionArray = permissions.toArray(new String[0]);
            // 请求权限，结果在 onRequestPermissionsResult 中处理
            requestPermissions(permissionArray, 10086);
        }
    }
}
