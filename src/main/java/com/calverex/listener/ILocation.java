package com.calverex.listener;

/** A location source made by a location service for its manager. */
public interface ILocation {
}
