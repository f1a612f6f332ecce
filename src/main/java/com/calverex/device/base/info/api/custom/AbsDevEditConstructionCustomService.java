package com.calverex.device.base.info.api.custom;

import unnamed.BaseService;

/**
 * Enabled, visible and editable are separate flags. Callers query each one on its own.
 */
public abstract class AbsDevEditConstructionCustomService extends BaseService {

    /**
     * @return whether the construction installation entry is enabled
     */
    public abstract boolean isConstructionEnabled();

    /**
     * @return whether the construction installation view is visible
     */
    public abstract boolean isConstructionVisible();

    /**
     * @return whether the construction installation can be edited
     */
    public abstract boolean isConstructionEditable();
}
