package com.calverex.smart.exposure;

public final class R$dimen {
    private R$dimen() {
    }
}
