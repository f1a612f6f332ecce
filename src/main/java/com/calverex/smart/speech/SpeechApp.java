package com.calverex.smart.speech;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.ai.assistant.api.AIAssistantEnableService;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.speech.api.bean.SpeechDisplayType;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.SpeechManager;
import unnamed.UrlRouter;

/**
 * Router entry point. It prefers the AI assistant page and falls back to the speech UI chosen by
 * the cached display type.
 */
@ThingRouter
public class SpeechApp extends UrlRouter {

    /**
     * @desc Route to the AI assistant page if the AI assistant is enabled
     * @param context Current context
     * @return true if the AI assistant is enabled and routed, false otherwise
     */
    private boolean tryEnableAiAssistant(Context context) {
        AIAssistantEnableService assistantEnableService = (AIAssistantEnableService) 
            ServiceLocator.getInstance().getService(AIAssistantEnableService.class.getName());
        
        // A missing service counts the same as a disabled one.
        if (assistantEnableService != null 
            && assistantEnableService.isEnabled()) {
            try {
                Router.build(Router.buildRoute(context, "aiAssistantPhonePage"));
                return true;
            } catch (Exception e) {
                L.e("SpeechApp", "Error enabling AI Assistant", e);
                return false;
            }
        }
        return false;
    }

    /**
     * @desc Route to the appropriate speech UI based on display type
     * @param context Current context
     * @param displayType The speech display type
     */
    private void routeByDisplayType(Context context, SpeechDisplayType displayType) {
        switch (displayType) {
            case SpeechDisplayTypeOld:
                SpeechManager.getInstance().openOldSpeechUI(context, null);
                break;
            case SpeechDisplayTypeGPT:
                SpeechManager.getInstance().openAISpeechUI(context, null);
                break;
            // Any type other than Old or GPT opens nothing and only logs a warning.
            default:
                L.w("SpeechApp", "Unknown SpeechDisplayType: " + displayType.getType());
                break;
        }
    }

    @Override
    public void route(Context context, String targetUrl, Bundle bundle, int requestCode) {
        SpeechDisplayType displayType = SpeechManager.getInstance().currentSpeechDisplayTypeFromCache();
        // The display type is read and logged even when the AI assistant page wins.
        L.i("speech_SpeechApp", "route(target:" + targetUrl + ") type:" + displayType.getType());
        
        boolean isAiAssistantSupported = tryEnableAiAssistant(context);
        if (!isAiAssistantSupported) {
            routeByDisplayType(context, displayType);
        }
    }
}
