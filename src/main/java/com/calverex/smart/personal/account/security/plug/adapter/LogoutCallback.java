/*
 * Receives the result of a multi-terminal logout sent by LogoutConfirmListener and updates that
 * listener's adapter.
 */
package com.calverex.smart.personal.account.security.plug.adapter;

import com.calverex.smart.android.user.api.IBooleanCallback;

import unnamed.ErrorMessageUtils;

class LogoutCallback implements IBooleanCallback {
    final LogoutConfirmListener confirmListener;

    LogoutCallback(LogoutConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess() {
        // The row is looked up again by terminal id because the list can change while the request
        // runs. If the row is gone (-1), nothing is removed or reported.
        int index = confirmListener.adapter.indexOfTerminal(confirmListener.terminalId);
        if (index != -1) {
            confirmListener.adapter.terminals.remove(index);
            confirmListener.adapter.notifyItemRemoved(index);
            confirmListener.adapter.changeListener.onTerminalRemoved();
        }
    }

    @Override
    public void onError(String code, String error) {
        ErrorMessageUtils.showError(confirmListener.adapter.context, code, error);
    }
}
