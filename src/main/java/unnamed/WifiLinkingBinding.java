/*
 * Binds the camera_wifi_linking page's progress and hint views by id. Inflation always happens
 * without a parent, so the caller adds the root where it is needed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** The page shown while the camera joins a network (layout camera_wifi_linking). */
public final class WifiLinkingBinding implements ViewBinding {
    private final View root;
    /**
     * Both views are kept as plain View, so either id may name any view type.
     */
    public final View linkingView;
    public final View linkingHint;

    private WifiLinkingBinding(View root) {
        this.root = root;
        linkingView = root.findViewById(R.id.camera_wifi_linking_progress);
        linkingHint = root.findViewById(R.id.camera_wifi_linking_hint);
    }

    public static WifiLinkingBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied until the view is added to
        // a container.
        return new WifiLinkingBinding(inflater.inflate(R.layout.camera_wifi_linking, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
