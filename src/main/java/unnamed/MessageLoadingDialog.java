/*
 * Builds a dialog in code: a vertical, centred column with a ProgressBar and, when a message is
 * given, a text line below it. The cancelable flag decides both whether back cancels it and
 * whether a touch outside does.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message under it, shown while work is under way.
 */
public class MessageLoadingDialog extends Dialog {

    public MessageLoadingDialog(Context context, String message, boolean cancelable) {
        super(context);
        // 24 dp in pixels: density 2 gives 48, and the text's top gap is half of that, 24.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(0, padding / 2, 0, 0);
            content.addView(text);
        }
        setContentView(content);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
