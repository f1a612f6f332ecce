/*
 * Implements the system service by delegating to AvsTokenManager. Language changes pass the
 * caller's callback straight through. Sign-out wraps the caller's callback in an adapter that logs
 * each outcome before forwarding it.
 */
package com.calverex.smart.speechpush.alexa;

import com.calverex.smart.alexa.authorize.api.AvsTokenService;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.speechpush.api.AlexaSystemService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.AvsTokenManager;

@ThingService
public class AlexaSystemServiceImpl extends AlexaSystemService {
    @Override
    public void setLanguage(String localeType, String localeValue, LanguageCallBack callBack) {
        AvsTokenManager.INSTANCE.setLanguage(localeType, localeValue, callBack);
    }

    @Override
    public void signOut(String localeValue, SignOutCallBack callBack) {
        // The anonymous adapter bridges the two SignOutCallBack interfaces: it logs first, then
        // forwards the same arguments. When the caller's callback is null, only the log line is
        // written.
        AvsTokenManager.INSTANCE.signOut(localeValue, new AvsTokenService.SignOutCallBack() {
            @Override
            public void onFailure(String error, String errorMsg) {
                L.e("speech-push", "signOut is error");
                if (callBack != null) {
                    callBack.onFailure(error, errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                L.i("speech-push", "signOut is ok");
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }
        });
    }
}
