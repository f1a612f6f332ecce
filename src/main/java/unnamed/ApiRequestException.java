package unnamed;

/**
 * ApiRequestException 类表示 API 请求过程中可能出现的异常。
 * 它继承自 com.android.volley.VolleyError 类，是在处理 API 请求时出现问题时抛出的异常。
 */
public class ApiRequestException extends com.android.volley.VolleyError {

    /**
     * 使用指定的网络响应 networkResponse 构造一个 ApiRequestException 对象。
     *
     * @param networkResponse 网络响应，包含了请求的结果信息
     */
    public ApiRequestException(com.android.volley.NetworkResponse networkResponse) {
        // Both constructors only pass their argument to the superclass, and no state is added.
        super(networkResponse);
    }

    /**
     * 使用指定的根本异常 cause 构造一个 ApiRequestException 对象。
     *
     * @param cause 根本异常，表示导致 API 请求失败的原始异常
     */
    public ApiRequestException(Throwable cause) {
        super(cause);
    }
}
