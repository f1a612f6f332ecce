package com.calverex.smart.light.scene.core;

/**
 * Resource ids of this package: the first commit's R$integer and R$string, nested here so Kotlin can name them.
 */
public final class R {
    private R() {
    }

    public static final class integer {
        /**
         * Android resource id. It must match the packaged resources, so never edit it by hand.
         */
        public static int lightSceneIntegerId = 2131427333;
        private integer() {}
    }

    public static final class string {
        /**
         * Android resource id. It must match the packaged resources, so never edit it by hand.
         */
        public static int lightSceneStringId = 2132021573;
        private string() {

        }
    }
}
