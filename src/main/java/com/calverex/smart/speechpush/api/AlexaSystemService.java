/*
 * Abstract service contract for setting a language and signing out. Each call reports through its
 * own callback interface, with either a result string or an error code and message.
 */
package com.calverex.smart.speechpush.api;

import unnamed.BaseService;

public abstract class AlexaSystemService extends BaseService {
    public abstract void setLanguage(String localeType, String localeValue, LanguageCallBack callBack);

    public abstract void signOut(String localeValue, SignOutCallBack callBack);

    /**
     * Both callback interfaces have the same shape but are separate types, so neither can be
     * passed where the other is expected.
     */
    public interface SignOutCallBack {
        void onSuccess(String result);

        void onFailure(String error, String errorMsg);
    }

    public interface LanguageCallBack {
        void onSuccess(String result);

        void onFailure(String error, String errorMsg);
    }
}
