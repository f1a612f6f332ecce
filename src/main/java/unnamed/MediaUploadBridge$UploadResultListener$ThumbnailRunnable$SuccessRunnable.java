package unnamed;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.jsbridge.data.ResponseData;

/**
 * Runs on the main thread. cloudKey is added after duration and poster, so the reply carries
 * cloudKey even when thumbnail extraction failed.
 */
class MediaUploadBridge$UploadResultListener$ThumbnailRunnable$SuccessRunnable implements Runnable {
    final MediaUploadBridge$UploadResultListener$ThumbnailRunnable thumbnail;

    MediaUploadBridge$UploadResultListener$ThumbnailRunnable$SuccessRunnable(MediaUploadBridge$UploadResultListener$ThumbnailRunnable thumbnail) {
        this.thumbnail = thumbnail;


    }

    @Override
    public void run() {
        ResponseData data = new ResponseData();
        data.setSuccess(true);
        MediaUploadBridge$UploadResultListener$ThumbnailRunnable temp = this.thumbnail;
        temp.params.put("cloudKey", temp.result.cloudKey);
        data.setData(this.thumbnail.params);
        if (this.thumbnail.listener.bridge.wrapInJsFunction) {
            this.thumbnail.listener.bridge.callback.a(String.format("JSON.stringify(%s)",
                    JSON.toJSONString(data)));
        } else {
            this.thumbnail.listener.bridge.callback.a(JSON.toJSONString(data));
        }

        this.thumbnail.listener.bridge.dismissDialog();
    }
}
