package com.calverex.smart.permission.ui.callback;

import java.util.List;

/**
 * Hears the outcome of a permission request made through the permission dialog.
 */
public interface PermissionUIListener {

    void onGranted(List<String> permissions, boolean isAllGranted);

    void onDenied(List<String> permissions);

    void onRequestPermissionsResult(String[] permissions, int[] grantResults);
}
