// Stand-in for the SDK's universal API manager (its obfuscated class a): the theme a mini app's API
// pages use. j turns the dark API theme on for a web view setup, i turns it off.
package com.calverex.android.universal.apimanager;

import unnamed.WebViewConfig;

public final class a {
    private a() {
    }

    public static void j(WebViewConfig config) {
        if (config != null) {
            config.setDarkApiTheme(true);
        }
    }

    public static void i(WebViewConfig config) {
        if (config != null) {
            config.setDarkApiTheme(false);
        }
    }
}
