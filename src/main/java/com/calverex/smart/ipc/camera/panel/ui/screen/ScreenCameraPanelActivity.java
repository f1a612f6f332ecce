/*
 * Runs a full-screen, lock-screen-capable call panel for one camera device, covering ringing,
 * answering, connecting, remote video, a small local preview, PTZ, zoom, clarity and mute.
 * ScreenCameraViewModel holds the call and device state and publishes it as LiveData, which the
 * activity observes to drive view visibility and enablement, while clicks and PTZ touches are
 * forwarded back to the view model. The call-UI-state stream is observed without a lifecycle owner
 * and is detached in onDestroy. Incoming calls can be auto-accepted once the preview starts or
 * when a new intent arrives. A delayed finish posted in onStop closes the panel if the app stays
 * in the background.
 */
package com.calverex.smart.ipc.camera.panel.ui.screen;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.call.module.api.bean.ThingCall;
import com.calverex.smart.call.module.api.bean.ThingCallChannel;
import com.calverex.smart.call.module.api.bean.ThingTargetState;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.panelimpl.screen.ScreenCameraViewModel;
import com.calverex.smart.camera.panelimpl.screen.bean.CameraOperaStatus;
import com.calverex.smart.camera.panelimpl.screen.bean.ThingCallUIState;
import com.calverex.smart.camera.panelimpl.screen.bean.VideoPlayerStatus;
import com.calverex.smart.camera.panelimpl.screen.bean.VideoTalkStatus;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.modular.annotation.ThingOptionalApi;

import java.util.List;

import unnamed.DialogManager;
import unnamed.ScreenCameraPanelBinding;
import unnamed.ServiceManager;
import unnamed.ToastUtils;
import unnamed.CameraPrefs;
import unnamed.AppContext;
import unnamed.NotificationManagerHelper;
import unnamed.Logger;
import unnamed.ActivityRegistry;
import unnamed.PreviewPanelBinding;
import unnamed.ControlPanelBinding;

@ThingOptionalApi
public class ScreenCameraPanelActivity extends BaseCameraActivity implements View.OnClickListener {

    private static final String TAG = "ScreenCameraPanelActivity";
    /**
     * Root view binding inflated in onCreate; previewBinding and controlBinding are its nested
     * panels, cached so later methods can reach them directly.
     */
    private ScreenCameraPanelBinding binding;
    private PreviewPanelBinding previewBinding;
    private ControlPanelBinding controlBinding;
    /**
     * Created through a custom factory in onCreate and used by nearly every method afterwards, so
     * it must be set before any observer, click or lifecycle callback touches it.
     */
    private ScreenCameraViewModel viewModel;
    /**
     * Kept so onDestroy can remove exactly this observer, because it is registered with
     * observeForever and is not removed automatically with the activity.
     */
    private Observer<ThingCallUIState> callUiStateObserver = null;
    /**
     * Filled lazily by adjustPreviewSize from the first entry of the cached camera config's video
     * params, and used only for the preview aspect ratio.
     */
    private CameraInfoBean.MediaParams mediaParams;

    /**
     * Read from the call's extras in onCreate, and only a Boolean value changes it. While false,
     * showRingingState dims and disables both answer buttons until PREVIEW_START re-enables them.
     */
    private boolean answerBeforePreview = false;
    /**
     * Ensures adjustPreviewSize runs only once, on the first successful video-talk status.
     */
    private boolean layoutAdjusted;

    // auto accept
    private boolean autoAccept = false;

    /**
     * Set to true when the PTZ panel is opened by a click and to false when it is closed.
     */
    private boolean panelHidden;

    /**
     * Bound to the looper of the thread that builds the activity. It carries only the delayed
     * finish posted in onStop, which onResume and onDestroy remove.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is added, so this runs ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Adds the show-when-locked, turn-screen-on and keep-screen-on window flags before the
        // content is set, so an incoming call can appear over the lock screen.
        setContentViewBefore(savedInstanceState);

        binding = ScreenCameraPanelBinding.inflate(getLayoutInflater());
        previewBinding = binding.previewPanel;
        controlBinding = binding.controlPanel;

        setContentView(binding.getRoot());
        // The call object is the only required input. Without it, the activity finishes before the
        // view model is created, and nothing else in onCreate runs.
        ThingCall call = (ThingCall) getIntent().getParcelableExtra("thing_call");
        if (call == null) {
            finishActivity();
            return;
        }

        // With auto-accept, the notification helper is marked cleared at once. The actual accept
        // happens later, in the PREVIEW_START branch of updateConnectStatus.
        autoAccept = getIntent().getBooleanExtra("extra_screen_camera_auto_accept", false);
        if (autoAccept) {
            NotificationManagerHelper.getInstance().setCleared(true);
        }
        boolean outgoing = call.getOutgoing();
        // A missing channel type is treated as a video call. Only a value equal to the AUDIO
        // channel value makes the call audio-only.
        boolean isVideoCall = call.getChannelType() == null ||
                call.getChannelType() != ThingCallChannel.AUDIO.getValue();

        // ViewModelProvider reuses an existing instance for this activity across configuration
        // changes, so the factory only runs when none exists yet; it passes the inherited device
        // id and this activity's lifecycle.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ScreenCameraViewModel(mDevId, ScreenCameraPanelActivity.this.getLifecycle());
            }
        }).get(ScreenCameraViewModel.class);

        viewModel.setCall(call);
        viewModel.setVideoCall(isVideoCall);

        Object isAnswer = call.getExtra().get("answerBeforePreview");
        if (isAnswer instanceof Boolean) {
            answerBeforePreview = (Boolean) isAnswer;
        }
        Logger.info(TAG, "answerBeforePreview =" + (answerBeforePreview));

        // Observers are attached before the views are filled and listeners bound; for an outgoing
        // video call this call also starts opening the local camera.
        observeViewModel(outgoing);

        // The three operation buttons start selected; the status observers later set their
        // selected state from each result.
        binding.operaButton.setSelected(true);
        binding.videoTalkButton.setSelected(true);
        binding.muteButton.setSelected(true);
        binding.deviceNameText.setText(viewModel.getDeviceNameFromSdk());
        binding.callStateText.setText(R.string.p1);

        if (viewModel.getUserHeadPic() != null) {
            previewBinding.headImage.setImageURI(viewModel.getUserHeadPic());
        }

        // The callback passes the created remote video view to the view model once it exists;
        // createVideoView must follow setViewCallback so that event is not missed.
        binding.videoView.setViewCallback(videoViewCallback);
        binding.videoView.createVideoView(mDevId);
        bindListeners();
        // Runs last in onCreate so the permission guide dialog shows over the fully built panel.
        checkPermissionGuide();

        Logger.info(TAG, "onCreate");
    }

    /**
     * Switches the layout from ringing to in-call: hides the status text and both answer buttons,
     * shows the preview, control panel and operation row, and relabels the hang-up button. It is
     * called on clicking an answer button and on the INITIATING call states.
     */
    private void showConnectingState() {
        binding.callStateText.setVisibility(View.GONE);
        binding.audioAnswerButton.setVisibility(View.GONE);
        binding.videoAnswerButton.setVisibility(View.GONE);

        previewBinding.getRoot().setVisibility(View.VISIBLE);
        controlBinding.getRoot().setVisibility(View.VISIBLE);
        binding.operationLayout.setVisibility(View.VISIBLE);

        binding.operaButton.setVisibility(View.VISIBLE);
        binding.videoTalkButton.setVisibility(View.VISIBLE);
        binding.muteButton.setVisibility(View.VISIBLE);
        binding.hangUpButton.setText(R.string.n1);
    }

    /**
     * Sizes the local preview to fit an 84 by 112 dp box while keeping the camera's aspect ratio.
     * For example, with 84 dp equal to 252 px and 112 dp to 336 px, a 1920x1080 stream has ratio
     * 1.78, which is above 0.75, so the height becomes 252 / 1.78 = 141 px. A 480x640 stream has
     * ratio 0.75, which is not above the box ratio, so the width becomes 336 x 0.75 = 252 px.
     */
    private void adjustPreviewSize() {
        // The camera config is parsed only while mediaParams is still null; a parse failure is
        // logged and the default box size is kept.
        if (mediaParams == null) {
            IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
            if (cameraInstance != null) {
                ICameraConfigInfo cameraConfig = cameraInstance.getCameraConfig(mDevId);
                if (cameraConfig != null) {
                    String rawDataJsonStr = cameraConfig.getRawDataJsonStr();
                    CameraInfoBean cameraInfoBean = null;
                    try {
                        cameraInfoBean = JSON.parseObject(rawDataJsonStr, CameraInfoBean.class);
                    } catch (Exception e) {
                        Logger.error(TAG, "VideoCapture config cache cameraInfoBean parse error");
                    }
                    if (cameraInfoBean != null) {
                        List<CameraInfoBean.MediaParams> ipcVideoParams = cameraInfoBean.getIPCVideoParams();
                        if (ipcVideoParams != null && ipcVideoParams.size() > 0) {
                            mediaParams = ipcVideoParams.get(0);
                        }
                    }
                }
            }
        }

        int targetWidth = DensityUtil.dip2px(84f);
        int targetHeight = DensityUtil.dip2px(112f);
        if (mediaParams != null) {
            try {
                float ratio = 1.0f * mediaParams.getWidth() / mediaParams.getHeight();
                // Comparing against the box ratio picks the side that limits the fit: wider
                // streams keep the width and shrink the height, others keep the height and shrink
                // the width.
                if (ratio > 1.0f * targetWidth / targetHeight) {
                    targetHeight = (int) (targetWidth / ratio);
                } else {
                    targetWidth = (int) (targetHeight * ratio);
                }
            } catch (Exception ignore) {

            }
        }
        // The existing layout params are changed in place and set again at the end so the new size
        // takes effect.
        ViewGroup.LayoutParams layoutParams = previewBinding.getRoot().getLayoutParams();
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;

        try {
            // not enough room above the bottom area: place the preview below the top bar
            if (targetHeight > (binding.bottomLayout.getY() - binding.topBar.getHeight())) {
                ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ABOVE);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, binding.topBar.getId());
            }
        } catch (Exception e) {

        }

        previewBinding.getRoot().setLayoutParams(layoutParams);
    }

    /**
     * Shows the incoming-call state: the status text and both answer buttons are visible, while
     * the preview, control panel and operation row are hidden. The operation row uses INVISIBLE,
     * so it keeps its space in the layout.
     */
    private void showRingingState() {
        binding.callStateText.setVisibility(View.VISIBLE);
        binding.callStateText.setText(R.string.p1);

        previewBinding.getRoot().setVisibility(View.GONE);
        controlBinding.getRoot().setVisibility(View.GONE);
        binding.operationLayout.setVisibility(View.INVISIBLE);

        binding.audioAnswerButton.setVisibility(View.VISIBLE);
        binding.videoAnswerButton.setVisibility(View.VISIBLE);
        // Without answerBeforePreview, answering is blocked until the stream's PREVIEW_START
        // status enables the buttons, so a call cannot be accepted before video exists.
        if (!answerBeforePreview) {
            binding.audioAnswerButton.setAlpha(0.5f);
            binding.videoAnswerButton.setAlpha(0.5f);
            binding.audioAnswerButton.setEnabled(false);
            binding.videoAnswerButton.setEnabled(false);
        }
        binding.hangUpButton.setText(R.string.o1);
    }


    /**
     * Forwards the remote video view to the view model as soon as it is created. onResume and the
     * PREVIEW_START branch register the created view again later.
     */
    private final AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            super.onCreated(o);
            viewModel.setIotcListener(o);
        }
    };

    /**
     * Marks the notification helper as cleared before clearing it. It runs on every answer,
     * hang-up and terminal call state.
     */
    private void cancelNotification() {
        Logger.info(TAG, "clearNotification");
        if (NotificationManagerHelper.getInstance() != null) {
            NotificationManagerHelper.getInstance().setCleared(true);
            NotificationManagerHelper.getInstance().clear();
        }
    }

    /**
     * Routes every button to onClick, which dispatches on the view id. The PTZ pad and the zoom
     * seek bar get their own listeners.
     */
    private void bindListeners() {
        binding.ptzButton.setOnClickListener(this);
        binding.ptzCloseButton.setOnClickListener(this);
        binding.ptzControlView.setOnPTZTouchLisenter(ptzTouchListener);
        binding.operaButton.setOnClickListener(this);
        binding.videoTalkButton.setOnClickListener(this);
        binding.muteButton.setOnClickListener(this);
        binding.audioAnswerButton.setOnClickListener(this);
        binding.videoAnswerButton.setOnClickListener(this);
        binding.hangUpButton.setOnClickListener(this);
        controlBinding.zoomButton.setOnClickListener(this);
        // onProgress does nothing; only onProgressChanged passes the value to setDefaultMode. The
        // getDefaultMode observer then writes values back into the bar through updateProgress.
        controlBinding.zoomSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgress(View view, int i) {

            }

            @Override
            public void onProgressChanged(View view, int i) {
                viewModel.setDefaultMode(i);
            }
        });
        controlBinding.clarityButton.setOnClickListener(this);
        controlBinding.autoClarityButton.setOnClickListener(this);
        previewBinding.previewButton.setOnClickListener(this);
    }

    private void observeViewModel(boolean outgoing) {
        // initData runs before any observer is attached, so each LiveData already holds the view
        // model's starting values when observation begins.
        viewModel.initData();
        viewModel.getPtzSupported().observe(this, this::updateTalkButtonVisibility);
        viewModel.getZoomSupported().observe(this, this::updateSeekBarVisibility);
        viewModel.getDefaultMode().observe(this, this::updateProgress);

        viewModel.getPlayerStatus().observe(this, this::updateConnectStatus);
        viewModel.getClarityLevel().observe(this, this::updateAudioMode);
        viewModel.getOperaStatus().observe(this, this::updateOperaStatus);
        viewModel.getTalkStatus().observe(this, this::updateVideoTalkStatus);
        viewModel.getMuteStatus().observe(this, this::updateSnapshotStatus);
        callUiStateObserver = state -> onCallUiStateChanged(state);
        // observeForever keeps delivering even when the activity is stopped, so terminal states
        // such as CANCEL can still finish the panel in the background. onCallUiStateChanged guards
        // against hang-up and finishing, and onDestroy removes the observer.
        viewModel.getCallUiState().observeForever(callUiStateObserver);
        viewModel.getErrorMessage().observe(this, this::showErrorCodeToast);

        // Each device-name value is passed to showErrorMessage and shown as a toast with string B
        // appended.
        viewModel.getDeviceName().observe(this, this::showErrorMessage);
        // Only outgoing video calls open the local camera here. Incoming calls wait until they are
        // answered, in the ANSWERED state or the PREVIEW_START branch.
        if (viewModel.isVideoCall()) {
            if (outgoing) {
                viewModel.openCameraWithPermission(this);
            }
        }
    }

    /**
     * Receives the PTZ-supported flag. When support is missing, it also hides an already opened
     * PTZ panel so no stale controls remain.
     */
    private void updateTalkButtonVisibility(Boolean supported) {
        binding.ptzButton.setVisibility(supported ? View.VISIBLE : View.GONE);
        if (!supported) {
            binding.ptzPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The zoom button and the seek bar are always shown or hidden together from the zoom-supported
     * flag.
     */
    private void updateSeekBarVisibility(Boolean supported) {
        controlBinding.zoomButton.setVisibility(supported ? View.VISIBLE : View.GONE);
        controlBinding.zoomSeekBar.setVisibility(supported ? View.VISIBLE : View.GONE);
    }

    private void showErrorMessage(String message) {
        ToastUtils.showText(this, message + "\n" + getString(R.string.B));
    }

    private void updateProgress(Integer value) {
        controlBinding.zoomSeekBar.setProgress(value);
    }

    /**
     * Maps each player status to a state code and message on the connect status view.
     * PREVIEW_START also enables answering, auto-accepts if requested, binds both video views and
     * sets up the mic and camera.
     */
    private void updateConnectStatus(VideoPlayerStatus playerStatus) {
        Logger.info(TAG, "getConnectStatus, state=" + playerStatus);
        switch (playerStatus) {
            case P2P_CONNECTING: // p2p connecting
                binding.connectStatusView.setState(1, getString(R.string.w0));
                break;
            case CONNECT_ERROR: // connect error
                binding.connectStatusView.setState(3, getString(R.string.x0));
                break;
            case STREAM_LOADING: // stream loading
                binding.connectStatusView.setState(1, getString(R.string.g1));
                break;
            case STREAM_ERROR: // stream error
                binding.connectStatusView.setState(1, getString(R.string.h1));
                break;
            case PREVIEW_START: // preview start
                // enable answer buttons
                binding.audioAnswerButton.setAlpha(1f);
                binding.videoAnswerButton.setAlpha(1f);
                binding.audioAnswerButton.setEnabled(true);
                binding.videoAnswerButton.setEnabled(true);
                // auto accept
                if (viewModel.getCall() != null) {
                    Logger.info(TAG, "isAutoAccept=" + autoAccept + ", isVideoCall=" + viewModel.isVideoCall()
                            + ",out going=" + viewModel.getCall().getOutgoing() + ",isAccept=" + viewModel.isAccepted());
                    // Auto-accept fires only for an incoming call that is not yet accepted. It
                    // clicks the video or audio answer button to match the call type, so it takes
                    // the same onClick path as a user tap.
                    if (!viewModel.isAccepted() && autoAccept
                            && !viewModel.getCall().getOutgoing()) {
                        Logger.info(TAG, "auto accept, isVideoCall=" + viewModel.isVideoCall());
                        if (viewModel.isVideoCall()) {
                            // video call
                            binding.videoAnswerButton.performClick();
                        } else {
                            // audio call
                            binding.audioAnswerButton.performClick();
                        }
                    }
                } else {
                    Logger.error(TAG, "call is null");
                }

                binding.connectStatusView.setState(2, "");

                // Both the remote view and the local preview are registered again with the view
                // model once preview starts.
                viewModel.setIotcListener(binding.videoView.createdView());
                viewModel.setIotcListener(previewBinding.localVideoView);

                if (viewModel.getCall() != null) {
                    // open mic
                    if (viewModel.getCall().getOutgoing()) {
                        // call out
                        if (viewModel.getCall().getTargetState() == ThingTargetState.ANSWER) {
                            viewModel.setMuteState(0);
                            viewModel.requestMicPermission(ScreenCameraPanelActivity.this);
                            // video call
                            if (viewModel.isVideoCall()) {
                                Logger.info(TAG, "call out, isConnect" + viewModel.isCameraConnected());
                                if (viewModel.isCameraConnected()) {
                                    viewModel.openCameraWithPermission(ScreenCameraPanelActivity.this);
                                }

                                viewModel.connectCameraChannel();
                            }
                        }
                    } else {
                        // call in
                        if (viewModel.isAccepted()) {
                            // An accepted incoming call gets the mic and camera only when the
                            // target state is ALREADY_ANSWERED; otherwise this branch leaves the
                            // mute state alone.
                            if (viewModel.getCall().getTargetState() == ThingTargetState.ALREADY_ANSWERED) {
                                viewModel.setMuteState(0);
                                viewModel.requestMicPermission(ScreenCameraPanelActivity.this);
                                // video call
                                if (viewModel.isVideoCall()) {
                                    viewModel.openCameraWithPermission(ScreenCameraPanelActivity.this);
                                    viewModel.connectCameraChannel();
                                }
                            }
                        } else {
                            // An incoming call that has not been accepted yet gets mute state 1,
                            // the value opposite to the 0 set in the answered branches above.
                            viewModel.setMuteState(1);
                        }
                    }
                }

                break;
            case PREVIEW_CLOSE: // preview close
                binding.connectStatusView.setState(2, "");
                break;
            case DEVICE_BUSY: // device busy
                binding.connectStatusView.setState(3, getString(R.string.b1));
                break;
            default:
                break;
        }
    }

    /**
     * Receives the clarity level and re-enables both clarity buttons, undoing the disabling done
     * in onClick. Value 4 shows text K1 and value 2 shows text L1, both with the fixed-clarity
     * label. Value 65535 hides the clarity button, shows the auto indicator and selects the auto
     * button. Any other value only re-enables the buttons.
     */
    private void updateAudioMode(Integer resolution) {
        controlBinding.clarityButton.setEnabled(true);
        controlBinding.autoClarityButton.setEnabled(true);
        if (resolution == 4) {
            binding.autoModeIndicator.setVisibility(View.GONE);
            controlBinding.clarityButton.setVisibility(View.VISIBLE);
            controlBinding.clarityButton.setText(R.string.K1);
            controlBinding.autoClarityButton.setSelected(false);
            controlBinding.clarityLabel.setText(R.string.m1);
        } else if (resolution == 2) {
            binding.autoModeIndicator.setVisibility(View.GONE);
            controlBinding.clarityButton.setVisibility(View.VISIBLE);
            controlBinding.clarityButton.setText(R.string.L1);
            controlBinding.autoClarityButton.setSelected(false);
            controlBinding.clarityLabel.setText(R.string.m1);
        } else if (resolution == 65535) {
            binding.autoModeIndicator.setVisibility(View.VISIBLE);
            controlBinding.clarityButton.setVisibility(View.GONE);
            controlBinding.autoClarityButton.setSelected(true);
            controlBinding.clarityLabel.setText(R.string.l1);
        }
    }

    /**
     * The button is selected when the operation failed. A failure with a negative code shows a
     * toast, using k1 for -20007 and q1 for any other negative code; failures with zero or
     * positive codes stay silent.
     */
    private void updateOperaStatus(CameraOperaStatus operaStatus) {
        binding.operaButton.setEnabled(operaStatus.getEnable());
        binding.operaButton.setSelected(!operaStatus.getResult());
        if (!operaStatus.getResult()) {
            if (operaStatus.getErrorCode() < 0) {
                if (operaStatus.getErrorCode() == -20007) {
                    ToastUtils.showError(this, R.string.k1);
                } else {
                    ToastUtils.showError(this, R.string.q1);
                }
            }
        }
    }

    /**
     * A successful result sizes the preview once and resumes the local view. The cover and head
     * image hide only when the first frame has arrived, so the avatar stays up until real video
     * shows. A failed result shows them again and pauses the local view.
     */
    private void updateVideoTalkStatus(VideoTalkStatus videoTalkStatus) {
        binding.videoTalkButton.setEnabled(videoTalkStatus.getEnable());

        boolean enable = videoTalkStatus.getResult();

        videoTalkStatus.getConnect();

        if (enable) {
            if (!layoutAdjusted) {
                adjustPreviewSize();
                layoutAdjusted = true;
            }

            binding.videoTalkButton.setSelected(false);
            if (videoTalkStatus.getFirstFrame()) {
                previewBinding.coverView.setVisibility(View.GONE);
                previewBinding.headImage.setVisibility(View.GONE);
            }
            previewBinding.localVideoView.onResume();
        } else {
            binding.videoTalkButton.setSelected(true);
            previewBinding.coverView.setVisibility(View.VISIBLE);
            previewBinding.headImage.setVisibility(View.VISIBLE);
            previewBinding.localVideoView.onPause();
        }
    }

    /**
     * Observes the mute status: the button is enabled from the enable flag and selected when the
     * result is true.
     */
    private void updateSnapshotStatus(CameraOperaStatus muteStatus) {
        binding.muteButton.setEnabled(muteStatus.getEnable());
        binding.muteButton.setSelected(muteStatus.getResult());
    }

    /**
     * Ignores every state once the view model is marked hung up or the activity is finishing, so a
     * late state cannot show a second toast or finish twice. Each terminal state clears the
     * notification, sets hang-up, shows its own message and finishes.
     */
    private void onCallUiStateChanged(ThingCallUIState callUiState) {
        Logger.info(TAG, "mCallUiStateObserver state:" + callUiState);
        if (!viewModel.isHangUp() && !isFinishing()) {
            switch (callUiState) {
                case INITIATING_VIDEO:
                case INITIATING_VOICE:
                    showConnectingState();
                    break;
                case RINGING:
                    showRingingState();
                    break;
                case TIMEOUT: // timeout
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.j);
                    finishActivity();
                    break;
                case BUSY: // busy
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.f);
                    finishActivity();
                    break;
                case ERROR: // error
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.i);
                    finishActivity();
                    break;
                // ANSWERED always asks for mic permission. The camera opens and its channel
                // connects only for an incoming, accepted video call; outgoing calls handle this
                // in the PREVIEW_START branch instead.
                case ANSWERED:
                    viewModel.requestMicPermission(ScreenCameraPanelActivity.this);
                    if (viewModel.getCall() != null) {
                        if (!viewModel.getCall().getOutgoing() && viewModel.isAccepted()) {
                            // video call
                            if (viewModel.isVideoCall()) {
                                viewModel.openCameraWithPermission(ScreenCameraPanelActivity.this);
                                viewModel.connectCameraChannel();
                            }
                        }
                    }
                    break;
                case OTHER_ANSWERED: // other answered
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.d);
                    finishActivity();
                    break;
                case ALREADY_REJECTED: // already rejected
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.e);
                    finishActivity();
                    break;
                case CANCEL: // cancel
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.h);
                    finishActivity();
                    break;
                case STOP: // stop
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.g);
                    finishActivity();
                    break;
                case NETWORK_ERROR: // network error
                    cancelNotification();
                    viewModel.setHangUp(true);
                    ToastUtils.showMessage(this, R.string.A);
                    finishActivity();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the generic error string followed by the numeric code, for example "<text>:-3" for
     * code -3.
     */
    private void showErrorCodeToast(Integer code) {
        ToastUtils.showText(this, getString(R.string.v) + ":" + code);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both answer branches switch to the connecting layout right after accept, without waiting
        // for a call state, and differ only in the video flag passed to accept.
        if (id == R.id.W2) {
            // answer with audio
            cancelNotification();
            viewModel.accept(this, false);
            showConnectingState();
        } else if (id == R.id.V2) {
            // answer with video
            cancelNotification();
            viewModel.accept(this, true);
            showConnectingState();
        } else if (id == R.id.Q2) {
            // hang up
            cancelNotification();
            viewModel.hangup();
            finishActivity();
        } else if (id == R.id.h2) {
            panelHidden = true;
            binding.ptzPanel.setVisibility(View.VISIBLE);
            binding.ptzButton.setVisibility(View.GONE);
        } else if (id == R.id.i2) {
            panelHidden = false;
            binding.ptzPanel.setVisibility(View.GONE);
            binding.ptzButton.setVisibility(View.VISIBLE);
        } else if (id == R.id.U0) {
            // no action
        } else if (id == R.id.S2) {
            // The clicked button's text decides the requested clarity: K1 (shown for level 4)
            // requests 2, and any other text requests 4. The button stays disabled until the next
            // clarity level reaches updateAudioMode.
            if (viewModel.isStreamValid()) {
                int clarity = controlBinding.clarityButton.getText().equals(getString(R.string.K1)) ? 2 : 4;
                viewModel.setClarity(clarity);
                controlBinding.clarityButton.setEnabled(false);
            }
        } else if (id == R.id.T0) {
            // The value starts at the view model's current clarity and is overridden by the button
            // text: K1 gives 4 and L1 gives 2. When the button shows neither text, as in auto
            // mode, the current value is passed on unchanged.
            int videoType = viewModel.getCurrentClarity();
            String text = String.valueOf(controlBinding.clarityButton.getText());
            if (text.equals(getString(R.string.K1))) {
                videoType = 4;
            } else if (text.equals(getString(R.string.L1))) {
                videoType = 2;
            }

            viewModel.switchClarity(videoType);
            controlBinding.autoClarityButton.setEnabled(false);
        } else if (id == R.id.R2) {
            viewModel.toggleOpenCamera(this);
        } else if (id == R.id.P2) {
            viewModel.openCameraAsync(this);
        } else if (id == R.id.U2) {
            viewModel.toggleMute();
        } else if (id == R.id.Q0) {
            viewModel.stopCameraAsync();
        }
    }

    IDialog permissionDialog;

    /**
     * Every outcome, whether confirm, cancel or dismiss, sets the guide preference, so the dialog
     * is offered at most until the user responds once. Confirm also opens this app's system
     * settings page through a package URI.
     */
    private boolean onPermissionDialogClick(DialogBuilder builder, DialogBuilder.CLICK click) {
        switch (click) {
            case TYPE_CONFIRM:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                new CameraPrefs(this, null).putBoolean("spu_screen_camera_permission_guide", true);
                break;
            case TYPE_CANCEL:
            case TYPE_DISMISS:
                new CameraPrefs(this, null).putBoolean("spu_screen_camera_permission_guide", true);
                break;
        }
        return true;
    }

    /**
     * Shows the permission guide dialog once, unless the screen is locked.
     */
    private void checkPermissionGuide() {
        // The panel can show over the lock screen, and the dialog is skipped there; the preference
        // stays unset, so it is offered again on a later unlocked launch.
        if (isScreenLocked()) {
            Logger.info(TAG, "screen lock");
            return;
        }
        if (!new CameraPrefs(this, null).getBoolean("spu_screen_camera_permission_guide", false)) {
            permissionDialog = DialogManager.getInstance().getConfirmAndCancelDialog(this, getString(R.string.m0),
                    getString(R.string.j0), getString(R.string.l0), getString(R.string.k0),
                    true, false, (builder, which) -> onPermissionDialogClick(builder, which));
            permissionDialog.show();
        }
    }

    /**
     * Reports the keyguard's locked state, and false if the keyguard service is unavailable.
     */
    public boolean isScreenLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            return keyguardManager.isKeyguardLocked();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause");

        binding.videoView.onPause();
        previewBinding.localVideoView.onPause();
        // Keep-screen-on is dropped while paused and added again in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The created remote view and the local preview are registered again each time the
        // activity resumes, before their renderers resume.
        viewModel.setIotcListener(binding.videoView.createdView());
        binding.videoView.onResume();

        viewModel.setIotcListener(previewBinding.localVideoView);
        previewBinding.localVideoView.onResume();

        // Only a connected or connecting call cancels the delayed finish posted in onStop;
        // otherwise that runnable stays queued and checks for background on its own.
        if (viewModel.isAccepted() || viewModel.isCameraConnected()) {
            // call is connected or connecting: drop the pending finish posted in onStop
            Logger.info(TAG, "onResume, removeCallbacksAndMessages");
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.info(TAG, "onDestroy");

        super.onDestroy();
        // Pending finishes are removed before the handler is dropped, so no delayed runnable runs
        // on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        // Required because the observer was added with observeForever; without this, the view
        // model would keep calling into the destroyed activity.
        if (callUiStateObserver != null && viewModel.getCallUiState().hasObservers()) {
            Logger.info(TAG, "onDestroy, remove CallUiState observer");
            viewModel.getCallUiState().removeObserver(callUiStateObserver);
        }

        if (permissionDialog != null) {
            permissionDialog.cancel();
            permissionDialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can turn auto-accept on or off for an already open panel, and both answer
        // buttons are enabled before the check.
        autoAccept = intent.getBooleanExtra("extra_screen_camera_auto_accept", false);
        binding.audioAnswerButton.setEnabled(true);
        binding.videoAnswerButton.setEnabled(true);
        // auto accept
        if (viewModel.getCall() != null) {
            Logger.info(TAG, "onNewIntent, isAutoAccept=" + autoAccept + "isVideoCall="
                    + viewModel.isVideoCall() + ",out going=" + viewModel.getCall().getOutgoing()
                    + ",isAccept=" + viewModel.isAccepted() + ",audio answer enable=" + binding.audioAnswerButton.isEnabled()
                    + ",video answer enable=" + binding.videoAnswerButton.isEnabled());
            cancelNotification();
            // Uses the same conditions as the PREVIEW_START auto-accept, plus at least one enabled
            // answer button, and then clicks the button matching the call type.
            if (!viewModel.isAccepted() && autoAccept
                    && !viewModel.getCall().getOutgoing()
                    && (binding.audioAnswerButton.isEnabled() || binding.videoAnswerButton.isEnabled())) {
                Logger.info(TAG, "onNewIntent, auto accept, isVideoCall=" + viewModel.isVideoCall());
                if (viewModel.isVideoCall()) {
                    // video call
                    binding.videoAnswerButton.performClick();
                } else {
                    // audio call
                    binding.audioAnswerButton.performClick();
                }
            }
        } else {
            Logger.error(TAG, "onNewIntent, call is null");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a granted CAMERA entry acts: it opens the camera and connects the channel if the
        // camera is connected, then stops scanning. A denied entry lets the loop continue.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.CAMERA.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.openCamera();
                    if (viewModel.isCameraConnected()) {
                        viewModel.connectCameraChannel();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        Logger.info(TAG, "finish");
    }

    @Override
    protected String getPageName() {
        return getLocalClassName();
    }

    @Override
    public void initSystemBarColor() {
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    protected void initTheme() {
        setTheme(com.calverex.smart.ipc.camera.ui.R.style.j);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any floating camera window registered with the service manager is closed when this full
        // panel becomes visible.
        AbsCameraFloatWindowService cameraFloatWindowService =
                (AbsCameraFloatWindowService) ServiceManager.getInstance().findServiceByName(
                        AbsCameraFloatWindowService.class.getName());
        if (cameraFloatWindowService != null) {
            cameraFloatWindowService.closeFloatWindow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info(TAG, "onStop");
        // A finishing activity needs no delayed close.
        if (isFinishing()) {
            return;
        }
        // Earlier pending finishes are removed first, so repeated stops keep only one queued
        // runnable.
        handler.removeCallbacksAndMessages(null);
        // After 5000 ms, the panel finishes only if the app is still in the background; if the
        // user has returned, the runnable logs and does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppContext.isBackground()) {
                    Logger.debug(TAG, "onStop ignore ");
                    return;
                }
                Logger.debug(TAG, "onStop");
                finishActivity();
            }
        }, 5000);
    }

    /**
     * Initializes the activity registry with the application and adds the window flags that let
     * the panel show over the lock screen, turn the screen on and keep it on.
     */
    protected void setContentViewBefore(Bundle bundle) {
        ActivityRegistry.init(AppContext.getApplication());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Each direction press starts PTZ movement in that direction, and releasing the touch stops
     * it; without onTouchEventUp, the camera would keep moving.
     */
    private final NewUIPTZControlView.OnPTZTouchLisenter ptzTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {

        @Override
        public void onTouchEventUp() {
            viewModel.stopPtz();
        }

        @Override
        public void onUp() {
            viewModel.controlPtz(PTZDirection.UP);
        }

        @Override
        public void onDown() {
            viewModel.controlPtz(PTZDirection.DOWN);
        }

        @Override
        public void onLeft() {
            viewModel.controlPtz(PTZDirection.LEFT);
        }

        @Override
        public void onRight() {
            viewModel.controlPtz(PTZDirection.RIGHT);
        }
    };
}
