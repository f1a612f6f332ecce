/*
 * Builds the range finder page's dialogs on FamilyDialogUtils: the confirm dialog comes from
 * showTowButtonDialog and then gets its outside-touch flag and confirm colour, while the two input
 * dialogs differ only in the content manager they pass to showInput, which wraps the caller's
 * SaveListener in a BooleanConfirmAndCancelListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.calverex.sensor.rangefinder.view.ContentInputManager;
import com.calverex.sensor.rangefinder.view.MyContentInputManger;
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * The range finder page's dialogs, their confirm button in the page's theme colour: a message with
 * one or two buttons, and a text or number field (the range finder's own input contents). A
 * listener that answers true lets the dialog close.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A message; an empty [cancel] shows the confirm button only. */
    public static Dialog showConfirmDialog(Activity activity, String title, String message, String confirm, int color,
                                           String cancel, boolean cancelable, boolean cancelOnTouchOutside,
                                           BooleanConfirmAndCancelListener listener) {
        Dialog dialog = FamilyDialogUtils.showTowButtonDialog(activity, title, message, confirm, cancel, cancelable, listener);
        // Outside touches close the dialog only when it is cancelable too: cancelable false with
        // cancelOnTouchOutside true gives false.
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        // Tinting comes after the dialog is built because an AlertDialog's buttons exist only once
        // it has been created.
        tint(dialog, color);
        return dialog;
    }

    /** A number field (decimal keyboard, at most three decimals). */
    public static Dialog showValueDialog(Context context, String title, String message, String hint, String text,
                                         String confirm, String cancel, int color, FamilyDialogUtils.SaveListener listener) {
        return showInput(context, title, message, new MyContentInputManger(context, hint, text), confirm, cancel, color, listener);
    }

    /** A text field. */
    public static Dialog showTextDialog(Context context, String title, String message, String hint, String text,
                                        String confirm, String cancel, int color, FamilyDialogUtils.SaveListener listener) {
        return showInput(context, title, message, new ContentInputManager(context, hint, text), confirm, cancel, color, listener);
    }

    private static Dialog showInput(Context context, String title, String message, BaseDialogManager content,
                                    String confirm, String cancel, int color, FamilyDialogUtils.SaveListener listener) {
        // Here the colour goes to FamilyDialogUtils itself rather than through tint; the view
        // comes from the content manager, which also supplies the value read on confirm.
        return FamilyDialogUtils.showCustomViewDialog(context, title, message, false, cancel, confirm, 0, color, true,
                false, false, false, content.getContentView(null), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        // No listener lets the dialog close; otherwise the listener's answer
                        // decides, given the field's current value as text (String.valueOf turns
                        // null into "null").
                        return listener == null || listener.onConfirm(String.valueOf(content.getCurrentObject()));
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        if (listener != null) listener.onCancel();
                        // Cancel always closes the dialog, after telling any listener.
                        return true;
                    }
                });
    }

    private static void tint(Dialog dialog, int color) {
        // Other dialog types keep their default button colour; a missing positive button is
        // skipped.
        if (dialog instanceof AlertDialog) {
            Button ok = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            if (ok != null) ok.setTextColor(color);
        }
    }
}
