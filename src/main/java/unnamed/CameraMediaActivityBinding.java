/*
 * Binds the camera_message_media2 layout's views once, by id, into public fields. inflate creates
 * the root view, and the private constructor looks up every child view and wraps the audio,
 * picture and video panels in their own nested bindings. The owning page reads the fields directly
 * and uses getRoot as its content view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.example.smarthome.R;

/**
 * View binding of a camera message's media page of the second set (layout camera_message_media2):
 * the cloud storage banner, the picture panel, the play button, the audio panel, share and download (the bar's views the page finds by id).
 */
public final class CameraMediaActivityBinding implements ViewBinding {
    /**
     * The inflated layout's root, which getRoot returns; every field below is found beneath it.
     */
    @NonNull
    private final View rootView;
    public final RelativeLayout bannerLayout;
    public final SimpleDraweeView bannerImage;
    public final TextView bannerTitle;
    public final TextView bannerDesc;
    public final ImageView bannerClose;
    public final ImageView playButton;
    /**
     * The nested panels are bound from their container views, so each nested binding's root is
     * that container and not a separate inflation.
     */
    public final ActivityCameraAudioBinding messageAudioPanel;
    public final MessageVideoBinding newuiMessageVideo;
    public final TextView shareButton;
    public final TextView downloadButton;
    /**
     * The bar, the info area and the bottom area are typed only as View, so callers can only
     * change things every View has, such as visibility.
     */
    public final View topBar;
    public final View infoLayout;
    public final View bottomLayout;
    public final LayoutVideoPanelBinding layoutVideoPanel;

    private CameraMediaActivityBinding(@NonNull View rootView) {
        this.rootView = rootView;
        bannerLayout = rootView.findViewById(R.id.camera_mm2_banner);
        bannerImage = rootView.findViewById(R.id.camera_mm2_banner_image);
        bannerTitle = rootView.findViewById(R.id.camera_mm2_banner_title);
        bannerDesc = rootView.findViewById(R.id.camera_mm2_banner_desc);
        bannerClose = rootView.findViewById(R.id.camera_mm2_banner_close);
        playButton = rootView.findViewById(R.id.camera_mm2_play);
        // Each nested bind receives whatever findViewById returns for its container id.
        messageAudioPanel = ActivityCameraAudioBinding.bind(rootView.findViewById(R.id.camera_mm2_audio_panel));
        newuiMessageVideo = MessageVideoBinding.bind(rootView.findViewById(R.id.camera_mm2_photo_panel));
        shareButton = rootView.findViewById(R.id.camera_mm2_share);
        downloadButton = rootView.findViewById(R.id.camera_mm2_download);
        topBar = rootView.findViewById(R.id.camera_mm2_bar);
        infoLayout = rootView.findViewById(R.id.camera_mm2_info);
        bottomLayout = rootView.findViewById(R.id.camera_mm2_bottom);
        layoutVideoPanel = LayoutVideoPanelBinding.bind(rootView.findViewById(R.id.camera_mm2_video_panel));
    }

    @NonNull
    public static CameraMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root is not attached anywhere
        // and the root's layout_* attributes have no parent to apply to; the caller attaches it.
        return new CameraMediaActivityBinding(inflater.inflate(R.layout.camera_message_media2, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
