package com.calverex.smart.login.plug.api;

import unnamed.BaseService;

/** The login module's service for the personal centre (LoginPlugService). */
public abstract class AbsLoginPlugService extends BaseService implements IPlugLoginApi {
}
