package com.calverex.smart.exposure;

public final class R$integer {
    private R$integer() {
    }
}
