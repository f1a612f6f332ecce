package com.calverex.smart.alexa.authorize.api.bean;

/**
 * What the authorization web page reports on the event bus: the address it reached and how it got there
 * (200 "success" when a page starts, the web view's error code and text when one fails).
 */
public class AuthorizeCallBackModel {
    private final String url;
    private final AuthorizeStatus status;

    public AuthorizeCallBackModel(String url, AuthorizeStatus status) {
        this.url = url;
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public AuthorizeStatus getStatus() {
        return status;
    }

    public static class AuthorizeStatus {
        public int code;
        public String description;
    }
}
