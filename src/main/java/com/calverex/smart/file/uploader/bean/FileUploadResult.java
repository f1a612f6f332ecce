package com.calverex.smart.file.uploader.bean;

/** An uploaded file: the address the cloud files it under. */
public class FileUploadResult {
    private String bizUrl;

    public String getBizUrl() {
        return bizUrl;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }
}
