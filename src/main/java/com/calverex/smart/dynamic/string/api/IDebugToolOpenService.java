/*
 * Abstract service that reports whether a debug tool is open.
 */
package com.calverex.smart.dynamic.string.api;

import unnamed.BaseService;

public abstract class IDebugToolOpenService extends BaseService {
    public abstract boolean isDebugToolOpen();
}
