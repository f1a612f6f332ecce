/*
 * Same fullscreen video screen, with HD display setup applied after the base onCreate;
 * GZLWebChromeClient picks this class on HD devices.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class GZLVideoPlayHDActivity extends GZLVideoPlayActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHdDisplay();
    }
}
