package com.calverex.smart.homepage.api;

/**
 * A home page container (a tab's fragment) that knows whether it is the one the user sees.
 */
public interface VisibleContainer {
    boolean isContainerVisible();
}
