package com.calverex.smart.social.login.skt.api;

public final class R$style {
    private R$style() {
    }
}
