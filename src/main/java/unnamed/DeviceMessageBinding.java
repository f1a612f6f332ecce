/*
 * Inflates the camera_device_message layout and looks up its three views once, so the page reads
 * them from fields instead of searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** The camera's network page (layout camera_device_message): its signal, its network and the switch row. */
public final class DeviceMessageBinding implements ViewBinding {
    private final View root;
    public final TextView signalText;
    public final TextView ssidText;
    public final View switchWifiLayout;

    private DeviceMessageBinding(View root) {
        this.root = root;
        signalText = root.findViewById(R.id.camera_device_signal);
        ssidText = root.findViewById(R.id.camera_device_ssid);
        switchWifiLayout = root.findViewById(R.id.camera_device_switch_wifi);
    }

    public static DeviceMessageBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root comes back unattached and the
        // caller must add getRoot() to its own container.
        return new DeviceMessageBinding(inflater.inflate(R.layout.camera_device_message, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
