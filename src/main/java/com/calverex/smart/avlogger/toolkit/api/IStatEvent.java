package com.calverex.smart.avlogger.toolkit.api;

/**
 * Receives the statistics events of the audio/video libraries.
 */
public interface IStatEvent {
    void onEvent(String eventId, java.util.Map<String, Object> values);
}
