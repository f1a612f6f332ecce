package unnamed;

import com.google.android.play.core.tasks.k;

/** A call to a Play service, run when the service is bound; its task ends with the call's outcome. */
public abstract class RemoteCallTask implements Runnable {
    protected final k task;

    protected RemoteCallTask(k task) {
        this.task = task;
    }

    protected abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
