/*
 * Inflates the camera's connect-network layout and keeps its views so the page can read the
 * network name and password and react to the next button. inflate is the only entry point, and it
 * creates a root that is attached to no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.wifiswitch.widget.PasswordEditText;
import com.example.smarthome.R;

/** The page that takes a network's name and password for the camera (layout camera_connect_network). */
public final class ConnectNetworkBinding implements ViewBinding {
    private final View root;
    public final TextView tipsText;
    public final View wifiNameLayout;
    public final TextView wifiNameLabel;
    public final EditText wifiNameInput;
    public final TextView passwordLabel;
    public final PasswordEditText passwordInput;
    public final ImageView passwordToggle;
    public final Button nextButton;

    /**
     * Each view is looked up once against the fresh root. Every id must exist in
     * camera_connect_network, since findViewById returns null for a missing one.
     */
    private ConnectNetworkBinding(View root) {
        this.root = root;
        tipsText = root.findViewById(R.id.camera_connect_tips);
        wifiNameLayout = root.findViewById(R.id.camera_connect_name_row);
        wifiNameLabel = root.findViewById(R.id.camera_connect_name_label);
        wifiNameInput = root.findViewById(R.id.camera_connect_name);
        passwordLabel = root.findViewById(R.id.camera_connect_password_label);
        // The password field is the camera module's own PasswordEditText. The binding finds the
        // toggle beside it but does not connect the two.
        passwordInput = root.findViewById(R.id.camera_connect_password);
        passwordToggle = root.findViewById(R.id.camera_connect_password_toggle);
        nextButton = root.findViewById(R.id.camera_connect_next);
    }

    public static ConnectNetworkBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_width and layout_height from the XML are not
        // applied here; whoever adds the root sets its size.
        return new ConnectNetworkBinding(inflater.inflate(R.layout.camera_connect_network, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
