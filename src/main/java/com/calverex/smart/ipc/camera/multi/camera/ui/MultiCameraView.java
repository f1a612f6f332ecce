package com.calverex.smart.ipc.camera.multi.camera.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.homearmed.camera.proxy.bean.HomeSecurityMutilCamera;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.yuv.monitor.MutliMonitor;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

/**
 * One camera's cell of the multi-camera grid: the camera SDK's P2P player (through
 * HomeSecurityMutilCamera) draws the camera's live picture into the cell's monitor. The camera that
 * has the pan-tilt focus is framed.
 */
public class MultiCameraView extends RelativeLayout implements CameraItem {

    private final MutliMonitor monitor;
    private final HomeSecurityMutilCamera camera = new HomeSecurityMutilCamera();
    private MultiCameraBean bean;
    private int channel;
    private int viewSize;
    private ICameraP2P.PLAYMODE playMode = ICameraP2P.PLAYMODE.LIVE;

    public MultiCameraView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        monitor = new MutliMonitor(context);
        addView(monitor, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the bean's camera in a grid of the given number of cells; another camera ends the old one's session. */
    public void bindCamera(MultiCameraBean bean, int channel) {
        if (this.bean != null && bean != null && this.bean.getDeviceBean() != bean.getDeviceBean()) {
            camera.deinit();
        }
        this.bean = bean;
        this.channel = channel;
        camera.setDeviceBean(bean == null ? null : bean.getDeviceBean());
        camera.generateView(monitor);
    }

    /** The number of cells of the grid the view is shown in. */
    public void setViewSize(int viewSize) {
        this.viewSize = viewSize;
    }

    public void setPTZFocus(boolean focus) {
        setPadding(focus ? 4 : 0, focus ? 4 : 0, focus ? 4 : 0, focus ? 4 : 0);
        setBackgroundColor(focus ? Color.rgb(0xFF, 0x8C, 0x00) : Color.BLACK);
    }

    /**
     * Back to the live picture (or to the given mode); a view that was playing back starts its
     * live preview again.
     */
    public void switchPlayMode(ICameraP2P.PLAYMODE mode, int type) {
        ICameraP2P.PLAYMODE old = playMode;
        playMode = mode;
        if (mode == ICameraP2P.PLAYMODE.LIVE && old != ICameraP2P.PLAYMODE.LIVE) {
            startPreview();
        }
    }

    /** Connects the camera when needed and starts its live picture in standard clarity. */
    public void startPreview() {
        if (bean == null || bean.getDeviceBean() == null) {
            return;
        }
        camera.resume();
        OperationDelegateCallBack preview = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                camera.setPreview(true);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
            }
        };
        if (camera.isConnected()) {
            camera.startPreview(2, preview);
        } else {
            camera.connect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    camera.startPreview(2, preview);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
    }

    public void pausePreview() {
        camera.stopPreview(null);
    }

    /** Ends the preview; the session is kept when the bean asks to keep it on leaving. */
    public void release() {
        if (bean != null && bean.isExitKeepConnect()) {
            camera.stopPreview(null);
        } else {
            camera.deinit();
        }
    }
}
