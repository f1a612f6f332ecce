package com.calverex.smart.exposure;

public final class R$id {
    private R$id() {
    }
}
