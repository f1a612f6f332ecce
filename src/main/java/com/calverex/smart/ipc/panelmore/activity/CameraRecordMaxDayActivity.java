/*
 * A single-slider settings screen for a numeric value. onCreate builds the toolbar and finds the
 * slider, then creates the presenter and calls refreshView. refreshView asks the presenter whether
 * the value is supported, sets the slider's range and step from the presenter's value schema, and
 * shows the current value with a unit suffix. Dragging only updates the label. The second seek
 * callback also saves the value through the presenter, and the presenter can call refreshView or
 * showToast back on this screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraUpdateView;

import unnamed.RecordMaxDayPresenter;
import unnamed.IconToastUtils;

public class CameraRecordMaxDayActivity extends BaseCameraActivity implements ICameraUpdateView {
    private RecordMaxDayPresenter presenter;
    /**
     * Found in initView; refreshView needs it, so initView must run before initData.
     */
    private CameraSeekBarWithTitleLayout maxDaySeekBar;

    private void initData() {
        // Passed the screen, the device id, then the screen again as the update view; refreshView
        // runs straight after, so the slider shows the presenter's state at once.
        presenter = new RecordMaxDayPresenter(this, mDevId, this);
        refreshView();
    }

    private void initView() {
        maxDaySeekBar = findViewById(R.id.I7);
    }

    @Override
    public void showToast(int resId) {
        // Lets the presenter report an outcome by string resource id.
        IconToastUtils.showToast(this, resId);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        this.setTitle(R.string.L5);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.K1);
        // Order matters: toolbar, then views, then data, because refreshView reads the slider
        // field.
        initToolbar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    @Override
    public void refreshView() {
        // When unsupported, the slider is hidden and nothing else is configured.
        if (presenter.isSupported()) {
            maxDaySeekBar.setVisibility(View.VISIBLE);
            maxDaySeekBar.setTitle(getString(R.string.P5));
            maxDaySeekBar.setIconVisible(false, false);
            ValueSchemaBean bean = presenter.getValueSchema();
            // The range comes from the schema, for example min 1 and max 30, and the step comes
            // from the same bean.
            maxDaySeekBar.setProgressLimit(bean.min, bean.max);
            int progress = presenter.getCurrentValue();
            maxDaySeekBar.setProgress(progress);
            maxDaySeekBar.setProgressStep(bean.getStep());
            // An empty unit falls back to string K5, so the label always has a suffix.
            String title = TextUtils.isEmpty(bean.getUnit()) == true ?
                    getString(R.string.K5) : bean.getUnit();
            // For example, progress 7 with unit "d" gives "7d", while progress 0 shows string V5
            // in place of a number.
            String currentProgress = progress + title;
            if (progress == 0) {
                maxDaySeekBar.setShowProgress(getString(R.string.V5));
            } else {
                maxDaySeekBar.setShowProgress(currentProgress);
            }
            // Each refreshView sets a fresh listener that captures that call's suffix.
            maxDaySeekBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View seekBar, int progress) {
                    String currentProgress = progress + title;
                    if (progress == 0) {
                        maxDaySeekBar.setShowProgress(getString(R.string.V5));
                    } else {
                        maxDaySeekBar.setShowProgress(currentProgress);
                    }
                }

                @Override
                public void onSeekProgressListener(View seekBar, int progress) {
                    String currentProgress = progress + title;
                    if (progress == 0) {
                        maxDaySeekBar.setShowProgress(getString(R.string.V5));
                    } else {
                        maxDaySeekBar.setShowProgress(currentProgress);
                    }
                    // The only place the value is saved, after the label is updated with the same
                    // zero rule.
                    presenter.saveValue(progress);
                }

            });
        } else {
            maxDaySeekBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        // Returns the same string as the toolbar title.
        return getString(R.string.L5);
    }

    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraRecordMaxDayActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }
}
