/*
 * Declares an abstract service that reports crash data, either as a plain message or as a
 * Throwable.
 */
package com.calverex.smart.push.api;

import unnamed.BaseService;

public abstract class CrashReportService extends BaseService{

    public abstract void reportMessage(final String message);

    public abstract void reportThrowable(final Throwable throwable);

}
