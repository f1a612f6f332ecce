package com.calverex.smart.sociallogin_api;

/**
 * Sign-in with a Facebook account, handed out by the Facebook login plugin.
 */
public interface IThingFacebookLogin {
}
