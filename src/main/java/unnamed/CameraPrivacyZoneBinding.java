/*
 * Holds direct references to the views of the camera_privacy_zone layout, each looked up once by
 * id in the private constructor. inflate is the only way to build one, and getRoot returns the
 * inflated root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView;
import com.example.smarthome.R;

/** View binding of the privacy zone areas page (layout camera_privacy_zone): close, the area labels, draw, clear, reset. */
public final class CameraPrivacyZoneBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView closeButton;
    public final TextView resetButton;
    public final TextView drawButton;
    public final TextView clearButton;
    public final LinearLayout areaContainer;
    public final ConstraintLayout napShotContainer;
    public final ImageView ivNapShot;
    public final MultiScreenNapShotView napShotView;

    private CameraPrivacyZoneBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so each field relies on the layout
        // keeping these ids.
        closeButton = rootView.findViewById(R.id.camera_pz_close);
        resetButton = rootView.findViewById(R.id.camera_pz_reset);
        drawButton = rootView.findViewById(R.id.camera_pz_draw);
        clearButton = rootView.findViewById(R.id.camera_pz_clear);
        areaContainer = rootView.findViewById(R.id.camera_pz_areas);
        napShotContainer = rootView.findViewById(R.id.camera_pz_container);
        ivNapShot = rootView.findViewById(R.id.camera_pz_snapshot);
        napShotView = rootView.findViewById(R.id.camera_pz_area);
    }

    @NonNull
    public static CameraPrivacyZoneBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must add getRoot to a container.
        // Without a parent, the root tag's layout params are not applied.
        return new CameraPrivacyZoneBinding(inflater.inflate(R.layout.camera_privacy_zone, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
