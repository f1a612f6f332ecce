/*
 * Keeps an app's log files under a log root and uploads them. Writes go through LogFileWriter into
 * files named with the current date, and files are retired by moving them into removeDir, which
 * delete later empties. An init overload must run first, then initLog, then log or logcat, then
 * doUpload, with close and delete after. doUpload collects finished files and extra paths, uploads
 * each through storageService while waiting on a CountDownLatch, and retries failures once. It
 * then reports a LogIndex, and only a successful report retires the uploaded files.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.loguploader.R;
import com.calverex.loguploader.api.LogUploadCallback2;
import com.calverex.loguploader.api.UploadCallback;
import com.calverex.loguploader.core.util.DateUtils;
import com.calverex.loguploader.core.util.FileUtils;
import com.calverex.loguploader.init.LogUploaderConfig;
import com.calverex.loguploader.upload.ICallback;
import com.calverex.loguploader.upload.IDataCallback;
import com.calverex.loguploader.upload.StorageService;
import com.calverex.loguploader.upload.bean.LogIndex;
import com.calverex.loguploader.upload.bean.StorageInfo;
import com.calverex.smart.android.common.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * 业务侧执行日志记录的主类
 *
 * @apiNote 1. 使用前必须调用init方法初始化
 * @apiNote 2. 调用init后再调用如下方法的顺序：
 * 2.1 initLog
 * 2.2 log/logcat
 * 2.3 doUpload
 * 2.4 close -> delete
 */
public enum LogUploader {
    /**
     * The single enum constant holds all logger state, so every caller shares one set of
     * directories, identity fields, storage service and callback.
     */
    instance;

    /**
     * Serves both as the subdirectory name under the log root when mainLog is true and as the kind
     * segment in main log file names; logcatName plays the same two roles for logcat.
     */
    private final String mainName = "main";
    private final String logcatName = "logcat";
    private final String separator = "_";
    /**
     * Set true as the last step of either init overload; every public operation except init and
     * the three setters returns early or reports failure while it is false.
     */
    private volatile boolean initialized = false;
    /**
     * These relative defaults are replaced by init with paths under the app's log root; moveFile
     * appends file names to removeDir without adding a separator.
     */
    private String logDir = "log";
    private String removeDir = "remove";
    private String uploadDir = "upload";
    private String logcatDir = "logcat";
    private String appId;
    private String appVersion;
    private String platform;
    /**
     * An empty uid makes uploads and reports pass false as their first argument; close resets it
     * to empty and setUid replaces it.
     */
    private String uid = "";
    private int appVersionCode;
    /**
     * Decides whether logDir is the main or the logcat subdirectory, and close clears uploadDir
     * only when it is false.
     */
    private boolean mainLog;
    private boolean debuggable = false;

    private StorageService storageService;
    private UploadCallback uploadCallback;

    /**
     * Elapsed realtime of the most recent logcat call, updated even when that call was dropped by
     * the 500 ms throttle.
     */
    private long lastLogcatTime = 0;


    /**
     * Called by logcat before it rotates. Scans logcatDir in listing order and stops at the first
     * .mmap2 file whose name lacks today's date, rotating there. Each .mmap2 file with today's
     * date reached before that point is moved to removeDir, so with [a_today.mmap2, b_old.mmap2] a
     * is moved and then the rotation happens. A directory that cannot be listed gives null and
     * nothing happens.
     */
    private void processLogcatDir() {
        File logDir = new File(logcatDir);
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (isMmapFile(file) && isFromOtherDate(file)) {
                rotateLogcatLog();
                return;
            } else if (isMmapFile(file)) {
                //标记删除
                moveToRemoveDir(file);
            }
        }
    }

    /**
     * Unlike the logcat scan, today's .mmap2 files are left in place; only a stale one triggers
     * rotateMainLog, which itself sweeps every .mmap2 file, so one rotation per call is enough.
     */
    private void processMainDir() {
        File logDir = new File(this.logDir);
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (isMmapFile(file) && isFromOtherDate(file)) {
                rotateMainLog();
                return;
            }
        }
    }

    /**
     * remove mmap file  and normal file
     */
    private void removeAllFiles(@NonNull String dir) {
        File logDir = new File(dir);
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }

        // Subdirectories are moved too, since listFiles returns every entry; nothing is erased
        // until delete empties removeDir.
        for (File file : files) {
            moveToRemoveDir(file);
        }
    }

    /**
     * remove mmap file only
     */
    private void removeMmapFiles(@NonNull String dir) {
        File logDir = new File(dir);
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (isMmapFile(file)) {
                moveToRemoveDir(file);
            }
        }
    }

    /**
     * The writer is rotated before the sweep, and createMainLogFile runs after it, so the file it
     * creates in logDir is not moved with the old ones.
     */
    private void rotateMainLog() {
        LogFileWriter.rotate();
        removeMmapFiles(this.logDir);
        createMainLogFile();
    }

    /**
     * No sweep happens here; processLogcatDir is what moves logcat .mmap2 files to removeDir.
     */
    private void rotateLogcatLog() {
        LogFileWriter.rotate();
        createLogcatLogFile();
    }

    /**
     * Used by initLog to resume the main log: the first .mmap2 file found is reopened by name,
     * then rotated if its name lacks today's date. A new file is created only when logDir holds no
     * .mmap2 file or cannot be listed.
     */
    private void recoverMainLog() {
        File logDir = new File(this.logDir);
        File[] files = logDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (isMmapFile(file)) {
                    // The name passed drops the first character and the six-character .mmap2
                    // suffix, so a file named xabc.mmap2, ten characters long, is reopened as abc.
                    LogFileWriter.createFile(this.logDir, file.getName().substring(1, file.getName().length() - 6), debuggable);
                    if (isFromOtherDate(file)) {
                        rotateMainLog();
                    }
                    return;
                }
            }
        }
        createMainLogFile();
    }


    /**
     * Appends each extra path to files. An existing plain file is added as is, and a missing path
     * is skipped. A directory contributes its own .zip files plus one new zip of its other plain
     * files; subdirectories inside it are not searched.
     */
    private void addExtraFiles(List<String> extraPaths, List<File> files) {
        for (String path : extraPaths) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                files.add(file);
            } else if (file.exists() && file.isDirectory()) {//是文件夹就需要压缩后再添加
                File[] subFiles = file.listFiles(File::isFile);
                if (subFiles != null && subFiles.length > 0) {
                    List<File> toZipFiles = new LinkedList<>();
                    for (File f : subFiles) {
                        if (f.getName().endsWith(".zip")) {
                            files.add(f);//已压缩过的zip文件直接添加到上传列表
                        } else {
                            toZipFiles.add(f);//其它文件统一放到压缩任务列表
                        }
                    }
                    if (!toZipFiles.isEmpty()) {
                        try {
                            // The zip is created inside the directory it packs, named after it
                            // with the current milliseconds, e.g. directory crash at 123 ms gives
                            // crash/crash-123.zip; a later call picks that zip up through the .zip
                            // branch above.
                            String zipFileName = String.format(file.getName() + "-%d.zip", System.currentTimeMillis());
                            File zipFile = new File(file, zipFileName);//最终压缩的zip文件
                            // Source files are deleted only after ZipUtils.zip reports success. On
                            // failure any partial zip is removed and the loose files stay for a
                            // later attempt, while an IOException only prints its stack trace.
                            boolean status = ZipUtils.zip(toZipFiles, zipFile);
                            if (status) {
                                files.add(zipFile);//压缩已成功，添加到上传列表
                                //并且将压缩前源文件删除
                                for (File srcFile : toZipFiles) {
                                    srcFile.delete();
                                }
                            } else {
                                if (zipFile.exists()) {
                                    zipFile.delete();//压缩失败后如果zip文件存在就删除
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the upload list for doUpload: every entry in logDir and logcatDir whose name does not
     * end in .mmap2, followed by what addExtraFiles takes from the extra paths.
     */
    private List<File> collectUploadFiles(Context context, List<String> extraUploadFiles) {
        String dateToday = DateUtils.getCurrentDate();
        String dateYesterday = DateUtils.getPreviousDate();
        // Despite its name this list holds the files to upload; nothing here deletes or moves
        // them.
        List<File> deletedList = new ArrayList<>();

        //获取所有非.mmap2文件
        File file = new File(logDir);
        File[] files = file.listFiles();
        if (files != null) {
            for (File file1 : files) {
                if (!file1.getName().endsWith(".mmap2")) {
                    deletedList.add(file1);
                }
            }
        }

        file = new File(logcatDir);
        files = file.listFiles();
        if (files != null) {
            for (File file1 : files) {
                if (!file1.getName().endsWith(".mmap2")) {
                    deletedList.add(file1);
                }
            }
        }


        if (extraUploadFiles != null && !extraUploadFiles.isEmpty()) {
            addExtraFiles(extraUploadFiles, deletedList);
        }

        return deletedList;
    }


    private boolean isMmapFile(@NonNull File file) {
        return file.getName().endsWith(".mmap2");
    }

    /**
     * A file counts as stale whenever its name does not contain the current date string, so a name
     * with no date at all is also stale.
     */
    private boolean isFromOtherDate(@NonNull File file) {
        String currentDate = DateUtils.getCurrentDate();
        return !file.getName().contains(currentDate);
    }

    /**
     * Tries File.renameTo first; if that fails on API 26 or later, Files.move is tried and its
     * IOException is swallowed. A file that cannot be moved stays where it is. The target is
     * dstDir with the name appended directly, with no separator inserted.
     */
    private void moveFile(@NonNull File src, @NonNull String dstDir) {
        if (!src.renameTo(new File(dstDir + src.getName()))) {
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    Files.move(Paths.get(src.getAbsolutePath()), Paths.get(dstDir + src.getName()));
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void moveToRemoveDir(@NonNull File src) {
        moveFile(src, this.removeDir);
    }

    /**
     * Path-string variant used by upload for the entries that LogFileWriter.listLogFiles returns.
     */
    private void moveStaleFile(@NonNull String path) {
        File src = new File(path);
        moveFile(src, this.removeDir);
    }

    /**
     * Copies the identity fields into a new LogIndex. extra is attached only when non-null, and
     * doUpload has already removed extraUploadFiles from it, so only the remaining keys such as
     * extraOnlyCustom reach the index.
     */
    private LogIndex buildLogIndex(String date, HashMap<String, Serializable> extraMap) {
        LogIndex logIndex = new LogIndex();
        logIndex.appId = this.appId;
        logIndex.appVersion = this.appVersion;
        logIndex.appVersionCode = this.appVersionCode;
        logIndex.platform = this.platform;
        logIndex.date = date;
        logIndex.uid = this.uid;
        if (extraMap != null) {
            logIndex.extra = extraMap;
        }
        return logIndex;
    }

    /**
     * Names the file appId_appVersion_platform_main_date_time; for appId demo and version 1.0 it
     * starts demo_1.0_Android_main_. isFromOtherDate and upload match that date segment against
     * the current date.
     */
    private void createMainLogFile() {
        String dateToday = DateUtils.getCurrentDate();
        StringBuilder sb = new StringBuilder()
                .append(appId).append(separator)
                .append(appVersion).append(separator)
                .append(platform).append(separator)
                .append(mainName).append(separator)
                .append(dateToday).append(separator)
                .append(DateUtils.getCurrentTime());

        LogFileWriter.createFile(logDir, sb.toString(), debuggable);
    }

    /**
     * Same naming as the main file with logcat as the kind segment, created in logcatDir.
     */
    private void createLogcatLogFile() {
        String dateToday = DateUtils.getCurrentDate();
        StringBuilder sb = new StringBuilder()
                .append(appId).append(separator)
                .append(appVersion).append(separator)
                .append(platform).append(separator)
                .append(logcatName).append(separator)
                .append(dateToday).append(separator)
                .append(DateUtils.getCurrentTime());

        LogFileWriter.createFile(logcatDir, sb.toString(), debuggable);
    }

    /**
     * On a successful report the uploaded files are moved to removeDir, and delete then erases
     * everything there, including files marked earlier by close or rotations, before onSuccess is
     * called. On failure nothing is moved and only onFailed is called.
     */
    private void reportUpload(final ConcurrentLinkedQueue<File> files, final LogIndex logIndex) {
        storageService.report(!TextUtils.isEmpty(uid), logIndex, new ICallback() {
            @Override
            public void onFailed(@Nullable String code, @Nullable String error) {
                if (uploadCallback != null) {
                    uploadCallback.onFailed(code, error);
                }
            }

            @Override
            public void onSuccess() {
                // 上报成功后标记删除本地文件
                while (!files.isEmpty()) {
                    File file = files.poll();
                    moveToRemoveDir(file);
                }
                delete();
                if (uploadCallback != null) {
                    uploadCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Starts one putObject call whose callback counts the latch down exactly once on either
     * outcome; a success adds its StorageInfo to logIndex and the file to success. On the retry
     * pass failed is null, so a second failure is only logged.
     */
    private void uploadFile(final LogIndex logIndex, final File file, final ConcurrentLinkedQueue<File> success, final ConcurrentLinkedQueue<File> failed, final CountDownLatch countDownLatch) {
      IDataCallback<File, StorageInfo> callback = new IDataCallback<File, StorageInfo>() {
            @Override
            public void onSuccess(@NonNull File data, @Nullable StorageInfo info) {
                // 记录上传的文件信息
                logIndex.addStorageInfo(info);
                // 记录上传成功的日志文件
                success.add(data);

                // Only LogUploadCallback2 callbacks receive per-file progress, given the uploaded
                // file's name.
                if (uploadCallback != null && uploadCallback instanceof LogUploadCallback2) {
                    ((LogUploadCallback2) uploadCallback).onProcess(data.getName());
                }

                countDownLatch.countDown();
            }

            @Override
            public void onFailed(@NonNull File data, @Nullable StorageInfo info, @Nullable String code, @Nullable String error) {
                L.e("ThingLogInner", "log file " + data.getName() + " upload failure");
                if (failed != null) {

                    // 记录上传失败的日志文件
                    failed.add(data);
                }
                countDownLatch.countDown();
            }
        };

        storageService.putObject(!TextUtils.isEmpty(uid), file.getName(), file, callback);
    }

    /**
     * Blocks the calling thread until every upload has called back, then retries each failure once
     * and reports if anything succeeded. For example, 5 files with 2 failures get a second latch
     * of 2, and one successful retry means 4 files are reported. If nothing succeeds, onFailed
     * gets code 10001 and no report is sent.
     */
    private void uploadQueue(ConcurrentLinkedQueue<File> files, LogIndex logIndex) {
        CountDownLatch countDownLatch;
        ConcurrentLinkedQueue<File> failed = new ConcurrentLinkedQueue<>();
        ConcurrentLinkedQueue<File> success = new ConcurrentLinkedQueue<>();
        // The latch is sized before the queue is drained; a null or missing file counts down at
        // once, so await never waits for an upload that was never started.
        countDownLatch = new CountDownLatch(files.size());
        while (!files.isEmpty()) {
            File file = files.poll();
            if (file != null && file.exists()) {
                uploadFile(logIndex, file, success, failed, countDownLatch);
            } else {
                countDownLatch.countDown();
            }
        }

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // An interrupt while waiting becomes an unchecked RuntimeException, skipping the retry
            // and the report.
            throw new RuntimeException(e);
        }

        // 失败的文件重试一次
        if (!failed.isEmpty()) {
            countDownLatch = new CountDownLatch(failed.size());
            while (!failed.isEmpty()) {
                File file = failed.poll();
                uploadFile(logIndex, file, success, null, countDownLatch);
            }

            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        if (success.isEmpty()) {
            if (uploadCallback != null) {
                uploadCallback.onFailed("10001", ServiceLocator.getContext().getString(R.string.log_upload_failed));
            }
        } else {
            // 上传日志至服务端
            reportUpload(success, logIndex);
        }
    }

    /**
     * 关闭当前日志文件，将日志目录中的文件标记删除后重新创建主日志文件
     * 此后如有日志操作，可继续调用log/logcat打印日志
     */
    public void close() {
        if (!initialized) {
            return;
        }

        // The uid is cleared, so later uploads pass false for it until setUid runs again.
        this.uid = "";
        // The writer is rotated before its directory is emptied; createMainLogFile at the end
        // gives log a fresh file to write to.
        LogFileWriter.rotate();
        removeAllFiles(this.logDir);
        if (!mainLog) {
            removeAllFiles(this.uploadDir);
        }
        createMainLogFile();
    }

    /**
     * 删除已经标记删除的无用日志文件
     */
    public void delete() {
        if (!initialized) {
            return;
        }

        File logDir = new File(this.removeDir);
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }

        // Every entry in removeDir, files and moved subdirectories alike, is handed to
        // LogFileWriter.deleteFile by absolute path.
        for (File file : files) {
            // 删除文件
            LogFileWriter.deleteFile(file.getAbsolutePath());
        }
    }

    /**
     * 执行日志上传，需要先调用init方法
     *
     * @param context 上下文
     * @param extra   扩展参数，写入日志索引
     *                <ul>
     *                <li>extraOnlyCustom，Boolean，为 true 时只上传 extraUploadFiles 中的文件</li>
     *                <li>extraUploadFiles，List&lt;String&gt;，额外上传的文件或文件夹路径</li>
     *                </ul>
     */
    public void doUpload(@NonNull Context context, @Nullable HashMap<String, Serializable> extra) {
        L.i("ThingLogInner", "--do upload-start-");
        // Unlike the other entry points, an uninitialized call reports onFailed with an empty code
        // instead of returning silently.
        if (!initialized) {
            if (uploadCallback != null) {
                uploadCallback.onFailed("", "LogUploader not init!");
            }
            return;
        }

        // rotateMainLog runs before collection, so logDir's .mmap2 files are already in removeDir
        // and a new main file exists when the directories are listed.
        rotateMainLog();

        boolean extraOnlyCustom = false;
        Serializable temp = null;
        // extraOnlyCustom counts only when its value is a Boolean; any other value leaves it
        // false.
        if (extra != null && extra.containsKey("extraOnlyCustom")) {
            temp = extra.get("extraOnlyCustom");
            if (temp instanceof Boolean) {
                extraOnlyCustom = (Boolean) temp;
            }
        }

        String dateToday = DateUtils.getCurrentDate();

        // 收集要额外上传的文件
        List<String> extraUploadFiles = null;
        if (extra != null && extra.containsKey("extraUploadFiles")) {
            // The cast is unchecked: a value that is not a List throws ClassCastException here,
            // and a non-String element throws when iterated. The key is removed from the caller's
            // map so the paths are not written into the log index.
            extraUploadFiles = (List<String>) extra.get("extraUploadFiles");
            extra.remove("extraUploadFiles");
        }


        List<File> files = new ArrayList<>();
        // With extraOnlyCustom true only the extra paths are used; if none were given the list
        // stays empty and the call ends in onSuccess below.
        if (extraOnlyCustom) {
            if (extraUploadFiles != null) {
                addExtraFiles(extraUploadFiles, files);
            }
        } else {
            files = collectUploadFiles(context, extraUploadFiles);
        }

        // Having nothing to upload counts as success: onSuccess is called and no report is sent.
        if (files.isEmpty()) {
            if (uploadCallback != null) {
                uploadCallback.onSuccess();
            }
            return;
        }

        ConcurrentLinkedQueue<File> filesConcurrentLinkedQueue = new ConcurrentLinkedQueue<File>();
        for (File file : files) {
            filesConcurrentLinkedQueue.add(file);
        }

        // 构建上报时使用的参数信息
        LogIndex logIndex = buildLogIndex(dateToday, extra);

        // onReadyToUpload receives the queued file count before any upload starts.
        if (uploadCallback != null && uploadCallback instanceof LogUploadCallback2) {
            ((LogUploadCallback2) uploadCallback).onReadyToUpload(filesConcurrentLinkedQueue.size());
        }

        //上传文件
        uploadQueue(filesConcurrentLinkedQueue, logIndex);
    }

    /**
     * Context-based setup; unlike init(LogUploaderConfig), it sets neither storageService nor the
     * log file size limit.
     */
    public void init(@NonNull Context context,
                     @NonNull String appId,
                     @NonNull String appVersion,
                     int appVersionCode,
                     boolean mainLog) {
        // When mainLog is false, logDir and logcatDir resolve to the same logcat directory.
        this.logDir = FileUtils.getLogRootDir(context) + File.separator + (mainLog ? mainName : logcatName);
        this.logcatDir = FileUtils.getLogRootDir(context) + File.separator + logcatName;
        this.removeDir = FileUtils.getRemoveLogDir(context);
        this.uploadDir = FileUtils.getUploadLogDir(context);
        this.appId = appId;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.platform = "Android";
        this.mainLog = mainLog;
        // debuggable comes from the FLAG_DEBUGGABLE bit of the application flags and is passed to
        // every LogFileWriter.createFile call.
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        this.initialized = true;
    }

    /**
     * 初始化日志文件，需在log、logcat、doUpload方法调用前调用
     */
    public void initLog() {
        if (!initialized) {
            return;
        }
        // Reopens an existing .mmap2 main file if logDir has one, otherwise creates a new one.
        recoverMainLog();
    }

    /**
     * log级别日志输出
     *
     * @param message 日志内容
     */
    public void log(@NonNull String message) {
        if (!initialized) {
            return;
        }

        // The directory is checked before every write, so the first write after the date changes
        // rotates to a file named with the new date.
        processMainDir();
        LogFileWriter.write(message);
    }

    /**
     * 大日志输出
     *
     * @param message 日志内容
     */
    public void logcat(@NonNull String message) {
        if (!initialized) {
            return;
        }
        // The gap is measured from the previous call, and lastLogcatTime is updated even when a
        // message is dropped, so calls arriving steadily every 400 ms are all dropped after the
        // first. The initial 0 lets the first call through once more than 500 ms have passed since
        // boot.
        long now = SystemClock.elapsedRealtime();
        long inter = now - lastLogcatTime;
        lastLogcatTime = SystemClock.elapsedRealtime();
        if (inter < 500) {//500毫秒内最多输出一次log
            return;
        }

        processLogcatDir();

        // Each accepted message rotates to and starts a new logcat file before it is written.
        rotateLogcatLog();

        // Messages longer than 8000 characters are split, each chunk followed by a newline and a
        // chunk marker. For a 20000-character message, n = 19999 / 8000 = 2, giving [0,8000),
        // [8000,16000) and [16000,20000). A message of exactly 8000 characters is written whole
        // without a marker.
        int max = 8000;
        if (max < message.length()) {
            int len = message.length();
            int n = (len - 1) / max;
            for (int i = 0; i <= n; i++) {
                if ((i + 1) * max >= len) {
                    LogFileWriter.write(message.substring(i * max) + "\n" + "===== chunk =====");
                } else {
                    LogFileWriter.write(message.substring(i * max, (i + 1) * max) + "\n" + "===== chunk =====");
                }
            }
        } else {
            LogFileWriter.write(message);
        }
    }

    /**
     * 修改日志文件的允许存储大小
     *
     * @param maxSize 日志文件可存储的最大大小
     */
    public void setLogMaxSize(long maxSize) {
        // Takes effect without the initialized check; init(LogUploaderConfig) calls it with the
        // configured size.
        LogFileWriter.setMaxSize(maxSize);
    }

    /**
     * 日志服务，创建日志索引时使用的用户id
     *
     * @param uid 用户id
     */
    public void setUid(@NonNull String uid) {
        // Stored as is; doUpload copies it into LogIndex and passes whether it is empty to
        // putObject and report.
        this.uid = uid;
    }

    /**
     * 设置上传回调
     */
    public void setUploadCallback(@Nullable UploadCallback uploadCallback) {
        // A null callback turns every notification into a no-op.
        this.uploadCallback = uploadCallback;
    }

    /**
     * 整理日志文件，将所有非当天和前一天的日志文件标记删除
     */
    public boolean upload() {
        if (!initialized) {
            return false;
        }

        // Rotates first, moving logDir's .mmap2 files to removeDir, before listing.
        rotateMainLog();

        String today = DateUtils.getCurrentDate();
        String yesterday = DateUtils.getPreviousDate();

        // Matching is a substring test on the whole path, so a path is kept if today's or
        // yesterday's date string appears anywhere in it; a null list means nothing is moved.
        List<String> files = LogFileWriter.listLogFiles();
        if (files != null) {
            for (String path : files) {
                // 路径为空
                if (TextUtils.isEmpty(path)) {
                    continue;
                }

                // 文件名包含当前日期
                if (path.contains(today)) {
                    continue;
                }

                // 文件名中包含前一天的日期
                if (path.contains(yesterday)) {
                    continue;
                }

                // 移动到删除目录
                moveStaleFile(path);
            }
        }


        // Both returns give false, so the result does not say whether anything was moved.
        return false;
    }

    public void init(LogUploaderConfig config) {
        // mainLog is assigned first because the logDir line below reads this.mainLog.
        this.mainLog = config.isMainLog();
        this.logDir = FileUtils.getLogRootDir(config.getContext()) + File.separator + (this.mainLog ? mainName : logcatName);
        this.logcatDir = FileUtils.getLogRootDir(config.getContext()) + File.separator + logcatName;
        this.removeDir = FileUtils.getRemoveLogDir(config.getContext());
        this.uploadDir = FileUtils.getUploadLogDir(config.getContext());
        this.appId = config.getAppId();
        this.appVersion = config.getAppVersion();
        this.appVersionCode = config.getAppVersionCode();
        this.platform = "Android";
        // storageService, used by every putObject and report call, is set only by this overload.
        this.storageService = config.getStorageService();
        this.setLogMaxSize(config.getLogMaxSize());
        debuggable = (config.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        this.initialized = true;
    }
}
