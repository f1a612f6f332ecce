package com.calverex.smart.panel.usecase.panelmore.interactor.bean;

/**
 * The cloud's answer to turning a device's offline reminder on or off: whether a warning goes with
 * it (status) and its text.
 */
public class UpdateOffLineBean {
    private boolean status;
    private String warnText;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getWarnText() {
        return warnText;
    }

    public void setWarnText(String warnText) {
        this.warnText = warnText;
    }
}
