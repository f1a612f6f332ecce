/*
 * Contract to start, stop, message, clear and query a chat model.
 */
package com.calverex.smart.speech.api.model;

public interface IChatModel {
    public void start();

    public void sendMessage(String message);

    public void clearHistory();

    public void stop();

    public boolean isActive();
}
