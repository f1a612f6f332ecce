package com.calverex.smart.speech.api.listener;

import androidx.annotation.NonNull;

import com.calverex.smart.speech.api.bean.SpeechDisplayType;

/** Told when the speech interface the app offers changes. */
public interface ISpeechDisplayTypeListener {
    void displayTypeDidChanged(@NonNull SpeechDisplayType type);
}
