/*
 * Wraps an already inflated controller view. bind looks up the two buttons once, and getRoot
 * returns that same view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of the binocular playback's controller (layout camera_binocular_controller): its play and sound buttons. */
public final class CloudControllerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageView ivPlayPause;
    public final ImageView ivMute;

    private CloudControllerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the root has no child with this id, and neither field is
        // checked.
        ivPlayPause = rootView.findViewById(R.id.camera_controller_play);
        ivMute = rootView.findViewById(R.id.camera_controller_mute);
    }

    @NonNull
    public static CloudControllerBinding bind(@NonNull View view) {
        return new CloudControllerBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
