package unnamed;

import android.content.Context;

/**
 * The loading indicator under the name some pages use: {@link GlobalLoadingDialog}, the app's one
 * modal loading dialog (showing another replaces it; every dismiss form closes it).
 */
public final class LoadingDialogHelper {
    private LoadingDialogHelper() {
    }

    public static void show(Context context) {
        GlobalLoadingDialog.showLoadingDialog(context);
    }

    public static void showLoading(Context context) {
        GlobalLoadingDialog.showLoadingDialog(context);
    }

    public static void showLoadingWithText(Context context, String text) {
        GlobalLoadingDialog.showWithMessage(context, text);
    }

    public static void dismiss() {
        GlobalLoadingDialog.dismiss();
    }

    public static void dismissLoading() {
        GlobalLoadingDialog.dismiss();
    }

    public static void hideLoading() {
        GlobalLoadingDialog.dismiss();
    }
}
