package com.calverex.smart.alexa.speech.api.bean;

/** What an Alexa audio capture of a voice device starts with. */
public class AudioStartArgs {
}
