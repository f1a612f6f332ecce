package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;

/** The text part above a shared dialog's list or buttons; subclasses fill its column of views. */
public abstract class DialogContent extends BaseDialogManager {

    protected final LinearLayout column;

    protected DialogContent(Context context) {
        super(context, 0, null);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad / 2);
        rootView = column;
    }
}
