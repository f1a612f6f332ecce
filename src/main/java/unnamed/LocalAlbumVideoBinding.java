package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of the SD card album's video view (layout camera_album_video, merged into its parent):
 * the video, its cover picture and the play button.
 */
public final class LocalAlbumVideoBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final SimpleDraweeView mgVideoCover;
    @NonNull
    public final ImageView playButton;

    private LocalAlbumVideoBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.videoView = rootView.findViewById(R.id.camera_album_video);
        this.mgVideoCover = rootView.findViewById(R.id.camera_album_video_cover);
        this.playButton = rootView.findViewById(R.id.camera_album_video_play);
    }

    @NonNull
    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    /** Inflates the layout into the parent (a merge layout: the parent is its root). */
    @NonNull
    public static LocalAlbumVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.camera_album_video, parent);
        return new LocalAlbumVideoBinding(parent);
    }
}
