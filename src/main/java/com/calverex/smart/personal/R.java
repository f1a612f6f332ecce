package com.calverex.smart.personal;

public final class R {
    public static final class string {

        private string() { }
    }
}
