/*
 * Binds a screen call preview that is already inflated, without inflating it here. Its four child
 * views are found by id once, when the binding is made.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.example.smarthome.R;

/** View binding of the screen call's small preview of the phone's own camera (layout camera_screen_call_preview). */
public final class PreviewPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * These four views are not marked non-null, and findViewById results go unchecked, so a layout
     * missing an id leaves that field null.
     */
    public final ThingCameraView localVideoView;
    public final View coverView;
    public final ImageView headImage;
    public final TextView previewButton;

    private PreviewPanelBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        localVideoView = rootView.findViewById(R.id.camera_screen_local_video);
        coverView = rootView.findViewById(R.id.camera_screen_cover);
        headImage = rootView.findViewById(R.id.camera_screen_head);
        previewButton = rootView.findViewById(R.id.camera_screen_preview_button);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewPanelBinding bind(@NonNull View rootView) {
        // The given view must be the layout's FrameLayout root, or the cast throws a
        // ClassCastException.
        return new PreviewPanelBinding((FrameLayout) rootView);
    }
}
