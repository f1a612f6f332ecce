package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of a text or a string resource. */
public final class IconToastUtils {
    private IconToastUtils() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** A toast of a string resource with an icon (iconRes) before the text. */
    public static void showToast(Context context, int resId, int iconRes) {
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(resId);
        text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    /** The icon toast (see showToast(context, resId, iconRes)) under the name the black camera panel calls. */
    public static void showIconToast(Context context, int resId, int iconRes) {
        showToast(context, resId, iconRes);
    }

    /** A toast of a string resource with an icon, for the given time, at a place of the screen (gravity and offsets). */
    public static void showToastAt(Context context, int resId, int iconRes, int duration, int gravity, int xOffset, int yOffset) {
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(resId);
        text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public static void showErrorToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        showToastText(context, text);
    }

    /** showRes, as the video saver names it. */
    public static void showToastRes(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showText(Context context, String text) {
        showToastText(context, text);
    }

    public static void showToastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A toast in the middle of the screen (duration 0: short, else long). */
    public static void showCenterToast(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A warning toast: the text of resId. */
    public static void showWarning(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
