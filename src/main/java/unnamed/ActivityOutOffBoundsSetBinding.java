/*
 * Gives the detection area screen fields for its back and confirm buttons, the snapshot container,
 * the snapshot image and the area view. inflate builds the tree without a parent, and the
 * constructor looks up each view by id once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView;
import com.example.smarthome.R;

/** View binding of the single detection area page (layout camera_out_off_bounds_set). */
public final class ActivityOutOffBoundsSetBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView btnBack;
    public final TextView btnConfirm;
    public final ConstraintLayout snapshotContainer;
    public final ImageView ivNapShot;
    public final MultiScreenNapShotView areaView;

    private ActivityOutOffBoundsSetBinding(@NonNull View rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.camera_obs_back);
        btnConfirm = rootView.findViewById(R.id.camera_obs_confirm);
        snapshotContainer = rootView.findViewById(R.id.camera_obs_container);
        ivNapShot = rootView.findViewById(R.id.camera_obs_snapshot);
        areaView = rootView.findViewById(R.id.camera_obs_area);
    }

    @NonNull
    public static ActivityOutOffBoundsSetBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached; getRoot hands it to the caller to attach.
        return new ActivityOutOffBoundsSetBinding(inflater.inflate(R.layout.camera_out_off_bounds_set, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
