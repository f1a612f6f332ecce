/*
 * Shows a web page inside a bridge container. onCreate copies the arguments into a PageConfig
 * builder. On the first onCreateView, the layout is inflated and the toolbar, left area and close
 * text are wired. If WebView is available, setupWebView then creates the container and WebView,
 * attaches clients and views, and builds the config. Lifecycle callbacks and activity results are
 * forwarded to the container. Back handling hides the loading overlay, steps back in web history,
 * updates back state in tab mode, or finishes the activity with the animation chosen by
 * transition_type. Permission results are held until onResume.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calverex.smart.api.tab.BackPressObserver;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.calverex.smart.jsbridge.base.Callback;
import com.calverex.smart.jsbridge.base.PermissionAwareInterceptor;
import com.calverex.smart.jsbridge.base.PermissionListener;
import com.calverex.smart.jsbridge.view.ThingWebview;
import com.calverex.smart.jsbridge.view.WebErrorView;
import com.calverex.smart.uispecs.component.GifLoadingView;
import com.calverex.smart.webcontainer_api.UrlActiveListener;

import unnamed.BridgeHost;
import unnamed.DeviceTypeUtils;
import unnamed.DeviceCardLogger;
import unnamed.PageConfig;
import unnamed.ServiceLocator;
import unnamed.ThemeModifier;
import unnamed.WebChromeHandler;
import unnamed.WebClientHandler;
import unnamed.WebViewGate;

public class WebViewFragment extends Fragment implements PermissionAwareInterceptor, BackPressObserver,
        ActivityLaunchInterceptor {
    /**
     * Created in setupWebView and nulled in onDestroy. It stays null when the WebView check fails
     * or throws, so getPageTag, resumeContainer and the lifecycle methods test it first.
     */
    private BridgeHost container;
    protected Toolbar toolbar;
    private View leftArea;
    private TextView closeText;
    private ThingWebview webView;
    View rootView;
    /**
     * Filled from the arguments in onCreate and from the views in setupWebView, then built once
     * into the container's config. initViews reads isTabMode from it, which works because onCreate
     * always runs before onCreateView.
     */
    protected PageConfig.Builder pageConfig = PageConfig.Builder.create();

    /**
     * Counts setupWebView runs. onBackPressed acts only when the count is exactly 1, so a fragment
     * whose WebView was never set up ignores back presses.
     */
    private int loadCount;
    private String transitionType;

    /**
     * Defaults to true when arguments exist without the key, and stays false when there are no
     * arguments. While true, finishWithAnimation does nothing and the left area sends a web back
     * event instead.
     */
    private boolean backPressDisabled;
    private FrameLayout webFrame;
    private boolean pageLoadingEnabled;

    /**
     * Static, so it is shared by all instances and overwritten by the most recent onCreate.
     */
    public static long startTimeMillis;

    private PermissionListener permissionListener;
    /**
     * Set in onRequestPermissionsResult, then run and cleared in onResume. The result is therefore
     * delivered only once the fragment is resumed, and a second result arriving before then
     * replaces the first.
     */
    private Callback pendingCallback;

    /**
     * Returns without finishing when back press is disabled or the fragment is detached. The
     * transition is set after finish. "bottom_to_top" selects the bottom close animations; any
     * other value, including null, uses the default close pair.
     */
    private void finishWithAnimation() {
        Activity activity = getActivity();
        if (backPressDisabled) {
            return;
        }
        if (activity == null) {
            return;
        }
        activity.finish();
        if ("bottom_to_top".equals(transitionType)) {
            activity.overridePendingTransition(com.calverex.smart.base.R.anim.bottom_close_enter, com.calverex.smart.base.R.anim.bottom_close_exit);
        } else {
            activity.overridePendingTransition(com.calverex.smart.base.R.anim.close_enter, com.calverex.smart.base.R.anim.close_exit);
        }
    }

    private void initViews() {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        leftArea = rootView.findViewById(R.id.left_area);
        // Tab mode hides the left area entirely.
        if (pageConfig.isTabMode()) {
            leftArea.setVisibility(View.GONE);
        }
        closeText = (TextView) rootView.findViewById(R.id.close_text);

        // The same text goes into the config and onto the toolbar's navigation button.
        String parentDesc = getResources().getString(R.string.navigation_back);
        pageConfig.setBackDescription(parentDesc);

        toolbar.setNavigationContentDescription(parentDesc);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.inflateMenu(R.menu.web_toolbar_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Menu clicks are consumed without any action, and the only known item is hidden
                // below.
                return true;
            }
        });

        toolbar.getMenu().findItem(R.id.menu_action).setVisible(false);

        leftArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With back press disabled, a tap forwards a back event with canGoBack false, but
                // only once the controller is ready; before that, the tap is ignored.
                if (backPressDisabled) {
                    if (container == null || !container.getController().isReady()) {
                        return;
                    }
                    container.getDispatcher().sendEvent(R.id.web_back_target, R.id.web_back_action, false);
                } else {
                    finishWithAnimation();
                }
            }
        });

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button calls finishWithAnimation directly, and that method still does
                // nothing while back press is disabled.
                finishWithAnimation();
            }
        });
    }

    /**
     * Factory hooks that subclasses can override; each is called once per setupWebView, with the
     * new container.
     */
    protected WebChromeHandler createWebChromeClient(BridgeHost container) {
        return new WebChromeHandler(container);
    }

    protected WebClientHandler createWebViewClient(BridgeHost container) {
        return new WebClientHandler(container);
    }

    public String getPageTag() {
        // Returns "" before setupWebView runs or after onDestroy.
        return container == null ? "" : container.getPageTag();
    }

    /**
     * Attached only in tab mode. Only onPageStarted acts: it pushes the controller's current
     * canGoBack to the back state after each navigation starts.
     */
    private final UrlActiveListener urlActiveListener = new UrlActiveListener() {

        @Override
        public void onRenderProcessGone(RenderProcessGoneDetail renderProcessGoneDetail) {

        }

        @Override
        public void onReceivedError(int i, String s, String s1) {

        }

        @Override
        public void onReceivedSslError(SslErrorHandler sslErrorHandler, SslError sslError) {

        }

        @Override
        public void onPageStarted(String s, Bitmap bitmap) {
            if (pageConfig.isTabMode()) {
                container.getController().updateBackState(container.getController().canGoBack());
            }
        }

        @Override
        public void onPageFinished(String s) {

        }
    };

    /**
     * Called once, from the first onCreateView. The order matters: the clients and views go into
     * the builder before build and attach, and the WebView is added to the frame last.
     */
    public void setupWebView() {
        loadCount++;
        container = new BridgeHost(getActivity());
        webView = new ThingWebview(getActivity());
        webView.setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.web_background));
        webView.setWebOptions(pageConfig.getWebOptions());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebClientHandler webViewClient = createWebViewClient(container);
        if (pageConfig.isTabMode()) {
            webViewClient.setUrlActiveListener(urlActiveListener);
        }
        webView.setWebViewClient(webViewClient);
        WebChromeHandler webChromeClient = createWebChromeClient(container);
        webView.setWebChromeClient(webChromeClient);

        webView.clearHistory();
        Bundle bundle = getArguments();
        // GifLoadingView is the default. A loading_layout_id other than -1 replaces it with that
        // layout, inflated with the container as the Context.
        View loadingView = new GifLoadingView(container);
        if (bundle != null) {
            int loadingLayoutId = bundle.getInt("loading_layout_id", -1);
            if (loadingLayoutId != -1) {
                loadingView = LayoutInflater.from(container).inflate(loadingLayoutId, null);
            }
        }
        pageConfig.setWebView(webView)
                .setToolbar(toolbar).setLeftArea(leftArea)
                .setLoadingContainer((FrameLayout) rootView.findViewById(R.id.page_loading_container))
                .setLoadingView(loadingView)
                .setErrorView((WebErrorView) rootView.findViewById(R.id.web_error_view))
                .setTitleView((TextView) toolbar.findViewById(R.id.toolbar_title))
                .setCloseView(closeText);
        container.attach(getActivity());
        // Built only after every view has been set on the builder, so the config carries them all.
        container.setPageConfig(pageConfig.build());
        container.setPermissionInterceptor(this);
        container.setLaunchInterceptor(this);

        // Load state is set to 2 when the page is set up; onBackPressed sets it to 1 before
        // stepping back in history.
        container.getController().getLoadState().set(2);
        if (pageLoadingEnabled) {
            container.getController().showPageLoading();
        }

        webFrame = (FrameLayout) rootView.findViewById(R.id.web_container);
        webFrame.addView(webView);
    }

    /**
     * Hook: when this returns true on a pad device, onCreateView returns the theme-modified root
     * instead of the raw one.
     */
    public boolean shouldModifyView() {
        return true;
    }

    public void resumeContainer() {
        if (container != null) {
            container.onResume(getActivity());
        }
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        container.onActivityResult(getActivity(), i, j, intent);
    }

    @Override
    public boolean onBackPressed() {
        // Exactly one setup is required; a fragment with no WebView returns false and leaves the
        // back press to the activity.
        if (loadCount != 1) {
            return false;
        }
        if (container == null || container.getController() == null) {
            finishWithAnimation();
            return false;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Each back press does at most one thing. A press while the loading overlay is visible
            // only hides it and is consumed, and the next press goes on to history or finishing.
            if (pageLoadingEnabled && container.getController().getPageLoadingView()!=null && container.getController().getPageLoadingView().getVisibility() == View.VISIBLE) {
                container.getController().hidePageLoading();
                return true;
            }
            // The dispatcher learns whether a history step is possible before the step happens.
            container.getDispatcher().sendEvent(R.id.web_back_target, R.id.web_back_action, container.getController().canGoBack());
            if (container.getController().canGoBack()) {
                container.getController().getLoadState().set(1);
                // Goes back exactly one history entry.
                container.getController().goBackOrForward(-1);
                if (pageConfig.isTabMode()) {
                    container.getController().updateBackState(container.getController().canGoBack());
                }
                return true;
            } else if (pageConfig.isTabMode()) {
                container.getController().updateBackState(false);
                return false;
            } else {
                finishWithAnimation();
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Timestamp taken before any other setup in onCreate.
        startTimeMillis = SystemClock.uptimeMillis();
        super.onCreate(savedInstanceState);
        String pageUrl = "";
        String title = "";
        boolean enableResetTitle = true;
        boolean enableRightMenu = true;
        boolean showToolbar = true;
        boolean enableLeftMenu = false;
        boolean needLogin = false;
        int leftMenuId = -1;
        boolean needHeadersWithoutWhitelist = true;
        boolean isTabMode = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageUrl = bundle.getString("Uri");
            title = bundle.getString("Title");
            enableResetTitle = bundle.getBoolean("enableResetTitle", true);
            enableRightMenu = bundle.getBoolean("enableRightMenu", true);
            showToolbar = bundle.getBoolean("Toolbar", true);
            // Falls back to the field's current value, which is false on a new fragment.
            pageLoadingEnabled = bundle.getBoolean("enablePageLoading", pageLoadingEnabled);
            needLogin = bundle.getBoolean("Login", false);
            transitionType = bundle.getString("transition_type");
            leftMenuId = bundle.getInt("leftMenuId", -1);
            backPressDisabled = bundle.getBoolean("disableBackPressed", true);
            needHeadersWithoutWhitelist = bundle.getBoolean("need_headers_without_whitelist", true);
            isTabMode = bundle.getBoolean("tab_mode", false);
            // When the key is absent, the left area is enabled only in tab mode.
            enableLeftMenu = bundle.getBoolean("enableLeftArea", isTabMode);
        }
        DeviceCardLogger.debug("WebViewFragment load url: " + pageUrl);
        DeviceCardLogger.debug("extra title: " + title);
        pageConfig.setTitle(title).setUrl(pageUrl).setEnableResetTitle(enableResetTitle)
                .setEnableRightMenu(enableRightMenu).setEnableLeftArea(enableLeftMenu).setEnablePageLoading(pageLoadingEnabled)
                .setNeedLogin(needLogin).setShowToolbar(showToolbar).setLeftMenuId(leftMenuId)
                .setNeedHeadersWithoutWhitelist(needHeadersWithoutWhitelist).setTabMode(isTabMode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView persists across view recreation, so inflation, wiring and WebView setup happen
        // only on the first call and loadCount stays at 1.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_web_view, null);
            initViews();
            // Any failure in the availability check or in setup is printed and swallowed. The page
            // then shows without a WebView, and container may stay null.
            try {
                if (WebViewGate.isWebViewAvailable(ServiceLocator.getApplication())) {
                    setupWebView();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (shouldModifyView()) {
            if (DeviceTypeUtils.isPad()) {
                ThemeModifier themeModifier = new ThemeModifier();
                return themeModifier.modify(getContext(), rootView);
            } else {
                return rootView;
            }
        } else {
            return rootView;
        }
    }

    @Override
    public void onDestroy() {
        // Nulled after destroy so that later callbacks skip the container.
        if (container != null) {
            container.destroy();
            container = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Detached from its parent before being destroyed.
            webFrame.removeView(webView);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (container != null) {
            container.onPause(getActivity());
        }

        if (null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code, permissions and results are captured and replayed from onResume.
        pendingCallback = new Callback() {
            @Override
            public void invoke(Object... paramObjects) {
                if (WebViewFragment.this.permissionListener != null) {
                    WebViewFragment.this.permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    WebViewFragment.this.permissionListener = null;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order on resume: the container first, then any pending permission result, then the
        // WebView.
        if (null != container) {
            container.onResume(getActivity());
        }
        if (pendingCallback != null) {
            pendingCallback.invoke();
            pendingCallback = null;
        }
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (container != null) {
            container.onStop(getActivity());
        }
    }

    @Override
    public void startActivityForResult(Intent intent, final int requestCode) {
        // Passes the call unchanged to Fragment, so results come back through onActivityResult
        // above to the container.
        super.startActivityForResult(intent, requestCode);
    }
}
