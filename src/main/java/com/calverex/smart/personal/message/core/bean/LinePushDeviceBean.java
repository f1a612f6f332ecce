/*
 * Plain data holder for one device row of the LINE push device list. Its checked and selected
 * flags are independent: no method ties one to the other, so each keeps what its setter stored.
 */
package com.calverex.smart.personal.message.core.bean;

/** A device of the home whose messages LINE may push: chosen (checked) already, or picked now (selected). */
public class LinePushDeviceBean {
    private String devId;
    private String name;
    private String icon;
    private boolean checked;
    private boolean selected;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Named getChecked rather than isChecked, so this boolean is read through a get prefix.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
