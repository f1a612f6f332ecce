package com.calverex.smart.device.remove.bean;

/**
 * The cloud's answer on the value-added services bound to the devices about to be removed: whether
 * any is subscribed or in use, whether the devices may be removed anyway, and the page that lists
 * the user's services.
 */
public class CheckServiceStatusResult {
    private Boolean haveSubscribe;
    private Boolean haveService;
    private Boolean deleteFlag;
    private String vasUrl;

    public Boolean getHaveSubscribe() { return haveSubscribe; }
    public void setHaveSubscribe(Boolean v) { haveSubscribe = v; }
    public Boolean getHaveService() { return haveService; }
    public void setHaveService(Boolean v) { haveService = v; }
    public Boolean getDeleteFlag() { return deleteFlag; }
    public void setDeleteFlag(Boolean v) { deleteFlag = v; }
    public String getVasUrl() { return vasUrl; }
    public void setVasUrl(String v) { vasUrl = v; }
}
