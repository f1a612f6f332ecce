package com.calverex.smart.plugin.tunipetsdetectionmanager.bean;

/**
 * Why a pet photo check failed, as the page is told it. No line gives the codes: these numbers are
 * ours.
 */
public enum ModelErrorCode {
    MODEL_SERVICE_EMPTY(1, "Model service is empty"),
    FILE_PATH_EMPTY(2, "File path is empty"),
    OBJECT_DETECTION_MODEL_INFERENCE_ERROR(3, "Object detection model inference error"),
    FEATURE_POINT_MODEL_INFERENCE_ERROR(4, "Feature point model inference error");

    private final int code;
    private final String description;

    ModelErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
