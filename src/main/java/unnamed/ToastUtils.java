package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for screens that show a message as it comes; an empty message shows nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence message) {
        ToastUtil.show(context, message);
    }

    /** A toast with its mark (tick or attention); the text is what it says. */
    public static void show(Context context, CharSequence message, ToastPosition mark) {
        ToastUtil.show(context, message);
    }

    public static void showShort(Context context, int messageRes) {
        ToastUtil.show(context, messageRes);
    }

    public static void show(Context context, CharSequence message, int duration) {
        ToastUtil.show(context, message, duration);
    }

    public static void showShort(Context context, CharSequence message) {
        ToastUtil.show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        ToastUtil.show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence message) {
        ToastUtil.show(null, message, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, CharSequence message) {
        ToastUtil.show(context, message);
    }

    public static void showToast(CharSequence message) {
        ToastUtil.show(message);
    }

    public static void showToast(int messageRes) {
        ToastUtil.show(messageRes);
    }

    public static void showMessage(Context context, CharSequence message) {
        ToastUtil.show(context, message);
    }

    public static void showText(Context context, CharSequence message) {
        ToastUtil.show(context, message);
    }

    public static void showToastText(Context context, CharSequence message) {
        ToastUtil.show(context, message);
    }

    public static void showError(Context context, CharSequence message) {
        ToastUtil.show(context, message);
    }
}
