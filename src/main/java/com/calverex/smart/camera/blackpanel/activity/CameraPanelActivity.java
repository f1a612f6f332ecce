/*
 * Drives a live camera panel screen that shows a device's video stream with tab controls in
 * portrait and overlay controls in full-screen landscape. User input goes through rxOnClick, touch
 * listeners and the options menu to the presenter, which reports back through the ICameraPanelView
 * callbacks (connecting, previewing, snapshot, record, talk, mute, clarity, siren). Those
 * callbacks only restyle and enable or disable the shared views. Orientation changes, real or
 * faked on pads, are routed through screenViewConfigurationChanged. The presenter must exist
 * before the toolbar and views are built, and teardown runs in two release() passes so the
 * presenter is destroyed last.
 */
package com.calverex.smart.camera.blackpanel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.camera.ThingCameraEngine;
import com.calverex.smart.camera.base.IPCBaseUtil;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.fragment.CameraCloudPlatformFragment;
import com.calverex.smart.camera.blackpanel.presenter.CameraPanelPresenter;
import com.calverex.smart.camera.blackpanel.utils.MenuPopUtil;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelView;
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.loading.LoadingItemView;
import com.calverex.smart.camera.uiview.tab.TabViewLayout;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.view.CallingLayout;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.uiview.view.RippleGroupView;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.modular.annotation.ThingOptionalApi;

import unnamed.DialogManager;
import unnamed.CameraErrorLogger;
import unnamed.ServiceManager;
import unnamed.IconToastUtils;
import unnamed.CameraPrefs;
import unnamed.AppContext;
import unnamed.CameraLogger;
import unnamed.ActivityRegistry;

@ThingOptionalApi
public class CameraPanelActivity extends BaseCameraActivity implements ICameraPanelView, RXClickUtils.IRxCallback, FakeConfigurator {

    private static final String TAG = "CameraPanelActivity";

    /**
     * Created in initPresenter before any view is touched; nearly every method reads it, so it
     * must not be null once onCreate has passed the init check.
     */
    protected ICameraPanelPresenter mPresenter;
    private ThingCameraView mVideoView;

    private LinearLayout guideLl;


    private View fullView;
    private View muteView;
    private View snapView;
    private View speakView;
    private View recordView;
    private ConstraintLayout cameraVideoOperaCL;
    private FlickerImageView mIvCameraPhoto;
    private MobileNetworkTipLayout mobileNetworkTipLayout;
    private MobileNetworkTipLayout lowElectricTipLayout;
    private LinearLayout cameraBottomLl;

    private LoadingImageView mLoadingImageView;
    private TextView mTBTitleView;
    private TextView mCameraVideoOsd;
    private CallingLayout callingLayout;
    private TabViewLayout mTabViewLayout;
    private LoadingItemView mIvCameraClarity;
    private ImageView mCameraIvOverlay;

    /**
     * Kept after commit so release() can call remove() on it.
     */
    private FragmentTransaction fragmentTransaction;
    private CameraCloudPlatformFragment cameraCloudPlatformFragment;
    private View actionBarFl;

    /**
     * Siren menu item, captured in onPrepareOptionsMenu; stays null until the menu is prepared, so
     * the enable and siren-state updates skip it until then.
     */
    private MenuItem stateItem;
    private AnimationDrawable animationDrawable;
    private ImageView fullScreenSpeakView;
    private RippleGroupView mRipSpeaking;
    /**
     * True only between a push-to-talk long press and the matching finger-up or cancel; it also
     * blocks the overflow menu while talking.
     */
    private boolean isSpeakLongClick;
    /**
     * Set the first time the mobile-data tip is shown so later successful previews in this
     * activity do not show it again.
     */
    private boolean isShowNetTip;
    private boolean isShowLowElectricTip;
    /**
     * First-pass marker for release(): false means the UI teardown has not run yet, true means the
     * next call destroys the presenter.
     */
    private boolean isDestroyed = false;
    private ChronometerLayout mTimerLayout;
    private NewUIPTZControlView mFullPtzView;

    /**
     * Landscape joystick listener; each direction is forwarded to the presenter and finger-up
     * stops movement. allControllerBtnEnableState detaches it while playback is not ready.
     */
    private final NewUIPTZControlView.OnPTZTouchLisenter ptzTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
        @Override
        public void onDown() {
            mPresenter.setPointDirection(PTZDirection.DOWN);

        }

        @Override
        public void onLeft() {
            mPresenter.setPointDirection(PTZDirection.LEFT);
        }

        @Override
        public void onRight() {
            mPresenter.setPointDirection(PTZDirection.RIGHT);

        }

        @Override
        public void onTouchEventUp() {
            mPresenter.stopPTZ();
        }

        @Override
        public void onUp() {
            mPresenter.setPointDirection(PTZDirection.UP);
        }
    };

    /**
     * Guard shared by every playAni call: set on animation start and cleared on end, so a second
     * animation request and the full-screen back button are ignored mid-transition.
     */
    private boolean isAnimation = false;
    /**
     * Created on the main thread; used only for the delayed thumbnail dismissal, and cleared of
     * all posts in release().
     */
    private final Handler mHandler = new Handler();

    /**
     * Hides the landscape snapshot or recording thumbnail; posted 3000 ms after showPhoto and
     * cancelled before each new flicker animation so an older timer cannot hide a newer image
     * early.
     */
    private final Runnable mDismissPhotoRunnable = () -> mIvCameraPhoto.setVisibility(View.GONE);
    private AbsCameraFloatWindowService mCameraFloatWindowService;
    private CameraFullToolBar mFullToolBar;
    private PhotoLayout mCameraPhotoLayout;
    private CameraFullScreenOperateLayout mCameraFullScreenOperateLayout;
    private TextView mTvWifiSignal;

    /**
     * Mirrors the siren item's enabled state; the siren menu handler ignores taps while it is
     * false.
     */
    private boolean isSirenClick;

    private ScaleButtonView mScaleButton;

    private ScaleButtonView mScaleButtonFull;

    /**
     * Lazy lookup of the float-window service. Only a non-null result is cached, so when no
     * service is registered the lookup repeats on each call and callers must null-check every
     * time.
     */
    private AbsCameraFloatWindowService getCameraFloatWindowService() {
        if (mCameraFloatWindowService == null) {
            mCameraFloatWindowService = (AbsCameraFloatWindowService) ServiceManager.getInstance().findService(AbsCameraFloatWindowService.class.getName());
        }
        return mCameraFloatWindowService;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme id 1 is set before the base setup runs; later routing calls read it back through
        // getCurrentThemeId.
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_panel);
        initPresenter();
        // If the presenter reports the camera is not initialised the activity finishes without
        // building the toolbar or views, but it is still registered below.
        if (!mPresenter.checkCameraInit()) {
            finish();
        } else {
            initToolbar();
            initView();
        }
        ActivityRegistry.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The monitor is re-bound on every resume with the current render view, in addition to the
        // onCreated callback, before the view and presenter resume.
        mPresenter.bindMonitor(mVideoView.createdView());
        mVideoView.onResume();
        mPresenter.onResume();
    }

    @Override
    public boolean isPlayInFloatWindow(String cameraId) {
        if (getCameraFloatWindowService() != null) {
            return getCameraFloatWindowService().isPlayInFloatWindow(cameraId);
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming to the foreground closes any floating window so playback returns to this panel.
        if (getCameraFloatWindowService() != null) {
            getCameraFloatWindowService().closeFloatWindow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onPause();
        mPresenter.onPause();
        // On a finishing pause the first release() pass runs early; onDestroy completes the second
        // pass.
        if (isFinishing()) {
            release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code passed when opening the multi-view panel; on return audio is
        // paused and the mute icon is set to the muted look (state 1 takes the mute branch of
        // onMuteChanged).
        if (requestCode == 10000) {
            mPresenter.onPauseMute();
            onMuteChanged(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; an empty result array, which
            // happens when the request is interrupted, is treated as denial.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                IconToastUtils.showToast(this, getString(R.string.permission_denied_tip));
            }
        } else if (requestCode == 11) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                IconToastUtils.showToast(this, getString(R.string.permission_denied_tip_other));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Real rotation and fakeConfigurationChanged both tell the presenter first, because the
        // layout methods and later callbacks read isPortrait from it.
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mPresenter.setPortrait(portrait);
        screenViewConfigurationChanged(portrait);
    }

    /**
     * The target visibility is applied only in onAnimationEnd, so the view keeps its old
     * visibility while animating. If another animation is in progress or the view is null, nothing
     * starts and the visibility stays unchanged.
     */
    private void playAni(View view, int animId, int orientation) {
        Animation anim = AnimationUtils.loadAnimation(this, animId);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(orientation);
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (!isAnimation && view != null) {
            view.startAnimation(anim);
        }
    }

    /**
     * The video view, loading overlay and photo overlay get the same params object so the overlays
     * cover the video exactly; the bottom area is shown only in portrait.
     */
    private void requestVideoLayout(boolean portrait) {

        if (mVideoView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(portrait);
        mVideoView.setLayoutParams(params);
        mLoadingImageView.setLayoutParams(params);
        mIvCameraPhoto.setLayoutParams(params);
        if (portrait) {
            cameraBottomLl.setVisibility(View.VISIBLE);
        } else {
            cameraBottomLl.setVisibility(View.GONE);
        }
        mVideoView.requestLayout();
    }

    /**
     * Shows or hides the full-screen top toolbar and the bottom operate bar together, using paired
     * slide animations.
     */
    private void screenToolBarShow(boolean toolViewShow) {
        if (toolViewShow) {
            playAni(mFullToolBar, R.anim.full_toolbar_show, View.VISIBLE);
            playAni(mCameraFullScreenOperateLayout, R.anim.full_operate_show, View.VISIBLE);
        } else {
            playAni(mFullToolBar, R.anim.full_toolbar_hide, View.GONE);
            playAni(mCameraFullScreenOperateLayout, R.anim.full_operate_hide, View.GONE);
        }
    }


    private void screenFullPtzShow(boolean show) {
        if (show) {
            playAni(mFullPtzView, R.anim.full_side_show, View.VISIBLE);
        } else {
            playAni(mFullPtzView, R.anim.full_side_hide, View.GONE);
        }
    }

    private void screenFullScaleButtonShow(boolean show) {
        if (show) {
            playAni(mScaleButtonFull, R.anim.full_side_show, View.VISIBLE);
        } else {
            playAni(mScaleButtonFull, R.anim.full_side_hide, View.GONE);
        }
    }

    /**
     * The full toolbar's visibility is treated as the visibility of all landscape overlay
     * controls, and also decides which mute spinner to clear in onMuteChanged.
     */
    private boolean isScreenOperatorVisible() {
        return mFullToolBar.getVisibility() == View.VISIBLE;
    }

    public void screenViewConfigurationChanged(boolean portrait) {
        if (portrait) {
            portraitScreen();
        } else {
            fullScreen();
        }
        // Any pending snapshot preview from the previous orientation is hidden because its
        // position and size belong to the old layout.
        if (mCameraPhotoLayout != null && mIvCameraPhoto != null) {
            mCameraPhotoLayout.setVisibility(View.GONE);
            mIvCameraPhoto.setVisibility(View.GONE);
        }
        if (mCameraVideoOsd != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCameraVideoOsd.getLayoutParams();
            // OSD text is 10sp with a 10dp left margin in portrait and 14sp with a 64dp left
            // margin in landscape; the top margin is 10dp in both.
            params.topMargin = DensityUtil.dip2px(10);
            if (portrait) {
                mCameraVideoOsd.setTextSize(10);
                params.leftMargin = DensityUtil.dip2px(10);
            } else {
                mCameraVideoOsd.setTextSize(14);
                params.leftMargin = DensityUtil.dip2px(64);
            }
            mCameraVideoOsd.setLayoutParams(params);
        }
    }

    public void addPointAnimation() {
        mPresenter.addSnapshotPoint();

    }

    private void fullScreen() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
        if (operateWindowFullScreenFlag()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The whole landscape switch is skipped unless these views are bound, which is the case
        // when onCreate finished early and initView never ran.
        if (actionBarFl != null && mFullPtzView != null && mTvWifiSignal != null && callingLayout != null && cameraVideoOperaCL != null && mIvCameraClarity != null) {
            actionBarFl.setVisibility(View.GONE);
            requestVideoLayout(false);
            if (mPresenter.isSupportPTZ()) {
                mFullPtzView.setVisibility(View.VISIBLE);
                mFullPtzView.setOnPTZTouchLisenter(ptzTouchListener);
            } else {
                mFullPtzView.setVisibility(View.GONE);
            }
            if (mPresenter.isDoubleTalking()) {
                callingLayout.setVisibility(View.VISIBLE);
                callingLayout.startCalling(this);
            } else {
                callingLayout.stopCalling();
                callingLayout.setVisibility(View.GONE);
            }
            cameraVideoOperaCL.setVisibility(View.GONE);
            mIvCameraClarity.setVisibility(View.GONE);
            mTvWifiSignal.setVisibility(View.GONE);

            mScaleButton.setVisibility(View.GONE);
            // The toolbar visibility changes only when its hide/show animation ends, so these
            // three reads all see the state before the toggle and the toolbar, PTZ pad and scale
            // button flip in step.
            screenToolBarShow(!isScreenOperatorVisible());
            if (mPresenter.isSupportPTZ()) {
                screenFullPtzShow(!isScreenOperatorVisible());
            }
            if (mPresenter.isSupportScaleButton()) {
                screenFullScaleButtonShow(!isScreenOperatorVisible());
            }
        }
    }

    public void portraitScreen() {
        // Undoes fullScreen: restores the action bar and portrait controls, hides all landscape
        // overlays and detaches the PTZ listener so the hidden pad sends no moves.
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBarFl != null && mFullToolBar != null && mCameraFullScreenOperateLayout != null && cameraVideoOperaCL != null && mIvCameraClarity != null && mTvWifiSignal != null) {
            actionBarFl.setVisibility(View.VISIBLE);
            mFullToolBar.setVisibility(View.GONE);
            mCameraFullScreenOperateLayout.setVisibility(View.GONE);

            mScaleButtonFull.setVisibility(View.GONE);

            if (mPresenter.isSupportPTZ()) {
                if (mFullPtzView != null) {
                    mFullPtzView.setVisibility(View.GONE);
                    mFullPtzView.setOnPTZTouchLisenter(null);
                }
            }

            cameraVideoOperaCL.setVisibility(View.VISIBLE);
            mIvCameraClarity.setVisibility(View.VISIBLE);
            mTvWifiSignal.setVisibility(View.VISIBLE);
            // Only starts the calling banner when talk is active; it is not hidden here when talk
            // is off, that is handled by onTalkStatusChanged and allControllerBtnEnableState.
            if (mPresenter.isDoubleTalking()) {
                if (callingLayout != null) {
                    callingLayout.setVisibility(View.VISIBLE);
                    callingLayout.startCalling(this);
                }
            }
            if (mPresenter.isSupportScaleButton()) {
                mScaleButton.setVisibility(View.VISIBLE);
            }
            requestVideoLayout(true);
        }
    }

    private void initCameraFulltoolBar() {
        RXClickUtils.bindClick(mFullToolBar.getChildView(R.id.full_toolbar_back), this);
        RXClickUtils.bindClick(mFullToolBar.getChildView(R.id.full_toolbar_mute), this);
        RXClickUtils.bindClick(mFullToolBar.getChildView(R.id.full_toolbar_clarity), this);
    }

    /**
     * Binds every view and click target. It reads mPresenter for PTZ, scale and SDK support, so
     * initPresenter must have run first, and it ends by laying out for portrait and attaching the
     * cloud-platform fragment.
     */
    private void initView() {
        guideLl = (LinearLayout) findViewById(R.id.guide_layout);
        mFullPtzView = findViewById(R.id.full_ptz_view);
        mRipSpeaking = (RippleGroupView) findViewById(R.id.ripple_speaking);
        mIvCameraPhoto = findViewById(R.id.camera_photo);
        mTvWifiSignal = findViewById(R.id.wifi_signal);

        mFullToolBar = findViewById(R.id.full_toolbar);
        mCameraPhotoLayout = findViewById(R.id.photo_layout);
        mobileNetworkTipLayout = findViewById(R.id.mobile_network_tip);
        lowElectricTipLayout = findViewById(R.id.low_electric_tip);
        RXClickUtils.bindClick(mCameraPhotoLayout.getPhotoBtn(), this);

        initCameraFulltoolBar();

        mLoadingImageView = (LoadingImageView) findViewById(R.id.loading_view);
        mTimerLayout = (ChronometerLayout) findViewById(R.id.record_timer);

        cameraVideoOperaCL = findViewById(R.id.video_operate_layout);
        mIvCameraClarity = findViewById(R.id.clarity);
        RXClickUtils.bindClick(mIvCameraClarity, this);

        mCameraIvOverlay = findViewById(R.id.float_window);
        // The float-window button appears and gets a click binding only when the service exists
        // and reports support; otherwise it keeps its layout visibility and has no click handler
        // here.
        if (getCameraFloatWindowService() != null && getCameraFloatWindowService().isSupportFloatWindow()) {
            mCameraIvOverlay.setVisibility(View.VISIBLE);
            RXClickUtils.bindClick(mCameraIvOverlay, this);
        }

        mVideoView = (ThingCameraView) findViewById(R.id.video_view);

        // The callback is set before createVideoView so onCreated can bind the monitor as soon as
        // the render view exists.
        mVideoView.setViewCallback(callback);
        mVideoView.createVideoView(mPresenter.getSdkProvider());
        // Swipes on the video are turned into PTZ moves only for PTZ-capable devices; cancelling
        // the gesture stops movement.
        if (mPresenter.isSupportPTZ()) {
            mVideoView.supportRenderDirection(new OnRenderDirectionCallback() {
                @Override
                public void onUp() {
                    mPresenter.setPointDirection(PTZDirection.UP);

                }

                @Override
                public void onRight() {
                    mPresenter.setPointDirection(PTZDirection.RIGHT);
                }

                @Override
                public void onLeft() {
                    mPresenter.setPointDirection(PTZDirection.LEFT);
                }

                @Override
                public void onDown() {
                    mPresenter.setPointDirection(PTZDirection.DOWN);
                }

                @Override
                public void onCancel() {
                    mPresenter.stopPTZ();
                }
            });
        }

        mScaleButton = findViewById(R.id.scale_button);

        mScaleButtonFull = findViewById(R.id.scale_button_full);

        // One callback serves both scale buttons, so portrait and landscape buttons both set the
        // same exact zoom on the video view.
        ScaleButtonView.ClickCallback clickCallback=new ScaleButtonView.ClickCallback(){

            @Override
            public void onScale(float scale) {
                mVideoView.setExactScaleFactor(scale);
            }
        };

        mScaleButton.setClickCallback(clickCallback);

        mScaleButtonFull.setClickCallback(clickCallback);

        if (mPresenter.isSupportScaleButton()) {
            mScaleButton.setVisibility(View.VISIBLE);
        }

        // Pinch zoom reports its range; the maximum value is pushed to both buttons as the current
        // scale so their labels follow the gesture.
        mVideoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float minVal, float maxVal) {

                updateScaleButtonText(maxVal);
            }
        });

        mCameraVideoOsd = findViewById(R.id.video_osd);

        callingLayout = (CallingLayout) findViewById(R.id.calling_layout);

        mTabViewLayout = (TabViewLayout) findViewById(R.id.tab_layout);
        mCameraFullScreenOperateLayout = (CameraFullScreenOperateLayout) findViewById(R.id.full_screen_operate_layout);

        // The talk button is centred in the full-screen operate bar before its children are bound
        // in initCameraFullOperate.
        mCameraFullScreenOperateLayout.makeTalkToCenter();
        initCameraFullOperate();
        initTabView();

        cameraBottomLl = (LinearLayout) findViewById(R.id.camera_bottom_layout);

        requestVideoLayout(true);

        // The fragment is created with mDevId and added here. The transaction is kept in a field
        // because release() calls remove() on it with the same fragment.
        FragmentManager fm = getSupportFragmentManager();
        fragmentTransaction = fm.beginTransaction();
        if (cameraCloudPlatformFragment == null) {
            cameraCloudPlatformFragment = CameraCloudPlatformFragment.getInstance(mDevId);
            fragmentTransaction.add(R.id.cloud_platform_container, cameraCloudPlatformFragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(cameraCloudPlatformFragment);
        }
    }

    private void initPresenter() {
        // The activity passes itself both as context and as the view interface; mDevId comes from
        // the base class.
        mPresenter = new CameraPanelPresenter(this, mDevId, this);
    }

    /**
     * The full-screen speak view is kept in a field because onTalkStatusChanged swaps its click,
     * long-press and touch handlers by call mode.
     */
    private void initCameraFullOperate() {
        RXClickUtils.bindClick(mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_snapshot), this);
        RXClickUtils.bindClick(mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_record), this);
        fullScreenSpeakView = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_speak);
        RXClickUtils.bindClick(fullScreenSpeakView, this);
    }

    /**
     * Tab children are cached in fields because the enable/disable helpers change them as a group.
     */
    private void initTabView() {
        muteView = mTabViewLayout.getChildView(R.id.tab_mute);
        snapView = mTabViewLayout.getChildView(R.id.tab_snapshot);
        speakView = mTabViewLayout.getChildView(R.id.tab_speak);
        recordView = mTabViewLayout.getChildView(R.id.tab_record);
        fullView = mTabViewLayout.getChildView(R.id.tab_full_screen);
        RXClickUtils.bindClick(muteView, this);
        RXClickUtils.bindClick(snapView, this);
        RXClickUtils.bindClick(speakView, this);
        RXClickUtils.bindClick(recordView, this);
        RXClickUtils.bindClick(fullView, this);
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        actionBarFl = findViewById(R.id.action_bar_layout);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        mTBTitleView = (TextView) findViewById(R.id.toolbar_title);
        // Needs mPresenter, which is why onCreate builds the presenter before calling initToolbar.
        mTBTitleView.setText(mPresenter.getDeviceName());
        setDisplayHomeAsUpEnabled(com.calverex.smart.base.R.drawable.thingsmart_back_white, null);
        // The built-in toolbar title is blanked because the name is shown in the custom title
        // view.
        getToolBar().setTitle("");
        setSupportActionBar(getToolBar());
    }

    @Override
    public void initSystemBarColor() {
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConnectFail() {
        // Connection failures and sleep use the error layout with a retry binding, then disable
        // all controls and hide the OSD.
        errorCameraLiveUI(R.string.connect_fail, R.string.retry_tip);
    }


    @Override
    public void onDeviceSleep() {
        errorCameraLiveUI(R.string.device_sleep, R.string.device_sleep_tip);
    }

    @Override
    public void onDeviceOffline() {
        // Offline uses loading state 4 with a message but binds no retry, unlike the error paths.
        mLoadingImageView.setState(4, getString(R.string.device_offline));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeviceUpdate() {
        mTBTitleView.setText(mPresenter.getDeviceName());
    }

    @Override
    public void onConnecting() {
        showVideoLoading(1, R.string.connecting);
        allControllerBtnEnableState(false);
    }

    @Override
    public void onPreviewing() {
        int clarity;
        clarity = mPresenter.getCurrentVideoClarity();
        onClarityChanged(clarity);
        showVideoLoading(1, R.string.loading_preview);
        allControllerBtnEnableState(false);
        if (mPresenter.isSupportScaleButton()) {
            setMaxScaleFactor(mPresenter.getMaxScaleFactor());
        }
    }

    @Override
    public void onPreviewCallback(boolean success) {
        if (success) {
            // State 2 with no message and no click binding; controls are enabled before the guide
            // and tips are shown.
            showState(2, null, false);
            allControllerBtnEnableState(true);
            initGuideView();
            // The mobile-data tip shows once per activity when the network type is "gprs".
            if (!isShowNetTip && "gprs".equals(NetworkUtil.getNetConnType(AppContext.getApplication()))) {
                mobileNetworkTipLayout.setText(getString(R.string.mobile_network_tip));
                mobileNetworkTipLayout.show();
                isShowNetTip = true;
            }
            int electricVal = mPresenter.getElectricValue();
            // The low-battery tip shows only for values 1 to 20; 0 and negatives are skipped. For
            // example 15 shows it and 21 does not.
            if (electricVal > 0 && electricVal <= 20) {
                showWirelessElectricity();
            }
            // Debug builds overlay whether the engine is using software or hardware decoding.
            if (IPCBaseUtil.isDebug()) {
                findViewById(R.id.decode_status).setVisibility(View.VISIBLE);
                boolean softDecode = ThingCameraEngine.getInstance().getCurVideoSoftDecodeStatus();
                ((TextView) findViewById(R.id.decode_status)).setText(softDecode ? "Soft Decode" : "Hard Decode");
            }
        } else {
            errorMonitorUI(R.string.preview_fail, R.string.retry_tip);
        }
    }

    @Override
    public void showVideoOsd(String osd) {
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.VISIBLE);
            mCameraVideoOsd.setText(osd);
        }
    }

    private void initGuideView() {
        // The guide shows until tapped once; the tap stores isFirst false under the
        // CameraPanelActivity_tip preferences, so later previews keep it hidden.
        CameraPrefs sharedPreferencesUtil = new CameraPrefs(this, "CameraPanelActivity_tip");
        if (sharedPreferencesUtil.getBoolean("isFirst", true)) {
            guideLl.setVisibility(View.VISIBLE);
        } else {
            guideLl.setVisibility(View.GONE);
        }
        guideLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideLl.setVisibility(View.GONE);
                sharedPreferencesUtil.putBoolean("isFirst", false);
            }
        });
    }

    @Override
    public void snapshotPointCallback(boolean success, String imagePath) {
        if (success) {
            mIvCameraPhoto.loadImage(imagePath);
            // Example: with width 1080, height 2340 and dip2px giving 264 and 180 for 88 and 60,
            // the target is x = 135 and y = 2340 - (607 + 264) / 2 - 180 = 1725, using integer
            // division.
            int vw = getScreenWidth();
            int vh = getScreenHeight();
            mIvCameraPhoto.setFlickerAnimation(0, 0, (int) (vw * 0.125), (vh - (vw * 9 / 16 + DensityUtil.dip2px(88)) / 2) - DensityUtil.dip2px(60), 700, false);
        } else {
            showToast(R.string.operation_failed, 1);
        }

    }

    /**
     * Type 0 uses the success icon, 1 the error icon and any other value the alert icon; all are
     * short toasts at the top, offset 102dp down.
     */
    private void showToast(int text, int type) {
        IconToastUtils.showToastAt(this, text, type == 0 ? R.drawable.camera_success_tip
                : type == 1 ? R.drawable.camera_error_tip : R.drawable.camera_alert_tip, Toast.LENGTH_SHORT, Gravity.TOP, 0, DensityUtil.dip2px(102));
    }


    @Override
    public void setClarityCallback(boolean success, int clarity) {
        // Clears the full-screen loading started by the landscape clarity button; on failure the
        // portrait clarity icon is restored from its spinner.
        hideLoading();
        if (success) {
            onClarityChanged(clarity);
        } else {
            if (mPresenter.isPortrait()) {
                mIvCameraClarity.showImageView();
            }
            showToast(R.string.operation_failed, 1);
        }
    }


    @Override
    public void snapshotCallBack(boolean success, String imagePath) {
        if (success) {
            showPhoto(imagePath, getResources().getString(R.string.snapshot_saved));
        } else {
            showToast(R.string.operation_failed, 1);
        }
    }

    @Override
    public void startTalkFail() {
        showToast(R.string.operation_failed, 1);
    }

    @Override
    public void setMuteFail() {
        // Re-draws the mute icon from the presenter's actual state so a failed toggle does not
        // leave the UI showing the requested state.
        onMuteChanged(mPresenter.isMuting() ? 1 : 0);
        showToast(R.string.operation_failed, 1);
    }

    @Override
    public void onCallModeChanged(int callMode) {
        // Only mode 2 gets the double-talk icon; mode 1 and any other value use the single-talk
        // icon.
        if (1 == callMode) {
            mTabViewLayout.setImage(R.id.tab_speak, R.drawable.camera_speak, "");
        } else if (2 == callMode) {
            mTabViewLayout.setImage(R.id.tab_speak, R.drawable.camera_double_speak, "");
        } else {
            mTabViewLayout.setImage(R.id.tab_speak, R.drawable.camera_speak, "");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onTalkStatusChanged(boolean isTalking, int callMode) {
        // Mode 2 turns the speak controls into tap toggles handled by rxOnClick and shows the
        // calling banner while talking. Other modes switch to push-to-talk, where a long press
        // starts speaking and finger-up or cancel stops it.
        if (2 == callMode) {
            mTabViewLayout.setLongClickLisener(null, null);
            RXClickUtils.bindClick(mTabViewLayout.getChildView(R.id.tab_speak), this);
            fullScreenSpeakView.setOnLongClickListener(null);
            RXClickUtils.bindClick(fullScreenSpeakView, this);
            if (isTalking) {
                callingLayout.setVisibility(View.VISIBLE);
                callingLayout.startCalling(this);
                mTabViewLayout.setImage(R.id.tab_speak, R.drawable.camera_double_speaking, "");
                fullScreenSpeakView.setImageResource(R.drawable.camera_full_screen_double_speaking);
            } else {
                callingLayout.setVisibility(View.GONE);
                callingLayout.stopCalling();
                mTabViewLayout.setImage(R.id.tab_speak, R.drawable.camera_double_speak, "");
                fullScreenSpeakView.setImageResource(R.drawable.camera_full_screen_double_speak);
            }
        } else {
            mTabViewLayout.setImage(R.id.tab_speak, R.drawable.camera_speak, "");
            RXClickUtils.bindClick(mTabViewLayout.getChildView(R.id.tab_speak), null);
            mTabViewLayout.setLongClickLisener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startSingeSpeaking();
                    isSpeakLongClick = true;
                    return true;
                }
            }, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Speaking stops only if the long press actually started it, so a
                            // short tap just shows and clears the ripple indicator.
                            if (isSpeakLongClick) {
                                stopSingleSpeaking();
                                isSpeakLongClick = false;
                            }
                            mRipSpeaking.dismissMonidicator();
                            mRipSpeaking.setVisibility(View.GONE);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            mRipSpeaking.showMonidicator();
                            break;
                    }
                    // Returning false leaves the event unconsumed so the view still detects the
                    // long press.
                    return false;
                }
            });
            fullScreenSpeakView.setImageResource(R.drawable.camera_full_screen_talk);
            // Clears the tap handler bound in mode 2 so a quick tap does not also start speaking
            // in push-to-talk mode.
            fullScreenSpeakView.setOnClickListener(null);
            fullScreenSpeakView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startSingeSpeaking();
                    isSpeakLongClick = true;
                    return true;
                }
            });
            fullScreenSpeakView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (isSpeakLongClick) {
                                stopSingleSpeaking();
                                isSpeakLongClick = false;
                            }
                            mRipSpeaking.dismissMonidicator();
                            mRipSpeaking.setVisibility(View.GONE);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            mRipSpeaking.showMonidicator();
                            break;
                    }
                    return false;
                }
            });
        }
        // The full-screen bar follows the talk state in both modes.
        mCameraFullScreenOperateLayout.talkState(isTalking);
    }

    @Override
    public void onRecordBegin() {
        // While recording, every control except record is disabled so the recording state cannot
        // be changed from elsewhere.
        mTimerLayout.startRecordRefresh(this);
        mCameraFullScreenOperateLayout.recordState(true);
        mTabViewLayout.setImage(R.id.tab_record, R.drawable.camera_recording, "thing_ipc_record_on");
        otherControllerBtnEnableByRecordState(false);
    }

    @Override
    public void videoRecordCallBack(boolean success, String imagePath) {
        // Success and failure both stop the timer and re-enable the other controls before the
        // result is shown.
        stopRecordRefresh();
        otherControllerBtnEnableByRecordState(true);
        if (success) {
            // In landscape the thumbnail flies toward the full-screen record button, scaled 0.17
            // by 0.2 over 1000 ms, before showPhoto schedules its dismissal.
            if (!mPresenter.isPortrait()) {
                mHandler.removeCallbacks(mDismissPhotoRunnable);
                int[] location = calculateTranslationForSnapshotAnimation(findViewById(R.id.video_container), 0.17f, 0.2f, findViewById(R.id.full_screen_record));
                mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, location[0], location[1], 1000, true);
            }
            showPhoto(imagePath, getResources().getString(R.string.video_saved));
        } else {
            showToast(R.string.record_fail, 1);
        }
    }

    @Override
    public void onRecordFail(int failReason) {
        // Reason 0 ends recording and restores controls; reason 1 only shows the audio failure
        // toast, leaving recording running; other values do nothing.
        if (failReason == 0) {
            stopRecordRefresh();
            showToast(R.string.operation_failed, 1);
            otherControllerBtnEnableByRecordState(true);
        } else if (failReason == 1) {
            showToast(R.string.record_audio_fail, 1);
        }
    }

    @Override
    public void stopRecordRefresh() {
        mTimerLayout.stopRecordRefresh();
        mCameraFullScreenOperateLayout.recordState(false);
        mTabViewLayout.setImage(R.id.tab_record, R.drawable.camera_record_video, "thing_ipc_record_off");
    }

    @Override
    public void onMuteChanged(int muteState) {
        ImageView fullView = (ImageView) mFullToolBar.getChildView(R.id.full_toolbar_mute);
        // State 0 is unmuted and any other value muted; tab and full-toolbar icons are kept in
        // sync.
        if (muteState == 0) {
            mTabViewLayout.setImage(R.id.tab_mute, R.drawable.camera_unmute, "thing_ipc_speaker_on");
            fullView.setImageResource(R.drawable.camera_unmute);
        } else {
            fullView.setImageResource(R.drawable.camera_mute);
            mTabViewLayout.setImage(R.id.tab_mute, R.drawable.camera_mute, "thing_ipc_speaker_off");
        }
        // Only the spinner of the surface currently shown is cleared, matching the one rxOnClick
        // turned on for that surface.
        if (isScreenOperatorVisible()) {
            mFullToolBar.showMuteLoading(false);
        } else {
            mTabViewLayout.showMuteLoading(false);
        }
    }

    @Override
    public void onWifiSignalUpdate(String wifi) {
        // An empty value hides the label in any orientation; other updates are applied only in
        // portrait, since landscape hides the label.
        if (TextUtils.isEmpty(wifi)) {
            mTvWifiSignal.setVisibility(View.GONE);
        } else if (mPresenter.isPortrait()) {
            String signStr;
            try {
                int i_wifi = Integer.parseInt(wifi);
                // Examples: "75" shows "75%", "99" or "120" hides the label, "-60" or "0" shows
                // "-60dBm" or "0dBm", and a non-number such as "abc" shows "abc%".
                if (i_wifi >= 99) {
                    signStr = "";
                } else if (i_wifi > 0) {
                    signStr = i_wifi + "%";
                } else {
                    signStr = i_wifi + "dBm";
                }
            } catch (NumberFormatException e) {
                signStr = wifi + "%";
            }
            if (TextUtils.isEmpty(signStr)) {
                mTvWifiSignal.setVisibility(View.GONE);
            } else {
                mTvWifiSignal.setText(String.format("%s  %s", getString(R.string.wifi_signal), signStr));
                mTvWifiSignal.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClarityChanged(int clarity) {
        ImageView fullView = (ImageView) mFullToolBar.getChildView(R.id.full_toolbar_clarity);
        // Clarity 2 shows the SD icon and every other value the HD icon, on both the portrait
        // button and the full toolbar.
        if (clarity == 2) {
            mIvCameraClarity.setImageResource(R.drawable.camera_sd);
            fullView.setImageResource(R.drawable.camera_sd);
            mIvCameraClarity.setContentDescription("thing_ipc_sd");
        } else {
            mIvCameraClarity.setImageResource(R.drawable.camera_hd);
            mIvCameraClarity.setContentDescription("thing_ipc_hd");
            fullView.setImageResource(R.drawable.camera_hd);
        }
        // Also clears the spinner shown while a clarity switch was pending.
        mIvCameraClarity.showImageView();
    }

    private boolean isDeviceOnline() {
        return mPresenter.isDeviceOnline();
    }


    @Override
    public void rxOnClick(View v) {
        // Every speak button routes here, but only tap mode binds them; in push-to-talk mode the
        // long-press listeners call the local startSingeSpeaking instead.
        if (R.id.tab_speak == v.getId() || R.id.talk_button == v.getId() || R.id.full_screen_speak == v.getId() || R.id.full_screen_talk == v.getId()) {
            mPresenter.startSingeSpeaking();
        } else if (R.id.tab_mute == v.getId()) {
            mTabViewLayout.showMuteLoading(true);
            mPresenter.switchMute();
        } else if (R.id.full_toolbar_mute == v.getId()) {
            mFullToolBar.showMuteLoading(true);
            mPresenter.switchMute();
        } else if (R.id.clarity == v.getId()) {
            // The portrait clarity button does nothing unless the presenter allows switching,
            // while the landscape one always asks with a full-screen loading.
            if (mPresenter.isEnableClarity()) {
                mIvCameraClarity.showLoading();
                mPresenter.switchClarity();
            }
        } else if (R.id.full_toolbar_clarity == v.getId()) {
            showLoading();
            mPresenter.switchClarity();
        } else if (R.id.tab_snapshot == v.getId() || R.id.full_screen_snapshot == v.getId()) {
            startSnapshot();
        } else if (R.id.tab_record == v.getId() || R.id.full_screen_record == v.getId()) {
            mPresenter.startRecord();

        } else if (R.id.tab_full_screen == v.getId()) {
            switchToLandscape();
        } else if (R.id.loading_retry == v.getId() || R.id.loading_action == v.getId()) {
            doRetry();
        } else if (R.id.full_toolbar_back == v.getId()) {
            // Ignored while an overlay animation runs, so the switch to portrait does not start
            // mid-transition.
            if (isAnimation) {
                CameraLogger.log(TAG, "click back ignore");
                return;
            }
            switchToPortrait();
        } else if (R.id.photo_album == v.getId() || R.id.camera_photo == v.getId()) {
            UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
        } else if (R.id.float_window == v.getId()) {
            // With no device id the float window is not opened; a successful open is logged.
            if (TextUtils.isEmpty(mDevId)) {
                return;
            }
            if (getCameraFloatWindowService() != null) {
                getCameraFloatWindowService().openFloatWindow(this, mDevId, mPresenter.getVideoAspectRadio(), new AbsCameraFloatWindowService.Callback() {
                    @Override
                    public void onResult(boolean isOpen) {

                        if (isOpen) {
                            CameraErrorLogger.onFloatWindowOpened();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void doRetry() {
        // Retry wakes a sleeping device through deviceSleepClick, otherwise it re-checks online
        // state, which drives the next connect callbacks.
        if (mPresenter.isDeviceSleep()) {
            deviceSleepClick();
        } else {
            mPresenter.checkDeviceOnline();
        }
    }

    private void showState(int state, String msg, boolean setOnClickListener) {
        // While the presenter is reconnecting, any requested state is replaced by the connecting
        // display.
        if (mPresenter.isReconnect()) {
            showConnecting();
            return;
        }
        mLoadingImageView.setState(state, msg);
        // Only state 3 gets the retry binding and state 0 the action binding; other states bind
        // nothing.
        if (setOnClickListener) {
            if (state == 3) {
                RXClickUtils.bindClick(mLoadingImageView.getChildView(R.id.loading_retry), this);
            } else if (state == 0) {
                RXClickUtils.bindClick(mLoadingImageView.getChildView(R.id.loading_action), this);
            }
        }
    }

    private void showPhoto(String imagePath, String msg) {
        // Portrait uses the photo layout with its message; landscape loads the overlay, schedules
        // its dismissal after 3000 ms and makes it open the album on click.
        if (mPresenter.isPortrait()) {
            mCameraPhotoLayout.loadImage(imagePath, msg);
        } else {
            mIvCameraPhoto.loadImage(imagePath);
            mHandler.postDelayed(mDismissPhotoRunnable, 3000);
            RXClickUtils.bindClick(mIvCameraPhoto, this);
        }
    }

    private void setMaxScaleFactor(float maxScaleFactor) {
        // Values of 0 or below are ignored, so an unknown maximum leaves the current limits in
        // place.
        if (maxScaleFactor > 0) {
            mScaleButton.setMaxScaleFactor(maxScaleFactor);
            mScaleButtonFull.setMaxScaleFactor(maxScaleFactor);
            mVideoView.setMaxScaleFactor(maxScaleFactor);
        }
    }



    private void startSingeSpeaking() {
        // The UI switches to speaking only if the presenter reports the start succeeded; speaking
        // disables mute, snapshot, record and clarity.
        if (mPresenter.startSingeSpeaking()) {
            mRipSpeaking.showMonidicator();
            mTabViewLayout.setViewDescription(R.id.tab_speak, "thing_ipc_talk_on");
            speakControlBtnEnable(false);
            mRipSpeaking.showWaveAnimation();
        }
    }

    /**
     * UI is restored before the presenter stops, and the presenter is always told to stop even if
     * the start had failed.
     */
    private void stopSingleSpeaking() {
        mRipSpeaking.clearWaveAnimation();
        mTabViewLayout.setViewDescription(R.id.tab_speak, "thing_ipc_talk_off");
        speakControlBtnEnable(true);
        mRipSpeaking.setVisibility(View.GONE);
        mPresenter.stopSingleSpeaking();
    }

    /**
     * Clears only the ripple animation; the controls disabled by startSingeSpeaking are not
     * re-enabled here.
     */
    @Override
    public void stopSingleSpeakingWithOutMute() {
        mRipSpeaking.clearWaveAnimation();

        mRipSpeaking.setVisibility(View.GONE);
    }

    private void speakControlBtnEnable(boolean ableState) {
        muteView.setEnabled(ableState);
        snapView.setEnabled(ableState);
        recordView.setEnabled(ableState);
        mIvCameraClarity.setEnabled(ableState);
        muteView.setAlpha(ableState ? 1.0f : 0.5f);
        snapView.setAlpha(ableState ? 1.0f : 0.5f);
        recordView.setAlpha(ableState ? 1.0f : 0.5f);
        mIvCameraClarity.setAlpha(ableState ? 1.0f : 0.5f);
        mCameraFullScreenOperateLayout.otherControllerEnableBySpeakState(ableState);
        mFullToolBar.otherControllerEnableState(ableState);
    }

    private void startSnapshot() {
        // The flash or fly animation runs only when the presenter accepted the snapshot; the image
        // arrives later in snapshotCallBack.
        if (mPresenter.snapshot()) {
            if (mPresenter.isPortrait()) {
                mIvCameraPhoto.alphaAnimation();
            } else {
                mHandler.removeCallbacks(mDismissPhotoRunnable);
                int[] location = calculateTranslationForSnapshotAnimation(findViewById(R.id.video_container), 0.17f, 0.2f, findViewById(R.id.full_screen_snapshot));
                mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, location[0], location[1], 1000, true);
            }
        }
    }

    /**
     * Differs from the speaking helper: the record button stays enabled, while speak and
     * full-screen are disabled too.
     */
    private void otherControllerBtnEnableByRecordState(boolean ableState) {
        muteView.setEnabled(ableState);
        snapView.setEnabled(ableState);
        speakView.setEnabled(ableState);
        fullView.setEnabled(ableState);
        mIvCameraClarity.setEnabled(ableState);
        mCameraFullScreenOperateLayout.otherControllerEnableByRecordState(ableState);
        mFullToolBar.otherControllerEnableState(ableState);
        muteView.setAlpha(ableState ? 1.0f : 0.5f);
        snapView.setAlpha(ableState ? 1.0f : 0.5f);
        speakView.setAlpha(ableState ? 1.0f : 0.5f);
        fullView.setAlpha(ableState ? 1.0f : 0.5f);
        mIvCameraClarity.setAlpha(ableState ? 1.0f : 0.5f);
    }

    /**
     * Used for playback readiness. Disabling also hides the calling banner and ripple, stops the
     * record timer and detaches the PTZ listener; enabling re-attaches it.
     */
    private void allControllerBtnEnableState(boolean ableState) {
        muteView.setEnabled(ableState);
        snapView.setEnabled(ableState);
        speakView.setEnabled(ableState);
        recordView.setEnabled(ableState);
        fullView.setEnabled(ableState);
        mCameraIvOverlay.setEnabled(ableState);
        muteView.setAlpha(ableState ? 1.0f : 0.5f);
        snapView.setAlpha(ableState ? 1.0f : 0.5f);
        speakView.setAlpha(ableState ? 1.0f : 0.5f);
        recordView.setAlpha(ableState ? 1.0f : 0.5f);
        fullView.setAlpha(ableState ? 1.0f : 0.5f);
        mCameraIvOverlay.setAlpha(ableState ? 1.0f : 0.5f);
        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(ableState);
        mFullToolBar.otherControllerEnableState(ableState);
        mFullPtzView.setOnPTZTouchLisenter(ableState ? ptzTouchListener : null);
        if (!ableState) {
            callingLayout.setVisibility(View.GONE);
            mRipSpeaking.dismissMonidicator();
            mRipSpeaking.setVisibility(View.GONE);
            mTimerLayout.stopRecordRefresh();
        }
        if (stateItem != null) {
            isSirenClick = ableState;
            stateItem.setEnabled(ableState);
            // Alpha 102 of 255 dims the disabled siren icon; on re-enable its animation is
            // re-synced with the presenter's siren state.
            stateItem.getIcon().setAlpha(ableState ? 255 : 102);
            if (ableState) {
                updateAlertSirenState(mPresenter.isOpenAlertSiren());
            }
        }
    }

    /**
     * Used for connection and sleep errors; identical in effect to errorMonitorUI, which handles
     * preview failures.
     */
    private void errorCameraLiveUI(int title, int msg) {
        showErrorState(getString(title), getString(msg));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    private void errorMonitorUI(int title, int msg) {
        showErrorState(getString(title), getString(msg));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }


    /**
     * Reconnects take priority here too, so no error layout appears while the presenter is
     * retrying.
     */
    private void showErrorState(String title, String msg) {
        if (mPresenter.isReconnect()) {
            showConnecting();
            return;
        }
        mLoadingImageView.setErrorState(title, msg);
        RXClickUtils.bindClick(mLoadingImageView.getChildView(R.id.loading_retry), this);
    }

    public void showConnecting() {
        mLoadingImageView.setState(1, getString(R.string.connecting));
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    private void showVideoLoading(int state, int msg) {
        showState(state, getString(msg), true);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /**
     * release() is called twice on a normal exit: first from onPause() once isFinishing() is true,
     * then from onDestroy(). The first call clears pending handler posts, passes the cloud
     * fragment to remove() on the kept transaction and sets isDestroyed. Only the second call reaches
     * mPresenter.onDestroy(). A single call tears down the UI side but leaves the presenter alive.
     */
    private void release() {
        if (isDestroyed) {
            if (mPresenter != null) {
                mPresenter.onDestroy();
            }
        } else {
            mHandler.removeCallbacksAndMessages(null);
            isDestroyed = true;
            if (fragmentTransaction != null && cameraCloudPlatformFragment != null) {
                fragmentTransaction.remove(cameraCloudPlatformFragment);
                cameraCloudPlatformFragment = null;
            }
        }
    }

    /**
     * Shows the low-battery tip at most once per activity.
     */
    private void showWirelessElectricity() {
        if (lowElectricTipLayout != null && !isShowLowElectricTip) {
            lowElectricTipLayout.setText(getString(R.string.low_battery_tip));
            lowElectricTipLayout.show();
            isShowLowElectricTip = true;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        stateItem = menu.findItem(R.id.menu_siren);
        // A fresh animation drawable is loaded on every prepare and kept so the siren state
        // methods can start and stop it; the item is shown only when the device supports a siren.
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.camera_station_signal_animation);
        stateItem.setIcon(animationDrawable);
        if (mPresenter != null) {
            stateItem.setVisible(mPresenter.isSupportAlertSiren());
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_panel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            // The overflow menu is blocked while push-to-talk is held.
            if (isSpeakLongClick) {
                return true;
            }
            MenuPopUtil menuUtils = new MenuPopUtil();
            // The circle-panel entry needs both an SDK provider other than 3 and a device the user
            // owns rather than one shared with them.
            boolean isSupportCirclePanel = mPresenter.getSdkProvider() != 3;
            isSupportCirclePanel = isSupportCirclePanel && mPresenter.isNotShare();
            // Every menu action goes through checkRecordingAction, so an active recording must be
            // confirmed and stopped before navigating.
            menuUtils.showPopWindow(this, mToolBar, mPresenter.isSupportSleep(),
                    isSupportCirclePanel, new MenuPopUtil.MenuItemCallback() {
                        @Override
                        public void messageCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    UrlRouterUtils.gotoCameraMessageCenter(CameraPanelActivity.this, mDevId, null);
                                }
                            });
                        }

                        @Override
                        public void multiviewCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // The connection is kept for multi-view and playback but not
                                    // for settings; the 10000 request code returns through
                                    // onActivityResult.
                                    mPresenter.keepConnect(true);
                                    UrlRouterUtils.gotoCameraMultiPanelActivity(CameraPanelActivity.this, mDevId, null, 10000, false,null);
                                }
                            });
                        }

                        @Override
                        public void privacyCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // Sleep toggling needs the device online; otherwise an offline
                                    // toast is shown instead.
                                    if (isDeviceOnline()) {
                                        deviceSleepClick();
                                    } else {
                                        IconToastUtils.showIconToast(AppContext.getApplication(), R.string.device_offline, R.drawable.camera_alert_tip);
                                    }
                                }
                            });
                        }

                        @Override
                        public void setCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    mPresenter.keepConnect(false);
                                    UrlRouterUtils.gotoCameraPanelMoreActivity(CameraPanelActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                }
                            });
                        }

                        @Override
                        public void photoCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    UrlRouterUtils.gotoLocalVideoPhoto(CameraPanelActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                }
                            });
                        }

                        @Override
                        public void reviewCall() {
                            checkRecordingAction(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    mPresenter.keepConnect(true);
                                    UrlRouterUtils.gotoCameraPlaybackActivity(CameraPanelActivity.this, mDevId);
                                }
                            });
                        }
                    });
        } else if (item.getItemId() == R.id.menu_siren) {
            // Siren taps are ignored until allControllerBtnEnableState has enabled the controls.
            if (!isSirenClick) {
                return true;
            }
            // Turning the siren off is immediate, while turning it on needs confirmation; cancel
            // does nothing.
            if (mPresenter.isOpenAlertSiren()) {
                mPresenter.requestAlertSiren(false);
            } else {
                DialogManager.getInstance().getConfirmAndCancelDialog(this,
                        getString(R.string.siren_open_confirm),
                        "",
                        getString(R.string.siren_confirm),
                        getString(R.string.siren_cancel),
                        false, false, new DialogBuilder.DialogClick() {
                            @Override
                            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                                switch (click) {
                                    case TYPE_CONFIRM:
                                        mPresenter.requestAlertSiren(true);
                                        break;
                                    default:
                                        break;
                                }
                                return true;
                            }
                        }
                ).show();
            }
        } else {
            // Any other item, including the home arrow, goes through onBackPressed and its
            // recording check.
            onBackPressed();
        }
        return true;
    }

    public void deviceSleepClick() {
        // Devices shared with the user cannot be put to sleep or woken; they get an alert-style
        // toast.
        if (!mPresenter.isNotShare()) {
            showToast(R.string.share_device_no_permission, 2);
            return;
        }
        // Waking only shows a loading state and asks the device to leave sleep. Sleeping pauses
        // audio, stops talk, play and recording in that order, disconnects, and only then enables
        // sleep.
        if (mPresenter.isDeviceSleep()) {
            showVideoLoading(1, R.string.device_waking_up);
            mPresenter.enableDeviceSleep(false);
        } else {
            mPresenter.setPauseMute();
            if (mPresenter.isTalking()) {
                mPresenter.stopTalk();
            }
            if (mPresenter.isPlaying()) {
                mPresenter.stopPlay();
            }
            if (mPresenter.isRecording()) {
                mPresenter.stopVideoRecord();
            }
            mPresenter.disconnect();
            mPresenter.enableDeviceSleep(true);
        }
    }

    /**
     * With no recording the callback runs at once. During recording a dialog asks first, and
     * confirm stops the recording before running the callback; cancel leaves both untouched. A
     * null callback is allowed.
     */
    private void checkRecordingAction(RecordDialogConfirmCallback callback) {
        if (mPresenter.isRecording()) {
            DialogManager.getInstance().getConfirmAndCancelDialog(this,
                    getString(R.string.recording_exit_title),
                    getString(R.string.recording_exit_message),
                    getString(R.string.action_confirm),
                    getString(R.string.action_cancel),
                    false, true, new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                            switch (click) {
                                case TYPE_CONFIRM:
                                    mPresenter.stopVideoRecord();
                                    if (callback != null) {
                                        callback.onConfirm();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    }).show();
        } else {
            if (callback != null) {
                callback.onConfirm();
            }
        }
    }

    public void isRecording(RecordDialogConfirmCallback callback) {
        checkRecordingAction(callback);
    }

    @Override
    public void versionCheckSuccessCallback(String version, UpgradeInfoBean mDeviceUpdateInfo) {
        DialogManager.getInstance().getConfirmAndCancelDialog(this,
                getString(R.string.upgrade_title),
                getString(R.string.upgrade_version_format, version) + "\n" + mDeviceUpdateInfo.getDesc(),
                getString(R.string.upgrade_now),
                2 == mDeviceUpdateInfo.getUpgradeType() ?
                        "" : getString(R.string.action_cancel),
                2 != mDeviceUpdateInfo.getUpgradeType(),
                false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                UrlRouterUtils.gotoOTAPanel(CameraPanelActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the recording check, so leaving during a recording needs
        // confirmation and stops it first.
        checkRecordingAction(new RecordDialogConfirmCallback() {
            @Override
            public void onConfirm() {
                CameraPanelActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // If onPause did not run the first pass, it runs here so the following call reaches the
        // presenter teardown.
        if (!isDestroyed) {
            release();
        }
        release();
        super.onDestroy();
    }


    @Override
    protected String getPageName() {
        return TAG;
    }

    private void startSignalPlay() {
        // Start and stop are guarded by isRunning so repeated siren updates do not restart the
        // animation; stopping also resets it to the first frame.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    private void stopSignalPlay() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }

    @Override
    public void updateAlertSirenState(boolean isOpenSiren) {
        if (stateItem != null) {
            if (isOpenSiren) {
                startSignalPlay();
            } else {
                stopSignalPlay();
            }
        }
    }



    /**
     * Pad entry point for simulated rotation: isLand is inverted into portrait and handled exactly
     * like a real configuration change.
     */
    @Override
    public void fakeConfigurationChanged(boolean isLand) {
        mPresenter.setPortrait(!isLand);
        screenViewConfigurationChanged(!isLand);
    }

    private final AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void videoViewClick() {
            // Taps on the video toggle the landscape overlays only; they are ignored in portrait
            // and while recording so the controls stay put.
            if (mPresenter.isPortrait()) {
                return;
            }
            if (!mPresenter.isRecording()) {
                screenToolBarShow(!isScreenOperatorVisible());
                if (mPresenter.isSupportPTZ()) {
                    screenFullPtzShow(!isScreenOperatorVisible());
                }
                if (mPresenter.isSupportScaleButton()) {
                    screenFullScaleButtonShow(!isScreenOperatorVisible());
                }
            }
        }

        @Override
        public void onCreated(Object o) {
            // Fires when the render view is created so the presenter can attach it, separate from
            // the re-bind in onResume.
            mPresenter.bindMonitor(o);
        }
    };

    private void updateScaleButtonText(float currentScaleFactor) {

        // Both buttons are updated so the label is right whichever orientation is shown next.
        mScaleButton.updateCurrentScaleFactor(currentScaleFactor);
        mScaleButtonFull.updateCurrentScaleFactor(currentScaleFactor);
    }

}
