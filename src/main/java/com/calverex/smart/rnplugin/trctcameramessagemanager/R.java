package com.calverex.smart.rnplugin.trctcameramessagemanager;

public final class R {
    /**
     * The id is a plain static field, so it is read at runtime, not inlined.
     */
    public static final class string {
        public static int messageStringId = 2132022592;

        private string() {
        }
    }
}
