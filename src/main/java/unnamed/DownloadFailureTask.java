/*
 * Finishes a download whose request failed at the transport level. It first drops the URL from the
 * model's in-flight map, so the same URL can be requested again, then reports code "-1" with the
 * exception message and null data.
 */
package unnamed;

import java.io.IOException;

class DownloadFailureTask implements Runnable {
    final FileDownloadCallback downloadCallback;
    final IOException exception;

    DownloadFailureTask(FileDownloadCallback downloadCallback, IOException exception) {
        this.downloadCallback = downloadCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        CameraLogger.info("[VideoEdit]VideoEditModel", "[" + Thread.currentThread().getId() + "]download file fail="
                + exception.getMessage());
        downloadCallback.videoEditModel.downloadCalls.remove(downloadCallback.url);
        if (downloadCallback.callback != null) {
            downloadCallback.callback.onFailure("-1", exception.getMessage(), null);
        }
    }
}
