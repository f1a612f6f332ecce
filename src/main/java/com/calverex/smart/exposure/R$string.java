package com.calverex.smart.exposure;

public final class R$string {
    private R$string() {
    }
}
