/*
 * Deprecated toast facade in which every method except the empty clearToast ends in
 * ToastUtil.show. Short toasts pass 0 and long toasts pass 1, and show and showToast are aliases
 * for the short form.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

@Deprecated
@SuppressLint("ToastUseError")
public class ToastUtil2 {

    public static void clearToast() {
    }

    public static void showShort(Context context, int resId) {
        // The resource-id overloads resolve the text through context.getString first, so an
        // unknown id throws before any toast is attempted.
        showShort(context, context.getString(resId));
    }

    public static void showShort(Context context, String msg) {
        ToastUtil.show(context, msg, 0);
    }

    public static void showLong(Context context, int resId) {
        showLong(context, context.getString(resId));
    }

    public static void showLong(Context context, String msg) {
        ToastUtil.show(context, msg, 1);
    }

    public static void show(Context context, int resId) {
        showShort(context, resId);
    }

    public static void show(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showToast(Context context, int resId) {
        showShort(context, resId);
    }

    public static void showToast(Context context, String msg) {
        showShort(context, msg);
    }
}
