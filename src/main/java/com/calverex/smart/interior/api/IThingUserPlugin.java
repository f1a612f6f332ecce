package com.calverex.smart.interior.api;

import com.calverex.smart.interior.callback.ILogoutSuccessListener;
import com.calverex.smart.sdk.api.IThingUser;

import java.util.List;

/**
 * Plugin that owns the signed-in user.
 */
public interface IThingUserPlugin {

    IThingUser getUserInstance();

    /**
     * Listeners told once the user has logged out.
     */
    List<ILogoutSuccessListener> getLogoutSuccessListeners();
}
