package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builders for the app's alert dialogs: in the screen's own dialog theme, or in the plain
 * AppCompat alert theme.
 */
public final class DialogBuilderFactory {

    private DialogBuilderFactory() {
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder createPlainBuilder(Context context) {
        return new AlertDialog.Builder(context, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog_Alert);
    }
}
