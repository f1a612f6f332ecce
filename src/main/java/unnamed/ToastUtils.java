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

    public static void showToast(Context context, int messageRes) {
        ToastUtil.show(context, context.getString(messageRes));
    }

    public static void showMessage(Context context, CharSequence message) {
        ToastUtil.show(context, message);
    }

    /** showMessage and showError of a string resource. */
    public static void showMessage(Context context, int messageRes) {
        showMessage(context, context.getString(messageRes));
    }

    public static void showError(Context context, int messageRes) {
        showError(context, context.getString(messageRes));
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

    /** A toast of the text with an icon before it, for the given time, at a place of the screen (gravity and offsets). */
    public static void showToast(Context context, CharSequence message, android.graphics.drawable.Drawable icon, int duration,
            int gravity, int xOffset, int yOffset) {
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(message);
        text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
