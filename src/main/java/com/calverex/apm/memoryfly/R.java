package com.calverex.apm.memoryfly;

/** Resource ids of the memory-leak reporter, taken from the app's resource table. */
public final class R {
    public static final class drawable {
        public static int apm_memory_leak = com.example.smarthome.R.drawable.apm_memory_leak;
    }

    public static final class string {
        /** The leak notification's title. */
        public static int a = com.example.smarthome.R.string.memfly_leak_title;
        /** The leak notification's text. */
        public static int b = com.example.smarthome.R.string.memfly_leak_text;
    }
}
