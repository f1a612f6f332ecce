/*
 * Layout id of this package that the language terms rows use (multilingual ChageTermsAdapter);
 * it points at the app's plainly named layout.
 */
package com.calverex.smart.uiadapter;

public final class R$layout {
    public static int d = com.example.smarthome.R.layout.terms_menu_item;

    private R$layout() {
    }
}
