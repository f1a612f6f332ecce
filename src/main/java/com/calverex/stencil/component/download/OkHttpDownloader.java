/*
 * Downloads one file over HTTP into a directory, resuming from a partial "<name>.download" temp
 * file and renaming it to the final name once its length equals the expected size. download stores
 * the url, directory and expected size in fields and checks network and free space. startDownload
 * then builds the request with the shared network headers and enqueues it. The body is written on
 * the OkHttp callback thread. Finish and error results from the callback are posted to the main
 * looper, while progress is reported directly from the writing thread. Because url, filePath,
 * fileSize and call are instance fields, a later download replaces the earlier state, and it
 * cancels the earlier call when it reaches the network step.
 */
package com.calverex.stencil.component.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.calverex.smart.android.common.utils.FileUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.download.R;
import com.calverex.utilscore.filedownloader.Downloader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ThreadPools;

@Deprecated
public class OkHttpDownloader implements Downloader {

    private final Context appContext;
    /**
     * Last enqueued call. The response callback checks its own call parameter, not this field, to
     * decide whether to keep partial data.
     */
    private Call call;
    private String url;
    private String filePath;
    private String saveDir;
    private long fileSize;
    private  final int bufferSize = 8192;
    private OnDownloaderListener listener;
    private Handler handler;
    private OkHttpClient client;
    /**
     * Set true by writeStream when read returns -1, which ends its loop; reset at the start of
     * every writeStream.
     */
    private volatile boolean streamEnded;

    /**
     * Headroom of 2 MiB required beyond the file size.
     */
    private final long minFreeSpace = 2 * 1024 * 1024;// bytes
    /**
     * dispatchResult treats statusIdle as nothing to report and statusSuccess as finished; every
     * other code it receives is an error.
     */
    private final int statusIdle = 0;
    private final int statusSuccess = 1;

    public OkHttpDownloader(Context context) {
        this.appContext = context.getApplicationContext();
        this.initClient();
    }

    private void cancelCall() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * Runs before each download and reports failures synchronously on the caller's thread: 50501
     * when there is no network, -2 when space is short.
     */
    private boolean checkStorage() {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (null != listener) {
                listener.onDownloadError(50501, appContext.getString(R.string.d));
            }
            return false;
        }
        File dir = new File(saveDir);
        if(!dir.exists()) {
            dir.mkdirs();
        }
        // If StatFs throws, freeSpace stays 0, so the directory is reported as out of space.
        long freeSpace = 0;
        StatFs stat = null;
        try {
            stat = new StatFs(dir.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Available bytes are free blocks times block size. The full fileSize is required even
        // when resuming: a 10 MiB file needs at least 12,582,912 bytes free.
        if (null != stat) {
            freeSpace = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        }
        // Is there enough space ?
        if (freeSpace < minFreeSpace + fileSize) {
            if (null != listener) {
                listener.onDownloadError(-2, appContext.getString(R.string.c));
            }
            return false;
        }
        return true;

    }

    /**
     * Appends the stream to the file and returns statusSuccess, -6 for a null argument or a file
     * or write error, or -7 for a read error or a wrong final length. After the null check, the
     * finally block closes the file, reader, stream and channel on every return.
     */
    private int writeStream(InputStream stream, RandomAccessFile file) {
        if (stream == null || file == null) {
            return -6;
        }
        streamEnded = false;
        // Create The Buffer.
        byte buffer[] = new byte[bufferSize];
        int bufferRead = 0;
        FileChannel fc = null;
        // Create The Buffered Stream.
        BufferedInputStream reader = new BufferedInputStream(stream, bufferSize);

        try {
            try {
                // Tell The File The Current Write Location.
                fc = file.getChannel();
                // Writing from the current length is what makes resume work: bytes from a 206
                // response land after the data already in the temp file.
                fc.position(file.length());
            } catch (IOException e) {
                e.printStackTrace();
                return -6;
            }
            // Read The Data.
            while (!streamEnded) {
                try {
                    bufferRead = reader.read(buffer, 0, buffer.length);
                } catch (IOException e) {
                    // Error Reading.
                    e.printStackTrace();
                    return -7;
                }
                if (bufferRead == -1) {
                    // We Have Reached The End Of
                    // The Stream.
                    streamEnded = true;
                    continue;
                }
                try {
                    // Write The Data.
                    fc.write(ByteBuffer.wrap(buffer, 0, bufferRead));
                    // Progress counts all bytes in the file, including earlier attempts; for
                    // example, 3,000,000 of 4,000,000 bytes gives 75. It is reported after every
                    // buffer write, on the calling thread.
                    long writtenBytes = fc.size();
                    int progress = (int) (writtenBytes * 100 / fileSize);
                    if (null != listener) {
                        listener.onDownloadProgress(progress);
                    }
                } catch (IOException e) {
                    // Error Saving.
                    e.printStackTrace();
                    return -6;
                }
            }
            try {
                // A file that ends shorter or longer than fileSize, such as after an early close,
                // yields -7 instead of success.
                if (fileSize != file.length()) {
                    return -7;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return -7;
            }
            return statusSuccess;
        } finally {

            // Close The Streams.
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Codes without a case produce no callback; -2 and 50501 are reported by checkStorage instead.
     * For -7, -6 and -5 the message also carries the HTTP status from formatResponseCode. The
     * malformed-URL path calls this directly, while the network callback posts it to the main
     * thread.
     */
    private void dispatchResult(Response response, int errCode) {
        switch (errCode) {
            case statusIdle:
                break;
            case statusSuccess:

                if (listener != null) {
                    listener.onDownloadFinish(filePath);
                }
                break;
            default:
                if (null != listener) {
                    switch (errCode) {
                        case -8:
                            listener.onDownloadError(-8, appContext.getString(R.string.d) + "-8");
                            break;
                        case -7:
                            listener.onDownloadError(-7, appContext.getString(R.string.d) + "-7" + formatResponseCode(response));
                            break;
                        case -6:
                            listener.onDownloadError(-6, appContext.getString(R.string.d) + "-6" + formatResponseCode(response));
                            break;
                        case -5:
                            listener.onDownloadError(-5, appContext.getString(R.string.d) + "-5" + formatResponseCode(response));
                            break;
                        // SSL error
                        case 50502:
                            listener.onDownloadError(50502, appContext.getString(R.string.d) + "50502");
                        default:
                            break;
                    }
                }
                break;
        }
    }

    private void notifyFinished() {
        if (null != listener) {
            listener.onDownloadFinish(filePath);
        }
    }

    /**
     * A 404 response gives " 404"; no response gives " --".
     */
    private String formatResponseCode(Response response) {
        if (response == null) {
            return " --";
        }
        return " " + String.valueOf(response.code());
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10000, TimeUnit.MINUTES);
        builder.connectTimeout(10000, TimeUnit.MINUTES);
        builder.writeTimeout(10000, TimeUnit.MINUTES);
        // Calls run on the ThreadPools executor instead of OkHttp's default pool. The handler
        // created below is what moves results to the main thread.
        builder.dispatcher(new Dispatcher(ThreadPools.getExecutor()));

        client = builder.build();
        handler = new Handler(Looper.getMainLooper());
    }

    private void handleFailure(IOException e) {
        // An SSL handshake failure maps to 50502 and any other transport failure to -8. Neither
        // has a response, so no HTTP code is appended.
        int errorType = e instanceof SSLHandshakeException ? 50502 : -8;
        dispatchResult(null, errorType);
    }

    private void startDownload() {
        URL URL = null;
        try {
            URL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            dispatchResult(null, -5);
            return;
        }
        String fileName = new File(URL.getFile()).getName();
        File file = new File(saveDir, fileName);
        File tempFile = new File(saveDir, fileName + ".download");
        filePath = file.getAbsolutePath();

        Map<String, String> headers = ThingSmartNetWork.getRequestHeaders();
        Request.Builder requestBuilder = new Request.Builder()
                .url(URL)
                .tag(URL);
        for(Map.Entry<String, String> header : headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        Request request = requestBuilder.build();
        long downloadedSize = 0;
        // A temp file larger than fileSize is deleted and the download starts over. A smaller one
        // adds a Range header for the rest; for example, 1,000 of 5,000 bytes sends "bytes=1000-".
        // An equal size means the data is complete.
        if (tempFile.exists()) {
            downloadedSize = tempFile.length();
            if (downloadedSize > fileSize) {
                tempFile.delete();
                downloadedSize = 0;
            } else if (downloadedSize < fileSize) {
                // Resume from the bytes already in the temp file.
                request = request.newBuilder()
                        .url(URL)
                        .tag(URL)
                        .addHeader("Range", "bytes=" + downloadedSize + "-")
                        .build();
            }
        }


        // Complete temp data skips the network. It is reported finished only if the renamed file
        // has the expected length; otherwise no callback fires. This branch is also taken when
        // fileSize is 0 and no temp file exists.
        if (downloadedSize == fileSize) {
            tempFile.renameTo(file);
            if (file.exists() && fileSize == file.length()) {
                notifyFinished();
            }
        } else {
            cancelCall();

            this.call = client.newCall(request);
            call.enqueue(new Callback() {


                @Override
                public void onFailure(Call call, final IOException e) {
                    L.e("TAG", "error: " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleFailure(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx response is closed here and reported as -7 with its status code.
                    if (!response.isSuccessful()) {
                        response.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchResult(response, -7);
                            }
                        });
                        return;
                    }
                    // The deletion also matters because writeStream appends at the file's current
                    // length.
                    if (response.code() != 206) {
                        // The whole body is sent, so earlier partial data is dropped.
                        FileUtil.deleteFileSafely(tempFile);
                    }
                    // Input Stream
                    InputStream inputStream = response.body().byteStream();
                    // Temp File.
                    RandomAccessFile outputStream = null;
                    try {
                        // Mode "rw" creates the temp file if it is missing; failing to open it
                        // reports -6.
                        outputStream = new RandomAccessFile(tempFile, "rw");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        response.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchResult(response, -6);
                            }
                        });
                        return;
                    }

                    // This blocking copy runs on the OkHttp callback thread.
                    int errorCode = writeStream(inputStream, outputStream);
                    if (errorCode != statusSuccess) {
                        // Failed data is deleted unless this call was cancelled, so the next attempt
                        // starts from zero.
                        if (!call.isCanceled()) {
                            FileUtil.deleteFileSafely(tempFile);
                        }
                        final int final_errorCode = errorCode;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchResult(response, final_errorCode);
                            }
                        });
                        return;
                    }

                    // The final file is reported only if its length matches; otherwise the temp
                    // file is deleted and no callback is posted.
                    tempFile.renameTo(file);
                    if (file.exists() && fileSize == file.length()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyFinished();
                            }
                        });
                    } else {
                        FileUtil.deleteFileSafely(tempFile);
                    }
                }
            });

        }
    }

    @Override
    public void download(String url, String saveDirPath, long fileSize) {
        this.url = url;
        this.saveDir = saveDirPath;
        this.fileSize = fileSize;
        if (checkStorage()) {
            startDownload();
        }
    }

    @Override
    public void setListener(OnDownloaderListener listener) {
        this.listener = listener;
    }
}
