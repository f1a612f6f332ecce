/*
 * Declares a single check for whether this push channel is available.
 */
package com.calverex.smart.push.api;

import unnamed.BaseService;

public abstract class VivoService extends BaseService{

    /**
     * 是否支持Vivo Push 功能
     * @return Boolean
     */
    public abstract boolean isPushAvailable();
}
