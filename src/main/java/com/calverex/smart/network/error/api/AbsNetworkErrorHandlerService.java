package com.calverex.smart.network.error.api;

import android.content.Context;

import unnamed.BaseService;

/**
 * 网络错误处理服务抽象类
 */
public abstract class AbsNetworkErrorHandlerService extends BaseService {
    
    /**
     * 处理错误码
     * @param context 上下文
     * @param errorCode 错误码
     * @param requestPath 请求路径
     * @return 是否已处理该错误码
     */
    public abstract boolean handleErrorCode(Context context, String errorCode, String requestPath);
    
    /**
     * 获取错误码对应的错误消息
     * @param context 上下文
     * @param errorCode 错误码
     * @return 错误消息
     */
    public abstract String getErrorMessage(Context context, String errorCode);
    
    /**
     * 判断错误是否可重试
     * @param context 上下文
     * @param errorCode 错误码
     * @return 是否可重试
     */
    public abstract boolean isRetryableError(Context context, String errorCode);
}
