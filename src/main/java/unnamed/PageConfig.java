/*
 * Describes a web container page by wrapping the Builder it was made from. Configs come only from
 * Builder.build(), because the constructor is private. The config keeps the builder itself, so
 * each getter reads the builder's current field, and a setter called after build() changes what
 * the config reports. Builder setters store their value without checks and return the builder so
 * that calls chain.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.jsbridge.view.ThingWebview;
import com.calverex.smart.jsbridge.view.WebErrorView;

/**
 * How a web container shows its page: the address and title, which bars and areas it shows, and
 * the views it uses for them. Made with {@link Builder}; {@link BridgeHost} applies it.
 */
public class PageConfig {

    /** The settings a container's web view runs its pages with. */
    public static class WebOptions {
        /**
         * Both switches start on. To turn one off, write the field on the object that
         * Builder.getWebOptions returns.
         */
        public boolean javaScriptEnabled = true;
        public boolean domStorageEnabled = true;
        /** Pages may not read the phone's files. */
        public boolean allowFileAccess = false;
    }

    /**
     * A reference, not a copy, so configs built from one builder share every value.
     */
    private final Builder b;

    private PageConfig(Builder builder) {
        this.b = builder;
    }

    public String getTitle() { return b.title; }
    public String getUrl() { return b.url; }
    public boolean isEnableResetTitle() { return b.enableResetTitle; }
    public boolean isEnableLeftArea() { return b.enableLeftArea; }
    public boolean isShowToolbar() { return b.showToolbar; }
    public boolean isTabMode() { return b.tabMode; }
    /**
     * These views are whatever the builder was given; the config creates none itself.
     */
    public ThingWebview getWebView() { return b.webView; }
    public Toolbar getToolbar() { return b.toolbar; }
    public View getLeftArea() { return b.leftArea; }
    public FrameLayout getLoadingContainer() { return b.loadingContainer; }
    public View getLoadingView() { return b.loadingView; }
    public WebErrorView getErrorView() { return b.errorView; }
    public TextView getTitleView() { return b.titleView; }

    /**
     * Text and view fields that are never set stay null and pass through to the getters unchanged,
     * so a missing toolbar, title view or web view reaches the caller as null.
     */
    public static class Builder {
        private String title;
        private String url;
        /**
         * Title reset, right menu, toolbar, headers without whitelist and extra option default to
         * true; every other flag defaults to false.
         */
        private boolean enableResetTitle = true;
        private boolean enableRightMenu = true;
        private boolean enableLeftArea;
        private boolean enablePageLoading;
        private boolean needLogin;
        private boolean showToolbar = true;
        /**
         * Stays -1 until setLeftMenuId is called.
         */
        private int leftMenuId = -1;
        private boolean needHeadersWithoutWhitelist = true;
        private boolean tabMode;
        private String backDescription;
        /**
         * Final and made with the builder, so each builder has exactly one WebOptions, which is
         * edited in place.
         */
        private final WebOptions webOptions = new WebOptions();
        private ThingWebview webView;
        private Toolbar toolbar;
        private View leftArea;
        private FrameLayout loadingContainer;
        private View loadingView;
        private WebErrorView errorView;
        private TextView titleView;
        private View closeView;
        private View cancelView;
        private boolean enableExtraOption = true;

        /**
         * Same as new Builder(): every field starts at its declared default.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setUrl(String url) { this.url = url; return this; }
        public Builder setEnableResetTitle(boolean enable) { this.enableResetTitle = enable; return this; }
        public Builder setEnableRightMenu(boolean enable) { this.enableRightMenu = enable; return this; }
        public Builder setEnableLeftArea(boolean enable) { this.enableLeftArea = enable; return this; }
        public Builder setEnablePageLoading(boolean enable) { this.enablePageLoading = enable; return this; }
        public Builder setNeedLogin(boolean needLogin) { this.needLogin = needLogin; return this; }
        public Builder setShowToolbar(boolean show) { this.showToolbar = show; return this; }
        public Builder setLeftMenuId(int id) { this.leftMenuId = id; return this; }
        public Builder setNeedHeadersWithoutWhitelist(boolean need) { this.needHeadersWithoutWhitelist = need; return this; }
        public Builder setTabMode(boolean tabMode) { this.tabMode = tabMode; return this; }
        public Builder setBackDescription(String description) { this.backDescription = description; return this; }
        public Builder setWebView(ThingWebview webView) { this.webView = webView; return this; }
        public Builder setToolbar(Toolbar toolbar) { this.toolbar = toolbar; return this; }
        public Builder setLeftArea(View leftArea) { this.leftArea = leftArea; return this; }
        public Builder setLoadingContainer(FrameLayout container) { this.loadingContainer = container; return this; }
        public Builder setLoadingView(View view) { this.loadingView = view; return this; }
        public Builder setErrorView(WebErrorView view) { this.errorView = view; return this; }
        public Builder setTitleView(TextView view) { this.titleView = view; return this; }
        public Builder setCloseView(View view) { this.closeView = view; return this; }
        public Builder setCancelView(View view) { this.cancelView = view; return this; }
        public Builder setEnableExtraOption(boolean enable) { this.enableExtraOption = enable; return this; }

        /**
         * Lets the tab mode be read before build() is called.
         */
        public boolean isTabMode() {
            return tabMode;
        }

        /**
         * Returns the live object, not a copy, so field writes on it change this builder's
         * options.
         */
        public WebOptions getWebOptions() {
            return webOptions;
        }

        /**
         * Each call wraps this same builder, so later setter calls reach every config it has
         * built.
         */
        public PageConfig build() {
            return new PageConfig(this);
        }
    }
}
