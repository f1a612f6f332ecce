package unnamed;

import android.content.Context;
import android.view.View;

import com.calverex.smart.dp.parser.api.IDpParser;
import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/**
 * The content of a seek bar dialog: its inflated layout (contentView), the value it holds now
 * (handed to the dialog's confirm as the current object), and the device's data point changes.
 */
public abstract class BaseSeekBarDialog extends BaseDialogManager {
    protected final View contentView;

    public BaseSeekBarDialog(Context context, int layoutId, BooleanConfirmAndCancelListener listener) {
        super(context, layoutId, listener);
        contentView = rootView;
    }

    /** Told the data point's new value while the dialog shows. */
    public abstract void onDpChanged(Object dp, IDpParser parser);

    public abstract Object getValue();

    @Override
    public Object getCurrentObject() {
        return getValue();
    }
}
