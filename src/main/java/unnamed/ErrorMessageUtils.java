package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.network.error.api.AbsNetworkErrorHandlerService;

/**
 * Shows a request's error: the network error handler first gets the code (and shows its own tip
 * for the network, server and certificate errors it knows); any other error is shown as a toast of
 * its message, or of its code when there is no message.
 */
public final class ErrorMessageUtils {

    private ErrorMessageUtils() {
    }

    private static AbsNetworkErrorHandlerService handler() {
        return ServiceLocator.getService(AbsNetworkErrorHandlerService.class);
    }

    public static void showError(Context context, String code, String message) {
        AbsNetworkErrorHandlerService handler = handler();
        if (context != null && handler != null && handler.handleErrorCode(context, code, message)) return;
        ToastUtil.show(context, TextUtils.isEmpty(message) ? code : message);
    }

    public static void showError(Context context, String message) {
        ToastUtil.show(context, message);
    }

    public static void showError(String message) {
        ToastUtil.show(message);
    }

    public static void show(Context context, String code, String message) {
        showError(context, code, message);
    }

    public static void showErrorMessage(Context context, String code, String message) {
        showError(context, code, message);
    }

    public static void showErrorMessage(String message) {
        ToastUtil.show(message);
    }

    public static void showMessage(Context context, String code, String message) {
        showError(context, code, message);
    }

    public static void showErrorTip(Context context, String code, String message) {
        showError(context, code, message);
    }

    /**
     * The handler's text for a known error code, else "".
     */
    public static String getErrorMessage(Context context, String code) {
        AbsNetworkErrorHandlerService handler = handler();
        return handler != null && context != null ? handler.getErrorMessage(context, code) : "";
    }
}
