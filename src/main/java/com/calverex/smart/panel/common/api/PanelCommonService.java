package com.calverex.smart.panel.common.api;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BaseService;
import unnamed.PanelConfig;

/**
 * The panel's common service (guides and policy consent around a panel): a panel page attaches
 * its panel extras to a container view (M1), asks for its guides (N1) and lets them go (K1).
 * No implementation is registered in this app, so a panel page finds none and shows no guide.
 */
public abstract class PanelCommonService extends BaseService {

    public abstract void M1(Activity activity, PanelConfig.Options options, Bundle bundleData, int containerId);

    public abstract void N1(PanelGuideSupport support);

    public abstract void K1(Activity activity);

    /** Hears the outcome of a panel's policy consent: once agreed, the panel's guide is checked. */
    public interface AuthorizeCallback {
        void onNeedCheckGuide();
    }

    /** A panel's guide, shown over the given page. */
    public interface PanelGuider {
        void a(Activity activity);
    }

    /** A panel's policy consent: the child certification (a) or the policy agreement (b) shown over a page; c checks a device's consent. */
    public interface PanelPolicyAuthorize {
        void a(Activity activity);

        void b(Activity activity);

        void c(String deviceId, String productId, AuthorizeCallback callback);
    }
}
