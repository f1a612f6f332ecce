package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.uispecs.component.SeekBar;
import com.example.smarthome.R;

/**
 * View binding of the SD card album's camera player (layout camera_album_camera, merged into its parent):
 * the camera's picture, a placeholder over it until the first frame, the play button, the progress bar
 * with its times and the loading state.
 */
public final class LocalAlbumCameraBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    public final View rvLocalAlbumVideoContainer;
    public final ThingCameraView videoView;
    public final View placeholderView;
    public final ImageView ivLocalCameraPlay;
    public final SeekBar sbLocalAlbumPlayProgress;
    public final TextView tvLocalAlbumPlayTime;
    public final TextView tvLocalAlbumTotalTime;
    public final LoadingImageView videoLoadState;

    private LocalAlbumCameraBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        rvLocalAlbumVideoContainer = rootView.findViewById(R.id.camera_album_camera_container);
        videoView = rootView.findViewById(R.id.camera_album_camera_video);
        placeholderView = rootView.findViewById(R.id.camera_album_camera_placeholder);
        ivLocalCameraPlay = rootView.findViewById(R.id.camera_album_camera_play);
        sbLocalAlbumPlayProgress = rootView.findViewById(R.id.camera_album_camera_progress);
        tvLocalAlbumPlayTime = rootView.findViewById(R.id.camera_album_camera_time);
        tvLocalAlbumTotalTime = rootView.findViewById(R.id.camera_album_camera_total);
        videoLoadState = rootView.findViewById(R.id.camera_album_camera_state);
    }

    @NonNull
    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /** Inflates the layout into the parent (a merge layout: the parent is its root). */
    @NonNull
    public static LocalAlbumCameraBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.camera_album_camera, parent);
        return new LocalAlbumCameraBinding(parent);
    }
}
