package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.calverex.smart.device.sharedevice.matter.R;

/**
 * The warning of the Matter share page (its warn button): what sharing the shown pairing code means.
 * A new code being fetched closes it, since it spoke of the old one.
 */
public class MatterWarnPresenter {
    private final Context context;
    private final String pinCode;
    private Dialog dialog;

    public MatterWarnPresenter(Context context, String pinCode) {
        this.context = context;
        this.pinCode = pinCode;
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialogMatterWarn);
        dialog.findViewById(R.id.warnContinueButton).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.matterCloseIcon).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** The page fetches a new code: a warning about pinCode is closed. */
    public void refreshWarnState() {
        if (dialog != null && dialog.isShowing()) {
            ActivatorStartupLogger.log("MatterWarnPresenter", "code " + pinCode + " replaced, warning closed");
            dialog.dismiss();
        }
    }
}
