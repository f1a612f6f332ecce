/*
 * Forwards each ILog level to the android.util.Log method of the same letter, passing the tag
 * unchanged.
 */
package com.calverex.smart.avlogger.toolkit.impl;

import android.util.Log;

import com.calverex.smart.avlogger.toolkit.api.ILog;

/**
 * Writes to logcat.
 */
public class LogImpl implements ILog {
    @Override
    public void d(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before Log gets it, as in every
        // method here.
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
