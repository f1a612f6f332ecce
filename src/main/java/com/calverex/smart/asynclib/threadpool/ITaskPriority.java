package com.calverex.smart.asynclib.threadpool;

/** A task with a priority; a priority pool runs lower numbers first. */
public interface ITaskPriority {
    int priority();
}
