// Stand-in for Login with Amazon (the Amazon sign-in SDK, not served by a registry): a sign-in service is not
// rebuilt; this host has no Amazon account, so every authorization and profile fetch ends "not signed in".
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

/** Receives an authorization's outcome through the request context. */
public abstract class AuthorizeListener {
    public abstract void onSuccess(AuthorizeResult result);

    public abstract void onError(AuthError authError);

    public abstract void onCancel(AuthCancellation cancellation);
}
