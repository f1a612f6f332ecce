package com.calverex.smart.sociallogin_api;

/**
 * The Facebook login component: gives a new Facebook sign-in on each call.
 */
public interface IThingFacebookLoginPlugin {
    IThingFacebookLogin getFacebookLoginInstance();
}
