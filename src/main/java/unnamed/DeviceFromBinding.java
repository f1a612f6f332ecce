/*
 * View binding for a device detail row with a title and a content text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.device_detail.R;

/** The device detail row of a shared device or group: its title and who shared it. */
public final class DeviceFromBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;

    private DeviceFromBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceFromBinding bind(@NonNull View rootView) {
        // Looks up tv_title and tv_content inside an already inflated root. The caller inflates
        // the row and fills tvContent with who shared the device or group.
        return new DeviceFromBinding(rootView, rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_content));
    }
}
