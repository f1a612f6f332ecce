package unnamed;

/**
 * A use case's result as it arrived: the data it carries.
 */
public class ApiResult<T> {
    public final T data;

    public ApiResult(T data) {
        this.data = data;
    }
}
