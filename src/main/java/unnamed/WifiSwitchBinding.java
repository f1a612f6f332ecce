/*
 * Binds the camera_wifi_switch page's current-network signal icon, network name and found-network
 * list by id. Inflation always happens without a parent, so the caller places the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** The camera's network switch page (layout camera_wifi_switch): the current network and the list found. */
public final class WifiSwitchBinding implements ViewBinding {
    private final View root;
    public final ImageView signalImage;
    public final TextView wifiName;
    /**
     * Only the list view itself is bound; no adapter or layout manager is set here.
     */
    public final RecyclerView wifiList;

    private WifiSwitchBinding(View root) {
        this.root = root;
        signalImage = root.findViewById(R.id.camera_wifi_current_signal);
        wifiName = root.findViewById(R.id.camera_wifi_current_name);
        wifiList = root.findViewById(R.id.camera_wifi_list);
    }

    public static WifiSwitchBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied until the view is added to
        // a container.
        return new WifiSwitchBinding(inflater.inflate(R.layout.camera_wifi_switch, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
