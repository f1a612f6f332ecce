/*
 * Base for login services: subclasses implement login, taking credentials, a country code and a
 * listener.
 */
package com.calverex.smart.avs.api;

import android.content.Context;

import unnamed.BaseService;

public abstract class AvsLoginService extends BaseService {
    public abstract void login(Context context, String userName,
                               String password, String countryCode,
                               AvsLoginListener listener);
}
