/*
 * Drives a camera device's video panel as the view side of a presenter pair: onCreate builds a
 * FakeConfiguratorImpl, and user input (button clicks, taps on the video, PTZ drags, calendar
 * picks, timeline seeks) is forwarded to it. The presenter calls back through the
 * IThingCameraPanelView methods here to set loading and error states, signal text, mute and
 * quality buttons, and the live or playback layout. Portrait shows a 16:9 video below a
 * placeholder view, with the control board underneath. Landscape fills the screen and shows the
 * overlay operate bar instead. The presenter must exist before the toolbar and views are set up,
 * because both read device data from it.
 */
package com.calverex.smart.camera.whitepanel.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.PanelVersionUtil;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.loading.CameraLoadingView;
import com.calverex.smart.camera.uiview.timerrulerview.OldTimebarView;
import com.calverex.smart.camera.uiview.view.CameraControllerToolBar;
import com.calverex.smart.camera.uiview.view.CameraScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.PTZControlView;
import com.calverex.smart.camera.uiview.view.PTZPopupWindow;
import com.calverex.smart.camera.uiview.view.ToolBarTitleView;
import com.calverex.smart.camera.whitepanel.view.IThingCameraPanelView;
import com.calverex.smart.camera.whitepanel.widget.ThingControlBoardLayout;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

import java.util.List;
import java.util.Map;

import unnamed.CameraErrorLogger;
import unnamed.CameraPrefs;
import unnamed.DialogManager;
import unnamed.FakeConfiguratorImpl;
import unnamed.PermissionRequestUtils;
import unnamed.TimeUtils;
import unnamed.IconToastUtils;

/**
 * One onClick method serves every button registered with this activity and tells them apart by
 * view id, including the buttons inside screenOperateLayout.
 */
@SuppressLint("MissingSuperCall")
public class ThingCameraPanelActivity extends
        BaseCameraActivity implements IThingCameraPanelView, View.OnClickListener {
    /**
     * Set once in initPresenter, before any view setup. Most listeners below call it without a
     * null check; only loadingRefreshListener tests for null.
     */
    protected FakeConfiguratorImpl presenter;
    // 视频操作台
    private View operateBar;
    /**
     * Hidden while video plays and shown while paused, per updatePlayUIStatus; every error path
     * hides it.
     */
    private ImageView playButton;
    //底部的控制
    private CameraControllerToolBar controllerToolBar;
    /**
     * Shown only in portrait; applyScreenMode hides it in landscape, where the video fills the
     * screen.
     */
    private ThingControlBoardLayout controlBoardLayout;
    private ToolBarTitleView titleBarView;
    // 播放中的时间指示器，当进行TimerRuler滚动时，指示当前时间
    private TextView barTimeText;
    // Camera Live View UI
    private CameraLoadingView loadingView;
    // video View
    private ThingCameraView cameraView;
    /**
     * Holds the camera view and the loading view. Its layout params switch between the portrait
     * 16:9 box and match-parent.
     */
    private RelativeLayout videoContainer;
    // 视频信号强度窗口
    private TextView signalText;
    /**
     * Clicking it calls switchToLandscape. It is hidden in landscape, on play-mode change and on
     * every error path, and shown again when live, playback or a stopped recording is displayed in
     * portrait.
     */
    private ImageView landscapeButton;
    // PTZ控制UI
    private PTZPopupWindow ptzPopupWindow;
    // 回放窗口的Toolbar，包含清晰度、静音等功能按钮
    private CameraScreenOperateLayout screenOperateLayout;
    //视频view的layout params
    private RelativeLayout.LayoutParams videoLayoutParams = null;
    private RelativeLayout.LayoutParams videoLayoutParamsAlt = null;
    // 日历框UI
    private CalendarManager calendarManager;

    /**
     * Attached to loadingView only in landscape, so a tap on the loading overlay still reaches
     * presenter.videoViewClick. Returning true consumes the event, so views beneath do not receive
     * it.
     */
    private View.OnTouchListener videoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            presenter.videoViewClick();
            return true;
        }
    };
    /**
     * Calendar上下页的切换
     */
    private CalendarManager.OnCalenderOperateListener calendarOperateListener = new CalendarManager.OnCalenderOperateListener() {
        @Override
        public void cancel() {
        }

        // The query flag set here is cleared in setUsableDays once the presenter returns the
        // month's data. The third loadMonth argument is true for the previous month and false for
        // the next.
        @Override
        public void onPreMonthClick(int year, int month) {
            //需要显示Loading
            calendarManager.setQuery(true);
            //获取新的月份的画面数据
            presenter.loadMonth(year, month, true);
        }

        @Override
        public void onNextMonthClick(int year, int month) {
            //需要显示Loading
            calendarManager.setQuery(true);
            //获取新的月份的画面数据
            presenter.loadMonth(year, month, false);
        }

        @Override
        public void onTodayClick() {
            // The "today" button selects whatever date the calendar currently holds as its current
            // year, month and day.
            presenter.selectDate(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay());
        }
    };
    /**
     * Calendar中选中每日
     */
    private Calendar.OnChooseListener calendarChooseListener = new Calendar.OnChooseListener() {
        @Override
        public void onSingleChoose(int year, int month, int day, boolean outOfRange, int index1, int index2) {
            // Days flagged out of range are ignored, so no query is made for them.
            if (!outOfRange) {
                //执行视频查询
                presenter.selectDate(year, month, day);
            }
        }

    };

    //视频窗口播放的动画状态
    private boolean animating = false;

    //播放错误时刷新按钮事件
    private CameraLoadingView.OnRefreshListener loadingRefreshListener = new CameraLoadingView.OnRefreshListener() {
        @Override
        public void refresh() {
            if (presenter != null) {
                presenter.retryLoading();
            }
        }
    };
    /**
     * 回放的OldTimebarView事件监听
     */
    private OldTimebarView.OnBarMoveListener timebarMoveListener = new OldTimebarView.OnBarMoveListener() {
        @Override
        public void onBarActionDown() {
            // Paired with resumeAfterSeek in onBarMoveFinish; the presenter is told when a drag
            // begins and when it ends.
            presenter.onSeekStart();
        }

        @Override
        public void onBarMove(long startTime, long endTime, long currentTime) {
            //显示当前回放时间
            if (currentTime != -1) {
                barTimeText.setVisibility(View.VISIBLE);
                String timeStr = TimeUtils.formatTime(currentTime);
                barTimeText.setText(timeStr);
            } else {
                barTimeText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBarMoveFinish(long selectedStartTime, long selectedEndTime, long currentTime) {

            // The three long times are cast to int before they are stored in the bean passed to
            // backVideoSeek.
            TimePieceBean timePieceBean = new TimePieceBean();
            timePieceBean.setStartTime((int) selectedStartTime);
            timePieceBean.setPlayTime((int) currentTime);
            timePieceBean.setEndTime((int) selectedEndTime);

            //开始播放
            presenter.backVideoSeek(timePieceBean);
            // 隐藏时间指示器
            barTimeText.setVisibility(View.GONE);
            // Called only after the seek request is issued and the indicator is hidden, closing
            // the drag begun in onBarActionDown.
            presenter.resumeAfterSeek();
        }
    };

    /**
     * Bridges events from the camera render view to the presenter. onCreated hands over the
     * rendered view object; onResume hands over the same kind of object through
     * cameraView.createdView().
     */
    private AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void videoViewClick() {
            presenter.videoViewClick();
        }

        @Override
        public void onCreated(Object o) {
            presenter.generateMonitor(o);
        }

        @Override
        public void startCameraMove(int direction) {
            // The integer direction from the view is turned into a PTZDirection before the
            // presenter starts moving the camera.
            PTZDirection ptzDirection = PTZDirection.parseDirectionFromString(direction);
            presenter.startPtzMove(ptzDirection);
        }

        @Override
        public void onActionUP() {
            // Lifting the finger stops any PTZ move started by startCameraMove.
            presenter.stopPtzControl();
        }

    };

    /**
     * Binds the board with this activity passed twice plus the device id, then builds its views.
     * When LargeScreenUtil reports a pad, generateViews is posted to the board with a 500 ms delay
     * instead of running at once.
     */
    private void setupControlBoard() {
        controlBoardLayout.bindPanel(this, this, presenter.getDevId());
        if (LargeScreenUtil.showAsPad(this)) {
            // PAD 端延迟生成view
            controlBoardLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlBoardLayout.generateViews();
                }
            }, 500);
        } else {
            controlBoardLayout.generateViews();
        }
    }

    /**
     * Reached through onScreenModeChanged. Portrait restores the placeholder R.id.a and puts the
     * video below it at 16:9 with the control board visible. Landscape hides the placeholder,
     * board and signal text and fills the screen. Each branch then sets up screenOperateLayout for
     * live or playback, and both end by requesting layout.
     */
    private void applyScreenMode(boolean isPortrait) {

        if (isPortrait) {
            // The window fullscreen flag is touched only when operateWindowFullScreenFlag allows
            // it; the same check guards the add in the landscape branch.
            if (operateWindowFullScreenFlag())
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //竖屏时显示占位View
            findViewById(R.id.a).setVisibility(View.VISIBLE);
            // Removing the listener in portrait undoes the one attached in landscape.
            loadingView.setOnTouchListener(null); // 移除触摸监听
            operateBar.setVisibility(View.GONE);
            controlBoardLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(isPortrait);
            params.topMargin = 0;
            params.addRule(RelativeLayout.BELOW, R.id.a);
            videoContainer.setLayoutParams(params);
            landscapeButton.setVisibility(View.VISIBLE);
            screenOperateLayout.setVisibility(View.VISIBLE);
            screenOperateLayout.showScreenOrigin();

            // The same params instance goes to both videoContainer and screenOperateLayout, so the
            // overlay gets exactly the video bounds. A later change to one params object affects
            // both views.
            screenOperateLayout.setLayoutParams(params);
            // Live shows the quality button and asks the presenter to refresh the Wi-Fi value,
            // which comes back through showSignal. Playback removes quality, shows the playback
            // controls and ruler, and hides the signal text.
            if (presenter.playMode() == ICameraP2P.PLAYMODE.LIVE) {
                barTimeText.setVisibility(View.GONE);
                screenOperateLayout.showQuality();
                presenter.displayWifi();
            } else {
                screenOperateLayout.removeQuality();
                screenOperateLayout.showPlayBack();
                screenOperateLayout.rulerSet();
                signalText.setVisibility(View.GONE);
            }

            // The popup comes back only if showPtzControl set its show flag earlier; landscape
            // hides it without clearing that flag.
            if (null != ptzPopupWindow && ptzPopupWindow.isShow()) {
                ptzPopupWindow.setVisibility(View.VISIBLE);
            }
        } else {
            ((ViewGroup) this.findViewById(android.R.id.content))
                    .getChildAt(0).setFitsSystemWindows(false);
            // In landscape the root content child stops fitting system windows, so the video can
            // extend under the system bars.
            if (operateWindowFullScreenFlag())
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //横屏全屏时隐藏占位View
            findViewById(R.id.a).setVisibility(View.GONE);

            // In landscape the overlay covers the video, so the tap listener is added to keep
            // video taps working.
            loadingView.setOnTouchListener(videoTouchListener); //需要保留点击事件
            operateBar.setVisibility(View.VISIBLE);
            controlBoardLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(isPortrait);
            params.topMargin = 0;
            videoContainer.setLayoutParams(params);
            landscapeButton.setVisibility(View.GONE);
            signalText.setVisibility(View.GONE);

            if (null != ptzPopupWindow) {
                ptzPopupWindow.setVisibility(View.GONE);
            }

            screenOperateLayout.setVisibility(View.VISIBLE);
            screenOperateLayout.setLayoutParams(params);
            // Live landscape passes false to setScreenFull and updateView(true); playback passes
            // the opposite values.
            if (presenter.playMode() == ICameraP2P.PLAYMODE.LIVE) {
                screenOperateLayout.removeQuality();
                screenOperateLayout.updateView(true);
                screenOperateLayout.setScreenFull(false);
            } else {
                screenOperateLayout.updateView(false);
                screenOperateLayout.setScreenFull(true);
            }
        }
        // Both views get new params above, so layout is requested on each.
        videoContainer.requestLayout();
        screenOperateLayout.requestLayout();
    }

    /**
     * 初始化界面layout,半屏显示
     */
    private void layoutVideoView() {
        // Initial portrait layout, used once from initView: the video sits below placeholder
        // R.id.a at 16:9.
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(true);
        params.topMargin = 0;
        params.addRule(RelativeLayout.BELOW, R.id.a);
        // When the container holds exactly one child, the loading view is given match-parent
        // params so it fills the container.
        if (videoContainer.getChildCount() == 1) {
            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            loadingView.setLayoutParams(loadingParams);
        }
        videoContainer.setLayoutParams(params);

        // A second params instance is built here, so the video container and the operate layout do
        // not share one object.
        RelativeLayout.LayoutParams params2 = getLayoutParamsForVideoView(true);
        params2.topMargin = 0;
        params2.addRule(RelativeLayout.BELOW, R.id.a);
        screenOperateLayout.setLayoutParams(params2);
        videoContainer.requestLayout();
    }

    /**
     * 创建Presenter
     */
    private void initPresenter() {
        // The activity is passed as both the first and last argument, together with the device id
        // from the base class.
        presenter = new FakeConfiguratorImpl(this, mDevId, this);
    }

    /**
     * 绑定各个UI控件
     */
    private void initView() {
        //设备视频、消息句柄
        cameraView = findViewById(R.id.Z);
        barTimeText = findViewById(R.id.b0);
        landscapeButton = findViewById(R.id.w);
        landscapeButton.setOnClickListener(this);

        loadingView = findViewById(R.id.B);
        loadingView.setRefrechListener(loadingRefreshListener);

        signalText = findViewById(R.id.e0);
        playButton = findViewById(R.id.u);
        playButton.setOnClickListener(this);

        // R.id.t is the button that returns to portrait; onClick routes it to switchToPortrait.
        findViewById(R.id.t).setOnClickListener(this);

        operateBar = findViewById(R.id.S);

        ptzPopupWindow = findViewById(R.id.j);
        screenOperateLayout = findViewById(R.id.l);
        // Clicks inside the operate layout (quality, play, mute, talk) arrive in this activity's
        // onClick.
        screenOperateLayout.setmOnClickListener(this);
        screenOperateLayout.setOnRuleMoveListener(timebarMoveListener);

        controllerToolBar = findViewById(R.id.R);

        controlBoardLayout = findViewById(R.id.V);

        videoContainer = findViewById(R.id.E);


        // The video view is built with the presenter's SDK provider value. onCreate has already
        // returned early when that value is 1, so this point is reached only with other values.
        cameraView.setViewCallback(videoViewCallback);
        cameraView.createVideoView(presenter.getSdkProvider());

        // PTZ gestures are enabled only when the presenter reports support. Each of the four
        // directions starts a move, and cancel stops it.
        if (presenter.isSupportPTZ()) {
            cameraView.supportPTZ();
            cameraView.supportRenderDirection(new OnRenderDirectionCallback() {
                @Override
                public void onCancel() {
                    presenter.stopPtzControl();
                }

                @Override
                public void onUp() {
                    presenter.startPtzMove(PTZDirection.UP);
                }

                @Override
                public void onDown() {
                    presenter.startPtzMove(PTZDirection.DOWN);
                }

                @Override
                public void onLeft() {
                    presenter.startPtzMove(PTZDirection.LEFT);
                }

                @Override
                public void onRight() {
                    presenter.startPtzMove(PTZDirection.RIGHT);
                }
            });
        }

        // Runs last, after every view reference above has been found.
        layoutVideoView();
    }

    /**
     * 播放UI中相关动画，操作台、回放功能Toolbar
     */
    private void playAni(final View view, int animId, final int visibility) {
        // Loads the animation and marks it running from its first frame to its end. While it runs,
        // the operate layout buttons cannot be clicked.
        Animation animation = AnimationUtils.loadAnimation(this, animId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                screenOperateLayout.setButtonClickState(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 非全屏时回放Toolbar保持显示
                if ((view.getId() == R.id.l) && !presenter.isFullScreenMode()) {
                    view.setVisibility(View.VISIBLE);
                } else
                    view.setVisibility(visibility);
                animating = false;
                // 动画结束后，可以点击功能按钮
                screenOperateLayout.setButtonClickState(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The flag becomes true only once an animation actually starts. A call made while another
        // animation is running is dropped, and its listener never fires.
        if (!animating && null != view) {
            view.startAnimation(animation);
        }
    }

    @Override
    public void updateTimebarDay(String day) {
        if (null != screenOperateLayout) {
            screenOperateLayout.updateTimebarDay(day);
        }
    }

    /**
     * 设置Loading状态和提示
     */
    @Override
    public void setLoadingState(int status, String msg) {
        // The message is set before the state, so the new state appears with the new text.
        loadingView.setLoadingMsg(msg);
        loadingView.setState(status);
    }

    //显示设备湿度
    @Override
    public void showHumidity(String humidity) {
        // Enables the humidity slot before filling it; showTemperature does the same for
        // temperature.
        controllerToolBar.isSupportHumidity(true);
        controllerToolBar.showHumdity(humidity);
    }

    @Override
    public void setQualityLevel(int messageId) {
        String str = null;
        // Only the value 4 picks R.string.l1. Any other id, for example 0 or 2, picks R.string.q1.
        if (messageId == 4) {
            str = getString(R.string.l1);
        } else {
            str = getString(R.string.q1);
        }
        screenOperateLayout.setQualityText(str);
        screenOperateLayout.showQualityText();
        screenOperateLayout.qualitySetBackgroundRes(com.calverex.smart.ipc.camera.ui.R.drawable.camera_shape_vedio_quality);
        // The text is always updated, but the quality button is shown only outside fullscreen.
        if (!presenter.isFullScreenMode()) {
            screenOperateLayout.showQuality();
        }
    }

    @Override
    public void setSelectedDay(int year, int month, int day) {
        calendarManager.setCurrentSelectedDay(year, month, day);
    }

    @Override
    public void updateRecordTime(String totalTime) {
        controllerToolBar.updateRecordTime(totalTime);
    }

    /**
     * 显示PTZ调节窗口
     */
    @Override
    public void showPtzControl() {
        // setShow(true) is the flag that applyScreenMode checks to bring the popup back in
        // portrait. Each call replaces the touch listener with a new one.
        ptzPopupWindow.setVisibility(View.VISIBLE);
        ptzPopupWindow.setShow(true);
        ptzPopupWindow.bringToFront();
        ptzPopupWindow.setmPtzLisenter(new PTZControlView.OnPTZTouchLisenter() {
            @Override
            public void onUp() {
                presenter.startPtzMove(PTZDirection.UP);
            }

            @Override
            public void onDown() {
                presenter.startPtzMove(PTZDirection.DOWN);
            }

            @Override
            public void onRight() {
                presenter.startPtzMove(PTZDirection.RIGHT);
            }

            @Override
            public void onLeft() {
                presenter.startPtzMove(PTZDirection.LEFT);
            }

            @Override
            public void onTouchEventUp() {
                presenter.stopPtzControl();
            }
        });
    }

    @Override
    public void onPlayModeChanged(ICameraP2P.PLAYMODE mode) {
        // Clears the mode-specific controls (mute preview, ruler, quality, landscape button). The
        // toolbar receives the new mode's value and starts refreshing the record timer.
        screenOperateLayout.removeMutePreview();
        landscapeButton.setVisibility(View.GONE);
        controllerToolBar.setPlayMode(mode.getValue());
        controllerToolBar.startRecordRefresh();
        screenOperateLayout.removeRuler();
        screenOperateLayout.removeQuality();
    }

    @Override
    public void showTemperature(String temperature) {
        controllerToolBar.isSupportTemperature(true);
        controllerToolBar.showTemperature(temperature);
    }

    @Override
    public void showSignal(String signal) {
        // Empty text hides the label. Outside live mode the call does nothing else.
        if (TextUtils.isEmpty(signal)) {
            signalText.setVisibility(View.GONE);
            return;
        }
        if (presenter.playMode() != ICameraP2P.PLAYMODE.LIVE) {
            return;
        }

        String signalValueFormat = "";
        try {
            // Examples: "45" gives "45%". "-60" gives "-60dBm", and so does "0", which also takes
            // the dBm branch. "99" or more gives an empty string. Text that is not a number is
            // caught and also leaves the string empty.
            int wifiLevel = Integer.parseInt(signal);
            //99及以上不显示
            if (wifiLevel < 99) {
                //% 值
                if (wifiLevel > 0) {
                    signalValueFormat = wifiLevel + "%";
                } else {
                    //非正数
                    signalValueFormat = wifiLevel + "dBm";
                }
            }
        } catch (NumberFormatException exception) {
        }

        // In fullscreen the method returns without touching the label; landscape has already
        // hidden it in applyScreenMode.
        if (presenter.isFullScreenMode()) {
            return;
        }

        if (TextUtils.isEmpty(signalValueFormat)) {
            signalText.setVisibility(View.GONE);
        } else {
            // The label text is the R.string.p0 prefix, two spaces, then the formatted value.
            signalValueFormat = getString(R.string.p0) + "  " + signalValueFormat;
            signalText.setText(signalValueFormat);
            signalText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTalkBackStatusFullScreen(boolean flag) {
        screenOperateLayout.setTalkBackStatusFullScreen(flag);
    }

    /**
     * 竖屏时按屏幕宽度以16:9显示，否则铺满
     */
    @Override
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        // Portrait uses the screen width and 9/16 of it as height, with integer division. For
        // example, width 1080 gives 9720 / 16 = 607. Landscape uses match-parent in both
        // directions.
        RelativeLayout.LayoutParams params;
        if (isPortrait) {
            int width = getScreenWidth();
            params = new RelativeLayout.LayoutParams(0, 0);
            params.width = width;
            params.height = width * 9 / 16;
            return params;
        } else
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected String getPageName() {
        return "ThingCameraPanelActivity";
    }

    @Override
    public void initSystemBarColor() {
        // Only clears the fullscreen flag, and only when operateWindowFullScreenFlag allows it.
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initToolbar() {
        // Reads the device name from the presenter, so it runs after initPresenter in onCreate.
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, -15329245);
        titleBarView = findViewById(com.calverex.smart.ipc.camera.ui.R.id.w9);
        titleBarView.setTitleView(presenter.getDeviceName());
        titleBarView.showTitleView();

        setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back_white, null);

        // While recording, the menu asks for confirmation, and only confirming stops the
        // recording; the more-settings page is not opened in that case. Otherwise, panel version 1
        // opens the old more page with the value 2, and any other version opens the new page with
        // the current theme id.
        setMenu(com.calverex.smart.ipc.camera.ui.R.menu.b, item -> {
            if (presenter.isRecording()) {
                DialogManager
                        .getInstance()
                        .getConfirmAndCancelDialog(
                                ThingCameraPanelActivity.this,
                                getString(R.string.i1),
                                getString(R.string.s1),
                                getString(R.string.a),
                                getString(R.string.c),
                                false,
                                false,
                                new DialogBuilder.DialogClick() {
                                    @Override
                                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                                        switch (click) {
                                            case TYPE_CONFIRM:
                                                ThingCameraPanelActivity.this.presenter.stopVideoRecord();
                                                break;
                                            default:
                                                break;
                                        }
                                        return true;
                                    }
                                })
                        .show();
            } else {
                if (PanelVersionUtil.getCurrentPanelVersion() == 1) {
                    UrlRouterUtils.gotoOldCameraPanelMoreActivity(ThingCameraPanelActivity.this, mDevId, 2);
                } else {
                    UrlRouterUtils.gotoCameraPanelMoreActivity(ThingCameraPanelActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                }
            }
            return true;
        });
    }

    @Override
    public boolean isScreenOperatorVisible() {
        // Reports whether the landscape operate bar is on screen.
        return operateBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void openBellTypeActivity() {
        CameraSelectBellTypeActivity.start(presenter.getDevId(), this, 910);
    }

    @Override
    public void setTitle(String title) {
        titleBarView.setTitleView(title);
    }

    @Override
    public void updateMuteState(int mute, boolean frontEnd) {
        // Any non-zero mute value counts as sound on.
        boolean isSound = (mute != 0);
        //通过硬件能力集控制是否显示声音预览
        CameraPrefs cameraPrefs = new CameraPrefs(this, mDevId);
        // Both capability values default to -1 when not stored for this device.
        int hardcode_count = cameraPrefs.getInt("hardwareCapability_count", -1);
        int hardcode_bit = cameraPrefs.getInt("hardwareCapability", -1);

        //set hardware capability
        screenOperateLayout.setHardwarCapability(hardcode_count, hardcode_bit);
        // The mute preview is removed when the count is 1 or unset and the bit is 2 or unset. For
        // example, count 1 with bit 2 removes it, and so does -1 with -1. Count 2, or bit 0, keeps
        // it.
        if ((hardcode_count == 1 || hardcode_count == -1) && (hardcode_bit == 2 || hardcode_bit == -1)) {
            screenOperateLayout.removeMutePreview();
        } else {
            // In fullscreen the mute status is updated with the frontEnd flag. Outside fullscreen
            // the selected state is set and the preview is shown.
            if (presenter.isFullScreenMode()) {
                screenOperateLayout.updateMuteStatus(isSound, frontEnd);
                //还应该显示sound按钮
                screenOperateLayout.mutePreviewShowImageView();
            } else {
                screenOperateLayout.setMutePreviewImageSelected(isSound);
                screenOperateLayout.mutePreviewShowImageView();
                screenOperateLayout.showMutePreview();
            }
        }
    }

    @Override
    public void showUpgradeDialog(String info, UpgradeInfoBean upgradeInfoBean) {
        // An upgrade type of 2 passes an empty cancel label and false as the fifth argument. Any
        // other type passes the R.string.c label and true. Confirming opens the OTA panel with the
        // current theme id.
        DialogManager
                .getInstance()
                .getConfirmAndCancelDialog(
                        this,
                        getString(R.string.j),
                        getString(R.string.h1, info) + "\n" + upgradeInfoBean.getDesc(),
                        getString(R.string.l),
                        2 == upgradeInfoBean.getUpgradeType() ? "" : getString(R.string.c),
                        2 != upgradeInfoBean.getUpgradeType(),
                        false,
                        new DialogBuilder.DialogClick() {
                            @Override
                            public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                                switch (click) {
                                    case TYPE_CONFIRM:
                                        UrlRouterUtils.gotoOTAPanel(ThingCameraPanelActivity.this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                        break;
                                    default:
                                        break;
                                }
                                return true;
                            }
                        })
                .show();
    }

    @Override
    public void onScreenModeChanged(boolean isPortrait) {
        applyScreenMode(isPortrait);
    }

    @Override
    public void noDeviceOnline() {
        // State 2 is the error state used by every error path here. The retry button is hidden and
        // the refresh listener removed, so this error offers no retry.
        loadingView.setErrorMsg(getResources().getString(R.string.h));
        loadingView.setState(2);
        loadingView.setErrorTextBtnVisibility(View.GONE);
        loadingView.setRefrechListener(null);
        signalText.setVisibility(View.GONE);
    }

    @Override
    public void refreshCalendar() {
        // Asks the presenter for records of the month the calendar currently shows.
        presenter.loadMonthRecords(calendarManager.getCurYear(), calendarManager.getCurMonth());
    }

    @Override
    public void onClick(View v) {
        // Ids come from two resource classes. R.id.w and R.id.t switch orientation, Na refreshes
        // quality, u and q4 toggle play, p4 toggles mute, and s4 starts talk.
        if (R.id.w == v.getId()) {//全屏
            switchToLandscape();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.Na == v.getId()) {// 清晰度设置
            screenOperateLayout.qualityShowLoading();
            presenter.refreshQuality();
        } else if (R.id.u == v.getId()//回放播放、暂停
                || com.calverex.smart.ipc.camera.ui.R.id.q4 == v.getId()) {//直播播放、暂停
            presenter.togglePlay();
        } else if (R.id.t == v.getId()) {
            // 半屏
            switchToPortrait();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.p4 == v.getId()) {
            //sound mute
            screenOperateLayout.mutePreviewShowLoading();
            presenter.setMuteValue();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.s4 == v.getId()) {
            // Talk starts only if RECORD_AUDIO is already granted. A request made here returns
            // with code 11, and nothing in onRequestPermissionsResult starts talk after a grant.
            if (PermissionRequestUtils.checkOrRequestPermission(this, Manifest.permission.RECORD_AUDIO, 11)) {
                presenter.startTalk();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The base class handles the change first, then the presenter receives the new
        // configuration.
        presenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme id is set before super.onCreate, so anything the base class reads during
        // creation sees it.
        CameraUIThemeUtils.setCurrentThemeId(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        initPresenter();
        // Provider 1 ends setup here with a toast and an error report. The activity is
        // finished, and no views or calendar are bound.
        if (presenter.getSdkProvider() == 1) {
            IconToastUtils.showToast(this, R.string.c1);
            CameraErrorLogger.report();
            finish();
            return;
        }

        // When camera init fails, the activity shows an error toast and finishes. Toolbar, views,
        // calendar and control board are then never set up, and getCalendarManager returns null.
        if (presenter.checkCameraInit()) {
            initToolbar();
            initView();
            //日历框
            calendarManager = new CalendarManager(this, getScreenWidth());
            //设置日历框上下页、今天按钮监听
            calendarManager.setOnCalenderShiftListener(calendarOperateListener);
            //设置日历框日期选择监听
            calendarManager.setOnChooseListener(calendarChooseListener);

            setupControlBoard();
            //检测设备是否在线
            presenter.checkDeviceOnline();
        } else {
            IconToastUtils.showErrorToast(this, R.string.c1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the base class, while the activity's views still
        // exist.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keep-screen-on is cleared here and added back in onResume, both only when
        // operateWindowFullScreenFlag allows it.
        if (operateWindowFullScreenFlag())
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cameraView.onPause();
        presenter.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] paramArrayOfString, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, paramArrayOfString, paramArrayOfInt);
        switch (requestCode) {
            case 11:
                // An empty result array, as from a cancelled request, is treated the same as a
                // denial and shows the toast.
                if (paramArrayOfInt.length <= 0 || paramArrayOfInt[0] != PackageManager.PERMISSION_GRANTED) {
                    IconToastUtils.showToastText(this, getString(R.string.n1));
                }
                break;
            case 10:
                if (paramArrayOfInt.length <= 0 || paramArrayOfInt[0] != PackageManager.PERMISSION_GRANTED) {
                    IconToastUtils.showToastText(this, getString(R.string.o1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (operateWindowFullScreenFlag())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // After a successful init check, the presenter is resumed only if it is not resumed
        // already. The created video view is handed to generateMonitor on every resume, and the
        // toolbar is given the current play mode.
        if (presenter.checkCameraInit()) {
            if (!presenter.isResumed()) {
                presenter.onResume();
            }
            presenter.generateMonitor(cameraView.createdView());
            controllerToolBar.setPlayMode(presenter.playMode().getValue());
        }
        cameraView.onResume();
    }

    /**
     * presenter播放错误回调
     */
    @Override
    public void onPlaybackError(int msg, int errorCode) {
        // The error code can override msg. 4 gives R.string.W0, 5 gives R.string.V0, and 2 gives
        // V0 and also opens the SD card format dialog. Any other code keeps msg and shows the full
        // title at width 170. Day arrows are wired in every case.
        if (4 == errorCode) {
            msg = R.string.W0;
        } else if (5 == errorCode) {
            msg = R.string.V0;
        } else if (2 == errorCode) {
            msg = R.string.V0;
            //弹窗让用户格式化SDCard
            showFormatSDCardDialog();
        } else {
            titleBarView.showAllView();
            StatusBarCompat.setTitleLayoutWidth(titleBarView, 170);
        }
        controllerToolBar.showPlayback();
        titleBarView.setOnLeftArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.previousDay();
            }
        });
        titleBarView.setOnRightArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.nextDay();
            }
        });

        screenOperateLayout.removeMutePreview();
        landscapeButton.setVisibility(View.GONE);
        screenOperateLayout.removeQuality();

        barTimeText.setVisibility(View.GONE);

        playButton.setVisibility(View.GONE);

        // A msg of -1 after the overrides falls back to R.string.s0. For example, errorCode 3 with
        // msg -1 shows s0.
        if (-1 != msg) {
            loadingView.setErrorMsg(getResources().getString(msg));
        } else {
            loadingView.setErrorMsg(getResources().getString(R.string.s0));
        }

        // Error state with retry removed, as in showErrorMsg and noDeviceOnline. The ruler is also
        // removed, so no seeking remains.
        loadingView.setState(2);
        //disable retry button
        loadingView.setErrorTextBtnVisibility(View.GONE);
        loadingView.setRefrechListener(null);
        screenOperateLayout.removeRuler();
    }


    @Override
    public void showPlaybackView() {
        // Playback shows the full title with left and right arrows that step the presenter a day
        // back or forward; showDirectView removes these listeners.
        titleBarView.showAllView();
        controllerToolBar.showPlayback();
        StatusBarCompat.setTitleLayoutWidth(titleBarView, 170);
        titleBarView.setOnLeftArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.previousDay();
            }
        });
        titleBarView.setOnRightArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.nextDay();
            }
        });
        //如果是回放
        screenOperateLayout.removeQuality();

        // Outside fullscreen the operate layout takes the portrait video bounds and shows mute,
        // playback controls and the ruler. In fullscreen it is only switched to full-screen mode.
        if (!presenter.isFullScreenMode()) {
            RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(true);
            params.addRule(RelativeLayout.BELOW, R.id.a);
            screenOperateLayout.setLayoutParams(params);

            barTimeText.setVisibility(View.GONE);
            screenOperateLayout.showMutePreview();

            landscapeButton.setVisibility(View.VISIBLE);
            screenOperateLayout.removeQuality();
            screenOperateLayout.showPlayBack();
            screenOperateLayout.showRuler();
        } else {
            screenOperateLayout.setScreenFull(true);
        }
    }

    @Override
    public void screenToolBarShow(boolean show) {
        if (show) {
            // Both views animate together. The operate layout keeps its visibility when not in
            // fullscreen, per playAni.
            playAni(operateBar, com.calverex.smart.ipc.camera.ui.R.anim.g, View.VISIBLE);
            playAni(screenOperateLayout, com.calverex.smart.ipc.camera.ui.R.anim.a, View.VISIBLE);
        } else {
            barTimeText.setVisibility(View.GONE);
            playAni(operateBar, com.calverex.smart.ipc.camera.ui.R.anim.k, View.GONE);
            playAni(screenOperateLayout, com.calverex.smart.ipc.camera.ui.R.anim.h, View.GONE);
        }
    }

    /**
     * 弹窗让用户格式化SDCard
     */
    public void showFormatSDCardDialog() {
        // The title is empty. Confirming starts the SD card format and shows the loading view in
        // state 2 with the R.string.y0 message.
        DialogManager
                .getInstance()
                .getConfirmAndCancelDialog(
                        this,
                        "",
                        getResources().getString(R.string.E0),
                        getString(R.string.w1),
                        getString(R.string.v1),
                        true,
                        false,
                        new DialogBuilder.DialogClick() {
                            @Override
                            public boolean onClick(DialogBuilder dialog, DialogBuilder.CLICK click) {
                                switch (click) {
                                    case TYPE_CONFIRM:
                                        presenter.formatSDcard();
                                        setLoadingState(2, ThingCameraPanelActivity.this.getString(R.string.y0));
                                        break;
                                    default:
                                        break;
                                }
                                return false;
                            }
                        })
                .show();
    }

    /**
     * 停止录像后刷新UI
     */
    @Override
    public void stopRecordRefresh() {
        // Restores the controls hidden while recording. The ruler comes back in playback, and the
        // quality button in any other mode.
        screenOperateLayout.showMutePreview();
        landscapeButton.setVisibility(View.VISIBLE);
        //关闭计时显示器
        controllerToolBar.stopRecordRefresh();
        if (presenter.playMode() == ICameraP2P.PLAYMODE.PLAYBACK) {
            screenOperateLayout.showRuler();
        } else {
            screenOperateLayout.showQuality();
        }
    }

    @Override
    public void updatePlayUIStatus(boolean isPlaying) {
        // The play button shows only when paused, and its selected state mirrors isPlaying.
        if (isPlaying) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        playButton.setSelected(isPlaying);
        screenOperateLayout.updatePlayStatus(isPlaying);
    }

    //更新回放时间滚动条
    @Override
    public void updateTimerRuler(List<TimePieceBean> beanList, long currentTime) {
        // The pieces are loaded first, then the scale is moved to currentTime, then the ruler is
        // set.
        screenOperateLayout.updateRulerView(beanList);
        screenOperateLayout.updateCurrentRulerViewScale(currentTime);
        screenOperateLayout.rulerSet();
    }

    @Override
    public void showErrorMsg(int msg) {
        // Same teardown as a playback error but without the day arrows. The operate layout is also
        // told playback has stopped.
        screenOperateLayout.removeMutePreview();
        landscapeButton.setVisibility(View.GONE);
        screenOperateLayout.removeQuality();
        barTimeText.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        loadingView.setErrorMsg(getResources().getString(msg));
        loadingView.setState(2);
        loadingView.setErrorTextBtnVisibility(View.GONE);
        loadingView.setRefrechListener(null);
        screenOperateLayout.updatePlayStatus(false);
    }

    @Override
    public CalendarManager getCalendarManager() {
        // Null if onCreate returned before the camera init check passed.
        return calendarManager;
    }

    @Override
    public void showDirectView() {
        // Outside fullscreen, the arrow listeners from playback are cleared and the live controls
        // (mute, quality, landscape button) are shown. In fullscreen the title bar is hidden.
        if (!presenter.isFullScreenMode()) {
            titleBarView.showTitleView();
            titleBarView.setVisibility(View.VISIBLE);
            titleBarView.setOnLeftArrowClickListener(null);
            titleBarView.setOnRightArrowClickListener(null);
            RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(true);
            params.addRule(RelativeLayout.BELOW, R.id.a);
            //如果是直播
            screenOperateLayout.setLayoutParams(params);
            screenOperateLayout.showDirect();
            screenOperateLayout.showMutePreview();
            landscapeButton.setVisibility(View.VISIBLE);
            screenOperateLayout.showQuality();
        } else {
            titleBarView.setVisibility(View.GONE);
            screenOperateLayout.setScreenFull(false);
        }
    }

    @Override
    public void setUsableDays(Map<String, List<String>> map) {
        // Clears the query flag set when the user moved to another month, then marks which days
        // have records.
        calendarManager.setQuery(false);
        calendarManager.addUsableDays(map);
    }


    @Override
    public void showNoNetwork(int msg) {
        screenOperateLayout.removeMutePreview();
        screenOperateLayout.removeQuality();
        landscapeButton.setVisibility(View.GONE);
        loadingView.setErrorMsg(getString(msg));
        loadingView.setState(2);
        loadingView.setErrorTextBtnVisibility(View.VISIBLE);
        loadingView.setRefrechListener(loadingRefreshListener);
    }
}
