/*
 * Base service of overridable per-page lookups for customized screens. Each getter takes a
 * PageType and returns one icon, color, URL, text, scope list or client setting for that page.
 * Every default returns 0 for ints and null for objects, so a subclass overrides only the values
 * it needs, and callers must treat 0 or null as unset.
 */
package com.calverex.smart.social.auth.manager.api;

import java.util.List;

import unnamed.BaseService;
import unnamed.PageType;

/**
 * 自定义UI插件
 *
 */
public abstract class CustomizePageService extends BaseService {

    /**
     * Android never assigns 0 as a resource id, so the default of 0 reads as no icon.
     */
    public int getIconResId(PageType request) {
        return 0;
    }

    public String getLogoUrl(PageType request) {
        return null;
    }

    public int getStatusBarColor(PageType request) {
        return 0;
    }

    public int getNavBarColor(PageType request) {
        return 0;
    }

    public String getTermsUrl(PageType request) {
        return null;
    }

    public String getPrivacyUrl(PageType request) {
        return null;
    }

    public String getBackgroundUrl(PageType request) {
        return null;
    }

    /**
     * The default is null, not an empty list, so callers must null-check before iterating.
     */
    public List<String> getScopes(PageType request) {
        return null;
    }

    /**
     * The client id and the redirect URL are separate overrides, and each defaults to null on its
     * own.
     */
    public String getClientId(PageType request) {
        return null;
    }

    public String getRedirectUrl(PageType request) {
        return null;
    }

    public String getTitleText(PageType request) {
        return null;
    }

    public int getTitleColor(PageType request) {
        return 0;
    }

    public String getSubtitle(PageType request) {
        return null;
    }

    public String getButtonText(PageType request) {
        return null;
    }

    public String getFooterText(PageType request) {
        return null;
    }

    public int getButtonColor(PageType request) {
        return 0;
    }

    public String getBindingPageUrl(PageType request) {
        return null;
    }

    /**
     * The binding, bind-status and auth groups below follow the same pattern: int defaults of 0
     * and string defaults of null, keyed by the same PageType.
     */
    public int getBindingStatusBarIcon(PageType request) {
        return 0;
    }

    public int getBindingButtonBackgroundIcon(PageType request) {
        return 0;
    }

    public int getBindStatusIcon(PageType request) {
        return 0;
    }

    public String getBindStatusPageUrl(PageType request) {
        return null;
    }

    public String getBindStatusLogoUrl(PageType request) {
        return null;
    }

    public String getBindStatusTitle(PageType request) {
        return null;
    }

    public String getAuthPageUrl(PageType request) {
        return null;
    }

    public int getAuthLogoIcon(PageType request) {
        return 0;
    }

    public String getAuthTitleText(PageType request) {
        return null;
    }

    public String getAuthButtonText(PageType request) {
        return null;
    }

    public String getAuthFooterText(PageType request) {
        return null;
    }
}
