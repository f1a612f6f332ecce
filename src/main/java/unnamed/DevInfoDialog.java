package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog in the given theme, whose content its caller sets. */
public class DevInfoDialog extends Dialog {

    public DevInfoDialog(Context context) {
        super(context);
    }

    public DevInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
