/*
 * Shows a web page inside a fragment for an authorization flow and reports page progress through
 * the SDK event bus. onCreate turns the arguments into a PageConfig builder. onCreateView then
 * inflates the layout once and runs initViews before initWebView, because initWebView hands the
 * views that initViews found to that builder. Page starts and load errors post
 * AuthorizeCallBackModel events, and back presses walk the web history before closing the
 * activity. onDestroyView tears the web view down and clears cookies.
 */
package com.calverex.smart.alexa.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeCallBackModel;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.calverex.smart.jsbridge.base.Callback;
import com.calverex.smart.jsbridge.view.ThingWebview;
import com.calverex.smart.jsbridge.view.WebErrorView;
import com.calverex.smart.sdk.ThingSdk;

import unnamed.BridgeHost;
import unnamed.PageConfig;
import unnamed.WebChromeHandler;
import unnamed.WebClientHandler;

public class AuthorizeWebViewFragment extends Fragment implements ActivityLaunchInterceptor {

    private ThingWebview webView;
    private FrameLayout webContainer;
    View rootView;
    private View loadingView;
    private BridgeHost pageHelper;
    protected Toolbar toolbar;
    private View closeButton;
    private TextView cancelText;
    /**
     * Filled from arguments in onCreate and completed with views in initWebView; it is built only
     * there, so settings added afterwards never reach the page config.
     */
    protected PageConfig.Builder navBar = PageConfig.Builder.create();
    /**
     * Counts initWebView calls; onBackPressed acts only when the count is exactly 1.
     */
    private int webViewInitCount = 0;
    /**
     * Set at each page start and read when that page finishes to measure its load time.
     */
    private long pageStartTime;
    /**
     * Invoked at most once, on the next onResume, then cleared.
     */
    private Callback pendingCallback;

    private boolean enablePageLoading;

    private void initViews() {
        toolbar = (Toolbar) rootView.findViewById(R.id.viewIdSixth);
        closeButton = rootView.findViewById(R.id.viewIdFourth);
        cancelText = rootView.findViewById(R.id.viewIdFifth);
        loadingView = rootView.findViewById(R.id.viewIdTenth);
        toolbar.setNavigationContentDescription(getResources().getString(R.string.stringAppName));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the back key.
                onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.menuAuthorize);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every menu click is reported as handled without taking any action.
                return true;
            }
        });

        MenuItem menuItem = toolbar.getMenu().findItem(R.id.viewIdFirst);
        menuItem.setVisible(false);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it finishes the host with the
     * slide-out animation, the counterpart of the slide-in used when the activity opens.
     */
    public void closeActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.animEnterFade, R.anim.animSlideOut);
    }

    public void initWebView() {
        webViewInitCount++;
        FragmentActivity activity = getActivity();
        pageHelper = new BridgeHost(activity);
        webView = new ThingWebview(activity);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        WebChromeHandler webChromeClient = new WebChromeHandler(pageHelper);
        webView.setWebChromeClient(webChromeClient);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(-1);
        webView.clearHistory();
        webView.setWebChromeClient(new WebChromeHandler(pageHelper) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                new StringBuilder("onProgressChanged: ").append(progress);
            }
        });
        webView.setWebViewClient(new WebClientHandler(pageHelper) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Time elapsed since the matching onPageStarted; e.g. started at 1000 ms and
                // finished at 1450 ms gives 450.
                long pageLoadTime = System.currentTimeMillis() - pageStartTime;
                L.i("avs-web-authorize", "onPageFinished loading time: " + pageLoadTime);
                // The loading view is shown at every page start and hidden here, on an error, or
                // by the first back press.
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                pageStartTime = System.currentTimeMillis();
                L.i("avs-web-authorize", "onPageStarted url : " + url);
                // Every page start posts status 200 with the URL being loaded, so listeners see
                // each step of the navigation.
                AuthorizeCallBackModel.AuthorizeStatus status = new AuthorizeCallBackModel.AuthorizeStatus();
                status.code = 200;
                status.description = "success";
                ThingSdk.getEventBus().post(new AuthorizeCallBackModel(url, status));
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                L.e("avs-web-authorize", "onReceivedError: " + errorCode + ", description: " + description);
                if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                // An error posts the WebView error code and description with the failing URL
                // instead of the 200 status.
                AuthorizeCallBackModel.AuthorizeStatus status = new AuthorizeCallBackModel.AuthorizeStatus();
                status.code = errorCode;
                status.description = description;
                ThingSdk.getEventBus().post(new AuthorizeCallBackModel(failingUrl, status));
            }
        });
        // The toolbar, close and cancel views come from initViews, which must already have run or
        // the config receives null views.
        navBar.setWebView(webView)
            .setToolbar(toolbar)
            .setCloseView(closeButton)
            .setErrorView((WebErrorView) (rootView.findViewById(R.id.viewIdEleventh)))
            .setTitleView((TextView) toolbar.findViewById(R.id.viewIdThird))
            .setCancelView(cancelText);

        // The built config also carries the title and URL set in onCreate, which runs before
        // onCreateView.
        pageHelper.attach(getActivity());
        pageHelper.setPageConfig(navBar.build());
        pageHelper.setLaunchInterceptor(this);
        pageHelper.getController().getLoadState().set(2);
        webContainer = rootView.findViewById(R.id.viewIdNinth);
        // The web view is created in code and becomes visible only once it is added to this
        // container.
        webContainer.addView(webView);
    }

    /**
     * Returns true only when the press was consumed, either by hiding a visible loading view or by
     * stepping one entry back in the web history. With no history it closes the activity and
     * returns false. It also returns false when the activity is gone or finishing, or when
     * initWebView has not run exactly once.
     */
    public boolean onBackPressed() {
        boolean interceptBackPressed = false;
        if (webViewInitCount == 1) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                    interceptBackPressed = true;
                } else {
                    // The navigation icon is refreshed from canGoBack before the back step is
                    // taken.
                    pageHelper.getToolbarHelper().updateNavigationIcon(R.id.viewIdEighth, R.id.viewIdSeventh, pageHelper.getController().canGoBack());
                    if (pageHelper.getController().canGoBack()) {
                        pageHelper.getController().getLoadState().set(1);
                        pageHelper.getController().goBackOrForward(-1);
                        interceptBackPressed = true;
                    } else {
                        closeActivity();
                    }
                }
            }
        }
        return interceptBackPressed;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // These defaults apply when there are no arguments; enableLeftArea falls back to false,
        // although the activity always passes it with a default of true.
        int leftMenuId = -1;
        boolean enableLeftArea = false;
        boolean enableToolbar = true;
        boolean enableRightMenu = true;
        boolean enableResetTitle = true;
        String title = "";
        String url = "";
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("Uri");
            title = arguments.getString("Title");
            enableResetTitle = arguments.getBoolean("enableResetTitle", enableResetTitle);
            enableRightMenu = arguments.getBoolean("enableRightMenu", enableRightMenu);
            enableToolbar = arguments.getBoolean("Toolbar", enableToolbar);
            enableLeftArea = arguments.getBoolean("enableLeftArea", false);
            enablePageLoading = arguments.getBoolean("enablePageLoading", enablePageLoading);
            leftMenuId = arguments.getInt("leftMenuId", leftMenuId);
        }
        navBar.setTitle(title)
            .setUrl(url)
            .setEnableResetTitle(enableResetTitle)
            .setEnableRightMenu(enableRightMenu)
            .setEnableLeftArea(enableLeftArea)
            .setEnableExtraOption(false)
            .setShowToolbar(enableToolbar)
            .setLeftMenuId(leftMenuId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The root view is kept across view recreation, so views and the web view are set up only
        // on the first inflation.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.layoutSignIn, null);
            initViews();
            initWebView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (pageHelper != null) {
            pageHelper.destroy();
            // Nulled after destroy so later calls that check it skip the helper.
            pageHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i("avs-web-authorize", "onDestroyView");
        if (webView != null) {
            // The web view is detached from its container before it is destroyed, so the layout no
            // longer holds it.
            webContainer.removeView(webView);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            // Cookie clearing is wrapped so that a failure cannot abort view teardown. The sync
            // manager is created first because older platforms require it before CookieManager is
            // used.
            try {
                CookieSyncManager.createInstance(webView.getContext());
                CookieManager.getInstance().removeAllCookie();
            } catch (Exception e) {
                L.e("avs-web-authorize", "AuthorizeWebViewFragment onDestroyView Exception:" + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageHelper != null) {
            pageHelper.onPause(getActivity());
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageHelper != null) {
            pageHelper.onResume(getActivity());
        }
        // A pending callback runs after the helper resumes and before the web view resumes, and it
        // is cleared so it fires only once.
        if (pendingCallback != null) {
            pendingCallback.invoke();
            pendingCallback = null;
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageHelper != null) {
            pageHelper.onStop(getActivity());
        }
    }
}
