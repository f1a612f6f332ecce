/*
 * Receives the result of User.fetch while carrying the authorization code, redirect URI and client
 * ID from the authorize step, so the activity can report all of them together. Both outcomes post
 * a Runnable through runOnUiThread, so reportResult runs on the main thread whatever thread calls
 * back. A fetch error is not passed on and still ends in a login result.
 */
package com.calverex.smart.avs.login.ui;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.User;

class UserFetchListener implements Listener<User, AuthError> {
    final AvsLoginEmptyActivity activity;
    final String authorizationCode;
    final String redirectUri;
    final String clientId;

    UserFetchListener(AvsLoginEmptyActivity activity, String authorizationCode, String redirectUri, String clientId) {
        this.activity = activity;
        this.authorizationCode = authorizationCode;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
    }

    // Called when user information is successfully fetched.
    @Override
    public void onSuccess(User user) {
        final String userName = user.getUserName();
        final String userEmail = user.getUserEmail();

        activity.runOnUiThread(new UserInfoResultRunnable(this, userName, userEmail));
    }

    // Called when error happens.
    @Override
    public void onError(final AuthError ae) {
        activity.runOnUiThread(new UserErrorRunnable(this));
    }
}
