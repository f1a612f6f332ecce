package unnamed;

/** An asynchronous answer: the data, or an error code and message. */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(String code, String message);
}
