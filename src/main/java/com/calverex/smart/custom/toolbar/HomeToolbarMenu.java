package com.calverex.smart.custom.toolbar;

/**
 * The menu of the home page's toolbar.
 */
public class HomeToolbarMenu {
}
