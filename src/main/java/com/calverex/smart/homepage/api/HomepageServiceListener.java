package com.calverex.smart.homepage.api;

/**
 * Receives the home page events that other modules report through {@link AbsHomepageService}.
 */
public interface HomepageServiceListener {
    void onCreateFamilySuccess();

    void onFamilyDevsChanged();

    void onNetChangedUpdateCache();

    void onRoomRelationChanged();
}
