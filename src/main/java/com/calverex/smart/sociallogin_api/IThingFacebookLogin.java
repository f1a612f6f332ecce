package com.calverex.smart.sociallogin_api;

import unnamed.FacebookLoginConfig;

/**
 * Sign-in with a Facebook account, handed out by the Facebook login plugin.
 */
public interface IThingFacebookLogin {
    /** Sets the sign-in up with the app's Facebook set-up. */
    void configure(FacebookLoginConfig config);

    /** Ends the Facebook session this sign-in holds. */
    void logout();
}
