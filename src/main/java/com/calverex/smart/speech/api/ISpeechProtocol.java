/*
 * Declares the speech entry points: registering display-type listeners, checking or reading the
 * cached display type, switching the AI assistant on or off, and opening the old or AI speech
 * page.
 */
package com.calverex.smart.speech.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.speech.api.bean.SpeechDisplayType;
import com.calverex.smart.speech.api.listener.ISpeechDisplayTypeListener;

import java.util.Map;

/** The speech protocol: which speech interface to offer, and opening it. */
public interface ISpeechProtocol {
    void addListener(@NonNull ISpeechDisplayTypeListener listener);

    void checkSpeechDisplayType(@NonNull SpeechDisplayType displayType);

    @NonNull
    SpeechDisplayType currentSpeechDisplayTypeFromCache();

    void disableAIAssistant();

    void enableAIAssistant();

    boolean isAiAssistantAvailable();

    boolean isOldSpeechEnabled();

    /**
     * params may be null; the context is required.
     */
    void openAISpeechUI(@NonNull Context context, @Nullable Map<String, String> params);

    void openOldSpeechUI(@NonNull Context context, @Nullable Map<String, String> params);
}
