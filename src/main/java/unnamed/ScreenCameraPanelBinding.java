/*
 * Binds the screen camera's call layout once, at inflate. The root RelativeLayout is inflated
 * without a parent. The private constructor then looks up each view by id and holds it in a public
 * final field for the page to use. The preview and control panels are bound through their own
 * binding classes, on their container views, so their children are reached through previewPanel
 * and controlPanel. getRoot returns the inflated root, which the caller then attaches to its
 * window.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.ipc.camera.panel.ui.screen.ScreenConnectStatusView;
import com.example.smarthome.R;

/**
 * View binding of the screen camera's call page (layout camera_screen_call): the device's picture and its
 * link state, the name and call state, the phone's preview and the picture controls, the pan-tilt pad,
 * the talk/video/sound buttons and the answer and hang-up buttons.
 */
public final class ScreenCameraPanelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Each field holds whatever findViewById returned; a view id absent from the layout leaves its
     * field null.
     */
    public final ThingCameraView videoView;
    public final ScreenConnectStatusView connectStatusView;
    public final LinearLayout topBar;
    public final TextView deviceNameText;
    public final TextView callStateText;
    public final TextView autoModeIndicator;
    /**
     * These two fields are nested bindings over container views, not single views.
     */
    public final PreviewPanelBinding previewPanel;
    public final ControlPanelBinding controlPanel;
    public final TextView ptzButton;
    public final FrameLayout ptzPanel;
    public final NewUIPTZControlView ptzControlView;
    public final TextView ptzCloseButton;
    public final LinearLayout bottomLayout;
    public final LinearLayout operationLayout;
    public final TextView operaButton;
    public final TextView videoTalkButton;
    public final TextView muteButton;
    public final TextView audioAnswerButton;
    public final TextView hangUpButton;
    public final TextView videoAnswerButton;

    /**
     * Private, so instances come only from inflate, which supplies the root already cast.
     */
    private ScreenCameraPanelBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
        videoView = rootView.findViewById(R.id.camera_screen_video);
        connectStatusView = rootView.findViewById(R.id.camera_screen_connect_status);
        topBar = rootView.findViewById(R.id.camera_screen_top_bar);
        deviceNameText = rootView.findViewById(R.id.camera_screen_device_name);
        callStateText = rootView.findViewById(R.id.camera_screen_call_state);
        autoModeIndicator = rootView.findViewById(R.id.camera_screen_auto_mode);
        // Each container view found here is handed to its binding's bind method, which looks up
        // that panel's children.
        previewPanel = PreviewPanelBinding.bind(rootView.findViewById(R.id.camera_screen_preview_panel));
        controlPanel = ControlPanelBinding.bind(rootView.findViewById(R.id.camera_screen_control_panel));
        ptzButton = rootView.findViewById(R.id.camera_screen_ptz_button);
        ptzPanel = rootView.findViewById(R.id.camera_screen_ptz_panel);
        ptzControlView = rootView.findViewById(R.id.camera_screen_ptz_control);
        ptzCloseButton = rootView.findViewById(R.id.camera_screen_ptz_close);
        bottomLayout = rootView.findViewById(R.id.camera_screen_bottom);
        operationLayout = rootView.findViewById(R.id.camera_screen_operation);
        operaButton = rootView.findViewById(R.id.camera_screen_opera);
        videoTalkButton = rootView.findViewById(R.id.camera_screen_video_talk);
        muteButton = rootView.findViewById(R.id.camera_screen_mute);
        audioAnswerButton = rootView.findViewById(R.id.camera_screen_audio_answer);
        hangUpButton = rootView.findViewById(R.id.camera_screen_hang_up);
        videoAnswerButton = rootView.findViewById(R.id.camera_screen_video_answer);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCameraPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent with attachToRoot false means the root's layout_ attributes take no
        // effect until it is added to a parent. The cast throws if the layout's root isn't a
        // RelativeLayout.
        return new ScreenCameraPanelBinding((RelativeLayout) inflater.inflate(R.layout.camera_screen_call, null, false));
    }
}
