package com.calverex.smart.ipc.panel.api.storage.bean;

/**
 * A kind of detected event a product's custom storage tab filters by ("all" for every kind): its code,
 * description and icon address, and whether it is chosen.
 */
public class DetectEventBean {
    private String code;
    private String codeDesc;
    private String codeIconUrl;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    public String getCodeIconUrl() {
        return codeIconUrl;
    }

    public void setCodeIconUrl(String codeIconUrl) {
        this.codeIconUrl = codeIconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
