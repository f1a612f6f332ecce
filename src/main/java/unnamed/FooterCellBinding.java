package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The device detail footer: one button-like text (remove the device, leave a share, dismiss a group). */
public final class FooterCellBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FooterCellBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterCellBinding bind(@NonNull View rootView) {
        return new FooterCellBinding((TextView) rootView);
    }
}
