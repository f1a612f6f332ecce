package com.calverex.smart.asynclib.schedulers;

/** A task whose run the thread pools record (start and end) for the pool monitor. */
public interface ITaskTracker {
}
