package com.calverex.smart.social.google_login;

public final class R$string {
    /**
     * The module's only string id, assigned when the app is built.
     */
    public static int stringFirst = 2132021779;

    private R$string() {
    }
}
