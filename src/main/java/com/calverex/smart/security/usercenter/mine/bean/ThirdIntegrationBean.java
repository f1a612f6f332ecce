/*
 * Mutable bean for one integration entry: name and attribute keys, a group, three icon strings, a
 * url and a remark, plus an int id, an int attribute sign and a flag that starts true.
 */
package com.calverex.smart.security.usercenter.mine.bean;

public class ThirdIntegrationBean {

    private String attributeKey;

    private int attributeSign;

    private String group;

    private String iconMini;

    private String iconShow;

    private String iconV2;

    private int id;

    private String nameKey;

    private String remark;

    private String url;

    /**
     * This is the only field with an initializer, so a newly built bean reports true until
     * setIsNeedDeal(false) is called, while the int fields default to 0 and the strings to null.
     */
    private boolean isNeedDeal = true;

    public String getAttributeKey() {
        return attributeKey;
    }

    public int getAttributeSign() {
        return attributeSign;
    }

    public String getGroup() {
        return group;
    }

    public String getIconMini() {
        return iconMini;
    }

    public String getIconShow() {
        return iconShow;
    }

    public String getIconV2() {
        return iconV2;
    }

    public int getId() {
        return id;
    }

    public String getNameKey() {
        return nameKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The accessor pair is named isIsNeedDeal and setIsNeedDeal, so callers must use these exact
     * names rather than isNeedDeal.
     */
    public boolean isIsNeedDeal() {
        return isNeedDeal;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setIconShow(String iconShow) {
        this.iconShow = iconShow;
    }

    public void setIconV2(String iconV2) {
        this.iconV2 = iconV2;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The parameter name differs from the field, so the assignment reaches the field without this.
     */
    public void setIsNeedDeal(boolean needDeal) {
        isNeedDeal = needDeal;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
