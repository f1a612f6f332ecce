package com.calverex.smart.rnplugin.trcthomedevmanager;

public final class R {
    /**
     * Holder for animation resource ids; this module declares none.
     */
    public static final class anim {
        private anim() {
        }
    }

    /**
     * Holder for animator resource ids; this module declares none.
     */
    public static final class animator {
        private animator() {
        }
    }

    /**
     * Holder for array resource ids; this module declares none.
     */
    public static final class array {
        private array() {
        }
    }

    /**
     * Holder for attribute resource ids; this module declares none.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * Holder for boolean resource ids; this module declares none.
     */
    public static final class bool {
        private bool() {
        }
    }

    /**
     * Holder for color resource ids; this module declares none.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Holder for dimension resource ids; this module declares none.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Holder for font resource ids; this module declares none.
     */
    public static final class font {
        private font() {
        }
    }

    /**
     * Holder for view id resources; this module declares none.
     */
    public static final class id {
        private id() {
        }
    }

    /**
     * Holder for integer resource ids; this module declares none.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Holder for interpolator resource ids; this module declares none.
     */
    public static final class interpolator {
        private interpolator() {
        }
    }

    /**
     * Holder for layout resource ids; this module declares none.
     */
    public static final class layout {
        private layout() {
        }
    }

    /**
     * Holder for menu resource ids; this module declares none.
     */
    public static final class menu {
        private menu() {
        }
    }

    /**
     * Holder for mipmap resource ids; this module declares none.
     */
    public static final class mipmap {
        private mipmap() {
        }
    }

    /**
     * Holder for plurals resource ids; this module declares none.
     */
    public static final class plurals {
        private plurals() {
        }
    }

    /**
     * Holder for raw resource ids; this module declares none.
     */
    public static final class raw {
        private raw() {
        }
    }

    /**
     * Holder for string resource ids; this module declares none.
     */
    public static final class string {
        private string() {
        }
    }

    /**
     * Holder for style resource ids; this module declares none.
     */
    public static final class style {
        private style() {
        }
    }

    /**
     * Holder for transition resource ids; this module declares none.
     */
    public static final class transition {
        private transition() {
        }
    }

    /**
     * Holder for xml resource ids; this module declares none.
     */
    public static final class xml {
        private xml() {
        }
    }
}
