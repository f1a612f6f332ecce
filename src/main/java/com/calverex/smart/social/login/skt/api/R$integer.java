package com.calverex.smart.social.login.skt.api;

public final class R$integer {
    private R$integer() {
    }
}
