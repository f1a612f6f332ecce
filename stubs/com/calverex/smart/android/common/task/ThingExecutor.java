// Stand-in for the IoT platform SDK's ThingExecutor: the SDK's background thread pool, with the queue policies the callers pick.
package com.calverex.smart.android.common.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThingExecutor {

    private static final ThingExecutor INSTANCE = new ThingExecutor();

    private final ThreadPoolExecutor discard = pool(new ThreadPoolExecutor.DiscardPolicy());
    private final ThreadPoolExecutor discardOldest = pool(new ThreadPoolExecutor.DiscardOldestPolicy());
    private final ThreadPoolExecutor callerRuns = pool(new ThreadPoolExecutor.CallerRunsPolicy());

    private static ThreadPoolExecutor pool(java.util.concurrent.RejectedExecutionHandler policy) {
        ThreadPoolExecutor e = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<>(128), policy);
        e.allowCoreThreadTimeOut(true);
        return e;
    }

    public static ThingExecutor getInstance() {
        return INSTANCE;
    }

    public void excutorDiscardPolicy(Runnable r) {
        discard.execute(r);
    }

    public void excutorDiscardOldestPolicy(Runnable r) {
        discardOldest.execute(r);
    }

    public void excutorCallerRunsPolicy(Runnable r) {
        callerRuns.execute(r);
    }

    public Future<?> submitDiscardOldestPolicy(Runnable r) {
        return discardOldest.submit(r);
    }
}
