/*
 * Carries the fetched user name and email to the UI thread and completes the login by passing them
 * to reportResult, together with the code, redirect URI and client ID held by the listener.
 */
package com.calverex.smart.avs.login.ui;

class UserInfoResultRunnable implements Runnable {

    final UserFetchListener mListener;
    final String userName;
    final String userEmail;

    UserInfoResultRunnable(UserFetchListener userFetchListener, String userName, String userEmail) {
        this.mListener = userFetchListener;
        this.userName = userName;
        this.userEmail = userEmail;
    }

    @Override
    public void run() {
        mListener.activity.reportResult(mListener.authorizationCode, mListener.redirectUri, mListener.clientId, userName, userEmail);
    }
}
