package unnamed;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Adds the system WebView's package to an AssetManager, so a WebView created with that context
 * finds its own resources (its strings and layouts live in the WebView package, not the app).
 */
public final class WebViewAssetPatcher {

    private WebViewAssetPatcher() {
    }

    public static void patch(AssetManager assets) {
        if (assets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        PackageInfo webView = WebView.getCurrentWebViewPackage();
        if (webView == null || webView.applicationInfo == null) return;
        try {
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, webView.applicationInfo.sourceDir);
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogUtil.e("WebViewAssetPatcher", "cannot add the WebView package's assets", e);
        }
    }
}
