package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** One line of text (a title or a message) above a shared dialog's list or buttons. */
public class MessageDialogContent extends DialogContent {

    public MessageDialogContent(Context context, String text, boolean alignStart) {
        super(context);
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(alignStart ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        column.addView(view);
    }
}
