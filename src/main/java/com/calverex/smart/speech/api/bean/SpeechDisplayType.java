package com.calverex.smart.speech.api.bean;

/** Which speech interface the app offers: none, the old assistant, or the AI (GPT) chat. */
public enum SpeechDisplayType {
    SpeechDisplayTypeNone(0),
    SpeechDisplayTypeOld(1),
    SpeechDisplayTypeGPT(2);

    private final int type;

    SpeechDisplayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
