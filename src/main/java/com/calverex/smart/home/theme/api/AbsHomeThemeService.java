package com.calverex.smart.home.theme.api;

import unnamed.BaseService;

/**
 * The home's theme (skin): the system bar colours each home page asks for by its name.
 */
public abstract class AbsHomeThemeService extends BaseService {

    /** Colours the system bars for the page named; color 0 leaves the theme's own colour. */
    public abstract void initSystemBarColor(String pageName, int color);
}
