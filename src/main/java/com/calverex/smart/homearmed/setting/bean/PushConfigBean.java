/*
 * Describes one push setting group by key and name, with a default flag and a list of
 * PushSwitchBean switches stored by reference.
 */
package com.calverex.smart.homearmed.setting.bean;

import java.util.List;

public class PushConfigBean {

    private String bizKey;
    private boolean isDefault;
    private String name;
    private List<PushSwitchBean> switchList;

    public String getBizKey() {
        return bizKey;
    }

    public String getName() {
        return name;
    }

    public List<PushSwitchBean> getSwitchList() {
        return switchList;
    }

    /**
     * Named isIsDefault to pair with setIsDefault, so bean tools that build property names from
     * accessors see a property called isDefault.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitchList(List<PushSwitchBean> switchList) {
        this.switchList = switchList;
    }
}
