package com.calverex.smart.api.start;

import com.calverex.smart.asynclib.schedulers.Scheduler;

/**
 * A task of a start-up scenario, run by unnamed.PipelineTrigger when its scenario is triggered
 * (the registry's "pipeline" rows name which).
 */
public abstract class AbstractPipeLineRunnable implements Runnable {
    /** Where the task runs; null (the default) runs it on the thread that triggers it. */
    public Scheduler runOn() {
        return null;
    }
}
