package com.calverex.smart.network.error.handler.listener;

/**
 * Told when an error tip closes, whichever button closed it.
 */
public interface OnErrorTipDismissListener {
    void onDismiss();
}
