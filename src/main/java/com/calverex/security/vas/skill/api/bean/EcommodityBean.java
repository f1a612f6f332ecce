/*
 * Plain holder of one commodity's code, name, category code and cover text, filled through its
 * setters.
 */
package com.calverex.security.vas.skill.api.bean;

/** One commodity of a service package. */
public class EcommodityBean {
    /**
     * ecommodityCode and categoryCode start as an empty string, so their getters return non-null
     * until a setter passes null; the name and cover text start as null.
     */
    private String ecommodityCode = "";
    private String ecommodityName;
    private String categoryCode = "";
    private String coverDesc;

    public String getEcommodityCode() {
        return ecommodityCode;
    }

    public void setEcommodityCode(String ecommodityCode) {
        this.ecommodityCode = ecommodityCode;
    }

    public String getEcommodityName() {
        return ecommodityName;
    }

    public void setEcommodityName(String ecommodityName) {
        this.ecommodityName = ecommodityName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCoverDesc() {
        return coverDesc;
    }

    public void setCoverDesc(String coverDesc) {
        this.coverDesc = coverDesc;
    }
}
