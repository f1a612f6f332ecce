/*
 * Runs the incoming doorbell call screen. It reads the call's message id and options from the
 * intent and builds either a live video view or a still-image state. Button presses (accept, hang
 * up or cancel, retry, sound) go to the presenter, which reports back through the view callbacks.
 * An observer registered with the doorbell manager closes the screen when this same call is
 * answered elsewhere, cancelled or hung up, and onDestroy removes it. Lifecycle methods pause and
 * resume the camera view and presenter, and a delayed check ends or stops the call after five
 * seconds in the background.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.uiview.utils.DoubleClickCheck;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.doorlock.ipc.R;
import com.calverex.smart.doorlock.ipc.videodoorbell.widget.CameraWaitingTextView;
import com.calverex.smart.doorlock.ipc.videodoorbell.widget.LoadingImageView;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPresenter;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.List;
import java.util.Map;

public class DoorBellCallActivity extends BasePanelActivity<IDoorBellDirectCameraPresenter> implements IDoorBellDirectCameraView, View.OnClickListener {
    protected ThingCameraView cameraView;
    private CameraWaitingTextView waitingText;
    /**
     * messageId identifies the current call. It is set in initData and passed to the presenter,
     * the manager lookups and the observer's matching.
     */
    private String messageId, cameraType;
    protected LoadingImageView loadingView;
    private LinearLayout speakControlsLayout;
    private TextView speakerButton;
    private ImageView hangUpButton;
    protected DecryptImageView snapshotImage;
    private ImageView acceptButton;
    private LinearLayout slideUnlockLayout;
    private TextView speakHintView;
    /**
     * Holds the delayed background check posted in onStop. onResume clears it once the call is
     * accepted, and onDestroy clears it and sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * When true, the accept button is clicked in code as soon as showCameraPlayView enables it, or
     * when a new intent arrives while the controls are visible.
     */
    protected boolean autoAccept = false;
    /**
     * Makes initMedia run only on the first gain of window focus, not on every later focus change.
     */
    private boolean mediaInitialized = false;
    /**
     * Scale mode handed to the camera view on resume. It stays -2 until initData reads the saved
     * value (default -1), and only -1 or -2 are written back by the zoom listener.
     */
    private int monitorScaleMode = -2;
    /**
     * Consulted only for the accept button; a tap is dropped whenever isValid returns false.
     */
    DoubleClickCheck clickThrottle = new DoubleClickCheck(500);

    /**
     * Read in initView: when false, the accept button starts disabled at 0.2 alpha until the
     * image-only path or showCameraPlayView(false) enables it.
     */
    protected boolean unlockable = false;
    /**
     * Each callback logs the event, then acts only when the event belongs to this screen's call,
     * so events for other calls are ignored.
     */
    private final ThingSmartDoorBellObserver doorBellObserver = new ThingSmartDoorBellObserver() {
        // False when either the event or this screen's message id is null, so nothing matches
        // before initData has run.
        private boolean isCurrentCall(ThingDoorBellCallModel model) {
            return (model != null) && (messageId != null) && messageId.equals(model.getMessageId());
        }

        // A call answered on another device is also refused locally before the screen closes.
        @Override
        public void doorBellCallDidAnsweredByOther(ThingDoorBellCallModel model) {
            if (model != null) {
                AppLogger.info("DoorLockCallingBaseActivity", "doorBellCallDidAnsweredByOther" + model);
            }

            if (isCurrentCall(model)) {
                ToastUtil.show(DoorBellCallActivity.this, R.string.h);
                if (null != ThingIPCSdk.getDoorbell()) {
                    ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
                }
                finishDoorBellCall();
            }
        }

        // Cancellation by the caller shows the same toast as a hang-up, then closes the screen.
        @Override
        public void doorBellCallDidCanceled(ThingDoorBellCallModel model, boolean z) {
            if (model != null) {
                AppLogger.info("DoorLockCallingBaseActivity", "doorBellCallDidCanceled" + model);
            }

            if (isCurrentCall(model)) {
                ToastUtil.show(DoorBellCallActivity.this, R.string.g);
                finishDoorBellCall();
            }
        }

        // The super call runs first; for this call a toast is shown and the screen closes.
        @Override
        public void doorBellCallDidHangUp(ThingDoorBellCallModel model) {
            super.doorBellCallDidHangUp(model);
            if (model != null) {
                AppLogger.info("DoorLockCallingBaseActivity", "doorBellCallDidHangUp" + model);
            }

            if (isCurrentCall(model)) {
                ToastUtil.show(DoorBellCallActivity.this, R.string.g);
                finishDoorBellCall();
            }
        }
    };

    private void setupViews() {
        // An "image" extra equal to "image" selects still-picture mode: no video view is created,
        // accept is enabled at once, and the loading view shows state 1. Otherwise the video view
        // is created, and its onCreated callback hands the view to the presenter.
        String string = getIntent().getStringExtra("image");
        if (string == null || !string.equals("image")) {
            cameraView.setViewCallback(videoViewCallback);
            cameraView.createVideoView(mPresenter.getSdkProvider());
        } else {
            acceptButton.setEnabled(true);
            acceptButton.setAlpha(1.0f);
            cameraView.setVisibility(View.GONE);
            loadingView.showState(1, getString(R.string.n));
        }

        speakerButton.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        loadingView.getViewById(R.id.q).setOnClickListener(this);
        waitingText.setWaitingTxt(R.string.i);
        // Without the doorbell SDK the observer is never registered, so calls ended elsewhere will
        // not close this screen.
        if (null != ThingIPCSdk.getDoorbell()) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().addObserver(doorBellObserver);
        } else {
            AppLogger.error("DoorLockCallingBaseActivity", "doorbell is null");
        }
    }

    private void applyVoiceTypes(List<VoiceTypeBean> list) {

    }

    /**
     * Saves the mode per user id under "camera_doorbell_display_model". With no logged-in user,
     * only the in-memory mode changes.
     */
    private void saveDisplayMode(int i) {
        monitorScaleMode = i;
        String uid;
        if (ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
            uid = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();
            CameraPrefs cameraPrefs = new CameraPrefs(this, uid);
            cameraPrefs.putInt("camera_doorbell_display_model", i);
        }
    }

    /**
     * Looks the call up by message id. It returns false when the doorbell SDK or the call model is
     * missing.
     */
    boolean isCallAnsweredByOther(String messageId) {
        IThingIPCDoorbell doorbell = ThingIPCSdk.getDoorbell();
        if (doorbell == null) {
            return false;
        }

        ThingDoorBellCallModel callModel = ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getCallModelByMessageId(messageId);
        return callModel != null && callModel.isAnsweredByOther();
    }

    /**
     * If the call was answered elsewhere, it is refused and the screen closes. Otherwise the
     * current media is stopped and then two-way talk starts.
     */
    protected void acceptCall() {
        if (isCallAnsweredByOther(messageId)) {
            ToastUtil.show(this, R.string.h);
            if (null != ThingIPCSdk.getDoorbell()) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(messageId);
            }
            finishDoorBellCall();
        } else {
            mPresenter.stopMedia();
            mPresenter.startTalk();
        }
    }

    /**
     * onClick picks this path only once the presenter reports the call as accepted; before that,
     * cancelCall is used.
     */
    protected void hangUpCall() {
        mPresenter.hangOff();
        finishDoorBellCall();
    }

    protected void cancelCall() {
        mPresenter.cancel();
        finishDoorBellCall();
    }

    public void setClassMap(Map<String, Class<Object>> map) {
    }

    /**
     * Logs the hash code to tell instances apart, has the presenter finish the call, then finishes
     * the activity. onPause calls this again when the activity is finishing, so the presenter may
     * receive it twice for one close.
     */
    @Override
    public void finishDoorBellCall() {
        AppLogger.info("DoorLockCallingBaseActivity", "finishDoorBellCall" + this.hashCode());
        mPresenter.finishDoorBellCall();
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a;
    }

    @Override
    protected String getPageName() {
        return getLocalClassName();
    }

    /**
     * A result of 1 counts as success; any other value shows the failure toast.
     */
    @Override
    public void handleBluetoothUnlockResult(int i) {
        showUnlockResult(i == 1);
    }

    /**
     * Reads the call id and camera type, then loads the saved scale mode with -1 as default. A
     * saved -2 becomes -1 when the screen is wider than tall. With no home proxy or user, the mode
     * stays -2.
     */
    @Override
    protected void initData() {
        String uid;
        messageId = getIntent().getStringExtra("msgid");
        cameraType = getIntent().getStringExtra("extra_camera_type");
        AppLogger.info("DoorLockCallingBaseActivity", "messageId" + messageId);
        mPresenter.setMessageId(messageId);
        if (ThingIPCSdk.getHomeProxy() != null && ThingIPCSdk.getHomeProxy().getUserInstance().getUser() != null) {
            uid = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();
            CameraPrefs prefs = new CameraPrefs(this, uid);
            monitorScaleMode = prefs.getInt("camera_doorbell_display_model", -1);
            if (getScreenWidth() > getScreenHeight() && monitorScaleMode == -2) {
                monitorScaleMode = -1;
            }
        }
    }

    @Override
    @NonNull
    public IBasePresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView> initPresenter() {
        return new DoorBellDirectCameraPresenter(this, devId);
    }

    @Override
    public void initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, -16777216);
    }

    @Override
    protected void initView(Bundle bundle) {
        cameraView = (ThingCameraView) findViewById(R.id.b);
        loadingView = (LoadingImageView) findViewById(R.id.a);
        snapshotImage = (DecryptImageView) findViewById(R.id.e);
        speakHintView = (TextView) findViewById(R.id.p);
        waitingText = (CameraWaitingTextView) findViewById(R.id.d);
        speakerButton = (TextView) findViewById(R.id.l);
        slideUnlockLayout = (LinearLayout) findViewById(R.id.m);
        speakControlsLayout = (LinearLayout) findViewById(R.id.k);
        acceptButton = (ImageView) findViewById(R.id.j);
        hangUpButton = (ImageView) findViewById(R.id.n);
        // Runs before setupViews so that image mode can re-enable the button this step disables.
        if (!unlockable) {
            acceptButton.setEnabled(false);
            acceptButton.setAlpha(0.2f);
        }

        setupViews();
    }

    /**
     * Accept is throttled. The red button hangs up an accepted call and cancels one not yet
     * accepted. The loading view's inner view retries, and the speaker button turns sound on.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.j) {
            if (!clickThrottle.isValid()) {
                return;
            }
            acceptCall();
            return;
        }

        if (viewId == R.id.n) {
            if (mPresenter.isAccept()) {
                hangUpCall();
            } else {
                cancelCall();
            }

            return;
        }

        if (viewId == R.id.q) {
            mPresenter.doRetry();
        } else if (viewId == R.id.l) {
            mPresenter.turnOnSound();
        }
    }

    /**
     * Window features must be requested before content is set, so this precedes super.onCreate.
     * Any pending call notification is also cancelled when the handler exists.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        requestWindowFeature(1);
        autoAccept = getIntent().getBooleanExtra("extra_doorbell_auto_accept", false);
        if (DoorLockCallHandler.getSharedInstance() != null) {
            DoorLockCallHandler.getSharedInstance().cancelNotification(true);
        }

        AppLogger.info("DoorLockCallingBaseActivity", "onCreate" + this.hashCode());
        super.onCreate(bundle);
    }

    /**
     * Removes the observer first, so no call event can reach this screen while the presenter is
     * torn down.
     */
    @Override
    protected void onDestroy() {
        AppLogger.info("DoorLockCallingBaseActivity", "onDestroy" + this.hashCode());
        if (doorBellObserver != null && ThingIPCSdk.getDoorbell() != null) {
            ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().removeObserver(doorBellObserver);
        }
        mPresenter.onDestroy();
        mediaInitialized = false;
        // Dropping pending callbacks stops the background check from running after destruction;
        // the null makes any later use fail at once.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    /**
     * Only autoAccept is refreshed here; the message id read from the first intent stays in use.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        autoAccept = intent.getBooleanExtra("extra_doorbell_auto_accept", false);
        if (autoAccept && acceptButton.isEnabled() && speakControlsLayout.getVisibility() == View.VISIBLE) {
            acceptButton.performClick();
            AppLogger.info("DoorLockCallingBaseActivity", "Auto accept:onNewIntent");
        }
    }

    /**
     * Clears the window flag added in onResume. When finishing, the presenter is told even if the
     * activity was closed some other way.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.info("DoorLockCallingBaseActivity", "onPause");
        CameraErrorLogger.setDoorbellShowing(false);
        cameraView.onPause();
        mPresenter.onPause();
        getWindow().clearFlags(128);
        if (isFinishing()) {
            AppLogger.debug("Doorbell", "onPause -- finish");
            finishDoorBellCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // For request code 11, an empty or denied first result shows a toast.
        if (i == 11 && (iArr.length <= 0 || iArr[0] != 0)) {
            ToastUtil.showText(this, getString(com.calverex.smart.base.R.string.l1));
        }
    }

    /**
     * The monitor is generated from the view already created; the zoom listener persists only the
     * -1 and -2 modes. Once the call is accepted, returning here cancels any pending background
     * check so the call survives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.info("DoorLockCallingBaseActivity", "onResume");
        CameraErrorLogger.setDoorbellShowing(true);
        mPresenter.generateMonitor(cameraView.createdView());
        cameraView.setMonitorScaleMultiple(this.monitorScaleMode);
        cameraView.onResume();
        cameraView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float f, float f2) {
                if (f == -1f) {
                    saveDisplayMode(-1);
                } else if (f == -2f) {
                    saveDisplayMode(-2);
                }
            }
        });
        mPresenter.onResume();
        getWindow().addFlags(128);
        if (mPresenter.isAccept()) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Closes the floating camera window, if that service exists, whenever this screen becomes
     * visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AbsCameraFloatWindowService service = (AbsCameraFloatWindowService) ServiceManager.getInstance()
                .findService(AbsCameraFloatWindowService.class.getName());
        if (service != null) {
            service.closeFloatWindow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.info("DoorLockCallingBaseActivity", "onStop ");
        // A finishing activity needs no background check; onPause already ends the call.
        if (isFinishing()) {
            return;
        }

        // After 5 seconds in the background, end an accepted call or stop the preview.
        handler.removeCallbacksAndMessages(null);
        // The task re-checks the app's background state because the user may return within the
        // five seconds. The earlier removal keeps only one check pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppContext.isInBackground()) {
                    AppLogger.debug("Doorbell", "onStop ignore ");
                    return;
                }
                AppLogger.debug("Doorbell", "onStop -- ");
                if (mPresenter.isAccept()) {
                    finishDoorBellCall();
                } else {
                    mPresenter.stopMedia();
                }
            }
        }, 5000);
    }

    @Override
    public void onSupportVoiceType(List<VoiceTypeBean> list) {
        applyVoiceTypes(list);
    }

    /**
     * Media setup waits for window focus, not onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z && !mediaInitialized) {
            mPresenter.initMedia();
            mediaInitialized = true;
        }
    }

    @Override
    public void setCameraViewRotateAngle(int i) {
        AppLogger.info("DoorLockCallingBaseActivity", "rotate:" + i + "  videoView:" + cameraView);
        cameraView.setRotateAngle(i);
    }

    @Override
    protected void setContentViewBefore(Bundle bundle) {
        super.setContentViewBefore(bundle);
        ActivityRegistry.register(AppContext.getApplication());
        // Window flags must be set before the content view is created, which this hook runs ahead
        // of.
        getWindow().addFlags(0x280080);
    }

    @Override
    public void showAcceptOpenView() {
        slideUnlockLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCameraInfoConnect(String str) {

    }

    @Override
    public void showCameraInfoFailed() {

    }

    /**
     * Only false acts: it changes the waiting text, enables the accept button, and, when
     * auto-accept is on, clicks it in code.
     */
    @Override
    public void showCameraPlayView(boolean z) {
        if (!z) {
            waitingText.setWaitingTxt(R.string.l);
            acceptButton.setEnabled(true);
            acceptButton.setAlpha(1.0f);
            if (autoAccept) {
                AppLogger.info("DoorLockCallingBaseActivity", "Auto accept：showCameraPlayView");
                acceptButton.performClick();
            }
        }
    }

    @Override
    public void showDoorLock() {

    }

    @Override
    public void showRemoteUnlockFailed() {
        showToast(R.string.d);
    }

    @Override
    public void showRemoteUnlockNotSupport() {
        showToast(R.string.f);
    }

    @Override
    public void showReplySuccess() {

    }

    @Override
    public void showResetSlideUnlockView() {

    }

    @Override
    public void showSingleTalk() {

    }

    @Override
    public void showSingleTalkBtn(boolean z) {

    }

    @Override
    public void showSlideUnlockView() {
        slideUnlockLayout.setVisibility(View.GONE);
    }

    /**
     * True hides the hint, waiting text and talk controls. False shows them and a toast.
     */
    @Override
    public void showSpeakView(boolean z) {
        speakHintView.setVisibility(z ? View.GONE : View.VISIBLE);
        waitingText.setVisibility(z ? View.GONE : View.VISIBLE);
        speakControlsLayout.setVisibility(z ? View.GONE : View.VISIBLE);
        if (!z) {
            showToast(R.string.k);
        }
    }

    @Override
    public void showSpeakerOpera(boolean z) {
        speakerButton.setVisibility(z ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSupportLocks(List<CameraLockBean> list) {

    }

    /**
     * Success and failure use different toasts; failure shares its text with
     * showRemoteUnlockFailed.
     */
    @Override
    public void showUnlockResult(boolean z) {
        if (z) {
            showToast(R.string.e);
        } else {
            showToast(R.string.d);
        }
    }

    @Override
    public void updateSupportLock(int i) {

    }

    @Override
    public void updateTheIntercomSoundEffects(List<VoiceTypeBean> list) {
        applyVoiceTypes(list);
    }

    public int getPageType() {
        return 1;
    }

    /**
     * Field initializers run at construction, so this is set before setupViews hands it to the
     * camera view, even though it is declared last.
     */
    private final AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            super.onCreated(o);
            mPresenter.generateMonitor(o);
        }
    };
}
