package com.calverex.smart.ipc.panel.api.recognition;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;

import java.io.File;

/** Runs a camera's bird identification for its view. */
public interface IRecognitionPresenter {
    void onCreate();

    void onDestroy();

    /** Whether the camera can identify birds. */
    void getBirdIdentityCapacity(String devId, Business.ResultListener<Boolean> listener);

    /** The state of the named recognition service ("bird_identify"). */
    void getBirdIdentityService(String serviceCode, Business.ResultListener<RecognitionServiceEnum> listener);

    void startBirdIdentity(String identifyId, File picture);

    void cancelBirdIdentity();

    void buyCloudStorage(String devId);
}
