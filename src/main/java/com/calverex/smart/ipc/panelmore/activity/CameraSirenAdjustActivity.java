/*
 * Shows a siren settings page with a row that opens the siren sound picker and two seek bars for
 * volume and duration, all backed by a SirenAdjustPresenter. In onCreate, initData reads each
 * bar's range, step, current value and unit from the presenter once. Each bar has two callbacks:
 * one only updates its label, and the other also sends the value to the presenter. On every resume
 * the page refreshes whether the row and each bar are shown, and the row's status text, so a sound
 * picked on the other screen appears on return.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.DurationFormatter;
import unnamed.SirenAdjustPresenter;

@ThingPageRoute
public class CameraSirenAdjustActivity extends BaseCameraActivity implements ICameraLoadView {

    private SirenAdjustPresenter presenter;

    private RelativeLayout sirenContainer;
    private TextView sirenTitle;
    private TextView statusText;
    private CameraSeekBarWithTitleLayout volumeSeekBar;
    private CameraSeekBarWithTitleLayout timeSeekBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only after the layout is set, and the presenter must exist
        // before initData because initData reads every range, step and value from it.
        setContentView(R.layout.N1);
        initToolbar();
        presenter = new SirenAdjustPresenter(this, mDevId, this);
        initView();
        initData();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.u8);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.u8);
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        sirenContainer = (RelativeLayout) findViewById(R.id.e8);
        sirenTitle = (TextView) findViewById(R.id.fb);
        statusText = (TextView) findViewById(R.id.eb);
        volumeSeekBar = (CameraSeekBarWithTitleLayout) findViewById(R.id.d3);
        timeSeekBar = (CameraSeekBarWithTitleLayout) findViewById(R.id.e3);
    }

    private void initData() {
        sirenContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sound picker for the same device, and its choice shows here once
                // onResume runs refreshVisibility.
                gotoActivity(CameraSelectSirenSoundActivity.createIntent(mDevId, CameraSirenAdjustActivity.this));
            }
        });

        //音量
        volumeSeekBar.setTitle(getString(R.string.y8));
        volumeSeekBar.setIcon(R.drawable.camera_ring_volume_0, R.drawable.camera_ring_volume_100);
        // The range is a two-element array, with index 0 as the lower limit and index 1 as the
        // upper limit.
        int[] progressLimit = presenter.getVolumeRange();
        volumeSeekBar.setProgressLimit(progressLimit[0], progressLimit[1]);
        volumeSeekBar.setProgressStep(presenter.getVolumeStep());
        int progress = presenter.getVolume();
        volumeSeekBar.setProgress(progress);
        // A missing unit becomes an empty string, so a volume of 80 shows as "80" and not
        // "80null".
        String volumeUnit = TextUtils.isEmpty(presenter.getVolumeUnit()) ? "" : presenter.getVolumeUnit();
        volumeSeekBar.setShowProgress(progress + volumeUnit);
        volumeSeekBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
            @Override
            public void onSeekProgress(View view, int progress) {
                // This callback only refreshes the label and does not touch the presenter.
                volumeSeekBar.setShowProgress(progress + volumeUnit);
            }

            @Override
            public void onSeekProgressListener(View view, int progress) {
                volumeSeekBar.setShowProgress(progress + volumeUnit);
                // This callback updates the label and also sends the value to the presenter.
                presenter.setVolume(progress);
            }
        });

        //报警时间
        timeSeekBar.setTitle(getString(R.string.v8));
        timeSeekBar.setIcon(R.drawable.camera_siren_time_min, R.drawable.camera_siren_time_max);
        // The duration range array is reused the same way as for volume: index 0 is the lower
        // limit and index 1 the upper.
        progressLimit = presenter.getDurationRange();
        timeSeekBar.setProgressLimit(progressLimit[0], progressLimit[1]);
        timeSeekBar.setProgressStep(presenter.getDurationStep());
        progress = presenter.getDuration();
        timeSeekBar.setProgress(progress);
        // Without a unit from the presenter, a string resource supplies it, so a duration of 60
        // shows as 60 followed by that text.
        String timeUnit = TextUtils.isEmpty(presenter.getDurationUnit()) ? getString(R.string.vb) : presenter.getDurationUnit();
        timeSeekBar.setShowProgress(progress + timeUnit);
        timeSeekBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
            @Override
            public void onSeekProgress(View view, int progress) {
                timeSeekBar.setShowProgress(progress + timeUnit);
            }

            @Override
            public void onSeekProgressListener(View view, int progress) {
                timeSeekBar.setShowProgress(progress + timeUnit);
                // The duration reaches the presenter only through this callback, and the other one
                // just updates the label.
                presenter.setDuration(progress);
            }
        });

    }

    private void refreshVisibility() {
        // If the sound is not supported, the whole row is hidden and its texts are left as they
        // are.
        if (presenter.isSirenSoundSupported()) {
            sirenContainer.setVisibility(View.VISIBLE);
            sirenTitle.setText(R.string.w8);
            // The status text is built by DurationFormatter from the presenter's current siren
            // sound value.
            statusText.setText(DurationFormatter.format(this, presenter.getSirenSoundValue()));
        } else {
            sirenContainer.setVisibility(View.GONE);
        }

        // Each bar is shown only if the presenter reports support for it, and hidden bars take no
        // space.
        volumeSeekBar.setVisibility(presenter.isVolumeSupported() ? View.VISIBLE : View.GONE);
        timeSeekBar.setVisibility(presenter.isDurationSupported() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running on every resume means a return from the sound picker re-reads the support flags
        // and the chosen sound.
        refreshVisibility();
    }
}
