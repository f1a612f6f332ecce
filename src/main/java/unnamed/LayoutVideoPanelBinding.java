/*
 * Wraps a root view that already holds the video panel's layout. Each of its child views is looked
 * up by id once, when bind is called, and kept in public final fields that callers use directly.
 * Nothing is inflated or listened to here, and the fields are never looked up again, so a view
 * replaced after bind is not seen.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.example.smarthome.R;

/** View binding of the second set's video panel (layout camera_message_video2, in CameraMediaActivityBinding). */
public final class LayoutVideoPanelBinding implements ViewBinding {
    /**
     * The exact view handed to bind; getRoot returns it.
     */
    private final View rootView;
    public final RelativeLayout cameraVideoRl;
    public final ThingCameraView videoView;
    public final LoadingImageView stateView;
    public final ImageView centerPlayButton;
    public final View cloudGeneratingLayout;
    public final View downloadProgressLayout;
    public final TextView downloadProgressText;
    public final TextView cancelDownloadButton;
    public final View controlBar;
    public final ImageView playButton;
    public final VideoPlayerController videoController;
    public final ImageView muteButton;
    public final ImageView fullscreenButton;
    public final TextView cloudButton;

    /**
     * Private, so bind is the one way in.
     */
    private LayoutVideoPanelBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup is cast to its field's type. A view of another class under that id throws
        // ClassCastException here, and an id not found under the root leaves its field null.
        cameraVideoRl = rootView.findViewById(R.id.camera_mv2_frame);
        videoView = rootView.findViewById(R.id.camera_mv2_video);
        stateView = rootView.findViewById(R.id.camera_mv2_state);
        centerPlayButton = rootView.findViewById(R.id.camera_mv2_center_play);
        cloudGeneratingLayout = rootView.findViewById(R.id.camera_mv2_generating);
        downloadProgressLayout = rootView.findViewById(R.id.camera_mv2_download);
        downloadProgressText = rootView.findViewById(R.id.camera_mv2_download_text);
        cancelDownloadButton = rootView.findViewById(R.id.camera_mv2_download_cancel);
        controlBar = rootView.findViewById(R.id.camera_mv2_controls);
        playButton = rootView.findViewById(R.id.camera_mv2_play);
        videoController = rootView.findViewById(R.id.camera_mv2_controller);
        muteButton = rootView.findViewById(R.id.camera_mv2_mute);
        fullscreenButton = rootView.findViewById(R.id.camera_mv2_fullscreen);
        cloudButton = rootView.findViewById(R.id.camera_mv2_cloud);
    }

    /**
     * Runs every lookup at once; call it after the layout is in the root.
     */
    @NonNull
    public static LayoutVideoPanelBinding bind(@NonNull View rootView) {
        return new LayoutVideoPanelBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
