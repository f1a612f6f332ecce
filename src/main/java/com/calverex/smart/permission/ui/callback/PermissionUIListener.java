package com.calverex.smart.permission.ui.callback;

import java.util.List;

/**
 * Hears the outcome of a permission request made through the permission dialog.
 */
public interface PermissionUIListener {

    default void onGranted(List<String> permissions, boolean isAllGranted) {
    }

    default void onDenied(List<String> permissions) {
    }

    default void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
    }

    /** The granted permissions, when all asked for are granted. */
    default void onGranted(List<String> permissions) {
    }

    /** The refused permissions; showGoSettings when the dialog offered the system settings. */
    default void onDenied(List<String> permissions, boolean showGoSettings) {
    }

    /** The system's answer, as the activity's onRequestPermissionsResult takes it. */
    default void onResult(String[] permissions, int[] grantResults) {
    }
}
