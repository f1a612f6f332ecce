package com.calverex.smart.sociallogin_api;

/**
 * Sign-in with a Google account, handed out by the Google login plugin.
 */
public interface IThingGoogleLogin {
}
