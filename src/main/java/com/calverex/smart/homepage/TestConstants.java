/*
 * Holds one shared string constant, TAG, usable as a log tag.
 */
package com.calverex.smart.homepage;

public class TestConstants {
    public static final String TAG = "HlmHomeData";
}
