/*
 * Shows live video for one preset point and lets the user steer the camera with the PTZ pad and
 * zoom buttons while watching. initView reads the point name from the "point" extra. initPresenter
 * then builds the presenter, creates the video view from its SDK provider and loads the point.
 * configureControls queries the presenter for PTZ and focus support. Each step reads fields the
 * one before it set, so the order in onCreate matters. The video view's created callback and
 * onResume both pass the video view to generateMonitor, and the loading view's bound buttons call
 * doRetry.
 */
package com.calverex.smart.ipc.presetpoint.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointPreviewContract;

import unnamed.CameraPresetPointPreviewPresenter;
import unnamed.FocusMode;

/**
 * <p>PTZ control Activity</p>
 * <p>PTZ(Pan Tilt Zoom) Camera rotation, zoom and focus control</p>
 *
 */
public class CameraPresetPointPreviewActivity extends BaseCameraActivity implements CameraPresetPointPreviewContract.ICameraPresetPointPreviewView, RXClickUtils.IRxCallback {
    private CameraPresetPointPreviewPresenter presenter;

    private LoadingImageView loadingView;
    private LinearLayout focusLayout;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    /**
     * Comes from the launching intent. If it is null or empty, initPoint is skipped, and a null
     * name is formatted into the title as the text null.
     */
    private String pointName;
    private RelativeLayout previewContainer;
    private ThingCameraView videoView;
    private NewUIPTZControlView ptzView;

    private void initPresenter() {
        // The presenter must exist before createVideoView, since the SDK provider comes from it.
        presenter = new CameraPresetPointPreviewPresenter(this, mDevId, this);
        videoView.createVideoView(presenter.getSdkProvider());
        if (!TextUtils.isEmpty(pointName)) {
            presenter.initPoint(pointName);
        }
    }

    private void initView() {
        previewContainer = findViewById(com.calverex.smart.ipc.camera.ui.R.id.r2);
        videoView = (ThingCameraView) findViewById(com.calverex.smart.ipc.camera.ui.R.id.A1);
        videoView.setViewCallback(videoViewCallback);
        loadingView = (LoadingImageView) findViewById(com.calverex.smart.ipc.camera.ui.R.id.F0);
        ptzView = (NewUIPTZControlView) findViewById(com.calverex.smart.ipc.camera.ui.R.id.F7);
        focusLayout = findViewById(com.calverex.smart.ipc.camera.ui.R.id.h2);
        zoomInButton = findViewById(com.calverex.smart.ipc.camera.ui.R.id.i2);
        zoomOutButton = findViewById(com.calverex.smart.ipc.camera.ui.R.id.j2);
        // Runs after the lookups above because it resizes previewContainer and ptzView.
        adjustLayout();
        pointName = getIntent().getStringExtra("point");
        setTitle(String.format(getString(com.calverex.smart.ipc.camera.ui.R.string.g8), pointName));
    }

    private void configureControls() {
        // Without PTZ support the pad gets a null listener, so touches send no direction commands.
        ptzView.setOnPTZTouchLisenter(presenter.isSupportPTZ() ? ptzTouchListener : null);
        // Mode 1 disables up and down, mode 2 disables left and right, and -1 disables both; any
        // other value leaves all four directions enabled.
        int supportMode = presenter.getPtzSupportMode();
        if (supportMode == 1) {
            ptzView.setNotSupportUD(true);
        } else if (supportMode == 2) {
            ptzView.setNotSupportLR(true);
        } else if (supportMode == -1) {
            ptzView.setNotSupportUD(true);
            ptzView.setNotSupportLR(true);
        }
        // GONE rather than INVISIBLE, so the focus row takes no space when focus is unsupported.
        focusLayout.setVisibility(presenter.isSupportFocus() ? View.VISIBLE : View.GONE);
        zoomInButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // These are MotionEvent action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
                // ACTION_CANCEL. Pressing starts zooming in, and lifting the finger or a cancelled
                // gesture stops it, so zooming lasts while the button is held.
                switch (event.getAction()) {
                    case 0:
                        presenter.setFocus(FocusMode.ENLARGE);
                        break;
                    case 1:
                    case 3:
                        presenter.stopFocus();
                        break;
                    default:
                        break;
                }
                // Consuming ACTION_DOWN is what makes the later UP or CANCEL event reach this
                // listener, which stopFocus relies on.
                return true;
            }
        });

        zoomOutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The same press-and-hold handling as the zoom-in button, shrinking instead of
                // enlarging.
                switch (event.getAction()) {
                    case 0:
                        presenter.setFocus(FocusMode.SHRINK);
                        break;
                    case 1:
                    case 3:
                        presenter.stopFocus();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void adjustLayout() {
        int width = getScreenWidth();
        // The height is always width * 9 / 16; a width of 1080 gives 607.
        int height = width * 9 / 16;
        // The cast requires the container's parent to be a LinearLayout; another parent type would
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) previewContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = 0;
        previewContainer.setLayoutParams(params);
        previewContainer.requestLayout();
        // On pads the PTZ pad is fixed at 140dp square; on phones it keeps its layout size.
        if (LargeScreenUtil.showAsPad(this)) {
            ViewGroup.LayoutParams ptzViewParams = ptzView.getLayoutParams();
            ptzViewParams.height = DensityUtil.dip2px(140.0f);
            ptzViewParams.width = DensityUtil.dip2px(140.0f);
            ptzView.setLayoutParams(ptzViewParams);
        }
    }

    /**
     * Each direction callback sends a PTZ direction to the presenter, and releasing the pad calls
     * stopPTZ.
     */
    private NewUIPTZControlView.OnPTZTouchLisenter ptzTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
        @Override
        public void onDown() {
            presenter.setPointDirection(PTZDirection.DOWN);
        }

        @Override
        public void onLeft() {
            presenter.setPointDirection(PTZDirection.LEFT);
        }

        @Override
        public void onRight() {
            presenter.setPointDirection(PTZDirection.RIGHT);
        }

        @Override
        public void onTouchEventUp() {
            presenter.stopPTZ();
        }

        @Override
        public void onUp() {
            presenter.setPointDirection(PTZDirection.UP);
        }
    };

    @Override
    public void showVideoLoading(int state, int textResId) {
        loadingView.setState(state, getString(textResId));
        // For state 3 the na child, and for state 0 the xb child, is bound to rxOnClick, which
        // retries for either; other states bind nothing.
        if (state == 3) {
            RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
        } else if (state == 0) {
            RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.xb), this);
        }
    }

    @Override
    public void noDeviceOnline() {
        // No retry button is bound for the offline state.
        loadingView.setState(4, getString(com.calverex.smart.ipc.camera.ui.R.string.R));
    }

    @Override
    public void hideVideoLoading() {
        loadingView.setState(2, null);
    }

    @Override
    public void errorCameraLiveUI(int titleResId, int errorMsg) {
        loadingView.setErrorState(getString(titleResId), getString(errorMsg));
        // Both error paths bind the na child, so the user can retry from the error screen.
        RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
    }

    @Override
    public void errorMonitorUI(int titleResId, int errorMsg) {
        loadingView.setErrorState(getString(titleResId), getString(errorMsg));
        RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
    }

    @Override
    public void rxOnClick(View v) {
        // Only the two bound ids trigger a retry; clicks from other views are ignored.
        if (com.calverex.smart.ipc.camera.ui.R.id.na == v.getId() || com.calverex.smart.ipc.camera.ui.R.id.xb == v.getId()) {
            presenter.doRetry();
        }
    }

    private AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            super.onCreated(o);
            // Passes the newly created video view object to the presenter's generateMonitor.
            presenter.generateMonitor(o);
        }
    };

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.h8);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.K).resourceId, null);
        // Any menu item passes the current point name to the presenter, and the click is always
        // reported as handled.
        setMenu(com.calverex.smart.ipc.camera.ui.R.menu.d, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menu) {
                if (presenter != null) {
                    presenter.handleMenuClick(pointName);
                }
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.onCreate(savedInstanceState);
        setContentView(com.calverex.smart.ipc.camera.ui.R.layout.F1);
        initToolbar();
        initView();
        initPresenter();
        // Comes last because it reads support flags from the presenter and uses views found in
        // initView.
        configureControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // generateMonitor runs on every resume with the video view that currently exists, in
        // addition to the onCreated callback.
        presenter.generateMonitor(videoView.createdView());
        videoView.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view and the presenter are paused in the same order they are resumed.
        videoView.onPause();
        presenter.onPause();
    }
}
