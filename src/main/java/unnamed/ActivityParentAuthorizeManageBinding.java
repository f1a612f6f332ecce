/*
 * Gives the parental authorization screen fields for the home name, the authorization status text,
 * the device list and the withdraw button. inflate builds the tree without a parent, the
 * constructor looks up each view by id once, and getRoot returns the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/**
 * View binding of the parental authorization page (layout privacy_activity_parent_authorize_manage):
 * the home picker, the authorization record, the devices and the withdraw button.
 */
public final class ActivityParentAuthorizeManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvFamily;
    @NonNull
    public final TextView tvAuthStatus;
    @NonNull
    public final RecyclerView rvDevices;
    @NonNull
    public final Button btnRevoke;

    private ActivityParentAuthorizeManageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once, here; later reads of these fields cost nothing.
        this.tvFamily = rootView.findViewById(R.id.parent_authorize_family);
        this.tvAuthStatus = rootView.findViewById(R.id.parent_authorize_status);
        this.rvDevices = rootView.findViewById(R.id.parent_authorize_devices);
        this.btnRevoke = rootView.findViewById(R.id.parent_authorize_revoke);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentAuthorizeManageBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityParentAuthorizeManageBinding(
                (LinearLayout) inflater.inflate(R.layout.privacy_activity_parent_authorize_manage, null, false));
    }
}
