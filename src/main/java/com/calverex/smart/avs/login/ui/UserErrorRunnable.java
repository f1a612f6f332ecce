/*
 * After a failed profile fetch, still reports the login result, with an empty name and email,
 * through the listener's activity.
 */
package com.calverex.smart.avs.login.ui;

class UserErrorRunnable implements Runnable {

    final UserFetchListener mListener;

    UserErrorRunnable(UserFetchListener userFetchListener) {
        this.mListener = userFetchListener;
    }

    @Override
    public void run() {
        mListener.activity.reportResult(mListener.authorizationCode, mListener.redirectUri, mListener.clientId, "", "");
    }
}
