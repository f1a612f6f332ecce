package unnamed;

import android.util.Log;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.asynclib.schedulers.Scheduler;

/**
 * Runs the tasks of a scenario: the registry's "pipeline" rows name, for each scenario (the
 * scenario type's class name), the AbstractPipeLineRunnable classes that run when it is triggered.
 */
public class PipelineTrigger {
    private static final String TAG = "PipelineTrigger";

    /** Reads the registry now, so the first trigger does not. */
    public static void init() {
        ServiceManager.registry();
    }

    /** Runs every task registered for the scenario, each where its runOn() says. */
    public static void trigger(String scenario) {
        int count = 0;
        for (String[] row : ServiceManager.registry("pipeline")) {
            if (!row[1].equals(scenario)) {
                continue;
            }
            Object task = ServiceManager.create(row[2]);
            if (!(task instanceof AbstractPipeLineRunnable)) {
                Log.w(TAG, "not a pipeline task: " + row[2]);
                continue;
            }
            AbstractPipeLineRunnable runnable = (AbstractPipeLineRunnable) task;
            Scheduler scheduler = runnable.runOn();
            try {
                if (scheduler == null) {
                    runnable.run();
                } else {
                    scheduler.execute(runnable);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "task " + row[2] + " of " + scenario + " failed", e);
            }
            count++;
        }
        Log.i(TAG, "scenario " + scenario + ": " + count + " task(s)");
    }

    public static void triggerScenario(String scenario) {
        trigger(scenario);
    }
}
