package com.calverex.smart.jsbridge.base;

/** Hears the answer to one permission request of a web container. */
public interface PermissionListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
