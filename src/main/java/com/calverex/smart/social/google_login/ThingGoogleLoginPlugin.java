/*
 * Component service that exposes Google login. Its dependencies and init hooks are empty, so
 * registering it needs no setup.
 */
package com.calverex.smart.social.google_login;

import android.app.Application;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.sociallogin_api.IThingGoogleLogin;
import com.calverex.smart.sociallogin_api.IThingGoogleLoginPlugin;

import unnamed.GoogleLogin;

/**
* Google Login Component
*
*/
@ThingComponentsService
public class ThingGoogleLoginPlugin extends AbstractComponentService implements IThingGoogleLoginPlugin {


    @Override
    public void dependencies() {

    }

    @Override
    public void init(Application application) {

    }

    @Override
    public IThingGoogleLogin getGoogleLoginInstance() {
        // The Facebook and biometric plugins construct a new object on each call. This one returns
        // whatever GoogleLogin.getInstance() yields.
        return GoogleLogin.getInstance();
    }

}
