/*
 * Turns the sensor's angle into portrait or landscape, with gaps between the two ranges, and tells
 * the listener only when the result changes. Angles in a gap keep the last result, so a phone held
 * near 45 degrees does not flip back and forth.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/** The phone's held orientation from its sensor, told as Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE when it changes. */
public class OrientationListener extends OrientationEventListener {
    public interface OnChangedListener {
        void onChanged(int orientation);
    }

    private final OnChangedListener listener;
    private int last = Configuration.ORIENTATION_UNDEFINED;

    public OrientationListener(Context context, OnChangedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // The sensor gives ORIENTATION_UNKNOWN when it cannot tell an angle, for example when the
        // phone lies flat.
        if (degrees == ORIENTATION_UNKNOWN) return;
        // Landscape is 60 to 120 or 240 to 300 degrees, portrait is within 30 of 0 or 180, and an
        // angle such as 45 keeps last.
        int orientation = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300)
                ? Configuration.ORIENTATION_LANDSCAPE
                : (degrees < 30 || degrees > 330 || (degrees > 150 && degrees < 210)) ? Configuration.ORIENTATION_PORTRAIT : last;
        // Before the first clear reading, last is UNDEFINED, so an angle in a gap reports nothing.
        if (orientation != last && orientation != Configuration.ORIENTATION_UNDEFINED) {
            last = orientation;
            if (listener != null) listener.onChanged(orientation);
        }
    }
}
