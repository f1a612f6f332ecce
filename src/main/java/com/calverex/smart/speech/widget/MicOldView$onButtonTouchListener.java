/*
 * Empty interface with no methods, declared under a dollar-sign name.
 */
package com.calverex.smart.speech.widget;

public interface MicOldView$onButtonTouchListener {
}
