package com.calverex.smart.avlogger.api;

/**
 * The audio/video logger: debug output and log reporting, each switched on or off.
 */
public interface ThingAvLoggerInterface {
    void enableDebug(boolean enable);

    void enableLogReport(boolean enable);
}
