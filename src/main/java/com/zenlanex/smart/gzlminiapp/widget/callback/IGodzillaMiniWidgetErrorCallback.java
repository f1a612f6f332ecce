/*
 * Defines the callback that receives a WidgetError when a widget fails.
 */
package com.zenlanex.smart.gzlminiapp.widget.callback;

import unnamed.WidgetError;

public interface IGodzillaMiniWidgetErrorCallback {
    void onError(WidgetError widgetErrorCode);
}
