package com.calverex.smart.model.manager.api.bean;

/**
 * One model file the server lists for a model type.
 */
public class ModelItemBean {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
