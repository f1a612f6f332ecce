package com.calverex.smart.home.theme.api;

import android.view.View;

import unnamed.BaseService;

/**
 * The home's theme (skin): the system bar colours each home page asks for by its name.
 */
public abstract class AbsHomeThemeService extends BaseService {

    /** Colours the system bars for the page named; color 0 leaves the theme's own colour. */
    public abstract void initSystemBarColor(String pageName, int color);

    /** Applies the theme's style for the named part of a page to the view. */
    public abstract void applyTheme(View view, String name);

    /** As {@link #applyTheme(View, String)}, the themed properties passing through the transformer. */
    public abstract void applyTheme(View view, String name, PropertyTransformer<?> transformer);

    /** The theme's background image (path or URL) for the named page, in its dark or light form; null when it has none. */
    public abstract String queryBackground(String pageName, boolean dark);

    /** The local file the theme downloaded for a URL. */
    public abstract java.io.File getFileByUrl(String url);

    /** The tabs the app's theme config lists (e.g. thing_diy_room). */
    public abstract java.util.List<String> getAppConfigTab();
}
