package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permissions: whether one is held, asking for it when not. */
public final class PermissionRequestUtils {
    private PermissionRequestUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may record sound (the phone's microphone in a call). */
    public static boolean hasRecordAudioPermission() {
        return hasPermission(AppContext.getContext(), android.Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, android.Manifest.permission.CAMERA);
    }

    /** requestPermission from a page's context (asking needs an activity: another context asks nothing). */
    public static void requestPermission(Context context, String permission, int requestCode) {
        if (context instanceof Activity) requestPermission((Activity) context, permission, requestCode);
    }

    /** Asks for the permission; the answer comes to onRequestPermissionsResult with requestCode. */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** checkPermission, as the video saver names it: held, or asked for from a page. */
    public static boolean ensurePermission(Context context, String permission, int requestCode) {
        return checkPermission(context, permission, requestCode);
    }

    /** Whether the phone's shared storage is mounted for writing. */
    public static boolean isExternalStorageAvailable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** As checkOrRequestPermission, from a page's context (asking needs an activity; another context only checks). */
    public static boolean checkPermission(Context context, String permission, int requestCode) {
        if (context instanceof Activity) {
            return checkOrRequestPermission((Activity) context, permission, requestCode);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when the permission is held; else asks for it (the answer comes to onRequestPermissionsResult with requestCode) and answers false. */
    public static boolean checkOrRequestPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /** checkOrRequestPermission, as the playback dialogs name it. */
    public static boolean checkAndRequestPermission(Activity activity, String permission, int requestCode) {
        return checkOrRequestPermission(activity, permission, requestCode);
    }
}
