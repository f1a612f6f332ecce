package com.calverex.smart.privacy.setting.bean;

/**
 * One authorization card of the pre-authorization page: its type ("dataAuthorization",
 * "marketingPush"), its texts and its state.
 */
public class AuthChoiceBean {
    private String type;
    private String authTitle;
    private String authDesc;
    private AuthState authState = AuthState.UNCHECKED;

    public AuthChoiceBean(String type, String authTitle, String authDesc, AuthState authState) {
        this.type = type;
        this.authTitle = authTitle;
        this.authDesc = authDesc;
        this.authState = authState;
    }

    public String getType() { return type; }
    public String getAuthTitle() { return authTitle; }
    public String getAuthDesc() { return authDesc; }
    public AuthState getAuthState() { return authState; }
    public void setAuthState(AuthState authState) { this.authState = authState; }

    @Override
    public String toString() {
        return type + "=" + authState;
    }
}
