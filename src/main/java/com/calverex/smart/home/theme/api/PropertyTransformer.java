package com.calverex.smart.home.theme.api;

/**
 * Turns one themed property of a view (a drawable, a colour) into what the page shows, given the
 * theme, the style the theme gives the page's name and whether dark mode is on.
 */
public interface PropertyTransformer<T> {
    T transform(HomeTheme theme, int style, boolean dark, T data);
}
