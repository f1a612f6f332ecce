package com.calverex.smart.plugin.tunidlwebviewmanager.view;

import android.content.Context;
import android.webkit.WebView;

import unnamed.UniContext;

/**
 * The web view a mini app page lays over its own content (the diff layer's web-view component),
 * with the plug-in context of the page that made it: DFWebViewJsBridge sends the web page's messages
 * to that page. Nothing in the tree makes one yet (the mini app runtime is not in the tree).
 */
public class DiffLayerWebView extends WebView {
    private final UniContext thingUniContext;

    public DiffLayerWebView(Context context, UniContext thingUniContext) {
        super(context);
        this.thingUniContext = thingUniContext;
    }

    public UniContext getThingUniContext() {
        return thingUniContext;
    }
}
