package com.calverex.smart.device.evaluation.bean;

/** One label a user can give a device with a rating (e.g. "Easy to set up"). */
public class LabelsBean {
    private long id;
    private String label;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
