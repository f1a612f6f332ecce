package com.calverex.smart.social.auth.manager.ui;

public final class R$drawable {
    /**
     * This field is not final, as library R fields usually are not. The id is fixed only when the
     * app is built, so never store the number.
     */
    public static int thing_social_auth_item_dot_shape = 2131234707;

    private R$drawable() {
    }
}
