/*
 * Scheduler that posts every task to one Handler obtained from AsyncObservable.createHandler, so
 * tasks run one after another on that handler's thread in posting order; executeDelayed first
 * holds a task back by j milliseconds.
 */
package unnamed;

import android.os.Handler;

import com.calverex.smart.asynclib.schedulers.Scheduler;

class GlobalScheduler implements Scheduler {
    final Handler handler = AsyncObservable.createHandler("GlobalScheduler");

    GlobalScheduler() {
    }

    @Override // com.calverex.smart.asynclib.schedulers.Scheduler
    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }

    @Override // com.calverex.smart.asynclib.schedulers.Scheduler
    public void executeDelayed(Runnable runnable, long j) {
        this.handler.postDelayed(runnable, j);
    }
}
