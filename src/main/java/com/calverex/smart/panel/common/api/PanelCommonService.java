package com.calverex.smart.panel.common.api;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BaseService;
import unnamed.PanelConfig;

/**
 * The panel's common service (guides and policy consent around a panel): a panel page attaches
 * its panel extras to a container view, asks for its guides and lets them go.
 * No implementation is registered in this app, so a panel page finds none and shows no guide.
 */
public abstract class PanelCommonService extends BaseService {

    public abstract void attachPanelExtras(Activity activity, PanelConfig.Options options, Bundle bundleData, int containerId);

    public abstract void requestPanelGuides(PanelGuideSupport support);

    public abstract void releasePanelGuides(Activity activity);

    /** Hears the outcome of a panel's policy consent: once agreed, the panel's guide is checked. */
    public interface AuthorizeCallback {
        void onNeedCheckGuide();
    }

    /** A panel's guide, shown over the given page. */
    public interface PanelGuider {
        void showGuide(Activity activity);
    }

    /** A panel's policy consent: the child certification or the policy agreement shown over a page, and a check of a device's consent. */
    public interface PanelPolicyAuthorize {
        void showChildCertification(Activity activity);

        void showPolicyAgreement(Activity activity);

        void checkAuthorize(String deviceId, String productId, AuthorizeCallback callback);
    }
}
