package unnamed;

import android.content.Context;

/**
 * The loading indicator under the name some pages use: {@link LoadingDialog3}, the app's one
 * modal loading dialog (showing another replaces it; every dismiss form closes it).
 */
public final class LoadingDialogHelper {
    private LoadingDialogHelper() {
    }

    public static void show(Context context) {
        LoadingDialog3.showLoadingDialog(context);
    }

    public static void showLoading(Context context) {
        LoadingDialog3.showLoadingDialog(context);
    }

    public static void showLoadingWithText(Context context, String text) {
        LoadingDialog3.showWithMessage(context, text);
    }

    public static void dismiss() {
        LoadingDialog3.dismiss();
    }

    public static void dismissLoading() {
        LoadingDialog3.dismiss();
    }

    public static void hideLoading() {
        LoadingDialog3.dismiss();
    }
}
