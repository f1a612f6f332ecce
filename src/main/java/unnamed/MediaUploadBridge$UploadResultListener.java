package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Result handler for video uploads. Failures are reported on the main thread; a success first
 * reads duration and poster on a background thread before replying.
 */
class MediaUploadBridge$UploadResultListener implements Business.ResultListener<AppHelper.UploadResult> {

    final File file;
    final MediaUploadBridge bridge;

    MediaUploadBridge$UploadResultListener ( MediaUploadBridge bridge, File file){
        this.bridge = bridge;
        this.file = file;
    }

    @Override
    public void onFailure(final BusinessResponse response, AppHelper.UploadResult uploadResult, String url) {
        bridge.host.runOnMain(new MediaUploadBridge$UploadResultListener$FailureRunnable(this, response));
    }

    @Override
    public void onSuccess(final BusinessResponse response, final AppHelper.UploadResult uploadResult, String s) {
        // This map is filled on the background thread and then read on the main thread by
        // SuccessRunnable.
        final Map<String, Object> param = new HashMap<>();
        ThreadPools.background()
                .execute(
                        new MediaUploadBridge$UploadResultListener$ThumbnailRunnable(this, param, uploadResult)
                );
    }
}
