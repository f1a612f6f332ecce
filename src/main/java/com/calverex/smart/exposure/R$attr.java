package com.calverex.smart.exposure;

public final class R$attr {
    private R$attr() {
    }
}
