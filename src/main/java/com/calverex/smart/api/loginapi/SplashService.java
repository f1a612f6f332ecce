package com.calverex.smart.api.loginapi;

import unnamed.BaseService;

/**
 * What the splash screen knows about the session: whether the experience (trial) account has
 * expired.
 */
public abstract class SplashService extends BaseService {

    public abstract boolean isExpired();
}
