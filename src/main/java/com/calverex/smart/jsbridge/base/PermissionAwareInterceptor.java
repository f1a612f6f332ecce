package com.calverex.smart.jsbridge.base;

/** The page that asks the user for a web container's permissions and hears the answers. */
public interface PermissionAwareInterceptor {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
