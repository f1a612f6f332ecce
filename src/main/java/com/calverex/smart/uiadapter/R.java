package com.calverex.smart.uiadapter;

public final class R {
    /*
     * View ids of this package that the language terms rows use (multilingual ChageTermsAdapter);
     * they point at the app's plainly named ids.
     */
    public static final class id {
        public static int d = com.example.smarthome.R.id.termsSubTitle;
        public static int h = com.example.smarthome.R.id.termsBadge;

        private id() {
        }
    }

    /*
     * Layout id of this package that the language terms rows use (multilingual ChageTermsAdapter);
     * it points at the app's plainly named layout.
     */
    public static final class layout {
        public static int d = com.example.smarthome.R.layout.terms_menu_item;

        private layout() {
        }
    }
}
