/*
 * Static helpers gather the device and process details for an Android crash report: they prepare a
 * directory, describe the app version, ABIs and memory, look for an ANR state and for su binaries,
 * and capture recent logcat lines for the current process. Each method catches its own exceptions
 * and falls back to false, "unknown" or partial text, so a failed probe does not stop the report.
 * The logcat snapshot runs one logcat process per requested buffer, in the order main, system,
 * events, all appending to one shared builder.
 */
package com.calverex.smart.crashcaught;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CrashReporterLog;

class CrashUtil {

    /**
     * Returns true only if the path is a directory afterwards: an existing regular file gives
     * false, and the result of mkdirs is ignored in favour of checking the file system again.
     */
    static boolean ensureDirectory(String path) {
        File file = new File(path);

        try {
            if (file.exists()) {
                return file.isDirectory();
            }

            file.mkdirs();

            return file.exists() &&
                    file.isDirectory();

        } catch (Exception ignore) { }

        return false;
    }


    /**
     * Produces "versionName(versionCode)", for example "2.1.0(210)", and gives "unknown" when the
     * name is null or empty, the code is 0, or the package lookup throws.
     */
    static String getAppVersion(@NonNull Context context) {
        String appVersion = "";
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (Exception ignored) {}
        if (TextUtils.isEmpty(appVersion) || appVersionCode == 0) {
            return "unknown";
        }
        return appVersion + "(" + appVersionCode + ")";
    }


    /**
     * Polls every 500 ms for timeout/500 rounds (integer division), so a timeout of 10000 gives 20
     * checks over about 10 seconds, while a timeout under 500 gives zero rounds and returns false
     * without checking.
     */
    static boolean isProcessInAnr(Context context, long timeout) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am) {
            return false;
        }

        int myPid = android.os.Process.myPid();

        long round = timeout / 500L;

        for (int i = 0; i < round; i++) {
            List<ActivityManager.ProcessErrorStateInfo> list = am.getProcessesInErrorState();
            if (list != null) {
                for (ActivityManager.ProcessErrorStateInfo pi : list) {
                    if (pi.pid == myPid && pi.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return true;
                    }
                }
            }

            // An interrupted sleep is swallowed, so polling carries on to the next round.
            try {
                Thread.sleep(500);
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    /**
     * Fixed locations where an su binary may sit; if any one of them exists, isRooted returns
     * true.
     */
    private static final String[] suBinaryPaths = {
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/xbin/su", "/system/bin/su", "/system/bin/.ext/su",
            "/system/bin/failsafe/su", "/system/sd/xbin/su",
            "/system/usr/we-need-root/su", "/sbin/su", "/su/bin/su"
    };

    static boolean isRooted() {
        try {
            for (String suPath : suBinaryPaths) {
                if (new File(suPath).exists()) return true;
            }
        } catch (Exception ignored) { }

        return false;
    }


    static String getSupportedAbis() {
        return TextUtils.join(",", android.os.Build.SUPPORTED_ABIS);
    }

    static String getLogcatSnapshot(int main, int system, int events) {
        int myPid = android.os.Process.myPid();

        StringBuilder s = new StringBuilder();
        s.append("logcat:\n");

        if(main > 0) {
            dumpTailLog("main", main, myPid, s,  'D');
        }

        if(system > 0) {
            dumpTailLog("system", system, myPid, s,  'W');
        }

        if(events > 0) {
            dumpTailLog("events", events, myPid, s,  'I');
        }

        return s.append("\n").toString();
    }

    private static void dumpTailLog(String type, int count, int myPid, StringBuilder s, char level) {
        // Only from Android N on is logcat given --pid, so it does the filtering itself.
        boolean pid = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
        String pidStr = Integer.toString(myPid);
        // Spaces on both sides keep pid 123 from matching 1234 in threadtime lines, though any
        // field with that exact value still matches.
        String pidPattern = ' ' + pidStr + ' ';
        List<String> commands = new ArrayList<>();

        commands.add("/system/bin/logcat");
        commands.add("-b");
        commands.add(type);
        commands.add("-d");
        commands.add("-v");
        commands.add("threadtime");
        commands.add("-t");
        // Without --pid, 20% more lines are requested because other processes' lines are dropped
        // later (100 becomes 120), so fewer than count may remain.
        commands.add(Integer.toString(pid ? count : (int) (count * 1.2)));

        if (pid) {
            // filter by pid in logcat itself; older versions filter the output lines below
            commands.add("--pid");
            commands.add(pidStr);
        }
        // The "*:" prefix applies the minimum priority to every tag.
        commands.add("*:" + level);

        Object[] logcatCommands = commands.toArray();
        // The header echoes the full command and is written before the launch, so it appears even
        // when logcat fails to start.
        s.append("--------- tail end of log ").append(type).append(" (");
        s.append(TextUtils.join(" ", logcatCommands)).append(")\n");

        BufferedReader reader = null;
        try {
            // With -d logcat exits after dumping, which ends the read loop; only standard output
            // is read.
            Process logcatProcess = new ProcessBuilder().command(commands).start();
            reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                if (!pid && !line.contains(pidPattern)) {
                    continue;
                }
                s.append(line).append("\n");
            }
        } catch (Exception e) {
            CrashReporterLog.w("ThingCrash", "Util run logcat command failed", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Builds a PSS table in KB with labels right-aligned to 21 characters and values to 8; if
     * reading the stats throws, only the header lines are returned and the failure is logged.
     */
    static String getMemoryInfoSummary() {
        StringBuilder s = new StringBuilder();

        s.append(" Process Summary (From: android.os.Debug.MemoryInfo)\n");
        s.append(String.format(Locale.US, "%21s %8s\n", "", "Pss(KB)"));
        s.append(String.format(Locale.US, "%21s %8s\n", "", "------"));

        try {
            Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memInfo);

            s.append(String.format(Locale.US, "%21s %8s\n", "Java Heap:", memInfo.getMemoryStat("summary.java-heap")));
            s.append(String.format(Locale.US, "%21s %8s\n", "Native Heap:", memInfo.getMemoryStat("summary.native-heap")));
            s.append(String.format(Locale.US, "%21s %8s\n", "Code:", memInfo.getMemoryStat("summary.code")));
            s.append(String.format(Locale.US, "%21s %8s\n", "Stack:", memInfo.getMemoryStat("summary.stack")));
            s.append(String.format(Locale.US, "%21s %8s\n", "Graphics:", memInfo.getMemoryStat("summary.graphics")));
            s.append(String.format(Locale.US, "%21s %8s\n", "Private Other:", memInfo.getMemoryStat("summary.private-other")));
            s.append(String.format(Locale.US, "%21s %8s\n", "System:", memInfo.getMemoryStat("summary.system")));

            // The last row puts total PSS and total swap side by side.
            s.append(String.format(Locale.US, "%21s %8s %21s %8s\n", "TOTAL:", memInfo.getMemoryStat("summary.total-pss"), "TOTAL SWAP:", memInfo.getMemoryStat("summary.total-swap")));
        } catch (Exception e) {
            CrashReporterLog.e("ThingCrash", "Util getProcessMemoryInfo failed", e);
        }

        return s.toString();
    }
}
