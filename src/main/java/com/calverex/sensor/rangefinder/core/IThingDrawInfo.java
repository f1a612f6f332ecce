package com.calverex.sensor.rangefinder.core;

/** The drawing surface, handed to the ready listener once it has its size. */
public interface IThingDrawInfo {
}
