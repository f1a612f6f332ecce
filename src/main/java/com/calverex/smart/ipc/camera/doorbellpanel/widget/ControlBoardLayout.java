package com.calverex.smart.ipc.camera.doorbellpanel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;

/**
 * The doorbell panel's control board under the video: a button (icon over name) for each of the
 * panel's functions; the doorbell's one is its playback page.
 */
public class ControlBoardLayout extends LinearLayout {
    public ControlBoardLayout(Context context) {
        this(context, null);
    }

    public ControlBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Lays out the buttons of the camera devId for the panel view. */
    public void init(Context context, final IDoorBellCameraView view, String devId) {
        removeAllViews();
        TextView playback = new TextView(context);
        playback.setGravity(Gravity.CENTER);
        playback.setTextColor(0xFFFFFFFF);
        playback.setText(com.example.smarthome.R.string.camera_pb_title);
        playback.setCompoundDrawablesWithIntrinsicBounds(0, com.example.smarthome.R.drawable.camera_panel_play_button, 0, 0);
        playback.setOnClickListener(v -> view.openPlayback());
        addView(playback, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
