package com.calverex.smart.social.login.skt.api;

public final class R$id {
    private R$id() {
    }
}
