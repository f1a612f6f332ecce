// Stand-in for Login with Amazon (the Amazon sign-in SDK, not served by a registry): a sign-in service is not
// rebuilt; this host has no Amazon account, so every authorization and profile fetch ends "not signed in".
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    /** Nobody can sign in to Amazon here: the request's context reports the error. */
    public static void authorize(AuthorizeRequest request) {
        request.context.deliverError(new AuthError("not signed in: no Amazon sign-in on this host"));
    }
}
