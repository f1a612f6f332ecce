package com.calverex.smart.multilingual.bean;

/**
 * Told once the chosen app language has been handed on.
 */
public interface UploadAppLanguageCallback {
    void onFinish();
}
