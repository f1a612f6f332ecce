/*
 * Binds the picture-control layout to typed fields. bind casts the given root to LinearLayout, and
 * the constructor looks each control up by id once. Because the fields are final, they keep those
 * views for the binding's whole life, and getRoot hands back the same root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.example.smarthome.R;

/** View binding of the screen call's picture controls: clarity, auto clarity and zoom (layout camera_screen_call_control). */
public final class ControlPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final TextView clarityLabel;
    public final TextView clarityButton;
    public final TextView autoClarityButton;
    public final TextView zoomButton;
    public final TouchSeekBar zoomSeekBar;

    private ControlPanelBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root and all its descendants; an id absent from this layout
        // leaves its field null, although the field is not marked nullable.
        clarityLabel = rootView.findViewById(R.id.camera_screen_clarity_label);
        clarityButton = rootView.findViewById(R.id.camera_screen_clarity);
        autoClarityButton = rootView.findViewById(R.id.camera_screen_auto_clarity);
        zoomButton = rootView.findViewById(R.id.camera_screen_zoom);
        zoomSeekBar = rootView.findViewById(R.id.camera_screen_zoom_seek);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when the view passed in is not a LinearLayout, such as a
     * layout whose root is another view type.
     */
    @NonNull
    public static ControlPanelBinding bind(@NonNull View rootView) {
        return new ControlPanelBinding((LinearLayout) rootView);
    }
}
