package com.calverex.smart.rnplugin.trctcameramessagemanager;

/**
 * The id is a plain static field, so it is read at runtime, not inlined.
 */
public final class R$string {
    public static int messageStringId = 2132022592;

    private R$string() {
    }
}
