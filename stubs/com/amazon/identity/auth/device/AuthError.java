// Stand-in for Login with Amazon (the Amazon sign-in SDK, not served by a registry): a sign-in service is not
// rebuilt; this host has no Amazon account, so every authorization and profile fetch ends "not signed in".
package com.amazon.identity.auth.device;

/** An authorization's failure: its message. */
public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return "AuthError: " + getMessage();
    }
}
