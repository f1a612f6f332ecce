/*
 * Exposes one JavaScript-callable method to the page loaded in a DiffLayerWebView. The page's
 * postMessage calls become "message" view events, dispatched with the web view's context. @Keep
 * stops code shrinking from removing the class, since the WebView calls its annotated method by
 * name.
 */
package com.calverex.smart.plugin.tunidlwebviewmanager.view;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import unnamed.ViewEventDispatcher;

@Keep
public class DFWebViewJsBridge {
   private final DiffLayerWebView diffLayerWebView;

   public DFWebViewJsBridge(DiffLayerWebView diffLayerWebView) {
      this.diffLayerWebView = diffLayerWebView;
   }

   // Forwards "postMessage" calls from the page as a "message" event of the web view.
   @JavascriptInterface
   public void webviewMessage(String method, String message) {
      // Any other method name is ignored without a reply.
      if (method.equals("postMessage")) {
         JSONObject object = JSON.parseObject(message);
         DiffLayerWebView webView = this.diffLayerWebView;
         // Since JSONObject implements Map, the instanceof test rejects only a null parse result.
         if (webView != null && object instanceof Map) {
            ViewEventDispatcher.dispatch(webView, webView.getThingUniContext(), "message", object);
         }
      }
   }
}
