package com.calverex.smart.home.adv.api.interf;

/** Gets the device search conditions chosen in the filter dialog, and is told when the dialog closes. */
public interface SearchConditionWithDismissCallback extends SearchConditionCallback {
    void onDismiss();
}
