/*
 * Screen with up to three sliders for brightness, contrast and saturation, each shown only when
 * CameraDisplayAdjustPresenter reports that capability. For every shown slider, initData reads
 * limits, current value, step and unit from the presenter. It then installs a listener that
 * updates the label while sliding and sends the value back through the matching presenter setter.
 * Hidden sliders get no listener, so no value is ever sent for them.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.CameraDisplayAdjustPresenter;

@ThingPageRoute
public class CameraDisplayAdjustActivity extends BaseCameraActivity implements ICameraLoadView {


    private CameraSeekBarWithTitleLayout brightnessBar;
    private CameraSeekBarWithTitleLayout contrastBar;
    private CameraSeekBarWithTitleLayout saturationBar;

    /**
     * Created in initData rather than at construction, which is why onDestroy checks it for null.
     */
    private CameraDisplayAdjustPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calverex.smart.ipc.camera.ui.R.layout.f0);
        initToolbar();
        // initView must come before initData, because initData configures the bars it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void initData() {
        // The presenter is built first because every visibility and range decision below reads
        // from it.
        presenter = new CameraDisplayAdjustPresenter(this, mDevId, this);
        if (presenter.hasBrightness()) {
            brightnessBar.setVisibility(View.VISIBLE);
            brightnessBar.setTitle(getString(com.calverex.smart.ipc.camera.ui.R.string.G7));
            brightnessBar.setIcon(com.calverex.smart.ipc.camera.ui.R.drawable.camera_display_bright_low, com.calverex.smart.ipc.camera.ui.R.drawable.camera_display_bright_high);
            // Index 0 is used as the lower bound and index 1 as the upper bound, so the array must
            // hold at least two entries.
            int[] ps = presenter.getBrightnessLimits();
            brightnessBar.setProgressLimit(ps[0], ps[1]);

            int brightness = presenter.getBrightness();
            // The range is set before the progress, so the starting value is applied within the
            // slider's limits.
            brightnessBar.setProgress(brightness);
            brightnessBar.setProgressStep(presenter.getBrightnessStep());
            // An empty or null unit falls back to "%". A brightness of 50 with no unit displays
            // "50%"; a unit of "lx" would display "50lx".
            String un = TextUtils.isEmpty(presenter.getBrightnessUnit()) ? "%" : presenter.getBrightnessUnit();
            brightnessBar.setShowProgress(brightness + un);
            // Of the two callbacks, only onSeekProgressListener calls presenter.setBrightness;
            // onSeekProgress changes the label alone.
            brightnessBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View v, int c) {
                    brightnessBar.setShowProgress(c + un);
                }

                @Override
                public void onSeekProgressListener(View v, int c) {
                    brightnessBar.setShowProgress(c + un);
                    presenter.setBrightness(c);
                }
            });
        } else {
            // Hidden when the capability is absent, and no limits or listener are set.
            brightnessBar.setVisibility(View.GONE);
        }

        // Contrast follows the same steps as brightness: limits, current value, step, unit with
        // the "%" fallback, then a listener that sends values only from onSeekProgressListener.
        if (presenter.hasContrast()) {
            contrastBar.setVisibility(View.VISIBLE);
            contrastBar.setTitle(getString(com.calverex.smart.ipc.camera.ui.R.string.Y2));
            contrastBar.setIcon(com.calverex.smart.ipc.camera.ui.R.drawable.camera_display_contrast_low, com.calverex.smart.ipc.camera.ui.R.drawable.camera_display_contrast_high);
            int[] ps = presenter.getContrastLimits();
            contrastBar.setProgressLimit(ps[0], ps[1]);

            int contrast = presenter.getContrast();
            contrastBar.setProgress(contrast);
            contrastBar.setProgressStep(presenter.getContrastStep());
            String un = TextUtils.isEmpty(presenter.getContrastUnit()) ? "%" : presenter.getContrastUnit();
            contrastBar.setShowProgress(contrast + un);
            contrastBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View v, int c) {
                    contrastBar.setShowProgress(c + un);
                }

                @Override
                public void onSeekProgressListener(View v, int c) {
                    contrastBar.setShowProgress(c + un);
                    presenter.setContrast(c);
                }
            });
        } else {
            contrastBar.setVisibility(View.GONE);
        }

        // Saturation repeats the same pattern and sends values through presenter.setSaturation.
        if (presenter.hasSaturation()) {
            saturationBar.setVisibility(View.VISIBLE);
            saturationBar.setTitle(getString(com.calverex.smart.ipc.camera.ui.R.string.H7));
            saturationBar.setIcon(com.calverex.smart.ipc.camera.ui.R.drawable.camera_display_contrast_low, com.calverex.smart.ipc.camera.ui.R.drawable.camera_display_contrast_high);
            int[] ps = presenter.getSaturationLimits();
            saturationBar.setProgressLimit(ps[0], ps[1]);

            int saturation = presenter.getSaturation();
            saturationBar.setProgress(saturation);
            saturationBar.setProgressStep(presenter.getSaturationStep());
            String un = TextUtils.isEmpty(presenter.getSaturationUnit()) ? "%" : presenter.getSaturationUnit();
            saturationBar.setShowProgress(saturation + un);
            saturationBar.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View v, int c) {
                    saturationBar.setShowProgress(c + un);
                }

                @Override
                public void onSeekProgressListener(View v, int c) {
                    saturationBar.setShowProgress(c + un);
                    presenter.setSaturation(c);
                }
            });
        } else {
            saturationBar.setVisibility(View.GONE);
        }
    }

    private void initView() {
        brightnessBar = findViewById(com.calverex.smart.ipc.camera.ui.R.id.d3);
        contrastBar = findViewById(com.calverex.smart.ipc.camera.ui.R.id.e3);
        saturationBar = findViewById(com.calverex.smart.ipc.camera.ui.R.id.f3);
    }

    @Override
    protected String getPageName() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.F7);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(com.calverex.smart.ipc.camera.ui.R.string.F7);
        setDisplayHomeAsUpEnabled(null);
    }
}
