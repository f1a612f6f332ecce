package com.calverex.smart.exposure;

public final class R$bool {
    private R$bool() {
    }
}
