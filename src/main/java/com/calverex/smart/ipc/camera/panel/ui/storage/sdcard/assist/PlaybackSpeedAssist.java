package com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.dialog.CloudPlaybackSpeedDialog;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed.Speed;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage panel's SD card tab speed choice: the camera's supported speeds in the speed sheet
 * (CloudPlaybackSpeedDialog), the current one selected; a chosen label goes back to the listener as
 * its Speed.
 */
public class PlaybackSpeedAssist implements CloudPlaybackSpeedDialog.OnSheetItemClickListener {
    /** The label of each Speed, in the enum's order. */
    private static final String[] LABELS = {"0.5 X", "1 X", "1.5 X", "2 X", "4 X", "8 X", "16 X", "32 X"};

    private final Activity activity;
    private final IPlayBackPresenter presenter;
    private final PlaybackSpeedListener listener;
    private final List<Speed> speeds = new ArrayList<>();
    private CloudPlaybackSpeedDialog speedDialog;
    private Speed current = Speed.THING_SPEED_10TIMES;

    public interface PlaybackSpeedListener {
        void onSpeedChanged(Speed speed);
    }

    public PlaybackSpeedAssist(Activity activity, IPlayBackPresenter presenter, @NonNull PlaybackSpeedListener listener) {
        this.activity = activity;
        this.presenter = presenter;
        this.listener = listener;
    }

    /** The sheet (made once the camera's speeds are known) with the current speed selected. */
    public void show(boolean portrait) {
        if (speedDialog == null) {
            List<String> labels = new ArrayList<>();
            if (presenter.getSupportSpeed() != null) {
                for (Speed speed : presenter.getSupportSpeed()) {
                    speeds.add(speed);
                    labels.add(LABELS[speed.ordinal()]);
                }
            }
            speedDialog = new CloudPlaybackSpeedDialog(activity).setSpeeds(labels).build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnItemClickListener(this);
        }
        speedDialog.setSelectedSpeed(LABELS[current.ordinal()]);
        speedDialog.show();
    }

    public boolean isShowing() {
        return speedDialog != null && speedDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            speedDialog.dismiss();
        }
    }

    @Override
    public void onSpeedSelected(String item) {
        for (Speed speed : speeds) {
            if (LABELS[speed.ordinal()].equalsIgnoreCase(item)) {
                current = speed;
                listener.onSpeedChanged(speed);
                break;
            }
        }
        dismiss();
    }
}
