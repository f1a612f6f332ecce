// Stand-in for Play Core 1.x's task completion source (obfuscated k; Play Core 1.x is not served): the result or failure a task ends with.
package com.google.android.play.core.tasks;

public class k<T> {
    private Exception exception;

    /** Ends the task with a failure; false when it had already ended. */
    public boolean d(Exception e) {
        if (exception != null) return false;
        exception = e;
        return true;
    }
}
