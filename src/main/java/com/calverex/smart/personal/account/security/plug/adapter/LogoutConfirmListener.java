/*
 * Confirm and cancel handler for the logout dialog that holds the adapter and the terminal id to
 * log out. On confirm it asks the current user instance to log that terminal out for the adapter's
 * userId, and a LogoutCallback handles the result.
 */
package com.calverex.smart.personal.account.security.plug.adapter;

import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import unnamed.LoginUserProvider;

class LogoutConfirmListener implements BooleanConfirmAndCancelListener {
    final MultiTerminalLogoutAdapter adapter;
    final String terminalId;

    LogoutConfirmListener(MultiTerminalLogoutAdapter adapter, String terminalId) {
        this.adapter = adapter;
        this.terminalId = terminalId;
    }

    @Override
    public boolean onCancel(Object o) {
        return true;
    }

    @Override
    public boolean onConfirm(Object o) {
        IThingUser iThingUser = LoginUserProvider.INSTANCE.getUserInstance();
        // With no logged-in user instance, no request is sent and true is still returned.
        if (iThingUser != null) {
            iThingUser.logoutMultiTerminal(terminalId, adapter.userId, new LogoutCallback(this));
        }
        return true;
    }
}
