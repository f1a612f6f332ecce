package com.calverex.smart.social.login.skt.api;

public final class R$interpolator {
    private R$interpolator() {
    }
}
