/*
 * Inflates the binocular playback layout and resolves every view the page uses once, into public
 * final fields, so the page drives both monitors, the controller, the ruler and the bars through
 * this object alone. The no-SD-card area is the one part wrapped in a nested binding, whose own
 * fields then reach its children. The root comes back detached, and the caller attaches getRoot()
 * itself. A field is null wherever the layout lacks its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackController;
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView;
import com.example.smarthome.R;

/**
 * View binding of the binocular camera's playback page (layout camera_binocular_playback): the two lenses' monitors,
 * the controller, the date bar, the time ruler, the no-SD-card note, the download and full-screen bars and overlays.
 */
public final class CameraPlaybackBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ConstraintLayout clContent;
    public final BinocularCamPlayBackMonitorView monitor1;
    public final BinocularCamPlayBackMonitorView monitor2;
    public final BinocularCamPlayBackController cameraCloudController;
    public final ChronometerLayout cameraRecordLy;
    public final MobileNetworkTipLayout gprsTipView;
    public final LinearLayout blinkView;
    public final LinearLayout rlTime;
    public final RecyclerView rvDate;
    public final ImageView eventFilterView;
    public final ImageView calendarView;
    public final FrameLayout timebarLayout;
    public final PlayBackTimebarView timebarView;
    /**
     * Holds a binding, not a view: reach the no-SD-card children through its fields, and its root
     * view through its getRoot.
     */
    public final NoSdcardPlaybackBinding binocularPlaybackNoSdcard;
    public final CameraCloudVideoOpera downloadToolBar;
    public final FrameLayout clFullScreenTooBar;
    public final TextView tvTitle;
    public final FlickerImageView cameraIvPhoto;
    public final PhotoLayout cameraPhotoLayout;

    /**
     * Private, so instances come only from inflate; each lookup is independent of the others, so
     * their order carries no meaning.
     */
    private CameraPlaybackBinding(@NonNull View rootView) {
        this.rootView = rootView;
        clContent = rootView.findViewById(R.id.camera_bpb_content);
        monitor1 = rootView.findViewById(R.id.camera_bpb_monitor1);
        monitor2 = rootView.findViewById(R.id.camera_bpb_monitor2);
        cameraCloudController = rootView.findViewById(R.id.camera_pbp_controller);
        cameraRecordLy = rootView.findViewById(R.id.camera_pbp_chronometer);
        gprsTipView = rootView.findViewById(R.id.camera_pbp_mobile_tip);
        blinkView = rootView.findViewById(R.id.camera_pbp_blink);
        rlTime = rootView.findViewById(R.id.camera_bpb_date_bar);
        rvDate = rootView.findViewById(R.id.camera_pbp_days);
        eventFilterView = rootView.findViewById(R.id.camera_pbp_event_filter);
        calendarView = rootView.findViewById(R.id.camera_pbp_calendar);
        timebarLayout = rootView.findViewById(R.id.camera_pbp_ruler_container);
        timebarView = rootView.findViewById(R.id.camera_bpb_timebar);
        // The view found under camera_bpb_no_sdcard is handed to bind, so the nested binding is
        // ready as soon as this constructor returns.
        binocularPlaybackNoSdcard = NoSdcardPlaybackBinding.bind(rootView.findViewById(R.id.camera_bpb_no_sdcard));
        downloadToolBar = rootView.findViewById(R.id.camera_bpb_download_bar);
        clFullScreenTooBar = rootView.findViewById(R.id.camera_bpb_full_bar);
        tvTitle = rootView.findViewById(R.id.camera_bpb_full_title);
        // Each findViewById searches the whole tree below the root, so nested views are found
        // without going through their parents' fields.
        cameraIvPhoto = rootView.findViewById(R.id.camera_pbp_snapshot_flicker);
        cameraPhotoLayout = rootView.findViewById(R.id.camera_pbp_photo);
    }

    @NonNull
    public static CameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied against any container,
        // and false keeps it unattached.
        return new CameraPlaybackBinding(inflater.inflate(R.layout.camera_binocular_playback, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root kept at construction, the same object on every call, not a fresh
        // inflation.
        return rootView;
    }
}
