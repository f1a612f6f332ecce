package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the current log: lines go to a buffer file ".NAME.mmap2" in the log folder; rotate turns
 * the buffer into "NAME.log" and ends the current log. A buffer that outgrows the maximum size is
 * rotated into a log file of its own and written on afresh.
 */
public final class LogFileWriter {
    private static final String BUFFER_SUFFIX = ".mmap2";
    private static final String LOG_SUFFIX = ".log";

    private static File dir;
    private static String name;
    private static boolean echo;
    private static long maxSize = 5L * 1024 * 1024;
    private static int part;

    private LogFileWriter() {
    }

    /** Starts the log NAME in folder dir; a debuggable app also echoes each line to logcat. */
    public static synchronized void createFile(String dirPath, String fileName, boolean debuggable) {
        dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        name = fileName;
        echo = debuggable;
        part = 0;
    }

    public static synchronized void write(String message) {
        if (name == null) {
            return;
        }
        if (echo) {
            Log.i("ThingLog", message);
        }
        File buffer = buffer();
        try (OutputStream out = new FileOutputStream(buffer, true)) {
            out.write((message + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("ThingLog", "log write failed: " + e.getMessage());
            return;
        }
        if (buffer.length() > maxSize) {
            flush();
            part++;
        }
    }

    /** Ends the current log: its buffer becomes a log file. */
    public static synchronized void rotate() {
        if (name == null) {
            return;
        }
        flush();
        name = null;
    }

    public static synchronized void setMaxSize(long size) {
        if (size > 0) {
            maxSize = size;
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /** The log files (not buffers) of the current log folder, as absolute paths. */
    public static synchronized List<String> listLogFiles() {
        List<String> paths = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(LOG_SUFFIX)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    private static File buffer() {
        return new File(dir, "." + name + BUFFER_SUFFIX);
    }

    private static void flush() {
        File buffer = buffer();
        if (!buffer.exists()) {
            return;
        }
        String logName = part == 0 ? name + LOG_SUFFIX : name + "_" + part + LOG_SUFFIX;
        if (!buffer.renameTo(new File(dir, logName))) {
            buffer.delete();
        }
    }
}
