package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose subclass builds its content in initContent(), called from the constructor, so the
 * subclass's views are bound before its own constructor goes on. Touching outside closes it unless
 * the subclass says otherwise.
 */
public abstract class BaseContentDialog extends Dialog {

    public BaseContentDialog(Context context) {
        super(context);
        initContent();
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
    }

    protected abstract void initContent();

    protected boolean shouldCancelOnTouchOutside() {
        return true;
    }
}
