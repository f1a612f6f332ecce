package com.calverex.smart.alexa.authorize;

/**
 * Resource ids of the Alexa authorization page: the first commit's R$type classes, nested here so callers can
 * name R.type. The ids are pinned to the app's resources in res/values/public_voice.xml; the anim ids (type
 * 0x01) name no resource here, as aapt 1 gives that type to attrs.
 */
public final class R {
    /**
     * Animation resource IDs for this module.
     */
    public static final class anim {
        public static int animEnterFade = 2130772174;
        public static int animExitFade = 2130772175;
        public static int animSlideIn = 2130772178;
        public static int animSlideOut = 2130772179;

        private anim() {
        }
    }

    /**
     * Holds no animator resource IDs.
     */
    public static final class animator {
        private animator() {
        }
    }

    /**
     * Holds no array resource IDs.
     */
    public static final class array {
        private array() {
        }
    }

    /**
     * Holds no attribute resource IDs.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * Holds no boolean resource IDs.
     */
    public static final class bool {
        private bool() {
        }
    }

    /**
     * Holds no color resource IDs.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Holds no dimension resource IDs.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Holds no font resource IDs.
     */
    public static final class font {
        private font() {
        }
    }

    /**
     * View ID constants for this module. The fields are static and non-final, so their values are read
     * at runtime.
     */
    public static final class id {
        public static int viewIdFirst = 2131361880;
        public static int viewIdSecond = 2131363760;
        public static int viewIdThird = 2131364030;
        public static int viewIdFourth = 2131364031;
        public static int viewIdFifth = 2131364032;
        public static int viewIdSixth = 2131364034;
        public static int viewIdSeventh = 2131366047;
        public static int viewIdEighth = 2131366048;
        public static int viewIdNinth = 2131367409;
        public static int viewIdTenth = 2131367451;
        public static int viewIdEleventh = 2131368818;

        private id() {
        }
    }

    /**
     * Holds no integer resource IDs.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Holds no interpolator resource IDs.
     */
    public static final class interpolator {
        private interpolator() {
        }
    }

    /**
     * Layout resource IDs for this module.
     */
    public static final class layout {
        public static int layoutAuthorize = 2131558853;
        public static int layoutSignIn = 2131558854;

        private layout() {
        }
    }

    /**
     * Menu resource IDs for this module.
     */
    public static final class menu {
        public static int menuAuthorize = 2131689484;

        private menu() {
        }
    }

    /**
     * Holds no mipmap resource IDs.
     */
    public static final class mipmap {
        private mipmap() {
        }
    }

    /**
     * Holds no plurals resource IDs.
     */
    public static final class plurals {
        private plurals() {
        }
    }

    /**
     * Holds no raw resource IDs.
     */
    public static final class raw {
        private raw() {
        }
    }

    /**
     * String resource IDs. AvsSignOutHelper reads stringSignOutPrompt as the sign-out URL.
     */
    public static final class string {
        public static int stringSignOutPrompt = 2132017483;
        public static int stringAuthorizePrompt = 2132018102;
        public static int stringAppName = 2132020349;

        private string() {
        }
    }

    /**
     * Holds no style resource IDs.
     */
    public static final class style {
        private style() {
        }
    }

    /**
     * Holds no transition resource IDs.
     */
    public static final class transition {
        private transition() {
        }
    }

    /**
     * Holds no XML resource IDs.
     */
    public static final class xml {
        private xml() {
        }
    }
}
