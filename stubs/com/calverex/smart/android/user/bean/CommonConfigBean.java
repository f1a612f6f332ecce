// Stand-in for the IoT platform SDK bean CommonConfigBean: the app's common links (FAQ, router help).
package com.calverex.smart.android.user.bean;

public class CommonConfigBean implements java.io.Serializable {
    public String faq;
    public String router_help;

    public String getFaq() { return faq; }
    public void setFaq(String v) { faq = v; }
    public String getRouter_help() { return router_help; }
    public void setRouter_help(String v) { router_help = v; }
}
