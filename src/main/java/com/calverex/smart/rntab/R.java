package com.calverex.smart.rntab;

public final class R {
    /**
     * These fields are public static but not final, so any code can reassign them at runtime.
     */
    public static final class drawable {
        public static int thing_rn_default_icon_normal = 2131234698;
        public static int thing_rn_default_icon_selected = 2131234699;

        private drawable() {
        }
    }
}
