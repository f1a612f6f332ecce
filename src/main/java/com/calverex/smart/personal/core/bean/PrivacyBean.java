package com.calverex.smart.personal.core.bean;

/**
 * The privacy-related addresses the cloud gives after login: privacy policy, service agreement,
 * third-party SDK list and children's privacy policy.
 */
public class PrivacyBean {
    private String privacyUrl;
    private String serviceUrl;
    private String thirdSdkUrl;
    private String childPrivacyUrl;

    public String getPrivacyUrl() { return privacyUrl; }
    public void setPrivacyUrl(String v) { privacyUrl = v; }
    public String getServiceUrl() { return serviceUrl; }
    public void setServiceUrl(String v) { serviceUrl = v; }
    public String getThirdSdkUrl() { return thirdSdkUrl; }
    public void setThirdSdkUrl(String v) { thirdSdkUrl = v; }
    public String getChildPrivacyUrl() { return childPrivacyUrl; }
    public void setChildPrivacyUrl(String v) { childPrivacyUrl = v; }
}
