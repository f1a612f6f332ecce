/*
 * Connects panel reload and translation loading requests to the download helpers, and converts
 * their callbacks into the panel API callbacks. reloadPanel builds a new PanelLoadManager for each
 * call and forwards its progress, success and error events. loadI18n asks I18nUpdateHelper whether
 * an update is needed and reports success at once when it is not. A forwarded event is dropped
 * whenever the caller passed a null callback.
 */
package com.calverex.smart.panel.service;

import android.os.Bundle;

import com.calverex.smart.panel.download.I18nUpdateHelper;
import com.calverex.smart.panel.download.I18nUpdateModel;
import com.calverex.smart.panel.download.PanelLoadManager;
import com.calverex.smart.panelapi.AbsPanelReloadService;
import com.calverex.smart.panelapi.callback.IOnPanelLoadCallback;
import com.calverex.smart.panelapi.callback.Ii18nLoadCallback;
import com.calverex.smart.reactnative.event.NativeException;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.UUID;

@ThingService
public class PanelReloadServiceImpl extends AbsPanelReloadService {
    @Override
    public void reloadPanel(UiInfo uiInfo, IOnPanelLoadCallback callback) {
        // A new loader is built for each call, and the first constructor argument is passed as
        // null; its load-start event is not forwarded.
        PanelLoadManager panelLoadManager = new PanelLoadManager(null, new PanelLoadManager.OnLoadCallback() {
            @Override
            public void onProgress(int progress) {
                if(callback != null){
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                if(callback != null){
                    callback.onSuccess(bundle);
                }
            }


            @Override
            public void onError(NativeException exception) {
                if(callback != null){
                    // An error reaches the caller only as the exception's code and message,
                    // through onFailure.
                    callback.onFailure(exception.getCode(),exception.getMessage());
                }
            }

            @Override
            public void onLoadStart() {

            }
        });
        Bundle bundle = new Bundle();
        // Each load request is tagged with a fresh random UUID under panel_required_id, so two
        // reloads of the same UiInfo carry different ids.
        bundle.putString("panel_required_id", UUID.randomUUID().toString());
        panelLoadManager.load(bundle,uiInfo);
    }

    @Override
    public void loadI18n(String lang, String resVersion,long sharedVersion ,Ii18nLoadCallback callback) {
        I18nUpdateHelper i18nUpdateHelper = new I18nUpdateHelper();
        // When no update is needed, the callback gets onSuccess without any download, so the
        // caller sees the same outcome as after a successful update.
        if (i18nUpdateHelper.needUpdate(lang, resVersion,sharedVersion)) {
            i18nUpdateHelper.update(lang, resVersion,sharedVersion, new I18nUpdateModel.I18nUpdateListener() {
                @Override
                public void onFailure(String errCode, String errMessage) {
                    if (callback != null) {
                        callback.onFailure(errCode,errMessage);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
