package com.calverex.smart.alexa.speech.api.bean;

/** An Alexa event. */
public class Event {
    /** A device as Alexa discovers it. */
    public static class Endpoint {
    }
}
