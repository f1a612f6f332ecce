/*
 * Declares an abstract service that extends BaseService and implements ISpeechProtocol. Its
 * subclasses supply display-type handling, start and stop listening, and speech setup. No behavior
 * is defined here, so every rule comes from the implementations.
 */
package com.calverex.smart.speech.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.speech.api.bean.SpeechDisplayType;
import com.calverex.smart.speech.api.listener.ISpeechDisplayTypeListener;

import java.util.Map;

import unnamed.BaseService;

public abstract class AbsSpeechProtocolService extends BaseService implements ISpeechProtocol {
    public abstract void setDisplayTypeListener(@NonNull ISpeechDisplayTypeListener listener);

    public abstract void setDisplayType(@NonNull SpeechDisplayType type);

    @NonNull
    public abstract SpeechDisplayType getDisplayType();

    public abstract void startListening();

    public abstract void stopListening();

    public abstract boolean isListening();

    /**
     * Both initSpeech and startSpeech take a non-null context and an optional string map, so
     * implementations must accept a null map.
     */
    public abstract void initSpeech(@NonNull Context context, @Nullable Map<String, String> data);

    public abstract void startSpeech(@NonNull Context context, @Nullable Map<String, String> data);
}
