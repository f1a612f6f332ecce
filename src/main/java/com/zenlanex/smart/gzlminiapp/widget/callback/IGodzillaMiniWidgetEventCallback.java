/*
 * Defines a widget event callback returning a boolean for each named event.
 */
package com.zenlanex.smart.gzlminiapp.widget.callback;

import unnamed.WidgetContent;

public interface IGodzillaMiniWidgetEventCallback {
    boolean onEvent(WidgetContent widgetContent, String eventName);
}
