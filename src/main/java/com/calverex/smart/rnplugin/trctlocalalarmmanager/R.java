package com.calverex.smart.rnplugin.trctlocalalarmmanager;

public final class R {
    public static final class drawable {
        public static int ic_launcher_48 = 2131232834;

        private drawable() {
        }
    }

    public static final class string {
        public static int alarmStringId = 2132022658;

        private string() {
        }
    }
}
