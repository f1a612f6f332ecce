package com.calverex.smart.login.plug.api;

import android.content.Context;

/** What the login module offers the personal centre: log out, guest mode pages, the password check. */
public interface IPlugLoginApi {
    void logout(Context context);

    /** Whether a user is signed in. */
    boolean isLoggedIn();

    /** Whether a page must send the user to log in first: nobody, or a guest, is signed in. */
    default boolean needLogin() {
        return !isLoggedIn() || isAnonymousLogin();
    }

    /** Opens the login page. */
    default void gotoLogin(Context context) {
        unnamed.Router.open(context, "login");
    }

    /** Opens the signed-in account's page (its account and security settings). */
    void openAccountPage(Context context);

    void gotoCompleteUserInformation(Context context);

    void gotoLoginExitExperience(Context context);

    void gotoModifyPasswordVerify(Context context, String account);

    boolean isAnonymousLogin();

    /** After an information export was requested for {@code email}: its confirmation page. */
    void onInformationExportRequested(Context context, String email);
}
