package com.calverex.smart.alexa.speech.api.callback;

/** The answer to an Alexa language query. */
public interface LanguageCallBack {
}
