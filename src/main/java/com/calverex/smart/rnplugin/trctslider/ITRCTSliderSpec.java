package com.calverex.smart.rnplugin.trctslider;

import android.view.View;

/** The slider view (a T) as a panel's JavaScript sets it: its properties, each set on the view. */
public interface ITRCTSliderSpec<T extends View> {
    void setEnabled(View view, boolean enabled);

    void setMaximumValue(View view, double maximumValue);

    void setMinimumValue(View view, double minimumValue);

    void setProgress(View view, int progress);

    void setStep(View view, double step);

    void setValue(View view, double value);
}
