package com.calverex.smart.sociallogin_api;

/**
 * The Google login component: gives the Google sign-in.
 */
public interface IThingGoogleLoginPlugin {
    IThingGoogleLogin getGoogleLoginInstance();
}
