package com.calverex.smart.interior.callback;

/**
 * Told once the user has logged out.
 */
public interface ILogoutSuccessListener {

    void logoutSuccess();
}
