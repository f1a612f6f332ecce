package com.calverex.smart.privacy.setting.bean;

/**
 * The cloud's answer on the user's value-added services before the account is deleted: whether any
 * is subscribed or in use, whether the account may be deleted anyway, and the page that lists them.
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
