/*
 * Streams a URL's body into a file in the given folder, using the network layer's shared OkHttp
 * client and reporting through one listener. download enqueues the call asynchronously and keeps
 * it so that cancel can stop it. The body is copied in 8 KB chunks, with a percentage after each
 * chunk and then the file's absolute path; an HTTP or I/O failure reaches the listener as an error
 * code instead. The listener is read at each report, so setListener should come before download.
 */
package com.calverex.utilscore.filedownloader;

import android.content.Context;
import android.net.Uri;

import com.calverex.smart.android.network.ThingSmartNetWork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP into a folder, under the last part of its URL's path.
 */
public class FileDownloader implements Downloader {
    /**
     * Reported for a failed call, a non-2xx reply or a missing body, with the exception message or
     * "HTTP " plus the status code.
     */
    public static final int ERROR_NETWORK = 1001;
    /**
     * Reported when reading the body or creating or writing the file throws.
     */
    public static final int ERROR_IO = 1002;

    private String fileName;
    private OnDownloaderListener listener;
    private Call call;

    /** fileName null keeps the name the URL gives. */
    public FileDownloader(Context context, String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setListener(OnDownloaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void download(String url, final String dir, final long size) {
        final String name = fileName != null ? fileName : Uri.parse(url).getLastPathSegment();
        // Only the latest call is kept, so cancel reaches just the most recent download.
        call = ThingSmartNetWork.getOkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(ERROR_NETWORK, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        error(ERROR_NETWORK, "HTTP " + response.code());
                        return;
                    }
                    File folder = new File(dir);
                    folder.mkdirs();
                    File file = new File(folder, name);
                    // A positive size from the caller wins; otherwise the header length is used,
                    // which OkHttp gives as -1 when unknown, and then no progress is sent.
                    long total = size > 0 ? size : body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0 && listener != null) {
                                // Multiplying as a long first avoids overflow: 50000 of 200000
                                // bytes gives 25.
                                listener.onDownloadProgress((int) (done * 100 / total));
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onDownloadFinish(file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    error(ERROR_IO, e.getMessage());
                }
            }
        });
    }

    private void error(int code, String msg) {
        if (listener != null) {
            listener.onDownloadError(code, msg);
        }
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
