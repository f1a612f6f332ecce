/*
 * Inflates the doorbell voice library layout and resolves eight views by id in the constructor:
 * the swipeable voice list, the record mask and panel, the time text, the wave view and the record
 * controls. The page can then switch between the list and recording states through these fields
 * without repeating the lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.ipc.panelmore.view.RecordProgressView;
import com.calverex.smart.ipc.panelmore.view.VoiceWaveView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.example.smarthome.R;

/**
 * View binding of the doorbell voice library page (layout camera_doorbell_voice_manager): the voices, the record
 * button with its area, and the recording panel (time and wave) with the mask over the list.
 */
public final class ActivityDoorbellVoiceManagerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * A SwipeMenuRecyclerView, so each voice row can be swiped to show menu actions as well as
     * scroll.
     */
    @NonNull
    public final SwipeMenuRecyclerView rvMain;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View recordMask;
    @NonNull
    public final View recordPanel;
    @NonNull
    public final TextView tvRecordTime;
    @NonNull
    public final VoiceWaveView waveView;
    @NonNull
    public final View rlNewRecord;
    @NonNull
    public final RecordProgressView rpvRecord;

    /**
     * Every lookup runs once, at construction. Because the root is typed as a plain View, any
     * layout root type is accepted here.
     */
    private ActivityDoorbellVoiceManagerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.rvMain = rootView.findViewById(R.id.doorbell_voice_list);
        this.emptyView = rootView.findViewById(R.id.doorbell_voice_divider);
        this.recordMask = rootView.findViewById(R.id.doorbell_voice_record_mask);
        this.recordPanel = rootView.findViewById(R.id.doorbell_voice_record_panel);
        this.tvRecordTime = rootView.findViewById(R.id.doorbell_voice_record_time);
        this.waveView = rootView.findViewById(R.id.doorbell_voice_wave);
        this.rlNewRecord = rootView.findViewById(R.id.doorbell_voice_new_record);
        this.rpvRecord = rootView.findViewById(R.id.doorbell_voice_record_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDoorbellVoiceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no cast, unlike the LinearLayout-rooted bindings, since the constructor takes
        // any View. The null parent leaves the root unattached for the caller to place.
        return new ActivityDoorbellVoiceManagerBinding(inflater.inflate(R.layout.camera_doorbell_voice_manager, null, false));
    }
}
