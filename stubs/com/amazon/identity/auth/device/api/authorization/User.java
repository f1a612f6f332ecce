// Stand-in for Login with Amazon (the Amazon sign-in SDK, not served by a registry): a sign-in service is not
// rebuilt; this host has no Amazon account, so every authorization and profile fetch ends "not signed in".
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

/** The signed-in Amazon user's profile. */
public class User {
    private final String userName;
    private final String userEmail;

    User(String userName, String userEmail) {
        this.userName = userName;
        this.userEmail = userEmail;
    }

    /** Nobody is signed in: the fetch ends with an error. */
    public static void fetch(Context context, Listener<User, AuthError> listener) {
        listener.onError(new AuthError("not signed in"));
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
