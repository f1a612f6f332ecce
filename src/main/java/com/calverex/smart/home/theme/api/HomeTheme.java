package com.calverex.smart.home.theme.api;

/**
 * The home's theme (skin) a transformer is applied under; the app's default theme when no skin
 * is set.
 */
public class HomeTheme {
}
