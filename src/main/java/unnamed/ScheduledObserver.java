/*
 * Wraps an Observer so each pushed value reaches it through the Scheduler's execute instead of
 * directly on the caller's thread. When delivery happens, and in what order, depends on that
 * scheduler.
 */
package unnamed;

import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.schedulers.Scheduler;

public class ScheduledObserver<T> implements Observer<T> {
    private Observer<T> delegate;
    private Scheduler scheduler;

    public ScheduledObserver(Observer<T> delegate,Scheduler scheduler){
        this.delegate=delegate;
        this.scheduler=scheduler;
    }

    @Override
    public void push(T data) {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                delegate.push(data);
            }
        });
    }
}
