package unnamed;

import android.content.Context;
import android.view.View;

import com.calverex.smart.camera.panelimpl.dialog.view.ProgressDialog;

/**
 * The video editor's "converting" dialog: the camera panels' progress dialog, its cancel button told to the
 * given listener, its progress the conversion's percentage.
 */
public class ConvertDialog extends ProgressDialog {

    public ConvertDialog(Context context, View.OnClickListener onCancel) {
        super(context);
        setCancelListener(dialog -> onCancel.onClick(null));
    }

    public void setConvertProgress(int progress) {
        setProgress(progress);
    }
}
