package unnamed;

/** Work that an {@link AsyncObservable} runs on its run scheduler; its result is delivered on. */
public abstract class BackgroundTask<T> {
    protected abstract T doInBackground();
}
