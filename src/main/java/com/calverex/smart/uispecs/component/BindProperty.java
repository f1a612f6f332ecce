package com.calverex.smart.uispecs.component;

import android.widget.TextView;

/** Lets the caller style each tag of a tag layout: once when it is made, and again when its choice changes. */
public interface BindProperty {
    void onCreateBindProperty(TextView tv, Object data);

    void onUpdateBindProperty(TextView tv, Object data, boolean isChoice);
}
