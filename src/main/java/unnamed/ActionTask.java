package unnamed;

/**
 * A step whose result comes later, through a callback (a camera or cloud answer). An
 * {@link AsyncObservable} runs execute on its run scheduler and delivers the callback's result on its
 * deliver scheduler.
 */
public abstract class ActionTask<T> extends BackgroundTask<T> {
    public interface ActionCallback<T> {
        void onResult(T result);
    }

    public abstract void execute(ActionCallback<T> callback);

    /** Run in place: the result when the callback is answered at once, else null. */
    @Override
    protected T doInBackground() {
        Object[] holder = new Object[1];
        execute(result -> holder[0] = result);
        @SuppressWarnings("unchecked") T result = (T) holder[0];
        return result;
    }
}
