package com.calverex.smart.alexa.speech.api.bean;

/** How an Alexa endpoint shows in the Alexa app: a phone, or a wearable. */
public enum AlexaDisplayCategoriesEnum {
    MOBILE_PHONE,
    WEARABLE
}
