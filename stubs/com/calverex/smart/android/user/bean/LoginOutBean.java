// Stand-in for the IoT platform SDK bean LoginOutBean: why the session ended.
package com.calverex.smart.android.user.bean;

public class LoginOutBean implements java.io.Serializable {
    public String from;
    public String msg;

    public String getFrom() { return from; }
    public void setFrom(String v) { from = v; }
    public String getMsg() { return msg; }
    public void setMsg(String v) { msg = v; }
    public LoginOutBean() { }
    public LoginOutBean(String from) { this.from = from; }
}
