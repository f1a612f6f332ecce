/*
 * Wraps a view that is already inflated and holds the camera message audio panel, and finds its
 * player controller by id so the page can drive playback through one field.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.example.smarthome.R;

/** View binding of a media page's audio panel (layout camera_message_audio): its play controls. */
public final class ActivityCameraAudioBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final VideoPlayerController audioControlView;

    private ActivityCameraAudioBinding(@NonNull View rootView) {
        this.rootView = rootView;
        audioControlView = rootView.findViewById(R.id.camera_mm_audio_control);
    }

    @NonNull
    public static ActivityCameraAudioBinding bind(@NonNull View rootView) {
        return new ActivityCameraAudioBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
