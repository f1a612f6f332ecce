package unnamed;

/**
 * A use case's result as it arrived: the data it carries.
 */
public class ApiResult<T> {
    public final T data;

    public ApiResult(T data) {
        this.data = data;
    }

    /** A failed call: no data, and the failure (its code and message). */
    public static class ApiError<T> extends ApiResult<T> {
        public final CloudApiException exception;

        public ApiError(CloudApiException exception) {
            super(null);
            this.exception = exception;
        }
    }
}
