package unnamed;

/** Told how an image download ends: the saved file's path, or the failure. */
public interface ImageDownloadCallback {
    void onDownloadFailed();

    void onDownloadProgress(int progress);

    void onDownloadSuccess(String filePah);
}
