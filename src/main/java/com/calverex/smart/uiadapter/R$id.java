/*
 * View ids of this package that the language terms rows use (multilingual ChageTermsAdapter);
 * they point at the app's plainly named ids.
 */
package com.calverex.smart.uiadapter;

public final class R$id {
    public static int d = com.example.smarthome.R.id.termsSubTitle;
    public static int h = com.example.smarthome.R.id.termsBadge;

    private R$id() {
    }
}
