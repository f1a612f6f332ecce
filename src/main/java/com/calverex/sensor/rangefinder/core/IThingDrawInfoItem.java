package com.calverex.sensor.rangefinder.core;

/** One thing drawn on the canvas: a line, a rectangle or a note. */
public interface IThingDrawInfoItem {
}
