// Stands in for KOOM's event logger (KOOM is not served by Maven Central).
package com.kwai.koom.base;

public interface Logger {
    void addExceptionEvent(String message, int crashType);

    void addCustomStatEvent(String key, String value, boolean realtimeReport);
}
