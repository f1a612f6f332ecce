package com.calverex.smart.login.base.view;

/** The account deletion step that checks the user's password. */
public interface ILogoffPasswordInputView {
    String getTrimmedPassword();

    void showPasswordError(String code, String error);

    /** Opens the last step, which deletes the account. */
    void navigateToOtherUser();
}
