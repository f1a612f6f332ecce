/*
 * Finds each view of the areas page once, right after inflation, and keeps it in a public final
 * field, so callers reach views without repeated lookups. The root is created detached, so the
 * caller must put getRoot() into a window or container itself. A field is null when the layout
 * holds no view with its id, since findViewById returns null then.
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

/** View binding of the several detection areas page (layout camera_multi_cross_line): the area labels, add, delete, save. */
public final class CameraMultiCrossLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView ivBack;
    public final TextView tvSave;
    public final TextView ivAreaAdd;
    public final TextView dtvNapshotDelete;
    public final LinearLayout llAreaNumbers;
    public final ConstraintLayout flNapShotContainer;
    public final ImageView ivNapShot;
    public final MultiScreenNapShotView napShotView;

    /**
     * Private, so a binding exists only through inflate, and every lookup runs here against the
     * one root.
     */
    private CameraMultiCrossLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.camera_mcl_back);
        tvSave = rootView.findViewById(R.id.camera_mcl_save);
        ivAreaAdd = rootView.findViewById(R.id.camera_mcl_add);
        dtvNapshotDelete = rootView.findViewById(R.id.camera_mcl_delete);
        llAreaNumbers = rootView.findViewById(R.id.camera_mcl_numbers);
        flNapShotContainer = rootView.findViewById(R.id.camera_mcl_container);
        ivNapShot = rootView.findViewById(R.id.camera_mcl_snapshot);
        napShotView = rootView.findViewById(R.id.camera_mcl_area);
    }

    @NonNull
    public static CameraMultiCrossLineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not applied, and attachToRoot false
        // leaves attaching to the caller.
        return new CameraMultiCrossLineBinding(inflater.inflate(R.layout.camera_multi_cross_line, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
