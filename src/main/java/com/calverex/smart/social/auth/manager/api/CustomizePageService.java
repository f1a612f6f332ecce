package com.calverex.smart.social.auth.manager.api;

import java.util.List;

import unnamed.BaseService;
import unnamed.PageConfig;

/**
 * 自定义UI插件
 *
 */
public abstract class CustomizePageService extends BaseService {

    /**
     * Every hook here is optional. Unless a subclass overrides it, ids and colours come back as 0,
     * and text, URLs and lists come back as null.
     */
    public int getIconResId(PageConfig request) {
        return 0;
    }

    public String getLogoUrl(PageConfig request) {
        return null;
    }

    public int getStatusBarColor(PageConfig request) {
        return 0;
    }

    public int getNavBarColor(PageConfig request) {
        return 0;
    }

    public String getTermsUrl(PageConfig request) {
        return null;
    }

    public String getPrivacyUrl(PageConfig request) {
        return null;
    }

    public String getBackgroundUrl(PageConfig request) {
        return null;
    }

    /**
     * The default is null, not an empty list, so check for null before iterating.
     */
    public List<String> getScopes(PageConfig request) {
        return null;
    }

    public String getClientId(PageConfig request) {
        return null;
    }

    public String getRedirectUrl(PageConfig request) {
        return null;
    }

    public String getTitleText(PageConfig request) {
        return null;
    }

    public int getTitleColor(PageConfig request) {
        return 0;
    }

    public String getSubtitle(PageConfig request) {
        return null;
    }

    public String getButtonText(PageConfig request) {
        return null;
    }

    public String getFooterText(PageConfig request) {
        return null;
    }

    public int getButtonColor(PageConfig request) {
        return 0;
    }

}
