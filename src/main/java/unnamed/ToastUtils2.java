/*
 * Static shortcuts that all end in ToastUtil.show. Text and resource ids map to a short or long
 * duration, and the remaining names are aliases of showShort.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts; an empty message shows nothing.
 */
public final class ToastUtils2 {

    private ToastUtils2() {
    }

    public static void showShort(Context context, CharSequence message) {
        ToastUtil.show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int messageRes) {
        // Goes through ToastUtil.show(Context, int). That call uses the short default duration and
        // falls back to the application when the context is null.
        ToastUtil.show(context, messageRes);
    }

    public static void showLong(Context context, CharSequence message) {
        ToastUtil.show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int messageRes) {
        // The context itself is needed to load the string, so a null context shows nothing. The
        // other overloads would fall back to the application instead.
        if (context != null) showLong(context, context.getString(messageRes));
    }

    public static void showShortRes(Context context, int messageRes) {
        showShort(context, messageRes);
    }

    public static void showLongRes(Context context, int messageRes) {
        showLong(context, messageRes);
    }

    public static void showToast(Context context, CharSequence message) {
        showShort(context, message);
    }

    public static void showToast(Context context, int messageRes) {
        showShort(context, messageRes);
    }

    public static void showToastText(Context context, CharSequence message) {
        showShort(context, message);
    }

    /**
     * Shows the same short plain toast as showShort.
     */
    public static void showSuccessToast(Context context, CharSequence message) {
        showShort(context, message);
    }
}
