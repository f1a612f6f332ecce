// Stand-in for Login with Amazon (the Amazon sign-in SDK, not served by a registry): a sign-in service is not
// rebuilt; this host has no Amazon account, so every authorization and profile fetch ends "not signed in".
package com.amazon.identity.auth.device.api.authorization;

/** The user left the sign-in. */
public class AuthCancellation {
}
