package com.calverex.smart.exposure;

public final class R$anim {
    private R$anim() {
    }
}
