package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's scheduler on the main thread (the app carries no RxAndroid). */
public final class MainThreadScheduler {
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return MAIN;
    }
}
