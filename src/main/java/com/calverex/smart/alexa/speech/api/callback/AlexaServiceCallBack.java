package com.calverex.smart.alexa.speech.api.callback;

/** What Alexa tells a voice device. */
public interface AlexaServiceCallBack {
}
