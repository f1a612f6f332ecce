package unnamed;

/**
 * The outcome of one step of the in-app review flow: either a result or a failure. Listeners added
 * after completion are called at once.
 */
public final class ReviewTask<T> {

    public interface OnCompleteListener<T> {
        void onComplete(ReviewTask<T> task);
    }

    private final T result;
    private final Exception exception;

    private ReviewTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> ReviewTask<T> forResult(T result) {
        return new ReviewTask<>(result, null);
    }

    public static <T> ReviewTask<T> forException(Exception exception) {
        return new ReviewTask<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public ReviewTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
