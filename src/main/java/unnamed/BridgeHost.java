package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.calverex.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.calverex.smart.jsbridge.base.PermissionAwareInterceptor;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.view.ThingWebview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The page that hosts a web container and its script components: it shows the page its
 * {@link PageConfig} names, keeps the page's state ({@link PageController}) and hands events to the
 * page's native components ({@link Dispatcher}).
 */
public class BridgeHost extends ContextWrapper {
    private static int pageCount;

    private final Context context;
    private final String pageTag;
    private final PageController controller = new PageController();
    private final Dispatcher dispatcher = new Dispatcher();
    private final ToolbarHelper toolbarHelper = new ToolbarHelper();
    private Activity activity;
    private PageConfig pageConfig;
    private PermissionAwareInterceptor permissionInterceptor;
    private ActivityLaunchInterceptor launchInterceptor;

    public BridgeHost(Context context) {
        super(context);
        this.context = context;
        this.pageTag = "web_page_" + (++pageCount);
    }

    public Context getContext() {
        return context;
    }

    /** The name that tells this page from the other web pages open. */
    public String getPageTag() {
        return pageTag;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** Runs the task on the main thread (posted: it runs after the current one). */
    public void runOnMain(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    /** The page's activity (null until attached). */
    public Activity getActivity() {
        return activity;
    }

    /** Shows the page's bars as the config asks and loads its address. */
    public void setPageConfig(PageConfig config) {
        this.pageConfig = config;
        if (config.getToolbar() != null) {
            config.getToolbar().setVisibility(config.isShowToolbar() ? View.VISIBLE : View.GONE);
        }
        if (config.getTitleView() != null && config.getTitle() != null) {
            config.getTitleView().setText(config.getTitle());
        }
        if (config.getLeftArea() != null && !config.isTabMode()) {
            config.getLeftArea().setVisibility(config.isEnableLeftArea() ? View.VISIBLE : View.GONE);
        }
        if (config.getErrorView() != null) {
            config.getErrorView().setVisibility(View.GONE);
        }
        if (config.getWebView() != null && !TextUtils.isEmpty(config.getUrl())) {
            config.getWebView().loadUrl(config.getUrl());
        }
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public void setPermissionInterceptor(PermissionAwareInterceptor interceptor) {
        this.permissionInterceptor = interceptor;
    }

    public void setLaunchInterceptor(ActivityLaunchInterceptor interceptor) {
        this.launchInterceptor = interceptor;
    }

    public PageController getController() {
        return controller;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public void onResume(Activity activity) {
        attach(activity);
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The page is gone: its components and views are let go. */
    public void destroy() {
        dispatcher.components.clear();
        pageConfig = null;
        activity = null;
        permissionInterceptor = null;
        launchInterceptor = null;
    }

    /** The hosted page's state: loading, ready, failed, and its history. */
    public class PageController {
        private final AtomicInteger loadState = new AtomicInteger();
        private boolean ready;

        private ThingWebview webView() {
            return pageConfig == null ? null : pageConfig.getWebView();
        }

        /** True once the page has finished loading, so it can take events. */
        public boolean isReady() {
            return ready;
        }

        /** How the page is being loaded: 2 for a first load, 1 for a step back. */
        public AtomicInteger getLoadState() {
            return loadState;
        }

        public boolean canGoBack() {
            return webView() != null && webView().canGoBack();
        }

        public void goBackOrForward(int steps) {
            if (webView() != null) {
                webView().goBackOrForward(steps);
            }
        }

        /** A tab's page shows its back area only while it has a page to go back to. */
        public void updateBackState(boolean canGoBack) {
            if (pageConfig != null && pageConfig.getLeftArea() != null) {
                pageConfig.getLeftArea().setVisibility(canGoBack ? View.VISIBLE : View.GONE);
            }
        }

        public View getPageLoadingView() {
            return pageConfig == null ? null : pageConfig.getLoadingContainer();
        }

        public void showPageLoading() {
            FrameLayout container = pageConfig == null ? null : pageConfig.getLoadingContainer();
            if (container == null) {
                return;
            }
            View loading = pageConfig.getLoadingView();
            if (loading != null && loading.getParent() == null) {
                container.addView(loading);
            }
            container.setVisibility(View.VISIBLE);
        }

        public void hidePageLoading() {
            if (getPageLoadingView() != null) {
                getPageLoadingView().setVisibility(View.GONE);
            }
        }

        void onPageStarted() {
            ready = false;
            if (pageConfig != null && pageConfig.getErrorView() != null) {
                pageConfig.getErrorView().setVisibility(View.GONE);
            }
        }

        void onPageFinished() {
            ready = true;
            hidePageLoading();
        }

        void showError() {
            hidePageLoading();
            if (pageConfig != null && pageConfig.getErrorView() != null) {
                pageConfig.getErrorView().setVisibility(View.VISIBLE);
            }
        }
    }

    /** The page's bar: of its two navigation views, the back view shows while the page can go back, else the close view. */
    public class ToolbarHelper {
        public void updateNavigationIcon(int backViewId, int closeViewId, boolean canGoBack) {
            View toolbar = pageConfig == null ? null : pageConfig.getToolbar();
            if (toolbar == null) {
                return;
            }
            View back = toolbar.findViewById(backViewId);
            View close = toolbar.findViewById(closeViewId);
            if (back != null) {
                back.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
            }
            if (close != null) {
                close.setVisibility(canGoBack ? View.GONE : View.VISIBLE);
            }
        }
    }

    /** Hands an event to the page's native components whose id it names. */
    public class Dispatcher {
        private final List<INativeComponent> components = new ArrayList<>();

        public void register(INativeComponent component) {
            components.add(component);
        }

        public void sendEvent(int targetId, int action, Object args) {
            for (INativeComponent component : new ArrayList<>(components)) {
                if (component.getId() == targetId) {
                    component.dispatch(BridgeHost.this, action, args);
                }
            }
        }
    }
}
