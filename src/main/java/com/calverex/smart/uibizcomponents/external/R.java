package com.calverex.smart.uibizcomponents.external;

/** The package's resource ids (its R$ classes folded in). */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class id {
        public static int resIdExternal = 2131363323;

        private id() {
        }
    }

    public static final class styleable {
        public static int attrsSceneViewIndex = 0;

        public static int attrsFlag = 1;

        public static int[] attrsSceneView = new int[]{2130969296};

        public static int attrsContainerIndex = 0;

        public static int[] attrsContainer = new int[]{2130969199, 2130969734};

        private styleable() {
        }
    }
}
