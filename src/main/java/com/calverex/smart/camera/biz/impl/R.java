package com.calverex.smart.camera.biz.impl;

public final class R {
    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class anim {

        private anim() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class animator {

        private animator() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class array {

        private array() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class attr {

        private attr() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class bool {

        private bool() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class color {

        private color() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class dimen {

        private dimen() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class font {

        private font() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class id {

        private id() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class integer {

        private integer() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class interpolator {

        private interpolator() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class layout {

        private layout() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class menu {

        private menu() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class mipmap {

        private mipmap() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class plurals {

        private plurals() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class raw {

        private raw() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class string {

        private string() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class style {

        private style() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class transition {

        private transition() {
        }
    }

    /**
     * Holds no resource fields. The private constructor blocks instantiation.
     */
    public static final class xml {

        private xml() {
        }
    }
}
