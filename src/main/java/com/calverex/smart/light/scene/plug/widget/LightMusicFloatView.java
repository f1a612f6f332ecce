/*
 * Floating music indicator. It inflates its own layout and switches to a dark background under a
 * dark theme. Through ILightMusicCallback it shows the view and plays its Lottie animation on
 * start, and hides the view and cancels the animation on stop.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.light.scene.api.callback.ILightMusicCallback;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.theme.ThingTheme;

public class LightMusicFloatView extends FrameLayout implements ILightMusicCallback {

    private LottieAnimationView animationView;

    public LightMusicFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.light_scene_home_music_float_view, this, true);
        animationView = findViewById(R.id.lavMusic);
        // Skipped in the layout editor preview; otherwise the dark drawable is used when the
        // theme's B1 colour is dark.
        if (!isInEditMode() && ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB1()) ){
            ((LinearLayout) findViewById(R.id.llBg)).setBackgroundResource(R.drawable.light_scene_home_bg_music_dark);
        }

    }

    @Override
    public void onMusicStop() {
        // Mirrors onMusicStart: visibility and animation are always switched together.
        setVisibility(GONE);
        animationView.cancelAnimation();
    }

    @Override
    public void onMusicStart() {
        setVisibility(VISIBLE);
        animationView.playAnimation();
    }
}
