/*
 * Runs the portrait and full-screen playback screen for one camera as the view half of a
 * view–presenter pair: every click is forwarded to CameraPlaybackPanelPresenter, and the presenter
 * calls back the ICameraPlaybackView methods here to redraw loading, error, play and record state.
 * onCreate must create the presenter first, and views are built only when its checkCameraInit
 * passes. Time-bar drags go through OnBarMoveListener to the presenter's recording check before a
 * seek is issued. The selected range in mSelectStartTime and mSelectEndTime is shared by the time
 * bar, the download action and the code that closes the selection. Orientation changes reach the
 * presenter, and screenViewConfigurationChanged swaps between the portrait and full-screen
 * layouts.
 */
package com.calverex.smart.camera.blackpanel.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.presenter.CameraPlaybackPanelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoController;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.CloudProgressView;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.modular.annotation.ThingOptionalApi;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.DialogManager;
import unnamed.TimeUtils;
import unnamed.ServiceManager;
import unnamed.IconToastUtils;
import unnamed.AppContext;

/**
 * Serves as the presenter's view, as the single click receiver for every RXClickUtils binding, and
 * as the child-click listener of the portrait controller bar.
 */
@Deprecated
@ThingOptionalApi
public class CameraPlaybackActivity extends BaseCameraActivity implements ICameraPlaybackView, RXClickUtils.IRxCallback, CameraCloudVideoController.OnChildClickListener {
    /**
     * Created in initPresenter before any view lookup; nearly every method here dereferences it,
     * so it must be set before initView and the lifecycle callbacks run.
     */
    protected CameraPlaybackPanelPresenter mPresenter;
    /**
     * Read from the "destroyCamera" intent extra (false when absent) and only passed on to the
     * presenter in initData.
     */
    private boolean destroyCamera;
    /**
     * Updated by the time bar while its selection area is dragged, read when the download action
     * is tapped, and reset to 0 whenever the selection view closes.
     */
    private long mSelectStartTime, mSelectEndTime;

    DrawableTextView mTvMonth;
    TextView mTBTitleView;
    private TextView mCameraVideoOsd;

    // camera
    ThingCameraView mVideoView;
    FrameLayout mFLTimeBarView;
    ImageView mIvFullScreen;
    FlickerImageView mIvCameraPhoto;
    private RelativeLayout cameraVideoOperaRl;
    LoadingImageView mLoadingImageView;
    private PhotoLayout mCameraPhotoLayout;
    private MobileNetworkTipLayout mobileNetworkTipLayout;

    private TextView mTvCameraSpeed;          //小屏点速控件
    private TextView mTvCameraSpeedFullScreen; // 全屏点速控件
    private ImageView mMuteView;             //小屏静音按钮
    private CloudTimebarView mTimeView;
    CameraCloudVideoController mCameraVideoController;
    private CameraCloudVideoOpera mCameraCloudVideoOpera;
    private LinearLayout timelineTip;
    private ImageView mFullPlayBtn;

    private CameraFullToolBar fullToolBar;
    private CameraFullScreenOperateLayout mCameraFullScreenOperateLayout;

    private LinearLayout playbackNoSdcard;
    private CloudProgressView mProgressView;
    private ChronometerLayout mTimer;
    private androidx.appcompat.app.AlertDialog mDialog;

    /**
     * Set after the mobile-network tip is shown, so the tip appears at most once per activity
     * instance.
     */
    private boolean isShowNetTip;
    /**
     * Intent extra "extra_playback_start_time", 0 when absent; handed to the presenter in
     * initData.
     */
    private int startPlaytime;

    private ScaleButtonView mScaleButton;
    private ScaleButtonView mScaleButtonFull;

    /**
     * Set when a playAni animation reports its start and cleared at its end; a playAni call made
     * while it is set starts nothing, so that view keeps its current visibility.
     */
    private boolean isAnimation = false;
    /**
     * Starts true and is flipped after each video tap, so successive taps alternate auto rotation
     * on and off.
     */
    boolean autoRotation = true;
    /**
     * Render callback registered on the video view: once the render object exists it is handed to
     * the presenter and the view's template and modes are set with fixed values.
     */
    AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            mPresenter.generateMonitor(o);
            mVideoView.setEapilViewTemple(mDevId, 4);
            mVideoView.setEapilViewMode(0);
            mVideoView.setEapilRenderType(0);
        }

        @Override
        public void videoViewClick() {
            // The current value is applied before it is flipped: the first tap passes true, the
            // second false, and so on.
            mVideoView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            mPresenter.videoViewClick();
        }
    };


    /**
     * Order matters: the presenter must exist before checkCameraInit, and initView reads presenter
     * capabilities. When the check fails the activity finishes without building any view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_playback);
        initPresenter();
        if (mPresenter.checkCameraInit()) {
            initToolbar();
            initView();
            initData();
        } else {
            finish();
        }
    }

    /**
     * Gives the presenter this activity, the device id and the screen width; the presenter is used
     * from here on as the single source of device state.
     */
    void initPresenter() {
        mPresenter = new CameraPlaybackPanelPresenter(this, mDevId, this, getScreenWidth());
    }

    /**
     * 初始化ToolBar,设置背景颜色
     */
    @Override
    protected void initToolbar() {
        // Forces a black status bar and the white back icon to match the dark playback theme;
        // setPlaybackNoSdcardVisibility can later switch the toolbar to a light style.
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        mTBTitleView = findViewById(R.id.toolbar_title);
        mTBTitleView.setText(getPageName());
        setDisplayHomeAsUpEnabled(com.calverex.smart.base.R.drawable.thingsmart_back_white, null);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.playback_page_title);
    }

    /**
     * Registers the view callback before createVideoView, using the presenter's SDK provider.
     * Pinch zoom reports the new scale, which is mirrored onto both scale buttons through
     * updateScaleButtonText.
     */
    void initVideo() {
        mVideoView = findViewById(R.id.camera_video_view);
        mVideoView.setViewCallback(callback);
        mVideoView.createVideoView(mPresenter.getSdkProvider());
        mVideoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float oldScale, float newScale) {
                updateScaleButtonText(newScale);
            }
        });
    }

    /**
     * Lookups are ordered by use: fullToolBar before initCameraFulltoolBar, the controller before
     * initController, and both scale buttons before requestVideoLayout, which dereferences
     * mScaleButton. The speed label is shown only when the presenter supports speed. All controls
     * start disabled until showCameraPlaybackUI enables them.
     */
    void initView() {
        playbackNoSdcard = findViewById(R.id.playback_no_sdcard);

        mTvMonth = findViewById(R.id.tv_month);
        RXClickUtils.bindClick(mTvMonth, this);
        fullToolBar = findViewById(R.id.full_tool_bar);
        initCameraFulltoolBar();
        mLoadingImageView = findViewById(R.id.loading_image_view);
        mTimer = findViewById(R.id.record_timer);

        mIvCameraPhoto = findViewById(R.id.camera_photo);

        mCameraPhotoLayout = findViewById(R.id.camera_photo_layout);

        mobileNetworkTipLayout = findViewById(R.id.mobile_network_tip);

        RXClickUtils.bindClick(mCameraPhotoLayout.getPhotoBtn(), this);

        mMuteView = findViewById(R.id.iv_mute);
        RXClickUtils.bindClick(mMuteView, this);

        mTvCameraSpeed = findViewById(R.id.tv_speed);
        mTvCameraSpeed.setVisibility(mPresenter.isSupportPlaySpeed() ? View.VISIBLE : View.GONE);
        RXClickUtils.bindClick(mTvCameraSpeed, this);
        mTvCameraSpeedFullScreen = findViewById(R.id.tv_speed_full_screen);
        RXClickUtils.bindClick(mTvCameraSpeedFullScreen, this);

        cameraVideoOperaRl = findViewById(R.id.camera_video_opera);

        mIvFullScreen = findViewById(R.id.iv_full_screen);
        RXClickUtils.bindClick(mIvFullScreen, this);

        initVideo();

        mCameraVideoOsd = findViewById(R.id.tv_video_osd);

        // The time bar uses the 600 unit mode and the device's time zone, so its labels follow the
        // camera clock rather than the phone's.
        mTimeView = (CloudTimebarView) findViewById(R.id.time_bar_view);
        mTimeView.setUnitMode(ThingTimelineUnitMode.Mode_600);
        mTimeView.setOnBarMoveListener(new OnBarMoveListener(this));
        mTimeView.setTimeZone(TimeUtils.getDeviceTimeZone(mDevId));

        // Only records the dragged range; nothing is sent until the user taps the download action
        // in the opera bar.
        mTimeView.setOnSelectedTimeListener(new CloudTimebarView.OnSelectedTimeListener() {
            @Override
            public void onDragging(long start, long end) {
                mSelectStartTime = start;
                mSelectEndTime = end;
            }
        });

        mCameraVideoController = (CameraCloudVideoController) findViewById(R.id.video_controller);
        mCameraCloudVideoOpera = (CameraCloudVideoOpera) findViewById(R.id.cloud_video_opera);
        initController();
        timelineTip = (LinearLayout) findViewById(R.id.timeline_tip);
        showTip();

        mFLTimeBarView = (FrameLayout) findViewById(R.id.time_bar_container);
        mCameraFullScreenOperateLayout = (CameraFullScreenOperateLayout) findViewById(R.id.full_screen_operate);
        initCameraFullOperate();
        mFullPlayBtn = findViewById(R.id.iv_full_play);
        RXClickUtils.bindClick(mFullPlayBtn, this);

        //缩放按键初始化
        mScaleButton = findViewById(R.id.scale_button);
        mScaleButtonFull = findViewById(R.id.scale_button_full);
        ScaleButtonView.ClickCallback clickCallback = new ScaleButtonView.ClickCallback() {
            @Override
            public void onScale(float newScale) {
                mVideoView.setExactScaleFactor(newScale);
            }
        };

        mScaleButton.setClickCallback(clickCallback);
        mScaleButtonFull.setClickCallback(clickCallback);

        // Lays out the video in portrait mode and places the time bar below the month label,
        // matching the presenter's current orientation.
        requestVideoLayout(true);

        resetTimerBarView(mPresenter.isPortrait());
        // 默认按钮不可用
        allControllerBtnEnableState(false);
    }

    /**
     * Hides the download and delete buttons when the presenter reports no support, sets
     * accessibility labels, and routes the opera bar's download button to rxOnClick so the
     * selected range can be submitted.
     */
    private void initController() {
        //隐藏不支持的按钮
        if (!mPresenter.isSupportDownload())
            mCameraVideoController.setChildGone(R.id.controller_download);
        if (!mPresenter.isSupportDeleteByDay())
            mCameraVideoController.setChildGone(R.id.controller_delete);

        mCameraVideoController.setOnChildClickListener(this);
        mCameraVideoController.getChildView(R.id.controller_play).setContentDescription("thing_ipc_playback_play");
        mCameraVideoController.getChildView(R.id.controller_snapshot).setContentDescription("thing_ipc_playback_snap");
        mCameraVideoController.getChildView(R.id.controller_record).setContentDescription("thing_ipc_playback_recode_off");
        // 选择按钮操作
        RXClickUtils.bindClick(mCameraCloudVideoOpera.getChildView(R.id.cloud_opera_download), this);
    }

    /**
     * Intent extras are read before being passed on; updateDayText also sets the time bar's day,
     * so the presenter's current day must be valid here.
     */
    private void initData() {
        if (getIntent() != null) {
            destroyCamera = getIntent().getBooleanExtra("destroyCamera", false);
            startPlaytime = getIntent().getIntExtra("extra_playback_start_time", 0);
        }
        mPresenter.setDestroyCamera(destroyCamera);
        updateDayText(mPresenter.getCurrentPlaybackDay());
        mPresenter.setStartPlayTime(startPlaytime);
    }

    // 全屏操作按钮
    private void initCameraFullOperate() {
        // 抓拍
        RXClickUtils.bindClick(mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_snapshot), this);
        // 录制
        RXClickUtils.bindClick(mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_record), this);
        //音量
        ImageView ivMute = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_mute);
        // The full-screen mute button gets its background and muted icon from theme attributes;
        // muteView later swaps the icon between muted and unmuted.
        ivMute.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.full_screen_button_bg).resourceId);
        ivMute.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.ic_full_mute).resourceId);
        RXClickUtils.bindClick(mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_mute), this);
    }

    // 全屏initCameraFulltoolbar
    private void initCameraFulltoolBar() {
        // Only the back action is used in the full-screen toolbar; both extra action slots are
        // hidden.
        RXClickUtils.bindClick(fullToolBar.getChildView(R.id.full_tool_bar_back), this);
        fullToolBar.getChildView(R.id.full_tool_bar_first_action).setVisibility(View.GONE);
        fullToolBar.getChildView(R.id.full_tool_bar_second_action).setVisibility(View.GONE);
    }

    // 录制
    @Override
    public void startRecordRefresh() {
        // While recording, the small mute button is disabled and both the portrait and full-screen
        // controllers switch to their recording state; the record button's accessibility label
        // changes to the "on" text.
        mTimer.startRecordRefresh(this);
        mMuteView.setEnabled(false);
        mCameraFullScreenOperateLayout.recordState(true);
        mCameraVideoController.recordState(true);
        // 无障碍适配
        mCameraVideoController.getChildView(R.id.controller_record).setContentDescription("thing_ipc_playback_record_on");
    }

    // 停止录制
    @Override
    public void stopRecordRefresh() {
        // Reverses startRecordRefresh: stops and hides the timer, re-enables mute and restores
        // both controllers and the record button's label.
        mTimer.stopRecordRefresh();
        mMuteView.setEnabled(true);
        mTimer.setVisibility(View.GONE);
        mCameraFullScreenOperateLayout.recordState(false);
        mCameraVideoController.recordState(false);
        // 无障碍适配
        mCameraVideoController.getChildView(R.id.controller_record).setContentDescription("thing_ipc_playback_recode_off");
    }

    /**
     * 开始播放动画
     */
    @Override
    public void startSnapshot() {
        // In portrait only the photo view fades. In landscape a pending photo dismissal is cleared
        // first, then the flicker animation moves the photo toward the full-screen snapshot
        // button, with the end point computed inside the right-hand layout.
        if (mPresenter.isPortrait()) {
            mIvCameraPhoto.alphaAnimation();
        } else {
            mPresenter.dismissPhotoHandle();
            View rightView = findViewById(R.id.full_screen_right_layout);
            int[] endPoint = calculateTranslationForSnapshotAnimation(rightView, 0.17f, 0.2f, findViewById(R.id.full_screen_snapshot));
            mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, endPoint[0], endPoint[1], 1000, true);
        }
    }

    /**
     * Same landscape animation as startSnapshot but aimed at the record button; in portrait
     * nothing is animated.
     */
    @Override
    public void startVideoSnapshot() {
        if (!mPresenter.isPortrait()) {
            mPresenter.dismissPhotoHandle();
            View rightView = findViewById(R.id.full_screen_right_layout);
            int[] endPoint = calculateTranslationForSnapshotAnimation(rightView, 0.17f, 0.2f, findViewById(R.id.full_screen_record));
            mIvCameraPhoto.setFlickerAnimation(0.17f, 0.2f, endPoint[0], endPoint[1], 1000, true);
        }
    }

    /**
     * Turns off fitsSystemWindows on the root content child and sets FLAG_FULLSCREEN only when
     * operateWindowFullScreenFlag allows it. Portrait controls are hidden and the time bar is
     * docked at the bottom only if every referenced view exists; then the presenter shows the
     * full-screen controls.
     */
    private void fullScreen() {

        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        contentParent.getChildAt(0).setFitsSystemWindows(false);

        if (operateWindowFullScreenFlag()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (findViewById(R.id.toolbar_container) != null) findViewById(R.id.toolbar_container).setVisibility(View.GONE);

        requestVideoLayout(false);
        if (null != mCameraVideoController && null != cameraVideoOperaRl && null != mIvFullScreen && null != mMuteView && null != mTvMonth&& null != mFLTimeBarView) {
            cameraVideoOperaRl.setVisibility(View.GONE);
            mIvFullScreen.setVisibility(View.GONE);
            mMuteView.setVisibility(View.GONE);
            mTvMonth.setVisibility(View.GONE);
            mCameraVideoController.setVisibility(View.GONE);
            resetTimerBarView(false);
            mPresenter.showFullScreen();

        }
    }

    /**
     * 详见 {@link #resetTimerBarView(boolean)}
     */
    public void portraitScreen() {
        // Mirrors fullScreen: clears the fullscreen flag, shows the toolbar, restores the portrait
        // video layout, re-enables the full-screen entry button and hides all full-screen-only
        // controls before moving the time bar back below the month label.
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (findViewById(R.id.toolbar_container) != null) findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);

        requestVideoLayout(true);

        if ((null != mCameraVideoController) && (null != mCameraFullScreenOperateLayout) && (null != cameraVideoOperaRl) && (null != mIvFullScreen) && (null != mMuteView) && (null != mTvMonth)
                && (null != mFullPlayBtn)&& (null != fullToolBar)&& (null != mFLTimeBarView)) {
            mCameraVideoController.setVisibility(View.VISIBLE);
            mCameraFullScreenOperateLayout.setVisibility(View.GONE);
            mTvCameraSpeedFullScreen.setVisibility(View.GONE);
            cameraVideoOperaRl.setVisibility(View.VISIBLE);
            mIvFullScreen.setVisibility(View.VISIBLE);
            mIvFullScreen.setEnabled(true);
            mMuteView.setVisibility(View.VISIBLE);
            mTvMonth.setVisibility(View.VISIBLE);
            mFullPlayBtn.setVisibility(View.GONE);
            fullToolBar.setVisibility(View.GONE);
            resetTimerBarView(true);
            mScaleButtonFull.setVisibility(View.GONE);
        }
    }

    /**
     * Single dispatcher for every view bound with RXClickUtils; both mute buttons share one
     * action, both speed labels cycle the speed, and the floating photo and album entry open the
     * local album. Download submits the range last recorded by the time bar's drag listener.
     */
    @Override
    public void rxOnClick(View view) {
        if (R.id.iv_mute == view.getId() || R.id.full_screen_mute == view.getId()) {
            mPresenter.setMuteValue();
        } else if (R.id.iv_full_screen == view.getId()) {
            switchToLandscape();
        } else if (R.id.full_tool_bar_back == view.getId()) {
            switchToPortrait();
        } else if (R.id.iv_full_play == view.getId()) {
            mPresenter.cameraPlaybackPauseOrResume();
        } else if (R.id.full_screen_record == view.getId()) {
            mPresenter.handleRecordClick();
        } else if (R.id.tv_month == view.getId()) {
            mPresenter.calendManagerShow();
        } else if (R.id.full_screen_snapshot == view.getId()) {
            mPresenter.snapshotClick();
        } else if (R.id.loading_retry == view.getId()) {
            mPresenter.doRetry();
        } else if (R.id.local_album_entry == view.getId() || R.id.camera_photo == view.getId()) {
            UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
        } else if (R.id.cloud_opera_download == view.getId()) {
            mPresenter.downloadSelect(mSelectStartTime, mSelectEndTime);
        } else if (R.id.tv_speed == view.getId() || R.id.tv_speed_full_screen == view.getId()) {
            //设置倍速
            mPresenter.setPlayBackSpeed();
        }
    }

    /**
     * Hides only the floating landscape photo; the portrait photo layout is untouched.
     */
    @Override
    public void dissmissPhoto() {
        mIvCameraPhoto.setVisibility(View.GONE);
    }

    /**
     * Delete first opens the selection view, which pauses playback, then asks the presenter to
     * delete the current day. Download shows a selection area limited to between 10 and 10*60 =
     * 600 time-bar units, shows the opera bar's download view and pauses playback.
     */
    @Override
    public void onCameraVideoControllerChildClick(@IdRes int childId) {
        if (childId == R.id.controller_play) {
            mPresenter.cameraPlaybackPauseOrResume();
        } else if (childId == R.id.controller_snapshot) {
            // 拍照
            mPresenter.snapshotClick();
        } else if (childId == R.id.controller_record) {
            // 录制
            mPresenter.handleRecordClick();
        } else if (childId == R.id.controller_delete) {
            // 按日删除
            showTimeBarSelectView(true);
            mPresenter.deleteCurrentDayPlayback();
        } else if (childId == R.id.controller_download) {
            mTimeView.showSelectTimeArea(true);
            mTimeView.setSelectTimeAreaRange(10, 10 * 60);
            mCameraCloudVideoOpera.setVisibility(View.VISIBLE);
            mCameraCloudVideoOpera.showDownloadView();
            showTimeBarSelectView(true);
        }
    }

    /**
     * A static nested class holds no implicit reference to the activity; the weak reference lets
     * the activity be collected while the time bar still holds this listener.
     */
    private static class OnBarMoveListener implements CloudTimebarView.OnBarMoveListener {

        private WeakReference<CameraPlaybackActivity> activityWeak;

        public OnBarMoveListener(CameraPlaybackActivity activity) {
            activityWeak = new WeakReference<>(activity);
        }

        @Override
        public void onBarMove(final long startTime, final long endTime, final long currentTime) {

        }

        @Override
        public void onBarActionDown() {

        }

        @Override
        public void onBarMoveFinish(final long startTime, final long endTime, final long currentTime) {
            // The activity may already be gone when a drag finishes, so nothing is done then.
            if (null == activityWeak || null == activityWeak.get()) {
                return;
            }

            // All three values at -1 mean there is nothing to seek to; the time bar is only
            // allowed to query data again.
            if (-1 ==startTime&&-1==endTime&&-1==currentTime){
                activityWeak.get().mTimeView.setCanQueryData();
                return;
            }

            // The presenter decides whether an active recording affects the seek. onContinue only
            // re-enables queries, while onStop builds a TimePieceBean from the drag result and
            // seeks; the casts keep only the low 32 bits, so times must fit in an int.
            activityWeak.get().mPresenter.checkRecordingAction(new RecordCallback() {
                @Override
                public void onContinue() {
                    activityWeak.get().mTimeView.setCanQueryData();
                }

                @Override
                public void onStop() {
                    TimePieceBean timePieceBean = new TimePieceBean();
                    timePieceBean.setStartTime((int) startTime);
                    timePieceBean.setPlayTime((int) currentTime);
                    timePieceBean.setEndTime((int) endTime);
                    activityWeak.get().mPresenter.backVideoSeek(timePieceBean);
                    activityWeak.get().mTimeView.setCanQueryData();
                }
            });

        }
    }



    /**
     * The same params object is applied to the video, photo and loading views so they overlap
     * exactly. It returns without effect until all three are found, which happens after initVideo.
     * In landscape the timeline tip and the portrait scale button are hidden.
     */
    protected void requestVideoLayout(boolean portrait) {
        if (null == mVideoView || null == mIvCameraPhoto || null == mLoadingImageView) {
            return;
        }
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(portrait);
        mVideoView.setLayoutParams(params);
        mIvCameraPhoto.setLayoutParams(params);
        mLoadingImageView.setLayoutParams(params);
        if (portrait) {
            if (mPresenter.isSupportScaleButton() ) mScaleButton.setVisibility(View.VISIBLE);
        } else {
            if (timelineTip != null) {
                timelineTip.setVisibility(View.GONE);
            }
            mScaleButton.setVisibility(View.GONE);
        }
        mVideoView.requestLayout();

    }

    /**
     * Fades the timeline tip between 1.0 and 0.2 for 1500 per pass; repeat count 4 with REVERSE
     * gives 5 passes (down, up, down, up, down), after which the listener hides the tip.
     */
    private void showTip() {
        timelineTip.clearAnimation();
        timelineTip.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        alphaAnimation.setRepeatCount(4);
        timelineTip.startAnimation(alphaAnimation);
        // Attaching the listener after startAnimation still works because the animation only
        // begins on the next draw.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                timelineTip.setVisibility(View.GONE);
                timelineTip.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Loads the animation resource and applies the target visibility only when the animation ends,
     * so the view stays in its old state while it plays.
     */
    private void playAni(final View view, int ani, final int visibility) {
        Animation animation = AnimationUtils.loadAnimation(this, ani);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Whatever visibility was asked for, the time bar is forced visible if the screen
                // is portrait when a hide animation ends, because the time bar is part of the
                // portrait layout.
                if (view.getId() == R.id.time_bar_view && mPresenter.isPortrait()) {
                    // 如果动画结束时为坚屏,时间轴,应该可见
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(visibility);
                }
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Skipped while another playAni animation is running; the listener then never fires, so
        // the visibility change is lost for that call.
        if (!isAnimation && view != null)
            view.startAnimation(animation);
    }

    /**
     * 通过view的layout方式显示时间轴.
     *
     * @param isPortrait 是否为坚屏模式。
     */
    private void resetTimerBarView(boolean isPortrait) {

        // The time bar container itself is moved when it sits in a RelativeLayout, otherwise its
        // parent is moved when that one does; if neither has RelativeLayout params, nothing
        // changes.
        if (isPortrait) {

            ViewGroup temp = (ViewGroup) mFLTimeBarView.getParent();
            ViewGroup.LayoutParams fl = mFLTimeBarView.getLayoutParams();
            ViewGroup.LayoutParams params = temp.getLayoutParams();
            ViewGroup view = null;
            if (fl instanceof RelativeLayout.LayoutParams) {
                view = mFLTimeBarView;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                view = temp;
            }

            // Portrait replaces the params with new ones: full width, 134 dp high, bottom
            // alignment cleared and placed below the month label, so any earlier rules or margins
            // are dropped.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(134));

            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            rl.addRule(RelativeLayout.BELOW, R.id.tv_month);
            if (null != view) view.setLayoutParams(rl);


        } else {

            ViewGroup temp = (ViewGroup) mFLTimeBarView.getParent();

            ViewGroup.LayoutParams fl = mFLTimeBarView.getLayoutParams();
            ViewGroup.LayoutParams params = temp.getLayoutParams();
            ViewGroup view = null;
            // In landscape the existing params are edited in place; when the container itself is
            // chosen, params is switched to the container's own params so the right object is
            // changed.
            if (fl instanceof RelativeLayout.LayoutParams) {
                view = mFLTimeBarView;
                params = fl;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                view = temp;
            } else {
                view = null;
            }


            // Docks the bar at the bottom, clears the "below month" rule and shrinks it to 46 dp.
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, 0);
                params.height = DensityUtil.dip2px(46);
                if (null != view) view.setLayoutParams(params);
            }


        }


    }

    //show toolbar
    @Override
    public void screenToolBarShow(boolean isShow) {
        // Shows or hides every full-screen overlay together, each with its own animation; the
        // speed label and the full-screen scale button take part only when the presenter supports
        // them.
        if (isShow) {
            playAni(fullToolBar, R.anim.full_tool_bar_show, View.VISIBLE);
            playAni(mFullPlayBtn, R.anim.full_center_show, View.VISIBLE);
            playAni(mCameraFullScreenOperateLayout, R.anim.full_operate_show, View.VISIBLE);
            if (mPresenter.isSupportPlaySpeed()) {
                playAni(mTvCameraSpeedFullScreen, R.anim.full_operate_show, View.VISIBLE);
            }
            playAni(mTimeView, R.anim.time_bar_show, View.VISIBLE);
            if (mPresenter.isSupportScaleButton()) playAni(mScaleButtonFull, R.anim.full_center_show, View.VISIBLE);
        } else {
            playAni(fullToolBar, R.anim.full_tool_bar_hide, View.GONE);
            playAni(mFullPlayBtn, R.anim.full_center_hide, View.GONE);
            playAni(mCameraFullScreenOperateLayout, R.anim.full_operate_hide, View.GONE);
            if (mPresenter.isSupportPlaySpeed()) {
                playAni(mTvCameraSpeedFullScreen, R.anim.full_operate_hide, View.GONE);
            }
            playAni(mTimeView, R.anim.time_bar_hide, View.GONE);
            if (mPresenter.isSupportScaleButton()) playAni(mScaleButtonFull, R.anim.full_center_hide, View.GONE);
        }
    }

    @Override
    public void updateDayText(String day) {
        mTvMonth.setText(day);
        // The "yyyy-MM-dd" text is parsed in the device time zone so the time bar's day matches
        // the camera's clock.
        long dayTime = TimeUtils.parseTime(day, "yyyy-MM-dd", TimeUtils.getDeviceTimeZone(mDevId));
        mTimeView.setCurrentTimeConfig(dayTime);
    }

    /**
     * Hands the clip list to the time bar, which marks the periods that have recordings.
     */
    @Override
    public void updateTimerRuler(List<TimePieceBean> timePieceBeanList, long timeOffset) {
        mTimeView.setRecordDataExistTimeClipsList(timePieceBeanList);
    }

    /**
     * Playing shows the playing icon, enables record and mute and stops the time bar from querying
     * new data; paused shows the paused icon and disables record and mute at half opacity.
     */
    @Override
    public void updatePlayUIStatus(boolean isPlaying) {
        if (isPlaying) {
            ImageView imageView = (ImageView) mCameraVideoController.getChildView(R.id.controller_play);
            imageView.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.ic_state_playing).resourceId);
            imageView.setContentDescription("thing_ipc_playback_play");

            mCameraVideoController.setChildEnabled(true, R.id.controller_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_play);
            mMuteView.setEnabled(true);
            mMuteView.setAlpha(1f);
            mTimeView.setQueryNewVideoData(false);
        } else {
            ImageView imageView = (ImageView) (mCameraVideoController.getChildView(R.id.controller_play));
            imageView.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.ic_state_paused).resourceId);
            imageView.setContentDescription("thing_ipc_playback_pause");

            mCameraVideoController.setChildEnabled(false, R.id.controller_record);
            mFullPlayBtn.setImageResource(R.drawable.camera_full_screen_new_pause);
            mMuteView.setEnabled(false);
            mMuteView.setAlpha(0.5f);
        }
        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(isPlaying);
        // Runs after allControllerEnableByPlayState so the full-screen snapshot button is
        // re-enabled even when playback is paused.
        mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_snapshot).setEnabled(true);
        mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_snapshot).setAlpha(1.0f);

    }

    @Override
    public void setCurrentTimeInMillisecond(long second) {
        mTimeView.setCurrentTimeInMillisecond(second);
    }

    @Override
    public void clearTimeViewPieceData() {
        mTimeView.setQueryNewVideoData(false);
    }

    /**
     * Both speed labels get the same text so portrait and full screen stay in sync.
     */
    @Override
    public void updatePlayBackSpeed(String speedStr) {
        mTvCameraSpeed.setText(speedStr);
        mTvCameraSpeedFullScreen.setText(speedStr);
    }

    /**
     * Portrait shows the shot in the photo layout; landscape shows the floating photo, asks the
     * presenter to dismiss it after 3000, and makes it tappable so a tap opens the local album
     * through rxOnClick.
     */
    @Override
    public void showPhoto(String imgPath, String identity) {
        if (mPresenter.isPortrait()) {
            mCameraPhotoLayout.loadImage(imgPath, identity);
        } else {
            mIvCameraPhoto.loadImage(imgPath);
            mPresenter.dismissPhotoDelay(3000);
            RXClickUtils.bindClick(mIvCameraPhoto, this);
        }
    }

    /**
     * Only disables the full-screen entry button; portraitScreen and allControllerBtnEnableState
     * enable it again.
     */
    @Override
    public void playbackOverUI() {
        if (null != mIvFullScreen) {
            mIvFullScreen.setEnabled(false);
        }
    }

    /**
     * Only clears FLAG_FULLSCREEN, and only when operateWindowFullScreenFlag allows window flag
     * changes.
     */
    @Override
    public void initSystemBarColor() {
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Uses the full-screen operate layout's visibility as the signal that the full-screen controls
     * are showing.
     */
    @Override
    public boolean isScreenOperatorVisible() {
        return (mCameraFullScreenOperateLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    /**
     * 0 selects the unmuted icons and any other value the muted ones, for both the small and
     * full-screen buttons.
     */
    @Override
    public void muteView(int mute) {
        ImageView ivMute = (ImageView) mCameraFullScreenOperateLayout.getChildView(R.id.full_screen_mute);
        if (mute == 0) {
            mMuteView.setImageResource(R.drawable.camera_unmute);
            ivMute.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.ic_full_unmute).resourceId);
        } else {
            mMuteView.setImageResource(R.drawable.camera_mute);
            ivMute.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.ic_full_mute).resourceId);
        }
    }

    /**
     * hasData is passed unchanged to the time bar's setNotTouch.
     */
    @Override
    public void controlTimeBar(boolean hasData) {
        if (null != mTimeView)
            mTimeView.setNotTouch(hasData);
    }

    /**
     * Goes through showState, so a reconnecting or busy presenter replaces the requested state;
     * the OSD text is hidden while loading.
     */
    @Override
    public void showVideoLoading(int type, int strRes) {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        showState(type, getString(strRes), true);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /**
     * Sets loading state 1 directly, skipping showState's reconnect and busy checks, which keeps
     * showState and showErrorState from recursing.
     */
    public void showConnecting() {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        mLoadingImageView.setState(1, getString(R.string.connecting));
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /**
     * Reconnecting wins over busy, and busy wins over the given error; only in the last case is
     * the retry button bound to rxOnClick.
     */
    private void showErrorState(String title, String error) {
        if (mPresenter.isReconnect()) {
            showConnecting();
            return;
        }
        if (mPresenter.isInBusy()) {
            errorCameraInBusy();
            return;
        }
        mLoadingImageView.setErrorState(title, error);
        RXClickUtils.bindClick(mLoadingImageView.getChildView(R.id.loading_retry), this);
    }

    /**
     * The given text becomes the title and the retry string the second line; the month picker
     * stays enabled, unlike the resource-id pair variant.
     */
    @Override
    public void errorCameraPlaybackUI(String retryText) {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        showErrorState(retryText, getString(R.string.retry));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorCameraPlaybackUI(int retryText) {
        errorCameraPlaybackUI(getString(retryText));
    }

    /**
     * Same as the text variant except the month picker is disabled, so the user cannot switch days
     * from this error.
     */
    @Override
    public void errorCameraPlaybackUI(int titleId, int contentId) {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(false);
        showErrorState(getString(titleId), getString(contentId));
        allControllerBtnEnableState(false);
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the no-storage panel and locks the month picker; controller buttons keep whatever
     * state they had.
     */
    @Override
    public void errorByNoSdcardCameraPlaybackUI() {
        setPlaybackNoSdcardVisibility(true);
        mTvMonth.setEnabled(false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /**
     * Loading state 4 without retry binding; controls are disabled, but the month picker stays
     * usable.
     */
    @Override
    public void errorBySdcardCameraPlaybackUI(int retryText) {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        showState(4, getString(retryText), false);
        allControllerBtnEnableState(false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /**
     * State 2 is shown with no click binding and all controls are enabled. The mobile-network tip
     * appears only when the connection type is "gprs" and it has not yet been shown.
     */
    @Override
    public void showCameraPlaybackUI() {
        showState(2, null, false);
        allControllerBtnEnableState(true);
        if (!isShowNetTip && "gprs".equals(NetworkUtil.getNetConnType(AppContext.getApplication()))) {
            mobileNetworkTipLayout.show();
            isShowNetTip = true;
        }
    }

    /**
     * Reconnect and busy take precedence over the requested state. When clickable, state 3 binds
     * the retry button and state 0 the action button; other states bind nothing.
     */
    private void showState(int state, String error, boolean clickAble) {
        if (mPresenter.isReconnect()) {
            showConnecting();
            return;
        }
        if (mPresenter.isInBusy()) {
            errorCameraInBusy();
            return;
        }
        mLoadingImageView.setState(state, error);
        if (clickAble) {
            if (state == 3) {
                RXClickUtils.bindClick(mLoadingImageView.getChildView(R.id.loading_retry), this);
            } else if (state == 0) {
                RXClickUtils.bindClick(mLoadingImageView.getChildView(R.id.loading_action), this);
            }
        }
    }

    /**
     * Sets state 4 directly, without showState's reconnect and busy checks, and disables all
     * controls.
     */
    @Override
    public void noDeviceOnline() {
        mLoadingImageView.setState(4, getString(R.string.device_offline));
        allControllerBtnEnableState(false);
    }

    /**
     * Shows the busy title and content with a retry button, re-enables the month picker and
     * disables all controls.
     */
    @Override
    public void errorCameraInBusy() {
        setPlaybackNoSdcardVisibility(false);
        mTvMonth.setEnabled(true);
        mLoadingImageView.setErrorState(getString(R.string.camera_busy_title), getString(R.string.camera_busy_content));
        RXClickUtils.bindClick(mLoadingImageView.getChildView(R.id.loading_retry), this);
        allControllerBtnEnableState(false);
        if (null != mCameraVideoOsd) {
            mCameraVideoOsd.setVisibility(View.GONE);
        }
    }

    /**
     * 设置sdcard
     */
    void setPlaybackNoSdcardVisibility(boolean visibility) {
        // When shown, the panel's icon and texts come from the NVR variants if the presenter
        // reports an NVR sub-device, otherwise from the SD card variants.
        playbackNoSdcard.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            ImageView iv_empty = playbackNoSdcard.findViewById(R.id.iv_no_sdcard);
            TextView error_text = playbackNoSdcard.findViewById(R.id.tv_no_sdcard_title);
            TextView error = playbackNoSdcard.findViewById(R.id.tv_no_sdcard_content);
            if (mPresenter.isNvrSubDevice()) {
                iv_empty.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.ic_nvr_no_storage).resourceId);
                error_text.setText(getString(R.string.nvr_no_storage_title));
                error.setText(getString(R.string.nvr_no_storage_content));
            } else {
                iv_empty.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.ic_no_sdcard).resourceId);
                error_text.setText(getString(R.string.no_sdcard_title));
                error.setText(getString(R.string.no_sdcard_content));
            }
        }

        // The light toolbar style (dark back icon, white bar, black title) is used only while the
        // panel is visible under the light theme; every other call, including hiding the panel,
        // restores the white-on-transparent style.
        if (visibility && CameraUIThemeUtils.getCurrentThemeResId() == R.style.LightAppTheme) {
            setDisplayHomeAsUpEnabled(com.calverex.smart.base.R.drawable.thingsmart_back, null);
            if (null != mToolBar)
                mToolBar.setBackgroundColor(Color.WHITE);
            mTBTitleView.setTextColor(Color.BLACK);
        } else {
            setDisplayHomeAsUpEnabled(com.calverex.smart.base.R.drawable.thingsmart_back_white, null);
            if (null != mToolBar)
                mToolBar.setBackgroundColor(Color.TRANSPARENT);
            mTBTitleView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Portrait-only controls are shown only when enabling in portrait; disabling, or enabling in
     * landscape, hides them. The controller buttons and the full-screen controls follow enable, at
     * half opacity when disabled.
     */
    @Override
    public void allControllerBtnEnableState(boolean enable) {

        if (enable && mPresenter.isPortrait()) {
            cameraVideoOperaRl.setVisibility(View.VISIBLE);
            mMuteView.setVisibility(View.VISIBLE);
            mIvFullScreen.setVisibility(View.VISIBLE);
            mIvFullScreen.setEnabled(true);
        } else {
            cameraVideoOperaRl.setVisibility(View.GONE);
            mMuteView.setVisibility(View.GONE);
            mIvFullScreen.setVisibility(View.GONE);
        }
        mCameraVideoController.setChildEnabled(enable, R.id.controller_snapshot, R.id.controller_play, R.id.controller_record, R.id.controller_delete, R.id.controller_download);
        mCameraFullScreenOperateLayout.allControllerEnableByPlayState(enable);
        mFullPlayBtn.setEnabled(enable);
        mFullPlayBtn.setAlpha(enable ? 1.0f : 0.5f);
        mTvCameraSpeedFullScreen.setEnabled(enable);
        mTvCameraSpeedFullScreen.setAlpha(enable ? 1.0f : 0.5f);

        // Disabling also stops the record timer so it does not keep counting while controls are
        // off.
        if (!enable) {
            mTimer.stopRecordRefresh();
        }
        mScaleButtonFull.setEnabled(enable);
    }

    /**
     * Toggles play, snapshot, mute, speed and the full-screen controls but leaves the record,
     * delete and download buttons untouched.
     */
    @Override
    public void otherControllerBtnEableLiveState(boolean enable) {
        mCameraVideoController.setChildEnabled(enable, R.id.controller_play, R.id.controller_snapshot);
        mCameraFullScreenOperateLayout.otherControllerEnableByRecordState(enable);
        mFullPlayBtn.setEnabled(enable);
        mScaleButtonFull.setEnabled(enable);
        mTvCameraSpeedFullScreen.setEnabled(enable);
        mTvCameraSpeedFullScreen.setAlpha(enable ? 1f : 0.5f);
        mMuteView.setEnabled(enable);
        mMuteView.setAlpha(enable ? 1f : 0.5f);
    }

    // 显示toast
    @Override
    public void showToast(int msgResId, int type) {
        // Type 0 picks the success icon, 1 the error icon, and any other value the alert icon.
        int resId = (type == 0) ? R.drawable.camera_success_tip : (type == 1) ? R.drawable.camera_error_tip : R.drawable.camera_alert_tip;
        IconToastUtils.showToast(this, msgResId, resId);
    }

    /**
     * Reuses an existing progress view or creates one, shows it with a cancel button, and on
     * cancel asks the presenter to cancel before tearing the view down.
     */
    @Override
    public void showDownloadStart() {

        if (mProgressView == null) {
            mProgressView = new CloudProgressView(this);
        }
        mProgressView.isShowCancel(true);
        mProgressView.setOnCancelListener(new CloudProgressView.OnCancelListener() {
            @Override
            public void onCancel() {
                mPresenter.cancelDownload();
                mProgressView.onDestroy();
            }
        });
        mProgressView.showDialog();
    }

    /**
     * Ignored when no progress view exists. Below 100 the localized format string is used; 100 or
     * more shows the completion text. If formatting throws, 42 falls back to the text "42%".
     */
    @Override
    public void showDownloadProgress(int progress) {
        if (mProgressView != null) {
            String text = "";
            try {
                if (progress < 100) {
                    text = String.format(getString(R.string.download_progress), progress);
                } else {
                    text = getString(R.string.download_complete);
                }

            } catch (Exception e) {
                text = progress + "%";
            }
            mProgressView.setProgressWithAnimation(progress, text);
        }
    }

    /**
     * The field is cleared after destroying the view, so the next show call builds a fresh one.
     */
    @Override
    public void dismissProgress() {
        if (mProgressView != null) {
            mProgressView.onDestroy();
            mProgressView = null;
        }
    }

    /**
     * Shows a full bar at 100 with the given text and no cancel button.
     */
    @Override
    public void showProgress(String content) {
        if (mProgressView == null) {
            mProgressView = new CloudProgressView(this);
        }
        mProgressView.isShowCancel(false);
        mProgressView.setProgressWithAnimation(100, content);
        mProgressView.showDialog();
    }

    /**
     * Opening pauses playback. Closing hides the opera bar, resets the selected range to 0, hides
     * the selection area and resumes only when goOnPlay is true.
     */
    @Override
    public void showTimeBarSelectView(boolean isShow, boolean goOnPlay) {
        if (isShow) {
            mPresenter.playbackPause();
        } else {
            mCameraCloudVideoOpera.setVisibility(View.GONE);
            mSelectStartTime = 0;
            mSelectEndTime = 0;
            mTimeView.showSelectTimeArea(false);
            if (goOnPlay) {
                mPresenter.playbackResume();
            }
        }

        // While the selection is open, the full-screen entry, both speed labels and the month
        // picker are disabled at half opacity; closing restores them.
        mIvFullScreen.setEnabled(!isShow);
        mIvFullScreen.setAlpha(!isShow ? 1.0f : 0.5f);
        mTvCameraSpeed.setEnabled(!isShow);
        mTvCameraSpeed.setAlpha(!isShow ? 1.0f : 0.5f);
        mTvCameraSpeedFullScreen.setEnabled(!isShow);
        mTvCameraSpeedFullScreen.setAlpha(!isShow ? 1.0f : 0.5f);
        mTvMonth.setEnabled(!isShow);
        mTvMonth.setAlpha(!isShow ? 1.0f : 0.5f);
    }

    /**
     * Closing through this overload always resumes playback.
     */
    @Override
    public void showTimeBarSelectView(boolean isShow) {
        showTimeBarSelectView(isShow, true);
    }

    /**
     * Top margin is 10 dp in both orientations; portrait uses text size 10 with a 10 dp left
     * margin, landscape size 14 with 64 dp.
     */
    @Override
    public void showVideoOsd(String osd) {
        if (mCameraVideoOsd != null) {
            mCameraVideoOsd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCameraVideoOsd.getLayoutParams();
            params.topMargin = DensityUtil.dip2px(10);
            if (mPresenter.isPortrait()) {
                mCameraVideoOsd.setTextSize(10);
                params.leftMargin = DensityUtil.dip2px(10);
            } else {
                mCameraVideoOsd.setTextSize(14);
                params.leftMargin = DensityUtil.dip2px(64);
            }
            mCameraVideoOsd.setLayoutParams(params);
            mCameraVideoOsd.setText(osd);
        }
    }

    /**
     * Confirm starts formatting and switches the screen to loading state 4 with the formatting
     * text; the handler returns true for every click.
     */
    @Override
    public void showFormatSDCardDialog() {
        DialogManager.getInstance().getConfirmAndCancelDialog(this, "", getResources().getString(R.string.format_sdcard_confirm),
                getString(R.string.confirm), getString(R.string.cancel), true, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                mPresenter.formatSDcard();
                                showVideoLoading(4, R.string.sdcard_formatting);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    /**
     * Non-positive values are ignored; otherwise both scale buttons and the video view share the
     * same zoom limit.
     */
    @Override
    public void setMaxScaleFactor(float maxScaleFactor) {
        if (maxScaleFactor > 0) {
            mScaleButton.setMaxScaleFactor(maxScaleFactor);
            mScaleButtonFull.setMaxScaleFactor(maxScaleFactor);
            mVideoView.setMaxScaleFactor(maxScaleFactor);
        }
    }

    /**
     * Keeps both scale buttons showing the zoom reported by the video view.
     */
    void updateScaleButtonText(float newScale) {
        mScaleButton.updateCurrentScaleFactor(newScale);
        mScaleButtonFull.updateCurrentScaleFactor(newScale);
    }

    /**
     * The presenter is torn down after the base class. timelineTip is null when onCreate finished
     * early, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        if (timelineTip != null) {
            timelineTip.clearAnimation();
        }
    }

    /**
     * Only the delete and download buttons are toggled.
     */
    @Override
    public void setDeleteAndDownloadEnabled(boolean isEnable) {
        mCameraVideoController.setChildEnabled(isEnable, R.id.controller_delete, R.id.controller_download);
    }

    /**
     * Closes the floating camera window when that service is registered; findService returning
     * null means there is none.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AbsCameraFloatWindowService service = (AbsCameraFloatWindowService) ServiceManager.getInstance().findService(AbsCameraFloatWindowService.class.getName());
        if (null != service) {
            service.closeFloatWindow();
        }
    }

    /**
     * The current render view is handed to the presenter again before the video view and then the
     * presenter resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.generateMonitor(mVideoView.createdView());
        mVideoView.onResume();
        mPresenter.onResume();
    }

    /**
     * Reverse of onResume: the presenter pauses first, then the video view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
        mVideoView.onPause();
    }

    /**
     * The time bar gets the new orientation before the presenter handles the change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mTimeView) mTimeView.setChangeOrientation(true, newConfig.orientation);
        mPresenter.onConfigurationChanged(newConfig);
    }

    /**
     * An open selection area is closed first, and playback resumes, instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mTimeView != null && mTimeView.isSelectTimeArea()) {
            showTimeBarSelectView(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * After switching layouts, both photo previews are hidden, whatever orientation was entered.
     */
    @Override
    public void screenViewConfigurationChanged(boolean isPortrait) {

        if (isPortrait) {
            portraitScreen();
        } else {
            fullScreen();
        }

        if (mCameraPhotoLayout != null) mCameraPhotoLayout.setVisibility(View.GONE);
        if (mIvCameraPhoto != null) mIvCameraPhoto.setVisibility(View.GONE);
    }
}
