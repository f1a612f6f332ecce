/*
 * Abstract service whose implementations open a debug tool.
 */
package com.calverex.smart.dynamic.string.api;

import unnamed.BaseService;

public abstract class AbsMiniAppDebugToolService extends BaseService {
    public abstract void openDebugTool();
}
