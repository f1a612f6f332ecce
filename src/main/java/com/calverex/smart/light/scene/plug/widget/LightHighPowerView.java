/*
 * A text view with a fixed high-power tip, whose visibility follows the list it is given.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calverex.light.android.scene.bean.ThingLightHighPowerBean;
import com.calverex.smart.light.scene.plug.R;

import java.util.List;

/** The light scene step's high-power tip: shown while the room's lights draw high power. */
public class LightHighPowerView extends AppCompatTextView {
    public LightHighPowerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.light_edit_high_power);
    }

    public void setHighPower(List<ThingLightHighPowerBean> list) {
        // A null or empty list hides the tip; one or more entries show it, and the entries
        // themselves are not read.
        setVisibility(list == null || list.isEmpty() ? GONE : VISIBLE);
    }
}
