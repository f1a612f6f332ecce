package unnamed

/**
 * 加载状态
 */
enum class LoadState{
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 错误
     */
    ERROR,

    /**
     * 加载
     */
    LOADING
}
