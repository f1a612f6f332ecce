/*
 * Chooses which chat model the speech service builds: the Chinese model only when the device's
 * default language is Chinese and the account is not foreign, otherwise the international model;
 * both get the same context and handler.
 */
package com.calverex.smart.thingspeech;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.speech.api.AbsThingSpeechService;
import com.calverex.smart.speech.api.model.IChatModel;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Locale;

import unnamed.ChineseChatModel;
import unnamed.InternationalChatModel;

@ThingService
public class ThingSpeechService extends AbsThingSpeechService {
    @Override
    public IChatModel createChatModel(Context ctx, SafeHandler mHandler, LoaderManager manager) {
        IChatModel model = null;
        if (isChineseDomesticAccount()) {
            L.e("thing-speech", "isChineseConfig == TRUE");
            model = new ChineseChatModel(ctx, mHandler);
        } else {
            L.e("thing-speech", "isChineseConfig == FALSE");
            model = new InternationalChatModel(ctx, mHandler);
        }

        return model;
    }

    private boolean isChineseDomesticAccount() {
        String language = Locale.getDefault().getLanguage();
        // Only language codes are compared, so zh-CN and zh-TW both match; a Chinese-language
        // device signed in with a foreign account still returns false and gets the international
        // model.
        return Locale.CHINESE.getLanguage().equals(language) && !ThingSdk.isForeginAccount();
    }

}
