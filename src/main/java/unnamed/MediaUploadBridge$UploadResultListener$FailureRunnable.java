package unnamed;

import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.jsbridge.data.ErrorResponseData;

/**
 * Runs on the main thread. It closes the bridge's loading dialog and reports the server's message
 * as REQUEST_SERVER_FAIL.
 */
class MediaUploadBridge$UploadResultListener$FailureRunnable implements Runnable {
    final BusinessResponse response;
    final MediaUploadBridge$UploadResultListener listener;

    MediaUploadBridge$UploadResultListener$FailureRunnable(MediaUploadBridge$UploadResultListener listener,
                                                           BusinessResponse response) {
        this.listener = listener;

        this.response = response;
    }

    @Override
    public void run() {
        this.listener.bridge.dismissDialog();
        this.listener.bridge.sendError(ErrorResponseData.REQUEST_SERVER_FAIL,
                response.getErrorMsg());
    }
}
