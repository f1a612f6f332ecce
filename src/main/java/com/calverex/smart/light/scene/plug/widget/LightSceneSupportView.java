package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calverex.smart.light.scene.plug.R;

/** The light scene step's edit tip: shown while an existing scene is being edited. */
public class LightSceneSupportView extends AppCompatTextView {
    public LightSceneSupportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.light_edit_tip);
    }

    public void setSceneSupport(boolean support) {
        setVisibility(support ? VISIBLE : GONE);
    }
}
