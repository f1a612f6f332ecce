package unnamed;

/** A background task that only does its work and yields no result. */
public abstract class BaseTask<T> extends BackgroundTask<T> {
    public abstract void execute();

    @Override
    protected T doInBackground() {
        execute();
        return null;
    }
}
