/*
 * Completes, as an OkHttp callback, a download started by VideoEditModelImpl.downloadFile. A
 * transport error goes straight to DownloadFailureTask. Otherwise the response body is streamed
 * into dstPath plus ".tmp", and that file is renamed to dstPath only when the byte count reaches
 * the declared length. The outcome then goes to DownloadResultTask on the ThreadPools executor,
 * which clears the in-flight entry and calls the operation callback.
 */
package unnamed;

import com.calverex.smart.ipc.panel.api.videoedit.VideoEditOperationCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;

class FileDownloadCallback implements Callback {
    final VideoEditModelImpl videoEditModel;
    final String url;
    final VideoEditOperationCallback callback;
    final String dstPath;

    FileDownloadCallback(VideoEditModelImpl videoEditModel, String url, VideoEditOperationCallback callback, String dstPath) {
        this.videoEditModel = videoEditModel;
        this.url = url;
        this.callback = callback;
        this.dstPath = dstPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ThreadPools.getExecutor().execute(new DownloadFailureTask(this, e));
    }

    @Override
    public void onResponse(Call call, okhttp3.Response response) {
        // Result codes: 0 for success, -2 for an unsuccessful HTTP status and -3 for a write
        // error or an incomplete body. DownloadFailureTask reports transport errors as "-1".
        int code = 0;
        String msg = "success";
        CameraLogger.info("[VideoEdit]VideoEditModel", "[" + Thread.currentThread().getId() + "]download file success="
                + response.isSuccessful() + ",message=" + response.message() + ",code=" + response.code());
        if (response.isSuccessful()) {
            // Writing to a side file keeps a partial download from passing the existence check in
            // downloadFile, which treats any file already at dstPath as finished.
            final File file = new File(dstPath + ".tmp");
            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                inputStream = response.body().byteStream();
                outputStream = new FileOutputStream(file);
                byte[] b = new byte[2048];
                int length;
                long curLen = 0;
                // contentLength is -1 when the length is unknown; in that case progress is not
                // logged and the short-file check below cannot trigger.
                long contentLength = response.body().contentLength();
                while ((length = inputStream.read(b)) != -1) {
                    outputStream.write(b, 0, length);
                    curLen += length;
                    if (contentLength > 0) {
                        // For example, 1024 of 4096 bytes logs 25.0.
                        CameraLogger.info("[VideoEdit]VideoEditModel", "Download progress: " + curLen * 100.0d / contentLength);
                    }
                }
                outputStream.flush();
                CameraLogger.info("[VideoEdit]VideoEditModel", "File saved to cache: " + file.getAbsolutePath());
                // A short body sets code -3 and leaves the .tmp file in place; for example, 3000
                // received of 4096 declared bytes.
                if (curLen < contentLength) {
                    CameraLogger.warn("[VideoEdit]VideoEditModel", "Warning: File downloaded is smaller than expected.");
                    code = -3;
                    msg = "File downloaded is smaller than expected";
                } else {
                    CameraLogger.info("[VideoEdit]VideoEditModel", "File downloaded successfully: rename file, ret=" +
                            file.renameTo(new File(dstPath)));
                }
            } catch (IOException e) {
                code = -3;
                e.printStackTrace();
                msg = e.getMessage();
                CameraLogger.info("[VideoEdit]VideoEditModel", "Error saving file: " + msg);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            code = -2;
            msg = response.message();
            // The body of an unsuccessful response is never read, so it is closed here.
            response.body().close();
        }
        ThreadPools.getExecutor().execute(new DownloadResultTask(this, code, msg));
    }
}
