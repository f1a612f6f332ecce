package com.calverex.smart.asynclib.schedulers;

/**
 * Runs tasks somewhere (a thread, a handler, a pool).
 */
public interface Scheduler {
    void execute(Runnable runnable);

    /** delayMillis is in milliseconds. */
    void executeDelayed(Runnable runnable, long delayMillis);
}
