package unnamed;

import android.content.Context;

/** The title part of a shared dialog: one bold line, at the start or centred. */
public class TitleManager extends TitleContentDialogContent {

    public TitleManager(Context context, String title, boolean alignStart) {
        super(context, title, null, alignStart);
    }
}
