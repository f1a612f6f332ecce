package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.Map;

/**
 * Fills duration and poster for the uploaded video file off the main thread. It always posts the
 * success reply afterwards, whether or not extraction worked.
 */
class MediaUploadBridge$UploadResultListener$ThumbnailRunnable implements Runnable {
    final MediaUploadBridge$UploadResultListener listener;
    final Map params;
    final AppHelper.UploadResult result;

    MediaUploadBridge$UploadResultListener$ThumbnailRunnable(
            MediaUploadBridge$UploadResultListener listener,
            Map params,
            AppHelper.UploadResult result
    ) {
        this.listener = listener;
        this.params = params;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this.listener.file.getAbsolutePath());
                Bitmap bm = retriever.getFrameAtTime();
                String time = retriever.extractMetadata(9);
                if (!TextUtils.isEmpty(time)) {
                    // Parsed as milliseconds and truncated to whole seconds; "12345" becomes 12.
                    this.params.put("duration", Long.parseLong(time) / 1000L);
                }
                this.params.put("poster", MediaUploadBridge.bitmapToBase64(bm));
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.listener.bridge.host.runOnMain(new MediaUploadBridge$UploadResultListener$ThumbnailRunnable$SuccessRunnable(this));
    }
}
