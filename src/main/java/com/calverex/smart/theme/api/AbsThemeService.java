package com.calverex.smart.theme.api;

import unnamed.BaseService;

/** Keeps the callbacks told of theme (light or dark) changes. */
public abstract class AbsThemeService extends BaseService {
    public abstract void addThemeCallback(ThemeCallback callback);

    public abstract void removeThemeCallback(ThemeCallback callback);

    /** Short name of addThemeCallback. */
    public final void N1(ThemeCallback callback) {
        addThemeCallback(callback);
    }

    /** Short name of removeThemeCallback. */
    public final void O1(ThemeCallback callback) {
        removeThemeCallback(callback);
    }
}
