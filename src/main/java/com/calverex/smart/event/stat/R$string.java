package com.calverex.smart.event.stat;

public final class R$string {
    private R$string() {
    }
}
