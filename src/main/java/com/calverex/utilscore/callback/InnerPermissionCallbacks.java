package com.calverex.utilscore.callback;

import java.util.List;

/**
 * What a permission request tells its caller, in this order: onRequestPermissionsResult, then
 * onGranted, then onDenied, then onPermanentlyDenied.
 */
public interface InnerPermissionCallbacks {
    /** The raw request result. */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults);

    /** The first permission denied with "don't ask again". */
    void onPermanentlyDenied(String permission);

    /** The denied permissions. */
    void onDenied(List<String> denied);

    /** The granted permissions. */
    void onGranted(List<String> granted);
}
