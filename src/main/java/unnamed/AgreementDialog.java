package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.calverex.smart.device.net.ui.R;

/**
 * The notice about the backup networks a device keeps: what is stored on the device (the names of
 * the networks and a hash of their passwords) and that the user can delete them.
 */
public class AgreementDialog {

    private final AlertDialog dialog;

    public AgreementDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.q)
                .setMessage(R.string.p)
                .setPositiveButton(R.string.g, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
