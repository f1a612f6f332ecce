package com.calverex.smart.social.login.skt.api;

public final class R$string {
    private R$string() {
    }
}
