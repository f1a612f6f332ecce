/*
 * View binding for a device detail entry row that holds a single title view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.device_detail.R;

/** A device detail entry row: its title. */
public final class DeviceEvaluationBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;

    private DeviceEvaluationBinding(@NonNull View rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceEvaluationBinding bind(@NonNull View rootView) {
        // Only looks up tv_title inside a view that is already inflated; the caller inflates the
        // row and passes in its root.
        return new DeviceEvaluationBinding(rootView, rootView.findViewById(R.id.tv_title));
    }
}
