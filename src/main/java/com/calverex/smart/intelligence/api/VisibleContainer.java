package com.calverex.smart.intelligence.api;

/**
 * A scene page that the intelligence state service is told of while it lives (registered on
 * create, unregistered on destroy).
 */
public interface VisibleContainer {
}
