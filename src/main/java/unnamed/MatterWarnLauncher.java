/*
 * Warns before a share goes on and tells the callback the user's choice: continue dismisses the
 * dialog and calls onContinue, while the close icon and back both cancel it, reaching onCancel
 * through the one cancel listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.calverex.smart.device.sharedevice.matter.R;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;

/** Warns before sharing an offline third-party Matter device: continue goes on, close (or back) cancels. */
public class MatterWarnLauncher {
    private final Activity activity;
    private final ITripartiteMatterWarnCallback callback;

    public MatterWarnLauncher(Activity activity, ITripartiteMatterWarnCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialogTripartiteWarn);
        dialog.setOnCancelListener(d -> callback.onCancel());
        dialog.findViewById(R.id.warnContinueButton).setOnClickListener(v -> {
            // Unlike cancel, dismiss does not fire the cancel listener, so continuing never also
            // reports onCancel.
            dialog.dismiss();
            callback.onContinue();
        });
        dialog.findViewById(R.id.matterCloseIcon).setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }
}
