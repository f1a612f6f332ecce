package com.calverex.smart.health.bean;

/** A health data request as the panel sends it (JSON): the device it is about. */
public class HealthRequest {
    public String devId;
}
