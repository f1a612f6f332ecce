/*
 * Wraps a view that already holds camera_message_video and looks up its video frame, camera view,
 * loading spinner, centre play button and player controller once, in the constructor. The panel's
 * code then reads them as plain fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.example.smarthome.R;

/** View binding of a camera message's video panel (layout camera_message_video). */
public final class MessageVideoPanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final RelativeLayout cameraVideoRl;
    public final ThingCameraView videoView;
    public final LoadingImageView loadingView;
    public final ImageView centerPlayView;
    public final VideoPlayerController videoController;

    private MessageVideoPanelBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the root; an id missing from the layout leaves
        // its field null.
        cameraVideoRl = rootView.findViewById(R.id.camera_mm_video_frame);
        videoView = rootView.findViewById(R.id.camera_mm_video_view);
        loadingView = rootView.findViewById(R.id.camera_mm_video_loading);
        centerPlayView = rootView.findViewById(R.id.camera_mm_video_center_play);
        videoController = rootView.findViewById(R.id.camera_mm_video_controller);
    }

    @NonNull
    public static MessageVideoPanelBinding bind(@NonNull View rootView) {
        // Does no inflating: the caller passes a view that already holds the layout.
        return new MessageVideoPanelBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
