/*
 * Finishes a download after its response has been handled. It clears the URL from the model's
 * in-flight map, then maps status 0 to onSuccess with the destination path and any other status to
 * onFailure with the code as a string; for example, -3 becomes "-3".
 */
package unnamed;

class DownloadResultTask implements Runnable {
    final FileDownloadCallback downloadCallback;
    final int statusCode;
    final String message;

    DownloadResultTask(FileDownloadCallback downloadCallback, int code, String message) {
        this.downloadCallback = downloadCallback;
        this.statusCode = code;
        this.message = message;
    }

    @Override
    public void run() {
        downloadCallback.videoEditModel.downloadCalls.remove(downloadCallback.url);
        if (statusCode == 0) {
            if (downloadCallback.callback != null) {
                downloadCallback.callback.onSuccess(downloadCallback.dstPath);
            }
        } else {
            if (downloadCallback.callback != null) {
                downloadCallback.callback.onFailure(statusCode + "", message, null);
            }
        }
    }
}
