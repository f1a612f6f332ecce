package com.calverex.smart.alexa.speech.api.bean;

/** A voice device's Alexa cloud settings. */
public class AlexaCloudConfigBean {
}
