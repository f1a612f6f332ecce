package com.calverex.smart.api.bean;

/**
 * A push message as the push centre takes it: the JSON of a message's link, of which the centre
 * reads the content text {@code ct}.
 */
public class PushBean {
    private String ct;

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    @Override
    public String toString() {
        return "PushBean{ct='" + ct + "'}";
    }
}
