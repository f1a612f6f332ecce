package com.calverex.smart.ipc.panel.api.recognition;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/** The screen a recognition (e.g. bird identification) reports to. */
public interface IRecognitionView {
    Context getRecognitionContext();

    void onRecognitionStart();

    /** resultCode 2: a result in data; a negative code: failed with that code. */
    void onRecognitionEnd(int resultCode, JSONObject data);

    void onServiceExpire();

    void showLoading();

    void showLoading(int textRes);

    void hideLoading();

    void showToast(int textRes);

    void showToast(String text);

    void finishActivity();
}
