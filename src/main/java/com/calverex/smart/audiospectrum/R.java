package com.calverex.smart.audiospectrum;

public final class R {
    public static final class raw {

        /**
         * A literal value, not read from R.raw. Public and non-final, so any code may reassign it.
         */
        public static int rawResourceId = 2131951636;


        private raw() {
        }

    }

    public static final class string {

        /**
         * No fields, and the private constructor blocks outside instantiation.
         */
        private string() {
        }

    }
}
