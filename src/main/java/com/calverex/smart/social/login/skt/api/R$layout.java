package com.calverex.smart.social.login.skt.api;

public final class R$layout {
    private R$layout() {
    }
}
