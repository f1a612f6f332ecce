package com.calverex.smart.event.stat;

public final class R {
    public static final class string {
        private string() {
        }
    }
}
