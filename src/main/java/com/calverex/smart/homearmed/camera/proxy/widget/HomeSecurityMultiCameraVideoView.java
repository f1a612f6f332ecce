/*
 * Binds one multi-camera bean to a tile that shows a loading overlay until a live monitor view
 * takes over. Connect, preview and bean-listener callbacks are turned into message codes posted to
 * messageHandler. The normal path is connected (2033), then startPreview, then preview started
 * (2041) and frames (3105), which show the monitor; codes 2103 and 2102 show a retry error
 * instead. Callers set the bean with initData, start with startFetch or prepareFetchData, and tear
 * down with pause. Both resume and pause flush queued messages. The overlay text comes from the
 * bean's support, online, sleep and wake checks.
 */
package com.calverex.smart.homearmed.camera.proxy.widget;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.homearmed.camera.proxy.bean.HomeSecurityMutilCamera;
import com.calverex.smart.ipc.yuv.monitor.MutliMonitor;
import com.calverex.smart.security.camera.R;

import java.io.File;

import unnamed.CameraActionTracker;
import unnamed.CameraDpCodes;
import unnamed.CameraLogger;
import unnamed.MessageFactory;

public class HomeSecurityMultiCameraVideoView extends FrameLayout implements LifecycleObserver {

    private final Context context;
    /**
     * Set true by startFetch and by checkPreviewState when the preview has not failed. Cleared by
     * showStatus, pause, resume and reset. It is read only by logging and isViewInitiated.
     */
    protected boolean viewInitiated;

    private HomeSecurityMutilCamera cameraBean;
    private MutliMonitor monitor;
    private HomeSecurityLoadingImageView loadingView;

    private SafeHandler messageHandler = new SafeHandler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message is forwarded to the external listener first, before this view acts on
            // its code.
            if (handlerListener != null) {
                handlerListener.handleMessage(msg);
            }
            switch (msg.what) {
                // disconnected or connect failed
                case 2103:
                    showErrorWithRetry(context.getString(R.string.w));
                    break;
                // preview failed
                case 2102:
                    cameraBean.setPreview(false);
                    showErrorWithRetry(context.getString(R.string.F));
                    break;
                // connected
                case 2033:
                    cameraBean.isConnect();
                    // startPreview returns early if the bean already reports an active preview, so
                    // a repeated 2033 does not start a second one.
                    startPreview();
                    break;
                // preview started
                case 2041:
                    cameraBean.setPreview(true);
                    showMonitor();
                    break;
                // frame received
                case 3105:
                    // The first frame hides the overlay so the monitor underneath can be seen.
                    if (loadingView.getVisibility() == VISIBLE) {
                        loadingView.setVisibility(GONE);
                    }
                    showMonitor();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private SafeHandler handlerListener = null;

    private void showMonitor() {
        // The monitor is created once, added over the overlay, passed to the bean and resumed. It
        // is then kept until pause removes it and sets it to null, so the next showMonitor builds
        // a fresh one.
        if (monitor == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            monitor = new MutliMonitor(context);
            monitor.setLayoutParams(params);

            addView(monitor);
            cameraBean.generateView(monitor);
            monitor.onResume();
        }

        // Shows again a monitor that was set to GONE.
        if (monitor != null && monitor.getVisibility() == GONE) {
            monitor.setVisibility(VISIBLE);
        }
    }

    private void startPreview() {
        CameraLogger.i("MultiCameraVideoView", "startPreview " + (cameraBean != null? cameraBean.getPosition(): -1) + " isViewInitiated " + viewInitiated);
        if (cameraBean.isPreview()) return;
        showPreparing();
        // Clarity and preview are both requested with code 2; the clarity call passes no callback.
        cameraBean.setVideoClarity(
                2, null);
        cameraBean.startPreview(2, new OperationDelegateCallBack() {
            @Override
            public void onFailure(int i, int i1, int i2) {
                messageHandler.sendEmptyMessage(2102);
                if (cameraBean.isDeviceSleep()) {
                    // device sleep, ignore
                } else if (cameraBean.isFocused()) {
                    CameraActionTracker.trackFailure(cameraBean.getDevId(),
                            CameraDpCodes.ActionType.NVR_PREVIEW, CameraDpCodes.ActionKind.START,
                            String.valueOf(i2), "", System.identityHashCode(HomeSecurityMultiCameraVideoView.this));
                }
            }

            @Override
            public void onSuccess(int i, int i1, String s) {
                // Success posts 2041, which marks the preview on and shows the monitor. It is
                // tracked only when the bean is focused.
                messageHandler.sendEmptyMessage(2041);
                if (cameraBean.isFocused()) {
                    CameraActionTracker.trackSuccess(cameraBean.getDevId(),
                            CameraDpCodes.ActionType.NVR_PREVIEW, CameraDpCodes.ActionKind.START,
                            System.identityHashCode(HomeSecurityMultiCameraVideoView.this));
                }
            }
        });
    }

    private void connect() {
        // The progress panel shows the connecting text until the callback posts 2033 or 2103.
        showStateResource(R.string.v);
        CameraLogger.i("MultiCameraVideoView", "connect " + (cameraBean != null? cameraBean.getPosition(): -1) + " isViewInitiated " + viewInitiated);
        if (cameraBean != null) {
            cameraBean.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    messageHandler.sendEmptyMessage(2033);
                }

                @Override
                public void onFailure(int i, int i1, int i2) {
                    messageHandler.sendEmptyMessage(2103);
                }
            });
        }
    }

    /**
     * Uses state 4, the error panel with the action label removed.
     */
    private void showErrorResource(int resId) {
        loadingView.showState(4, context.getString(resId));
    }

    private void showErrorMessage(String message) {
        loadingView.showState(4, message);
    }

    private void checkAndConnect() {
        // A missing device id or an unsupported device skips connecting, and reset paints the
        // matching status instead.
        if (TextUtils.isEmpty(cameraBean.getDevId()) || cameraBean.isNotSupport()) {
            reset();
            return;
        }
        // resume flushes queued messages and clears viewInitiated, and then checkPreviewState
        // repaints the overlay before the connect decision. So connect is reached only for a
        // device that is online and awake.
        resume();
        checkPreviewState();
        if (!cameraBean.isOnline()) {
            showErrorResource(R.string.a);
        } else if (cameraBean.isDeviceSleep() || !cameraBean.isDeviceWakeup()) {
            showErrorResource(R.string.s);
        } else {
            connect();
        }
    }

    /**
     * Paints status without connecting. If no check matches, the overlay keeps its current state,
     * which is the preparing text set by initView for a new view.
     */
    private void showStatus() {
        viewInitiated = false;
        if (TextUtils.isEmpty(cameraBean.getDevId())) {
            showErrorMessage("");
        } else if (cameraBean.isNotSupport()) {
            showErrorResource(R.string.A);
        } else if (!cameraBean.isOnline()) {
            showErrorResource(R.string.a);
        } else if (cameraBean.isDeviceSleep() || !cameraBean.isDeviceWakeup()) {
            showErrorResource(R.string.s);
        }
    }

    public HomeSecurityMultiCameraVideoView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Passing true makes the loading view look up its spinner, so setLoadingView can resize
        // it.
        loadingView = new HomeSecurityLoadingImageView(context,true);
        loadingView.setLayoutParams(params);
        addView(loadingView);
        showPreparing();
    }

    private void checkPreviewState() {
        // The checks run in order and the first failure wins; for example, a device that is both
        // offline and asleep shows the offline text. Only a connected bean whose preview state is
        // not FAIL sets viewInitiated and shows preparing.
        if (TextUtils.isEmpty(cameraBean.getDevId())) {
            showErrorMessage("");
            return;
        }
        if (cameraBean.isNotSupport()) {
            showErrorResource(R.string.A);
            return;
        }
        if (!cameraBean.isOnline()) {
            showErrorResource(R.string.a);
            return;
        }
        if (cameraBean.isDeviceSleep() || !cameraBean.isDeviceWakeup()) {
            showErrorResource(R.string.s);
            return;
        }
        if (!cameraBean.isConnected()) {
            showErrorMessage("");
            return;
        }
        if (!cameraBean.isConnect()) {
            showErrorMessage("");
            return;
        }
        HomeSecurityMutilCamera.PreviewState previewState = cameraBean.getPreviewState();
        if (previewState == HomeSecurityMutilCamera.PreviewState.FAIL) {
            showErrorMessage("");
        } else if (cameraBean.isConnect() && cameraBean.getPreviewState() != HomeSecurityMutilCamera.PreviewState.FAIL) {
            viewInitiated = true;
            showPreparing();
        }
    }

    private void showPreparing() {
        loadingView.showState(1, context.getString(R.string.E));
    }

    private void showStateResource(int resId) {
        loadingView.showState(1, context.getString(resId));
    }

    public HomeSecurityMutilCamera getCameraBean() {
        return cameraBean;
    }

    public void showErrorWithRetry(String message) {
        // Pairs the message with the retry label; no click listener is set here.
        loadingView.showErrorWithAction(message, context.getString(R.string.H));
    }

    public String getCoverPath(String devId) {
        if (cameraBean != null) {
            // Makes sure the files-dir Camera folder exists before asking the bean for its cover
            // there. Returns an empty string when no bean is set.
            String path = context.getFilesDir().getAbsolutePath() + "/Camera/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            return cameraBean.getCover(path, devId);
        }
        return "";
    }

    public void sendDisconnectMessage() {
        messageHandler.sendEmptyMessage(2103);
    }

    /**
     * 初始化数据
     */
    public void initData(HomeSecurityMutilCamera bean) {
        // Logs before the assignment, so the position printed belongs to the previous bean, or -1
        // on first use.
        CameraLogger.i("MultiCameraVideoView", "initData " + (cameraBean != null? cameraBean.getPosition(): -1) + " isViewInitiated " + viewInitiated);
        cameraBean = bean;

        // A bean without a device id gets no listener, so it never posts frame or disconnect
        // messages.
        if (!TextUtils.isEmpty(bean.getDevId())) {
            cameraBean.setICameraListener(new HomeSecurityMutilCamera.ICameraListener() {

                @Override
                public void receiveFrame() {
                    messageHandler.sendEmptyMessage(3105);
                }

                @Override
                public void handleDisconnect() {
                    CameraLogger.i("MultiCameraVideoView", "handleDisconnect " + (cameraBean != null? cameraBean.getPosition(): -1) + " isViewInitiated " + viewInitiated);
                    // Both branches post 2103. The visible branch also tracks a stop when this
                    // view has focus.
                    if (getVisibility() == VISIBLE) {
                        sendDisconnectMessage();
                        if (isFocused()) {
                            CameraActionTracker.trackSuccess(cameraBean.getDevId(),
                                    CameraDpCodes.ActionType.CONNECT, CameraDpCodes.ActionKind.STOP,
                                    System.identityHashCode(HomeSecurityMultiCameraVideoView.this));
                        }
                    } else {
                        // This disconnect message is posted when the view is not visible.
                        messageHandler.sendMessage(
                                MessageFactory.getMessage(
                                2103, 0, null));
                    }
                }
            });
        }
        // Paints the initial status only; connecting waits for startFetch or prepareFetchData.
        showStatus();
    }

    /**
     * 退出播放
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onStop() {
        // Preview is stopped before disconnecting, and neither call gets a callback.
        if (cameraBean != null) {
            cameraBean.getDesplayOrder();
            cameraBean.stopPreview(null);
            cameraBean.disconnect(null);
        }
    }

    public boolean isViewInitiated() {
        return viewInitiated;
    }

    public void pause() {
        CameraLogger.i("MultiCameraVideoView", "onPause " + (cameraBean != null? cameraBean.getPosition(): -1));
        // Drops queued messages first, so a late callback cannot show the monitor that is about to
        // be removed.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (monitor != null) {
            removeView(monitor);
            monitor = null;
        }
        if (cameraBean != null) {
            // Leaves an empty error panel in place of the removed monitor before the bean is
            // deinitialised.
            showErrorMessage("");
            cameraBean.deinit();
        }
        viewInitiated = false;
    }

    public void setHandlerListener(SafeHandler handlerListener) {
        this.handlerListener = handlerListener;
    }

    public void setLoadingView(int size) {
        loadingView.setViewSize(size);
    }

    public void resume() {
        CameraLogger.i("MultiCameraVideoView", "onResume " + (cameraBean != null? cameraBean.getPosition(): -1));
        viewInitiated = false;
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (cameraBean != null) {
            cameraBean.resume();
        }
    }

    public synchronized boolean startFetch() {
        // The true value set here is cleared again by resume inside checkAndConnect. It ends true
        // only if checkPreviewState reaches a connected, non-failed preview.
        viewInitiated = true;
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceClarity) {
        CameraLogger.i("MultiCameraVideoView", "prepareFetchData" + (cameraBean != null? cameraBean.getPosition(): -1) + " isViewInitiated " + viewInitiated);
        // Returns true when a bean is set and the connect check ran, and false when no bean is
        // set.
        if (cameraBean != null) {
            checkAndConnect();
            return true;
        }
        return false;
    }

    /**
     * Needs cameraBean to be set, since it is used without a null check. Only an empty device id
     * or an unsupported device changes the overlay; other states leave it as it is.
     */
    public synchronized void reset() {
        viewInitiated = false;
        // get new status
        if (TextUtils.isEmpty(cameraBean.getDevId())) {
            showErrorMessage("");
        } else if (cameraBean.isNotSupport()) {
            showErrorResource(R.string.A);
        }
    }
}
