/*
 * Wraps a view that is already inflated and holds the no-SD-card layout found inside it. The
 * lookup happens once, in the constructor, so the field keeps pointing at that child for as long
 * as the binding lives.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of the binocular playback's no-SD-card note (layout camera_binocular_no_sdcard). */
public final class NoSdcardPlaybackBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final LinearLayout noSdcardLayout;

    private NoSdcardPlaybackBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // The id is searched under rootView, so the view passed in must contain the
        // camera_pbp_no_sdcard child.
        noSdcardLayout = rootView.findViewById(R.id.camera_pbp_no_sdcard);
    }

    @NonNull
    public static NoSdcardPlaybackBinding bind(@NonNull View view) {
        // Nothing is inflated here; the given view becomes the root as it is.
        return new NoSdcardPlaybackBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
