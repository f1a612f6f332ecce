package com.calverex.smart.panel.common.api;

import unnamed.BaseService;

/**
 * The panel's common service (guides and policy consent around a panel). Only its consent
 * callback type is named by a file in the build (PolicyAuthorizeDialog keeps one).
 */
public abstract class PanelCommonService extends BaseService {

    /** Hears the outcome of a panel's policy consent; its members are named by no file in the build. */
    public interface AuthorizeCallback {
    }
}
