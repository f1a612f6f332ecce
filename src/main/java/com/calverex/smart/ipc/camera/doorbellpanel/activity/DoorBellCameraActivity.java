/*
 * Runs the live-view screen for a doorbell camera. It inflates the layout, wires each button and
 * the video surface to a DoorBellPresenter, and exposes IDoorBellCameraView methods that the
 * presenter calls back to change loading, error, signal, mute, quality, recording and full-screen
 * states. The presenter has to exist before the views are built, because view setup asks it for
 * the SDK provider and device id. Each lifecycle step is forwarded to it: resume rebinds the video
 * view, and pause, then destroy, release it in two steps. Orientation buttons only request a
 * rotation, and configuration changes are handed on to the presenter.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.PanelVersionUtil;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.CameraLoadingView;
import com.calverex.smart.camera.uiview.view.CameraControllerToolBar;
import com.calverex.smart.camera.uiview.view.CameraScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.ToolBarTitleView;
import com.calverex.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraView;
import com.calverex.smart.ipc.camera.doorbellpanel.widget.ControlBoardLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.DialogManager;
import unnamed.DialogUtils2;
import unnamed.DoorBellPresenter;
import unnamed.CameraLogger;
import unnamed.PermissionRequestUtils;
import unnamed.RouteBuilder;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.IconToastUtils;

/**
 * Most view fields are assigned in initView and initControlBoard, which onCreate runs only when
 * the device bean exists and presenter.checkCameraInit() succeeds; the callback methods below use
 * those fields without null checks, so they depend on that order.
 */
@ThingOptionalApi
@ThingPageRoute
public class DoorBellCameraActivity extends BaseCameraActivity implements IDoorBellCameraView {

    /**
     * Built in initPresenter from mDevId and the intent's wake-up flag; every user action and
     * lifecycle step on this screen is routed through it.
     */
    private DoorBellPresenter presenter;
    private boolean destroyed = false;
    private ThingCameraView cameraView;
    private CameraControllerToolBar controllerToolBar;
    private ToolBarTitleView titleBar;
    private RelativeLayout videoContainer;

    private View operatorView;
    private CameraScreenOperateLayout screenOperateLayout;
    private CameraLoadingView loadingView;
    private ImageView fullScreenIcon;
    private RelativeLayout statusContainer;
    private TextView signalText;

    /**
     * Attached to loadingView by showErrorMessage and showRetryError so that tapping retry reaches
     * presenter.doRetry(); showPlaying and noDeviceOnline detach it by setting null.
     */
    private CameraLoadingView.OnRefreshListener refreshListener = new CameraLoadingView.OnRefreshListener() {
        @Override
        public void refresh() {
            presenter.doRetry();
        }
    };

    @Override
    protected String getPageName() {
        return "DoorBellCameraActivity";
    }

    /**
     * Set true when a playAni animation starts and false when it ends; while true, playAni starts
     * no new animation, so a view keeps its current visibility.
     */
    private boolean animating = false;

    private ControlBoardLayout controlBoardLayout;

    /**
     * Built lazily on the first showPlaying call as a copy of screenOperateLayout's current params
     * plus a BELOW rule on R.id.a, then reused on later calls.
     */
    private RelativeLayout.LayoutParams operateLayoutParams = null;

    /**
     * One listener is shared by the i4 view, the full-screen icon (R4) and screenOperateLayout,
     * and it dispatches on the clicked view's id. The two orientation branches only request
     * landscape or portrait; the layout change itself happens when the presenter later calls
     * fullScreen or portraitScreen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (R.id.R4 == v.getId()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (R.id.Na == v.getId()) {
                // The quality loading indicator is shown only when the presenter accepts the
                // switch, and updateQualityText replaces it once the new quality is known.
                if (presenter.canSwitchClarity()) {
                    screenOperateLayout.qualityShowLoading();
                    presenter.switchClarity();
                }
            } else if (R.id.o5 == v.getId()) {
                // This mute path shows a loading state first, while the p4 path below toggles
                // without one; both end in updateMuteState when the presenter reports back.
                screenOperateLayout.mutePreviewShowLoading();
                presenter.toggleMute();
            } else if (R.id.i4 == v.getId()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (R.id.p4 == v.getId()) {
                presenter.toggleMute();
            } else if (R.id.s4 == v.getId()) {
                // Request code 11 pairs with the case-11 branch of onRequestPermissionsResult.
                // That branch only shows a toast on denial, so granting the permission there does
                // not start talk-back; the user has to tap again.
                if (PermissionRequestUtils.checkOrRequestPermission(DoorBellCameraActivity.this, Manifest.permission.RECORD_AUDIO, 11)) {
                    presenter.toggleTalkBack();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme id is set before super.onCreate, and the same value is read back through
        // getCurrentThemeId when routing to the more page and the OTA panel.
        CameraUIThemeUtils.setCurrentThemeId(2);
        super.onCreate(savedInstanceState);
        // isExitDeviceBean comes from the base class; when it is false the method returns without
        // a layout, a presenter or any views.
        if (!isExitDeviceBean) {
            CameraLogger.log("DoorBellCameraActivity", "device is not exist!!!");
            return;
        }

        // The order matters: the presenter is created before initView, because initView calls
        // presenter.getSdkProvider() and initControlBoard calls presenter.getDevId().
        setContentView(R.layout.l);
        initPresenter();
        // When the camera cannot be initialised, a toast is shown and the activity finishes before
        // any view or toolbar setup.
        if (presenter.checkCameraInit()) {
            initView();
            initToolbar();
            presenter.initData();
        } else {
            IconToastUtils.showToast(this, R.string.E9);
            finish();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Only the device id is written, under the key "devId".
        outState.putString("devId", presenter.getDevId());
    }


    /**
     * Connects the video surface to the presenter: the created surface object is passed to
     * generateMonitor, and taps on the video are forwarded so the presenter can decide what to
     * show.
     */
    private AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            super.onCreated(o);
            presenter.generateMonitor(o);
        }

        @Override
        public void videoViewClick() {
            presenter.videoViewClick();
        }
    };


    private void initView() {
        videoContainer = (RelativeLayout) findViewById(R.id.A7);

        cameraView = (ThingCameraView) findViewById(R.id.A1);
        // The callback is registered before createVideoView, so it is already in place for any
        // onCreated raised while the view is created.
        cameraView.setViewCallback(videoViewCallback);
        cameraView.createVideoView(presenter.getSdkProvider());


        operatorView = findViewById(R.id.V7);

        // 返回键
        findViewById(R.id.i4).setOnClickListener(clickListener);

        screenOperateLayout = (CameraScreenOperateLayout) findViewById(R.id.g1);
        screenOperateLayout.setmOnClickListener(clickListener);

        statusContainer = (RelativeLayout) this.findViewById(R.id.Y7);

        fullScreenIcon = (ImageView) findViewById(R.id.R4);
        fullScreenIcon.setOnClickListener(clickListener);

        signalText = (TextView) findViewById(R.id.Ab);

        loadingView = (CameraLoadingView) findViewById(R.id.w6);
        controllerToolBar = (CameraControllerToolBar) findViewById(R.id.T7);
        // The controller toolbar works in live mode on this screen, not playback.
        controllerToolBar.setPlayMode(ICameraP2P.PLAYMODE.LIVE.getValue());
        // Starts in the non-full-screen 16:9 layout; fullScreen switches it later.
        requestVideoLayout(false);

        initControlBoard();
    }

    /**
     * Plays an animation resource on a view and applies the target visibility when it ends.
     * screenOperateLayout (id g1) is the exception: it is kept VISIBLE whenever the presenter is
     * not in full screen, even after a hide animation.
     */
    private void playAni(final View view, int resAniId, final int visibility) {
        final Animation animation = AnimationUtils.loadAnimation(DoorBellCameraActivity.this, resAniId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (view.getId() == R.id.g1 && !presenter.isFullScreen()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(visibility);
                }
                animating = false;
            }
        });
        if (!animating && view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * With true, the video container fills the parent and the status bar is hidden. With false,
     * the width is the screen width and the height is width*9/16 in integer math, placed below
     * R.id.a; for example, 1080 px gives 1080*9/16 = 607. In both cases the same params object is
     * given to screenOperateLayout, so the overlay matches the video area.
     */
    private void requestVideoLayout(boolean hasFullScreen) {
        if (hasFullScreen) {
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            videoContainer.setLayoutParams(layoutParams);
            screenOperateLayout.setLayoutParams(layoutParams);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int windowsWidth = DialogUtils2.getScreenWidth(this);
            int windowHeight = windowsWidth * 9 / 16;
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
            linearParams.width = windowsWidth;
            linearParams.height = windowHeight;
            linearParams.topMargin = 0;
            linearParams.addRule(RelativeLayout.BELOW, R.id.a);
            videoContainer.setLayoutParams(linearParams);
            screenOperateLayout.setLayoutParams(linearParams);
            // Forces a re-layout so the new 16:9 size takes effect when coming back from full
            // screen.
            videoContainer.requestLayout();
        }
    }

    /**
     * Builds the title from the presenter's device name, a white back icon and menu b. The menu
     * either asks to stop an active recording or opens the settings page.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        titleBar = (ToolBarTitleView) findViewById(R.id.w9);
        titleBar.setTitleView(presenter.getDeviceName());
        titleBar.showTitleView();
        setDisplayHomeAsUpEnabled(com.calverex.smart.base.R.drawable.thingsmart_back_white, null);
        setMenu(R.menu.b, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // While recording, the menu only offers to stop the recording after confirmation
                // and does not navigate; a second tap after stopping opens the page.
                if (presenter.isRecording()) {
                    DialogManager.getInstance().getConfirmAndCancelDialog(DoorBellCameraActivity.this,
                            getString(R.string.ta), getString(R.string.Ma), getString(R.string.a),
                            getString(R.string.p), false, false, new DialogBuilder.DialogClick() {
                                @Override
                                public boolean onClick(DialogBuilder dialog, DialogBuilder.CLICK clickType) {
                                    switch (clickType) {
                                        case TYPE_CONFIRM:
                                            presenter.stopVideoRecord();
                                            break;
                                        default:
                                            break;
                                    }
                                    return true;
                                }
                            }).show();

                } else {
                    // The flag is set before leaving and cleared in onResume, so the presenter can
                    // tell an internal jump apart from other pauses.
                    presenter.setJumpToOtherPage(true);
                    // Panel version 1 uses the old route with a fixed theme argument of 2; other
                    // versions pass the current theme id.
                    if (PanelVersionUtil.getCurrentPanelVersion() == 1) {
                        UrlRouterUtils.gotoOldCameraPanelMoreActivity(DoorBellCameraActivity.this, mDevId, 2);
                    } else {
                        UrlRouterUtils.gotoCameraPanelMoreActivity(DoorBellCameraActivity.this,
                                mDevId, CameraUIThemeUtils.getCurrentThemeId());
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean isScreenOperatorVisible() {
        // Reports whether the full-screen operator bar is on screen; it counts as visible only
        // when VISIBLE, so GONE and INVISIBLE both give false.
        return operatorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Reverses fullScreen: restores the 16:9 layout, the status row, control board and R.id.a,
     * hides the full-screen operator bar, and shows the quality and full-screen controls again.
     */
    @Override
    public void portraitScreen() {
        clearFullscreenFlag();
        requestVideoLayout(false);
        presenter.displayWifi();
        statusContainer.setVisibility(View.VISIBLE);
        controlBoardLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.a).setVisibility(View.VISIBLE);
        operatorView.setVisibility(View.GONE);
        screenOperateLayout.showScreenOrigin();
        screenOperateLayout.showQuality();
        screenOperateLayout.showQualityText();
        fullScreenIcon.setVisibility(View.VISIBLE);
    }

    private void clearFullscreenFlag() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Both views are animated together, operatorView with g/k and screenOperateLayout with a/h,
     * ending VISIBLE when shown and GONE when hidden, subject to the g1 rule in playAni.
     */
    @Override
    public void screenToolBarShow(boolean show) {
        if (show) {
            playAni(operatorView, R.anim.g, View.VISIBLE);
            playAni(screenOperateLayout, R.anim.a, View.VISIBLE);
        } else {
            playAni(operatorView, R.anim.k, View.GONE);
            playAni(screenOperateLayout, R.anim.h, View.GONE);
        }
    }

    @Override
    public void showLoadingState(int status, String message) {
        // The message is set before the state, so the new state is shown with the new text.
        loadingView.setLoadingMsg(message);
        loadingView.setState(status);
    }

    /**
     * Hides the portrait-only parts (control board, status row, R.id.a, signal text, full-screen
     * icon) and switches the video and operator overlay to cover the whole screen.
     */
    @Override
    public void fullScreen() {

        hideControlBoard();
        requestVideoLayout(true);
        statusContainer.setVisibility(View.GONE);
        controlBoardLayout.setVisibility(View.GONE);
        findViewById(R.id.a).setVisibility(View.GONE);

        operatorView.setVisibility(View.VISIBLE);
        screenOperateLayout.setVisibility(View.VISIBLE);
        screenOperateLayout.updateView(true);
        screenOperateLayout.setScreenFull(false);

        fullScreenIcon.setVisibility(View.GONE);
        signalText.setVisibility(View.GONE);
    }

    /**
     * Clears fitsSystemWindows on the content root as well as hiding the board, matching what
     * requestVideoLayout(true) does next.
     */
    private void hideControlBoard() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
        controlBoardLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateTalkBackStatus(int open) {
        // Only the value 2 counts as open; any other value shows talk-back as closed.
        boolean isOpen = 2 == open;
        screenOperateLayout.setTalkBackStatusFullScreen(isOpen);
    }

    @Override
    public void initSystemBarColor() {
        // Only clears the full-screen window flag; no bar colour is set here.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void updateTitle(String title) {
        titleBar.setTitleView(title);
    }

    @Override
    public void updateRecordTime(String time) {
        controllerToolBar.updateRecordTime(time);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen stays on while this page is in the foreground, and onPause clears the flag
        // again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cameraView.onResume();
        presenter.setJumpToOtherPage(false);
        // The video view is bound again on each resume, after the jump flag has been reset, and
        // only when the camera is initialised.
        if (presenter.checkCameraInit()) {
            presenter.bindVideoView(cameraView.createdView());
            presenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        releasePresenter();
        super.onDestroy();
    }

    // The presenter is released on the second call (finishing pause, then destroy).
    private void releasePresenter() {
        if (destroyed && presenter != null) {
            presenter.onDestroy();
        } else {
            destroyed = true;
        }
    }

    /**
     * Undoes onResume in the reverse order. When the activity is finishing, this is the first of
     * the two releasePresenter calls.
     */
    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cameraView.onPause();
        if (presenter.checkCameraInit()) {
            presenter.onPause();
        }
        if (this.isFinishing()) {
            releasePresenter();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Any recording is stopped on the back key before the default back handling runs; the
            // key event itself is not consumed.
            presenter.stopVideoRecord();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch shows a denial toast only when the result array is empty or its first entry
        // is not granted; a grant gives no feedback.
        switch (requestCode) {
            case 10:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    IconToastUtils.showToastText(this, getString(R.string.Ha));
                }
                break;

            case 11:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    IconToastUtils.showToastText(this, getString(R.string.Ga));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If a float-window service is registered it is closed when this page starts; if the
        // lookup returns null, nothing happens.
        AbsCameraFloatWindowService service = (AbsCameraFloatWindowService) ServiceManager.getInstance().findService(AbsCameraFloatWindowService.class.getName());
        if (service != null) {
            service.closeFloatWindow();
        }
    }

    private void initControlBoard() {
        controlBoardLayout = (ControlBoardLayout) this.findViewById(R.id.x2);
        controlBoardLayout.init(this, this, presenter.getDevId());
    }

    private void initPresenter() {
        // A missing "doorbell_wakeup" extra is treated as false.
        boolean isWakeup = getIntent().getBooleanExtra("doorbell_wakeup", false);
        presenter = new DoorBellPresenter(this, mDevId, isWakeup, this);
    }

    @Override
    public void hideElectric() {
        controllerToolBar.hideElectric();
    }

    @Override
    public void startConnect() {
        presenter.connect();
    }

    /**
     * Unlike showRetryError, this also removes the mute-preview and quality controls. Both set
     * state 2 and attach the retry listener.
     */
    @Override
    public void showErrorMessage(String message) {
        statusContainer.setVisibility(View.GONE);
        loadingView.setErrorMsg(message);
        loadingView.setState(2);
        loadingView.setRefrechListener(refreshListener);
        screenOperateLayout.removeMutePreview();
        screenOperateLayout.removeQuality();
    }

    @Override
    public void showRetryError() {
        statusContainer.setVisibility(View.GONE);
        loadingView.setErrorMsg(getResources().getString(R.string.s9));
        loadingView.setState(2);
        loadingView.setRefrechListener(refreshListener);
    }

    /**
     * Shows state 2 with the error text, but hides the error button and clears the listener, so no
     * retry is offered.
     */
    @Override
    public void noDeviceOnline() {
        loadingView.setErrorMsg(getResources().getString(R.string.R));
        loadingView.setState(2);
        loadingView.setErrorTextBtnVisibility(View.GONE);
        loadingView.setRefrechListener(null);
        signalText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setState(1);
    }

    /**
     * Leaves the loading view in state 1 without a retry listener, shows the status row and
     * restores the operator layout below R.id.a. If the presenter is in full screen it switches
     * straight to fullScreen; otherwise it shows the portrait controls.
     */
    @Override
    public void showPlaying() {
        loadingView.setState(1);
        statusContainer.setVisibility(View.VISIBLE);
        loadingView.setRefrechListener(null);
        if (operateLayoutParams == null) {
            operateLayoutParams = new RelativeLayout.LayoutParams(
                    screenOperateLayout.getLayoutParams());
            operateLayoutParams.addRule(RelativeLayout.BELOW, R.id.a);
        }
        screenOperateLayout.setLayoutParams(operateLayoutParams);
        screenOperateLayout.showDirect();
        screenOperateLayout.mutePreviewShowImageView();
        screenOperateLayout.toggleFullOperator(true);

        if (presenter.isFullScreen()) {
            fullScreen();
            fullScreenIcon.setVisibility(View.GONE);
        } else {
            screenOperateLayout.showMutePreview();
            screenOperateLayout.showScreenOrigin();
            screenOperateLayout.showQuality();
            screenOperateLayout.showQualityText();
        }
    }

    /**
     * The text is parsed as an int. Values from 1 to 98 show as a percentage, and values of 0 or
     * below show as dBm; for example "75" gives "75%" and "-60" gives "-60dBm". Values of 99 or
     * more, non-numeric text, empty text or full-screen mode hide the label.
     */
    @Override
    public void updateSignal(String result) {
        String signalShow = "";
        if (!TextUtils.isEmpty(result) && !presenter.isFullScreen()) {
            try {
                int signal = Integer.parseInt(result);
                if (signal < 99) {
                    if (signal > 0) {
                        signalShow = signal + "%";
                    } else {
                        signalShow = signal + "dBm";
                    }
                }

            } catch (NumberFormatException e) {
            }

            if (TextUtils.isEmpty(signalShow)) {
                signalText.setVisibility(View.GONE);
            } else {
                signalText.setText(getString(R.string.d5) + "  " + signalShow);
                signalText.setVisibility(View.VISIBLE);
            }

        } else {
            signalText.setVisibility(View.GONE);
        }
    }

    /**
     * For update type 2 the cancel text is null and the first boolean flag is false; every other
     * type gets a cancel button and passes true. Confirming opens the OTA panel for this device
     * with the current theme.
     */
    @Override
    public void showUpgradeDialog(final UpgradeInfoBean upgradeInfo) {
        DialogManager.getInstance().getConfirmAndCancelDialog(this,
                getString(com.calverex.smart.base.R.string.h0),
                getString(com.calverex.smart.base.R.string.e1, upgradeInfo.getVersion()) + "\n" + upgradeInfo.getDesc(),
                getString(com.calverex.smart.base.R.string.k0),
                2 == upgradeInfo.getType() ? null : getString(R.string.p), 2 != upgradeInfo.getType(), false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialog, DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                UrlRouterUtils.gotoOTAPanel(DoorBellCameraActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    @Override
    public void updateQualityText(boolean isHhigh) {
        // One of two string resources is picked by the flag. The text is shown with the quality
        // background, which replaces the loading state started by a quality click.
        if (isHhigh) {
            screenOperateLayout.setQualityText(getString(R.string.Ea));
        } else {
            screenOperateLayout.setQualityText(getString(R.string.Ka));
        }
        screenOperateLayout.showQualityText();
        screenOperateLayout.qualitySetBackgroundRes(R.drawable.camera_shape_vedio_quality);
    }

    @Override
    public void updateMuteState(int mute) {
        // Only the value 2 counts as muted; after updating the state, the icon replaces the
        // loading indicator started by a mute click.
        boolean isMute = 2 == mute;
        screenOperateLayout.updateMuteStatus(isMute, true);
        screenOperateLayout.mutePreviewShowImageView();
        screenOperateLayout.showMutePreview();
    }

    @Override
    public void showElectric(int powerType, String power, int topIcon) {
        // powerType is used as a string resource id, and its text is followed by three spaces and
        // the power value.
        String mainMsg = getString(powerType) + "   " + power;
        controllerToolBar.isSupportElectric(true);
        controllerToolBar.showElectric(mainMsg, topIcon);
    }

    @Override
    public void startRecordRefresh() {
        // The full-screen icon is hidden while recording, and stopRecordRefresh shows it again.
        fullScreenIcon.setVisibility(View.GONE);
        controllerToolBar.startRecordRefresh();
    }

    @Override
    public void stopRecordRefresh() {
        fullScreenIcon.setVisibility(View.VISIBLE);
        controllerToolBar.stopRecordRefresh();
    }

    @Override
    public void openPlayback() {
        // Marks the jump before routing to the playback page and passes the device id under
        // "extra_camera_uuid".
        presenter.setJumpToOtherPage(true);
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        Router.navigate(new RouteBuilder(this, "doorbell_camera_playback_panel").withBundle(bundle));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The presenter can be null here when onCreate returned early because the device bean was
        // missing.
        if(presenter != null){
            presenter.onConfigurationChanged(newConfig);
        }
    }
}
