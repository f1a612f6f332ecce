package com.calverex.smart.homepage.api;

import unnamed.BaseService;

/**
 * The home page's event hub: other modules report family, device and room changes here and the
 * listener set by the home's device list receives them.
 */
public abstract class AbsHomepageService extends BaseService {
    @Deprecated
    public abstract void onCreateFamilySuccess();

    public abstract void onFamilyDevsChanged();

    public abstract void onNetChangedUpdateCache();

    public abstract void onRoomRelationChanged();

    public abstract void setHomepageServiceListener(HomepageServiceListener listener);
}
