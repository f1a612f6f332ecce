package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The button row at the foot of a shared dialog. A tap hands the content's value to the listener
 * and closes the dialog when the listener says so (or when there is no listener).
 */
public abstract class ButtonManager extends DialogManager {

    protected final LinearLayout row;
    /** The content whose input the buttons hand on, when the dialog has one. */
    private BaseDialogManager valueSource;

    protected ButtonManager(Context context, BooleanConfirmAndCancelListener listener) {
        super(context, 0, listener);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        rootView = row;
    }

    public void setValueSource(BaseDialogManager content) {
        valueSource = content;
    }

    protected TextView addButton(Context context, String text, boolean confirm) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        row.addView(button, new LinearLayout.LayoutParams(0, height, 1f));
        button.setOnClickListener(v -> {
            Object value = valueSource != null ? valueSource.getInputText() : getCurrentObject();
            boolean close = listener == null
                    || (confirm ? listener.onConfirm(value) : listener.onCancel(value));
            if (close && dialog != null) {
                dialog.dismiss();
            }
        });
        return button;
    }
}
