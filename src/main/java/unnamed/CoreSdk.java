package unnamed;

import android.app.Application;

import com.calverex.smart.api.start.LauncherApplicationAgent;

import java.util.concurrent.Executor;

/**
 * The core's start: prepareCore() runs the prepare scenario, startCore() the start scenario (once)
 * and marks the app ready.
 */
public class CoreSdk {
    public static final String PREPARE_SCENARIO = "app_prepare";
    public static final String START_SCENARIO = "app_start";

    public static boolean isDebug;

    private static boolean started;

    public static void setDebugMode(boolean debug) {
        isDebug = debug;
    }

    /** Hands the Application to the start-up agent (its activity callbacks). */
    public static void init(Application app, InitPipelineConfig config, Executor taskExecutor) {
        LauncherApplicationAgent.getInstance().init(app);
    }

    public static void prepareCore() {
        PipelineTrigger.trigger(PREPARE_SCENARIO);
    }

    public static synchronized void startCore() {
        if (started) {
            return;
        }
        started = true;
        PipelineTrigger.trigger(START_SCENARIO);
        LauncherApplicationAgent.getInstance().setReady(true);
    }

    public static void initialize() {
        startCore();
    }
}
