/*
 * Declares the registration side of a push channel: an availability check and a call that
 * registers for push.
 */
package com.calverex.smart.push.api;

import unnamed.BaseService;

public abstract class OppoService extends BaseService{

    /**
     * 是否支持Oppo Push功能
     * @return boolean
     */
    public abstract boolean isPushAvailable();
    /**
     * oppo注册推送服务
     */
    public abstract void register();
}
