/*
 * Folds connection state, preview state and six flags into one integer status code and notifies
 * the listener only when that code changes. Each setter stores its value and recomputes, so the
 * code is never set directly.
 */
package com.calverex.smart.ipc.camera.multi.camera;

/**
 * 摄像头状态管理类
 *
 */
public class CameraStatus {
    private ConnectState connectState = ConnectState.CONNECT_NORMAL;
    private PreviewState previewState = PreviewState.PREVIEW_NORMAL;

    private boolean reconnecting;
    private boolean switching;
    private boolean detached;
    private boolean failed;
    private boolean loading;
    private boolean paused;

    /**
     * 5 matches what computeStatus returns for the default CONNECT_NORMAL state with no flags set.
     */
    private int status = 5;
    private OnCameraStatusListener listener;

    public CameraStatus(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Priority order is paused 9, loading 1, reconnecting 2, failed 4, switching 3, then detached
     * or any destroy state 10, and only then the connect and preview states. For example paused
     * and loading together give 9, and CONNECT_SUCCESS with PREVIEW_FAIL gives 8. Starting from
     * the current status means a combination matching no branch, such as CONNECT_SUCCESS with
     * PREVIEW_SUCCESS, leaves the code unchanged.
     */
    private int computeStatus() {
        int newStatus = status;
        if (paused) {
            newStatus = 9;
        } else if (loading) {
            newStatus = 1;
        } else if (reconnecting) {
            newStatus = 2;
        } else if (failed) {
            newStatus = 4;
        } else if (switching) {
            newStatus = 3;
        } else if (detached || connectState == ConnectState.CONNECT_DESTROY || previewState == PreviewState.PREVIEW_DESTROY) {
            newStatus = 10;
        } else {
            if (connectState == ConnectState.CONNECT_NORMAL || connectState == ConnectState.CONNECT_DOING) {
                newStatus = 5;
            } else if (connectState == ConnectState.CONNECT_FAIL) {
                newStatus = 7;
            } else if (previewState == PreviewState.PREVIEW_NORMAL || previewState == PreviewState.PREVIEW_DOING) {
                newStatus = 6;
            } else if (previewState == PreviewState.PREVIEW_FAIL) {
                newStatus = 8;
            } else if (previewState == PreviewState.PREVIEW_UI) {
                newStatus = 12;
            }
        }
        return newStatus;
    }

    private void updateStatus() {
        int newStatus = computeStatus();
        // Setter calls that leave the code the same produce no callback.
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onChanged(getStatus());
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public boolean isReady() {
        // Only a successful connection with preview NORMAL or DESTROY counts as ready; the status
        // code is not consulted.
        return connectState == ConnectState.CONNECT_SUCCESS && (previewState == PreviewState.PREVIEW_NORMAL || previewState == PreviewState.PREVIEW_DESTROY);
    }

    public boolean isIdle() {
        // Ignores detached and the connect and preview states.
        return !paused && !loading && !reconnecting && !switching && !failed;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setConnectState(ConnectState connectState) {
        this.connectState = connectState;
        updateStatus();
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
        updateStatus();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        updateStatus();
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
        updateStatus();
    }

    public void setPreviewState(PreviewState previewState) {
        this.previewState = previewState;
        updateStatus();
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
        // Ending a switch also clears failed, so status 4 does not outlast the switch.
        if (!switching) {
            failed = false;
        }
        updateStatus();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        updateStatus();
    }

    public interface OnCameraStatusListener {
        void onChanged(int newStatus);
    }

    public enum ConnectState {
        CONNECT_DESTROY,
        CONNECT_NORMAL,
        CONNECT_DOING,
        CONNECT_FAIL,
        CONNECT_SUCCESS
    }

    public enum PreviewState {
        PREVIEW_DESTROY,
        PREVIEW_NORMAL,
        PREVIEW_DOING,
        PREVIEW_FAIL,
        PREVIEW_UI,
        PREVIEW_SUCCESS
    }
}
