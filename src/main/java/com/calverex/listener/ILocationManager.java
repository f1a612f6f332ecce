package com.calverex.listener;

/** The owner of a location source, handed to the service that makes it. */
public interface ILocationManager {
}
