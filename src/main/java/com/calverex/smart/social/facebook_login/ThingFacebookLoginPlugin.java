/*
 * Component service that exposes Facebook login by building a FacebookLoginImpl when asked. Its
 * dependencies and init hooks are empty, so registering it needs no setup.
 */
package com.calverex.smart.social.facebook_login;

import android.app.Application;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.sociallogin_api.IThingFacebookLogin;
import com.calverex.smart.sociallogin_api.IThingFacebookLoginPlugin;

import unnamed.FacebookLoginImpl;

/**
 * Facebook Login Component
 *
 */
@ThingComponentsService
public class ThingFacebookLoginPlugin extends AbstractComponentService implements IThingFacebookLoginPlugin {


    @Override
    public void dependencies() {

    }

    @Override
    public void init(Application application) {

    }

    @Override
    public IThingFacebookLogin getFacebookLoginInstance() {
        // A new object is made on every call, so separate callers never share one instance through
        // this plugin.
        return new FacebookLoginImpl();
    }
}
