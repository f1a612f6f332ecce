package com.calverex.smart.speech.bean;

/**
 * An image of the assistant's answer (ISpeechAssisantView.showImages); no caller reads a member yet.
 */
public class SpeechAssistantImageBean {
}
