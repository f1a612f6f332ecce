package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.schedulers.Scheduler;

/**
 * Runs one background task on a scheduler and hands its result to an observer on another. Without
 * a scheduler the step runs on the calling thread.
 */
public final class AsyncObservable<T> {
    private final BackgroundTask<T> task;
    private Scheduler runScheduler;
    private Scheduler deliverScheduler;

    private AsyncObservable(BackgroundTask<T> task) {
        this.task = task;
    }

    public static <T> AsyncObservable<T> create(BackgroundTask<T> task) {
        return new AsyncObservable<>(task);
    }

    /** A handler on a new started thread of the given name. */
    public static Handler createHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public AsyncObservable<T> subscribeOn(Scheduler scheduler) {
        this.runScheduler = scheduler;
        return this;
    }

    public AsyncObservable<T> observeOn(Scheduler scheduler) {
        this.deliverScheduler = scheduler;
        return this;
    }

    public void subscribe(Observer<T> observer) {
        Runnable work = task instanceof ActionTask
                // an ActionTask's result comes through its callback, whenever it is answered
                ? () -> ((ActionTask<T>) task).execute(result -> deliver(observer, result))
                : () -> deliver(observer, task.doInBackground());
        if (runScheduler != null) {
            runScheduler.execute(work);
        } else {
            work.run();
        }
    }

    private void deliver(Observer<T> observer, T result) {
        if (observer == null) {
            return;
        }
        Runnable deliver = () -> observer.push(result);
        if (deliverScheduler != null) {
            deliverScheduler.execute(deliver);
        } else {
            deliver.run();
        }
    }
}
