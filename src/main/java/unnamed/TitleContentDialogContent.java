/*
 * Fills the column inherited from DialogContent with at most two TextViews, title first and then
 * message. Each is added only when its text is non-empty, and both take the same gravity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/** A bold title over a message, above a shared dialog's list or buttons; an empty one is left out. */
public class TitleContentDialogContent extends DialogContent {

    public TitleContentDialogContent(Context context, String title, String message, boolean alignStart) {
        super(context);
        // When alignStart is true the text aligns to the start edge; when false it is centred
        // horizontally.
        int gravity = alignStart ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        // TextUtils.isEmpty is also true for null, so a null title or message adds no view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(gravity);
            column.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setGravity(gravity);
            column.addView(messageView);
        }
    }
}
