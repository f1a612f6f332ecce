/*
 * Turns builder calls into JSON records and hands their text to the shared LogUploader instance.
 * Each factory method returns an anonymous builder that holds one JSONObject: record() stamps it
 * with a type and a time, the setters add fields through put(), and commit passes the record's
 * JSON text on. Setters may come in any order; a repeated key keeps the last value. The logcat
 * builder holds no record: it runs logcat when commit is called and passes the text on only if
 * some was read.
 */
package com.calverex.loguploader.builder;

import android.content.Context;

import com.calverex.loguploader.api.builder.CrashBuilder;
import com.calverex.loguploader.api.builder.LogcatBuilder;
import com.calverex.loguploader.api.builder.NetworkBuilder;
import com.calverex.loguploader.api.builder.ThingLogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.LogUploader;

/**
 * The record builders of the log uploader. Each record is one JSON line (its type, the time and
 * its fields) written to the uploader's log; the logcat record goes to its logcat file.
 */
public final class DotDogBuilder {

    private DotDogBuilder() {
    }

    public static ThingLogBuilder thingLogBuilder(Context context) {
        return new ThingLogBuilder() {
            // The time field is set here, when the builder is made, not at commit; committing
            // twice writes the same record twice.
            private final JSONObject record = record("log");

            @Override
            public ThingLogBuilder level(Level level) {
                // A null level is stored as "Info", so level(null) gives "level":"Info".
                put(record, "level", level == null ? Level.Info.name() : level.name());
                return this;
            }

            @Override
            public ThingLogBuilder tag(String tag) {
                // Android's JSONObject.put drops the key when the value is null, so tag(null)
                // leaves no tag field rather than a null one.
                put(record, "tag", tag);
                return this;
            }

            @Override
            public ThingLogBuilder msg(String msg) {
                put(record, "msg", msg);
                return this;
            }

            @Override
            public void commit() {
                LogUploader.instance.log(record.toString());
            }
        };
    }

    public static NetworkBuilder networkBuilder(Context context) {
        return new NetworkBuilder() {
            private final JSONObject record = record("network");

            @Override
            public NetworkBuilder url(String url) {
                put(record, "url", url);
                return this;
            }

            @Override
            public NetworkBuilder networkType(String networkType) {
                put(record, "networkType", networkType);
                return this;
            }

            @Override
            public NetworkBuilder success(boolean success) {
                // The boolean is boxed and written as a JSON true or false, not as a string.
                put(record, "success", success);
                return this;
            }

            @Override
            public NetworkBuilder error(String error) {
                put(record, "error", error);
                return this;
            }

            @Override
            public void commit() {
                LogUploader.instance.log(record.toString());
            }
        };
    }

    public static CrashBuilder crashBuilder(Context context) {
        return new CrashBuilder() {
            private final JSONObject record = record("crash");

            @Override
            public CrashBuilder stack(String stack) {
                put(record, "stack", stack);
                return this;
            }

            @Override
            public void commit() {
                LogUploader.instance.log(record.toString());
            }
        };
    }

    /** The logcat lines of this process, read with `logcat -d`; nothing is written if it can't run. */
    public static LogcatBuilder logcatBuilder(Context context) {
        return () -> {
            StringBuilder out = new StringBuilder();
            try {
                // The argument-array form runs logcat directly, with no shell; -d makes it dump
                // the buffer and exit, so the read loop below reaches end of stream.
                Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time",
                        "--pid=" + android.os.Process.myPid()});
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        out.append(line).append('\n');
                    }
                }
            } catch (IOException e) {
                // A failure in exec or in reading drops any lines already read, so nothing is
                // written.
                return;
            }
            // Empty output, e.g. no lines for this pid, writes nothing.
            if (out.length() > 0) {
                LogUploader.instance.logcat(out.toString());
            }
        };
    }

    private static JSONObject record(String type) {
        JSONObject record = new JSONObject();
        put(record, "type", type);
        // Milliseconds since the epoch, from System.currentTimeMillis.
        put(record, "time", System.currentTimeMillis());
        return record;
    }

    /**
     * Every field write goes through here so the builders need no try block for the checked
     * JSONException.
     */
    private static void put(JSONObject record, String key, Object value) {
        try {
            record.put(key, value);
        } catch (JSONException ignored) {
            // keys are plain strings: never thrown
        }
    }
}
