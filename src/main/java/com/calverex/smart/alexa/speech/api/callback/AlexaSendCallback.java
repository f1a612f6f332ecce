package com.calverex.smart.alexa.speech.api.callback;

/** The answer to an event or request sent to Alexa. */
public interface AlexaSendCallback {
}
