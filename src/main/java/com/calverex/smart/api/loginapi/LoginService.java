package com.calverex.smart.api.loginapi;

import android.content.Context;

import unnamed.BaseService;

/**
 * Work a login module does once a user has logged in (the after-login flow calls it after it has
 * started loading home).
 */
public abstract class LoginService extends BaseService {
    public abstract void K1(Context context);
}
