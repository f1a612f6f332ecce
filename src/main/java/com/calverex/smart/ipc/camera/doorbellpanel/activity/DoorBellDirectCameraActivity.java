/*
 * Runs the incoming doorbell call screen, which can appear over the lock screen. It shows the
 * camera's live picture and lets the user accept, hang up or cancel the call, talk two-way or
 * push-to-talk, change the talk voice, send recorded audio replies, and unlock bound door locks.
 * The activity forwards user actions to mPresenter, and the presenter calls back through the
 * IDoorBellDirectCameraView methods to switch layouts and report results. A doorbell SDK observer
 * is added in bindListeners and removed in onDestroy; it closes the screen when this call's
 * message is answered elsewhere, cancelled or hung up. The call-ending paths shown here all go
 * through finishDoorBellCall, which also stops ringing and clears call notifications.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.push.DoorBellCallService;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.slideunlock.SlideUnlockView;
import com.calverex.smart.camera.uiview.utils.DoubleClickCheck;
import com.calverex.smart.doorlock.ipc.videodoorbell.widget.CameraWaitingTextView;
import com.calverex.smart.camera.uiview.view.ProgressViewToast;
import com.calverex.smart.camera.uiview.view.RippleGroupView;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.CameraLockAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.DoorVoiceTypeAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.popwindow.DoorbellVoiceReplyPopWindow;
import com.calverex.smart.ipc.camera.doorbellpanel.widget.HrLayout;
import com.calverex.smart.ipc.camera.doorbellpanel.widget.MenuItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.modular.annotation.ThingOptionalApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import unnamed.ActivityRegistry;
import unnamed.AppContext;
import unnamed.BasePanelActivity;
import unnamed.CameraErrorLogger;
import unnamed.CameraLog;
import unnamed.CameraPrefs;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.DoorBellDirectCameraPresenter;
import unnamed.DoorbellCallHandler;
import unnamed.LockItemDecoration;
import unnamed.ServiceManager;
import unnamed.SpaceItemDecoration;
import unnamed.ToastHelper;
import unnamed.ToastUtil;

/**
 * Activity for one doorbell call, identified by the messageId read from the launching intent;
 * mPresenter is created in initPresenter for devId and is used by nearly every method here.
 */
@ThingOptionalApi
public class DoorBellDirectCameraActivity extends BasePanelActivity<IDoorBellDirectCameraPresenter> implements IDoorBellDirectCameraView, View.OnClickListener {
    private HrLayout supportDragLayout;
    private RecyclerView voiceTypeList;
    private ThingCameraView cameraView;
    private LoadingImageView loadingImage;
    private TextView deviceNameText;
    private CameraWaitingTextView waitingText;
    private TextView speakerButton;
    private LinearLayout acceptLayout;
    private LinearLayout speakLayout;
    private LinearLayout voiceChangeLayout;
    private MenuItem acceptButton;
    private MenuItem hangupButton;
    private LinearLayout doorLockLayout;
    private RelativeLayout lockListLayout;
    private LinearLayout slideUnlockLayout;
    private SlideUnlockView slideUnlockView;
    private TextView closeUnlockButton;
    private LinearLayout replyLayout;
    private MenuItem voiceButton;
    private TextView singleTalkButton;
    private RippleGroupView rippleGroupView;

    /**
     * Runs the delayed background check posted in onStop; onResume, onStop and onDestroy clear its
     * pending callbacks.
     */
    private Handler handler = new Handler();
    private String messageId;
    /**
     * Set from the intent in onCreate and onNewIntent; when true, the accept button is clicked for
     * the user once the camera can play.
     */
    private boolean autoAccept = false;
    /**
     * Makes sure onWindowFocusChanged calls initMedia only on the first focus gain of this
     * instance; onDestroy resets it.
     */
    private boolean monitorInited = false;
    private String cameraType;
    private DoorVoiceTypeAdapter voiceTypeAdapter;
    private CameraLockAdapter lockAdapter;
    private ImageView dragArrowImage;
    private DoorbellVoiceReplyPopWindow replyPopWindow;
    /**
     * Scale mode passed to cameraView.setMonitorScaleMultiple in onResume; initData replaces the
     * -2 default with the per-user saved value, and zoom events update it.
     */
    private int cameraDisplayModel = -2;

    /**
     * Gates the accept button: when isValid reports false, a repeated tap is dropped after ringing
     * has already been stopped.
     */
    DoubleClickCheck doubleClickCheck = new DoubleClickCheck(500);

    private final ThingSmartDoorBellObserver doorBellObserver =
            new ThingSmartDoorBellObserver() {
                // Filters SDK events to this screen's call. A null model or a null messageId never
                // matches, so events for other doorbell messages are ignored.
                private boolean isCurrentCall(ThingDoorBellCallModel model) {

                    return model != null && messageId != null && messageId.equals(model.getMessageId());
                }

                @Override
                public void doorBellCallDidAnsweredByOther(ThingDoorBellCallModel model) {
                    if (isCurrentCall(model)) {
                        ToastUtil.showToast(DoorBellDirectCameraActivity.this, R.string.O9);
                        if (ThingIPCSdk.getDoorbell() != null) {
                            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
                        }
                        finishDoorBellCall();
                    }
                }

                @Override
                public void doorBellCallDidCanceled(ThingDoorBellCallModel model, boolean isCaller) {
                    CameraLog.debug("DoorBellDirectCameraActivity", "doorBellCallDidCanceled" + model.toString());
                    if (isCurrentCall(model)) {
                        ToastUtil.showToast(DoorBellDirectCameraActivity.this, R.string.D9);
                        finishDoorBellCall();
                    }
                }

                @Override
                public void doorBellCallDidHangUp(ThingDoorBellCallModel model) {
                    // The super call comes before the message check, so the base observer sees
                    // every hang-up event, including events for other messages.
                    super.doorBellCallDidHangUp(model);
                    if (isCurrentCall(model)) {
                        ToastUtil.showToast(DoorBellDirectCameraActivity.this, R.string.D9);
                        finishDoorBellCall();
                    }
                }
            };
    /**
     * The SDK hands the created render view back here, and it is bound to the presenter's monitor.
     * onResume and showCameraPlayView also bind cameraView.createdView(), so binding can happen
     * more than once.
     */
    private final AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            super.onCreated(o);
            mPresenter.generateMonitor(o);
        }
    };

    /**
     * Maps a voice type code to its button icon: 1 through 4 select the four voice icons, and 0 or
     * any other value, for example 7, falls back to the default icon.
     */
    private Drawable getVoiceDrawable(int type) {
        switch (type) {
            case 1:
                return getResources().getDrawable(R.drawable.man_icon);
            case 2:
                return getResources().getDrawable(R.drawable.uncle_icon);
            case 3:
                return getResources().getDrawable(R.drawable.robot_icon);
            case 4:
                return getResources().getDrawable(R.drawable.girl_icon);
            case 0:
            default:
                return getResources().getDrawable(R.drawable.default_voice_icon);
        }
    }

    /**
     * Wiring runs in two parts: the video view callback is set before createVideoView, so
     * onCreated can reach the presenter. The doorbell observer is registered only when the SDK
     * exposes a doorbell manager; otherwise an error is logged and call events from other clients
     * never reach this screen.
     */
    private void bindListeners() {
        cameraView.setViewCallback(videoViewCallback);
        cameraView.createVideoView(mPresenter.getSdkProvider());
        speakerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        loadingImage.getChildView(R.id.na).setOnClickListener(this);
        waitingText.setWaitingTxt(R.string.P9);
        if (ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().addObserver(doorBellObserver);
        } else {
            CameraLog.error("DoorBellDirectCameraActivity", "doorbell is null");
        }
        doorLockLayout.setOnClickListener(this);
        closeUnlockButton.setOnClickListener(this);
        // A completed swipe sends the door-open request; showResetSlideUnlockView puts the slider
        // back later.
        slideUnlockView.setOnSwipeUnlockListener(new SlideUnlockView.OnSwipeUnlockListener() {
            @Override
            public void onSwipeUnlock() {
                mPresenter.openDoorRequest();
            }
        });
        replyLayout.setOnClickListener(this);
        voiceChangeLayout.setOnClickListener(this);
        // Long press starts push-to-talk, while the touch listener shows the indicator on press
        // and stops talking on release.
        singleTalkButton.setOnLongClickListener(DoorBellDirectCameraActivity.this::onSingleTalkLongClick);
        singleTalkButton.setOnTouchListener(DoorBellDirectCameraActivity.this::onSingleTalkTouch);
    }

    /**
     * Only the first call builds the adapter, the horizontal layout and the spacing decoration;
     * later calls just refresh the voice button icon from the presenter's last chosen voice mode.
     */
    private void setVoiceTypes(List<VoiceTypeBean> voiceTypes) {
        if (voiceTypeAdapter == null) {
            CameraLog.error("DoorBellDirectCameraActivity", "initVoiceTypeAdapter: " + voiceTypes);
            voiceTypeAdapter = new DoorVoiceTypeAdapter(this, voiceTypes);
            voiceTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            voiceTypeList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(16), DensityUtils.dp2px(24)));
            voiceTypeList.setAdapter(voiceTypeAdapter);
            voiceTypeAdapter.setClickListener(DoorBellDirectCameraActivity.this::onVoiceTypeSelected);
        }
        voiceButton.setIcon(getVoiceDrawable(mPresenter.selectLastChangeVoiceMode()));
    }

    private boolean onSingleTalkLongClick(View v) {
        CameraLog.info("DoorBellDirectCameraActivity", "LongClickListener ");
        startSingeSpeaking();
        return true;
    }

    /**
     * Returns false so the event still reaches the long-click handling. ACTION_UP and
     * ACTION_CANCEL call stopSingleSpeaking even when the press was too short to start talking.
     */
    private boolean onSingleTalkTouch(View v, MotionEvent event) {
        CameraLog.info("DoorBellDirectCameraActivity", "MotionEvent " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                rippleGroupView.showMonidicator();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                stopSingleSpeaking();
                rippleGroupView.dismissMonidicator();
                rippleGroupView.setVisibility(View.GONE);
                break;
            }
        }
        return false;
    }

    /**
     * Applies a chosen voice: the icon comes from the bean itself, the presenter switches the
     * voice, and the picker list closes.
     */
    private void onVoiceTypeSelected(VoiceTypeBean voiceTypeBean) {
        voiceButton.setIcon(voiceTypeBean.getDrawable());
        mPresenter.changeVoice(voiceTypeBean);
        voiceTypeList.setVisibility(View.GONE);
    }

    /**
     * Identity mapper used with CollectionsKt.map to turn the raw reply list into a new List of
     * AudioBean.
     */
    private static AudioBean asAudioBean(AudioBean bean) {
        return bean;
    }

    /**
     * Kotlin callback for getReplyData, so it returns Unit, here as null. Loading is hidden in
     * every case. A failure shows one toast, an empty or null list shows another, and otherwise
     * the reply pop window opens over replyLayout.
     */
    private Unit onReplyDataLoaded(Boolean success, List replies) {
        hideLoading();
        if (success) {
            if (replies == null || replies.size() == 0) {
                ToastHelper.showLong(this, getString(R.string.Kb));
            } else {
                showReplyPopWindow(CollectionsKt.map((List<AudioBean>) replies, DoorBellDirectCameraActivity::asAudioBean), replyLayout);
            }
        } else {
            ToastHelper.showLong(this, getString(R.string.X9));
        }
        return null;
    }

    /**
     * All three dialog results set the guide flag, so showPermissionGuide shows the dialog only
     * until the user reacts once. Confirm also opens this app's system details settings page.
     * Returns true for every action.
     */
    private boolean onPermissionGuideClick(DialogBuilder builder, DialogBuilder.CLICK action) {
        switch (action) {
            case TYPE_CANCEL:
            case TYPE_DISMISS:
                new CameraPrefs(this, null).putBoolean("spu_doorbell_permission_guide", true);
            break;
            case TYPE_CONFIRM:
                Intent sIntent = new Intent();
                sIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                sIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(sIntent);
                new CameraPrefs(this, null).putBoolean("spu_doorbell_permission_guide", true);
                break;
        }
        return true;
    }

    /**
     * The pop window's selection callback: loading is shown before the pop window closes and the
     * presenter sends the chosen audio.
     */
    private void replyWithAudio(AudioBean bean) {
        showLoading();
        replyPopWindow.dismiss();
        mPresenter.reply(bean);
    }

    /**
     * Drag-state listener for the lock list: a positive index shows the close arrow, and zero or a
     * negative index shows the open arrow.
     */
    private void updateDragArrow(int index) {
        if (index > 0) {
            dragArrowImage.setImageResource(R.drawable.camera_drag_view_close);
        } else {
            dragArrowImage.setImageResource(R.drawable.camera_drag_view_open);
        }
    }

    private void showPermissionGuide() {
        // Reads the same preference key that onPermissionGuideClick sets, without a user id, so
        // the flag is per app and not per account.
        if(!new CameraPrefs(this, null).getBoolean("spu_doorbell_permission_guide", false)) {
            DialogManager.getInstance().getConfirmAndCancelDialog(
                    this,
                    getString(R.string.p3),
                    getString(R.string.m3),
                    getString(R.string.o3),
                    getString(R.string.n3),
                    true,
                    false,
                    DoorBellDirectCameraActivity.this::onPermissionGuideClick
            ).show();
        }
    }

    /**
     * Any showing pop window is dismissed before a new one is built, so repeated taps on reply
     * leave only one on screen.
     */
    private void showReplyPopWindow(List<AudioBean> data, View anchor) {
        if (replyPopWindow != null && replyPopWindow.isShowing()) {
            replyPopWindow.dismissPopup();
        }
        replyPopWindow = new DoorbellVoiceReplyPopWindow(this, data, DoorBellDirectCameraActivity.this::replyWithAudio);
        replyPopWindow.show(anchor);
    }

    /**
     * The field is updated even without a signed-in user, so the next onResume uses it. It is
     * saved only under the current uid, which initData reads back.
     */
    private void saveCameraDisplayModel(int val) {
        cameraDisplayModel = val;
        if (ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
            String uid = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();
            new CameraPrefs(this, uid).putInt("camera_doorbell_display_model", val);
        }
    }

    /**
     * The UI switches to the talking state only when the presenter reports that talking started;
     * on false, the button and ripple stay as they are.
     */
    private void startSingeSpeaking() {
        if (mPresenter.startSingeSpeaking()) {
            CameraLog.info("DoorBellDirectCameraActivity", "startSingeSpeaking");
            rippleGroupView.showMonidicator();
            rippleGroupView.showWaveAnimation();
            singleTalkButton.setText(R.string.u1);
            singleTalkButton.setPressed(true);
        }
    }

    /**
     * Resets the button to its disabled look through showSingleTalkBtn(false) and hides the ripple
     * before the presenter stops talking.
     */
    private void stopSingleSpeaking() {
        CameraLog.info("DoorBellDirectCameraActivity", "stopSingleSpeaking");
        showSingleTalkBtn(false);
        rippleGroupView.clearWaveAnimation();
        rippleGroupView.setVisibility(View.GONE);
        mPresenter.stopSingleSpeaking();
    }

    /**
     * Returns false when the SDK has no doorbell manager or holds no call model for msgId;
     * otherwise it reports the model's answered-by-other flag.
     */
    boolean isCallAnsweredByOther(String msgId) {
        if (ThingIPCSdk.getDoorbell() == null) {
            return false;
        }

        ThingDoorBellCallModel callModel = ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getCallModelByMessageId(msgId);
        return callModel != null && callModel.isAnsweredByOther();
    }

    /**
     * The call is checked again at tap time, because the observer may not have fired yet. If the
     * call is still open, the preview media is stopped before the talk session starts.
     */
    protected void onAcceptClick() {
        boolean answered = isCallAnsweredByOther(messageId);
        if (answered) {
            ToastUtil.showToast(this, R.string.O9);
            if (ThingIPCSdk.getDoorbell() != null) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
            }
            finishDoorBellCall();
            return;
        }
        mPresenter.stopMedia();
        mPresenter.startTalk();
    }

    /**
     * The presenter is told before the screen is torn down; onClick picks this path when the call
     * was already accepted and onCancelClick when it was not.
     */
    protected void onHangupClick() {
        mPresenter.hangOff();
        finishDoorBellCall();
    }

    protected void onCancelClick() {
        mPresenter.cancel();
        finishDoorBellCall();
    }

    /**
     * Shared exit for the observer, the buttons, onPause and the delayed onStop check, so it can
     * run more than once for one call. The presenter finishes first, then the activity, and after
     * that ringing and call notifications are stopped if those singletons exist.
     */
    @Override
    public void finishDoorBellCall() {
        mPresenter.finishDoorBellCall();
        finishActivity();
        if (DoorBellCallService.getInstance() != null) {
            DoorBellCallService.getInstance().stopRinging();
        }
        if (DoorbellCallHandler.getInstance() != null) {
            DoorbellCallHandler.getInstance().cancelNotifications(true);
            DoorbellCallHandler.getInstance().endCall();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m;
    }

    @Override
    protected String getPageName() {
        return getLocalClassName();
    }

    @Override
    public void handleBluetoothUnlockResult(int errorCode) {
        if (errorCode == 1) {
            showUnlockResult(true);
        } else {
            showUnlockResult(false);
        }
    }

    @Override
    protected void initData() {
        // The message id ties the screen, the presenter and the observer filter to one call.
        messageId = getIntent().getStringExtra("msgid");
        cameraType = getIntent().getStringExtra("extra_camera_type");
        CameraLog.info("DoorBellDirectCameraActivity", "messageId" + messageId);
        mPresenter.setMessageId(messageId);
        if (ThingIPCSdk.getHomeProxy() != null && ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
            String uid = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();
            // The saved mode is read with -1 as default, so the landscape rule below only changes
            // an explicitly saved -2. For example, in a 1920x1080 window a stored -2 becomes -1;
            // in portrait it stays -2.
            cameraDisplayModel = new CameraPrefs(this, uid).getInt("camera_doorbell_display_model", -1);
            if(getScreenWidth() > getScreenHeight() && cameraDisplayModel == -2) {
                cameraDisplayModel = -1;
            }
        }
    }

    @NonNull
    @Override
    public IBasePresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView> initPresenter() {
        return new DoorBellDirectCameraPresenter(this, devId);
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, -16777216);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        supportDragLayout = findViewById(R.id.j3);
        dragArrowImage = findViewById(R.id.M8);
        RelativeLayout paramsChangerView = findViewById(R.id.K9);
        supportDragLayout.attachDragView(paramsChangerView);
        voiceTypeList = findViewById(R.id.Vb);
        cameraView = findViewById(R.id.A1);
        loadingImage = findViewById(R.id.F0);
        deviceNameText = findViewById(R.id.ia);
        waitingText = findViewById(R.id.k3);
        speakerButton = findViewById(R.id.b9);
        acceptLayout = findViewById(R.id.d9);
        speakLayout = findViewById(R.id.Z8);
        voiceChangeLayout = findViewById(R.id.Ub);
        acceptButton = findViewById(R.id.Y8);
        hangupButton = findViewById(R.id.e9);
        // Accept starts disabled and dimmed until showCameraPlayView reports a camera that is not
        // sleeping.
        acceptButton.setEnabled(false);
        acceptButton.setAlpha(0.2f);
        doorLockLayout = findViewById(R.id.c9);
        lockListLayout = findViewById(R.id.w);
        slideUnlockLayout = findViewById(R.id.u6);
        slideUnlockView = findViewById(R.id.l3);
        closeUnlockButton = findViewById(R.id.a2);
        replyLayout = findViewById(R.id.k6);
        // Three states: VISIBLE when the presenter supports replies, GONE for single-talk-only
        // devices, and otherwise INVISIBLE, which keeps the layout space.
        replyLayout.setVisibility(mPresenter.isSupportReply() ? View.VISIBLE : mPresenter.isOnlySingleTalk() ? View.GONE : View.INVISIBLE);
        voiceButton = findViewById(R.id.a9);
        singleTalkButton = findViewById(R.id.cb);
        if (mPresenter.isOnlySingleTalk()) {
            singleTalkButton.setVisibility(View.INVISIBLE);
        }
        rippleGroupView = findViewById(R.id.e1);
        voiceChangeLayout.setVisibility(View.GONE);
        String deviceName = mPresenter.getModel().getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            deviceNameText.setText(deviceName);
        }
        // Listeners are bound last, because bindListeners uses every widget found above.
        bindListeners();
        showPermissionGuide();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.Y8) {
            // Ringing and notifications stop before the double-click gate, so even a dropped
            // repeat tap silences the call.
            if (DoorBellCallService.getInstance() != null) {
                DoorBellCallService.getInstance().stopRinging();
            }
            if (DoorbellCallHandler.getInstance() != null) {
                DoorbellCallHandler.getInstance().cancelNotifications(true);
                DoorbellCallHandler.getInstance().endCall();
            }
            if (!doubleClickCheck.isValid()) {
                return;
            }
            onAcceptClick();
        } else if (i == R.id.e9) {
            if (DoorBellCallService.getInstance() != null) {
                DoorBellCallService.getInstance().stopRinging();
            }
            if (DoorbellCallHandler.getInstance() != null) {
                DoorbellCallHandler.getInstance().cancelNotifications(true);
                DoorbellCallHandler.getInstance().endCall();
            }
            // Both branches end the call. hangOff is used after the call was accepted, and cancel
            // is used while it is still ringing.
            if (mPresenter.isAccept()) {
                onHangupClick();
            } else {
                onCancelClick();
            }
        } else if (i == R.id.na) {
            mPresenter.doRetry();
        } else if (i == R.id.b9) {
            mPresenter.turnOnSound();
        }else if (i == R.id.c9) {
            mPresenter.openDoor();
        } else if (i == R.id.a2) {
            // Closing the slider returns to the accept and door-lock layout.
            mPresenter.closeUnlock();
            showAcceptOpenView();
        } else if (i == R.id.k6) {
            showLoading();
            mPresenter.getReplyData(DoorBellDirectCameraActivity.this::onReplyDataLoaded);
        } else if (i == R.id.Ub) {
            // Opens the voice picker with an animated layout change only when it is hidden; a
            // second tap while it is open does nothing.
            if (voiceTypeList.getVisibility() == View.GONE) {
                TransitionManager.beginDelayedTransition(supportDragLayout);
                voiceTypeList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        autoAccept = getIntent().getBooleanExtra("extra_doorbell_auto_accept", false);
        AbsCameraEventReportService reportService = ((AbsCameraEventReportService) ServiceManager.getInstance().findService(AbsCameraEventReportService.class.getName()));
        if (reportService != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", getIntent().getStringExtra("extra_camera_type"));
            // Reports the screen opening with the camera type extra, only when the event report
            // service is registered.
            reportService.send43SuccessStatEvent(params);
        }
    }

    @Override
    protected void onDestroy() {
        CameraLog.info("DoorBellDirectCameraActivity", "onDestroy");
        if (ThingIPCSdk.getDoorbell() != null) {
            // Pairs with addObserver in bindListeners so the SDK no longer calls into this
            // destroyed activity.
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().removeObserver(doorBellObserver);
        }
        mPresenter.onDestroy();
        monitorInited = false;
        // Drops the delayed check posted in onStop so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (replyPopWindow != null && replyPopWindow.isShowing()) {
            replyPopWindow.dismissPopup();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A repeated launch may request auto-accept. It clicks at once only when accept is enabled
        // and the pre-answer speak layout is showing; otherwise showCameraPlayView performs the
        // click when the camera becomes ready.
        autoAccept = intent.getBooleanExtra("extra_doorbell_auto_accept", false);
        if (autoAccept && acceptButton.isEnabled() && speakLayout.getVisibility() == View.VISIBLE) {
            acceptButton.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the error logger's doorbell state that onResume set.
        CameraErrorLogger.setDoorbellShowing(false);
        CameraErrorLogger.setCurrentMessageId(null);
        cameraView.onPause();
        mPresenter.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // When the activity is leaving, the call is ended here as well, so leaving through back or
        // system finish also stops ringing and the presenter session.
        if (isFinishing()) {
            CameraLog.debug("Doorbell", "onPause -- finish");
            finishDoorBellCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 11, an empty result (a cancelled request) or a denial both show the same
        // toast.
        if (requestCode == 11) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                ToastUtil.showMessage(this, getString(R.string.Ga));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CameraErrorLogger.setDoorbellShowing(true);
        // The render view is bound again on every resume, because onPause paused it.
        mPresenter.generateMonitor(cameraView.createdView());
        CameraErrorLogger.setCurrentMessageId(messageId);
        cameraView.setMonitorScaleMultiple(cameraDisplayModel);
        cameraView.onResume();
        cameraView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float zoomFactor, float zoomSmart) {
                // Only the two sentinel factors -1 and -2 are saved; any other zoom factor leaves
                // the stored mode unchanged.
                if(zoomFactor == -1) {
                    saveCameraDisplayModel(-1);
                } else if(zoomFactor == -2) {
                    saveCameraDisplayModel(-2);
                }
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An accepted call cancels a pending background check. An unanswered call keeps it, so it
        // may still stop media if the app is in the background when it fires.
        if (mPresenter.isAccept()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes the camera float window while this full call screen is visible.
        AbsCameraFloatWindowService service = ((AbsCameraFloatWindowService) ServiceManager.getInstance().findService(AbsCameraFloatWindowService.class.getName()));
        if (service != null) {
            service.closeFloatWindow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        CameraLog.debug("Doorbell", "onStop ");
        // Skipped when finishing, since onPause already ended the call. Otherwise, any earlier
        // check is replaced with one that runs after 5000 ms.
        if (!isFinishing()) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Acts only if the app is still in the background after the delay: an accepted
                    // call is ended, and a ringing one only stops its media so the call itself
                    // stays open.
                    if (AppContext.isInBackground()) {
                        CameraLog.debug("Doorbell", "onStop -- ");

                        if (mPresenter.isAccept()) {
                            finishDoorBellCall();
                        } else {
                            mPresenter.stopMedia();
                        }
                    } else {
                        CameraLog.debug("Doorbell", "onStop ignore ");
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onSupportVoiceType(List<VoiceTypeBean> voiceTypeBeanList) {
        setVoiceTypes(voiceTypeBeanList);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Media starts on the first focus gain, when the window is attached and visible; later
        // focus changes leave it alone.
        if (hasFocus && !monitorInited) {
            mPresenter.initMedia();
            monitorInited = true;
        }
    }

    @Override
    public void setCameraViewRotateAngle(int angle) {
        cameraView.setRotateAngle(angle);
    }

    @Override
    protected void setContentViewBefore(Bundle savedInstanceState) {
        super.setContentViewBefore(savedInstanceState);
        ActivityRegistry.register(AppContext.getContext());
        // These flags let the call screen show over the keyguard, wake the display and keep it on.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
    }

    @Override
    public void showAcceptOpenView() {
        // Restores the pre-unlock layout: the accept row and the lock entry are shown, and the
        // slider is hidden.
        acceptLayout.setVisibility(View.VISIBLE);
        doorLockLayout.setVisibility(View.VISIBLE);
        slideUnlockLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCameraInfoConnect(String cameraName) {
        // Returns to the connecting state: accept is dimmed and disabled again, even if it was
        // enabled before.
        waitingText.setWaitingTxt(R.string.P9);
        acceptButton.setEnabled(false);
        acceptButton.setAlpha(0.2f);
        loadingImage.setState(1, cameraName);
    }

    @Override
    public void showCameraInfoFailed() {
        acceptButton.setEnabled(false);
        acceptButton.setAlpha(0.2f);
        loadingImage.setErrorState(getString(R.string.w9), getString(R.string.S9));
    }

    @Override
    public void showCameraPlayView(final boolean isCameraSleep) {
        // A sleeping camera leaves accept disabled and does not trigger auto-accept, but the
        // loading state still changes and the render view is bound.
        if (!isCameraSleep) {
            waitingText.setWaitingTxt(R.string.T9);
            acceptButton.setEnabled(true);
            acceptButton.setAlpha(1.0f);
            if (autoAccept) {
                CameraLog.debug("DoorBellDirectCameraActivity", "Auto accept already");
                // Goes through onClick, so ringing stops and the double-click gate and the
                // answered-elsewhere check still apply.
                acceptButton.performClick();
            }
        }

        loadingImage.setState(2, null);
        mPresenter.generateMonitor(this.cameraView.createdView());
    }

    @Override
    public void showDoorLock() {
        doorLockLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRemoteUnlockFailed() {
        showToast(R.string.b6);
    }

    @Override
    public void showRemoteUnlockNotSupport() {
        showToast(R.string.e6);
    }

    @Override
    public void showReplySuccess() {
        ProgressViewToast toast = new ProgressViewToast(this);
        toast.setProgressWithAnimation(100, getString(R.string.x));
        toast.show();
    }

    @Override
    public void showResetSlideUnlockView() {
        slideUnlockView.reset();
    }

    @Override
    public void showSingleTalk() {
        singleTalkButton.setVisibility(View.VISIBLE);
        // Fades the push-to-talk button in over 200 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        singleTalkButton.setAnimation(alphaAnimation);
        singleTalkButton.startAnimation(alphaAnimation);
    }

    @Override
    public void showSingleTalkBtn(boolean isShow) {
        // The null check allows calls before initView has found the button. Disabled shows at half
        // opacity, and the label and pressed state are reset either way.
        if (singleTalkButton != null) {
            singleTalkButton.setEnabled(isShow);
            singleTalkButton.setAlpha(isShow ? 1.0f : 0.5f);
            singleTalkButton.setText(R.string.t1);
            singleTalkButton.setPressed(false);
        }
    }

    @Override
    public void showSlideUnlockView() {
        acceptLayout.setVisibility(View.GONE);
        doorLockLayout.setVisibility(View.GONE);
        slideUnlockLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeakView(boolean isSupportSpeaker) {
        // With speaker support, the pre-answer name, waiting text and speak row are hidden; the
        // voice change entry and door lock appear when the presenter allows them. Without it, the
        // pre-answer views stay visible and a toast explains.
        deviceNameText.setVisibility(isSupportSpeaker ? View.GONE : View.VISIBLE);
        waitingText.setVisibility(isSupportSpeaker ? View.GONE : View.VISIBLE);
        speakLayout.setVisibility(isSupportSpeaker ? View.GONE : View.VISIBLE);
        voiceChangeLayout.setVisibility(!mPresenter.isSupportHideVoiceChange() && isSupportSpeaker ? View.VISIBLE : View.GONE);
        doorLockLayout.setVisibility(isSupportSpeaker && mPresenter.hasBindLock() ? View.VISIBLE : View.GONE);
        if (isSupportSpeaker) {
            loadingImage.setState(2, null);
        } else {
            showToast(R.string.R9);
        }
    }

    @Override
    public void showSpeakerOpera(boolean isHidden) {
        speakerButton.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSupportLocks(List<CameraLockBean> modeBeans) {
        // Enables dragging the panel that holds the lock list; the arrow icon follows the drag
        // index through updateDragArrow.
        supportDragLayout.setSupportDrag(true);
        dragArrowImage.setVisibility(View.VISIBLE);
        supportDragLayout.setOnDragStateListener(index -> DoorBellDirectCameraActivity.this.updateDragArrow(index));
        lockListLayout.setVisibility(View.VISIBLE);
        RecyclerView voiceOptList = findViewById(R.id.E8);
        lockAdapter = new CameraLockAdapter(modeBeans, new CameraLockAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                CameraLockBean bean = modeBeans.get(position);
                // Toggles the lock: the request asks for the opposite of the bean's current unlock
                // state, for example true when the lock is now locked.
                mPresenter.changeLockStatus(bean.getDpCode(), !bean.isUnLock());
            }
        });
        voiceOptList.setAdapter(lockAdapter);
        voiceOptList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A single lock gets a decoration built with a fixed dimension; two or more use the
        // default decoration.
        voiceOptList.addItemDecoration(
                modeBeans.size() == 1 ?
                        new LockItemDecoration(this, getResources().getDimensionPixelSize(com.calverex.dimencompat.R.dimen.e)) :
                        new LockItemDecoration(this));
    }

    @Override
    public void showUnlockResult(boolean isSuccess) {
        if (isSuccess) {
            showToast(R.string.d6);
        } else {
            showToast(R.string.b6);
        }
    }

    @Override
    public void updateSupportLock(int index) {
        // Precondition: showSupportLocks must have created lockAdapter before the presenter
        // reports a lock change by index.
        lockAdapter.notifyItemChanged(index);
    }

    @Override
    public void updateTheIntercomSoundEffects(List<VoiceTypeBean> myVoiceList) {
        // Same path as onSupportVoiceType; once the adapter exists, only the voice button icon is
        // refreshed.
        setVoiceTypes(myVoiceList);
    }

    @Override
    public int getPanelMode() {
        return 1;
    }
}
