package com.calverex.smart.security.usercenter;

public final class R {
    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class anim {
        private anim() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class animator {
        private animator() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class array {
        private array() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class bool {
        private bool() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class font {
        private font() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class id {
        private id() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class interpolator {
        private interpolator() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class layout {
        private layout() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class menu {
        private menu() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class mipmap {
        private mipmap() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class plurals {
        private plurals() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class raw {
        private raw() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class string {
        private string() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class style {
        private style() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class transition {
        private transition() {
        }
    }

    /**
     * Holds no fields; the private constructor only stops anyone from creating an instance.
     */
    public static final class xml {
        private xml() {
        }
    }
}
