package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/**
 * View binding of a camera message's media page (layout camera_message_media): the bar (back, the
 * message's title and time, delete), the picture and audio panels, the play button and the share and download buttons.
 */
public final class MessageMediaBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView backView;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView deleteView;
    public final MessageVideoBinding newuiMessageVideo;
    public final ActivityCameraAudioBinding messageAudioPanel;
    public final ImageView playButton;
    public final TextView shareView;
    public final TextView downloadView;
    /** The video page's panel, and its names for the play button and the share and download buttons. */
    public final MessageVideoPanelBinding messageVideoPanel;
    public final ImageView playPauseButton;
    public final TextView primaryActionView;
    public final TextView secondaryActionView;

    private MessageMediaBinding(@NonNull View rootView) {
        this.rootView = rootView;
        backView = rootView.findViewById(R.id.camera_mm_back);
        titleView = rootView.findViewById(R.id.camera_mm_title);
        timeView = rootView.findViewById(R.id.camera_mm_time);
        deleteView = rootView.findViewById(R.id.camera_mm_delete);
        newuiMessageVideo = MessageVideoBinding.bind(rootView.findViewById(R.id.camera_mm_photo_panel));
        messageAudioPanel = ActivityCameraAudioBinding.bind(rootView.findViewById(R.id.camera_mm_audio_panel));
        playButton = rootView.findViewById(R.id.camera_mm_play);
        shareView = rootView.findViewById(R.id.camera_mm_share);
        downloadView = rootView.findViewById(R.id.camera_mm_download);
        messageVideoPanel = MessageVideoPanelBinding.bind(rootView.findViewById(R.id.camera_mm_video_panel));
        playPauseButton = playButton;
        primaryActionView = shareView;
        secondaryActionView = downloadView;
    }

    @NonNull
    public static MessageMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return new MessageMediaBinding(inflater.inflate(R.layout.camera_message_media, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
