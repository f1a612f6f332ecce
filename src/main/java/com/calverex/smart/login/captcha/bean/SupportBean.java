package com.calverex.smart.login.captcha.bean;

/**
 * The cloud's captcha answer for a country: state 0 when it asks for none, and the keys of the
 * captcha check (app key, token, server, check id).
 */
public class SupportBean {
    private int state;
    private String verifyAppKey;
    private String verifyToken;
    private String apiServer;
    private String verifyId;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getVerifyAppKey() { return verifyAppKey; }
    public void setVerifyAppKey(String verifyAppKey) { this.verifyAppKey = verifyAppKey; }
    public String getVerifyToken() { return verifyToken; }
    public void setVerifyToken(String verifyToken) { this.verifyToken = verifyToken; }
    public String getApiServer() { return apiServer; }
    public void setApiServer(String apiServer) { this.apiServer = apiServer; }
    public String getVerifyId() { return verifyId; }
    public void setVerifyId(String verifyId) { this.verifyId = verifyId; }
}
