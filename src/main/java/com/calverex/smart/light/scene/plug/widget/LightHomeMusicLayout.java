/*
 * Music indicator driven through ILightMusicCallback: it shows itself and plays its Lottie
 * animation when music starts, and hides and cancels the animation when music stops. A touch on it
 * calls reset and then attach(this) on LightMusicController.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.light.scene.api.callback.ILightMusicCallback;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.theme.ThingTheme;

import unnamed.LightMusicController;

public class LightHomeMusicLayout extends FrameLayout implements ILightMusicCallback {

    private LottieAnimationView animationView;

    public LightHomeMusicLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.light_scene_home_music_layout, this, true);
        animationView = findViewById(R.id.lavMusic);

        // The dark background is applied only outside the layout editor and when the theme's B1
        // colour counts as dark.
        if (!isInEditMode() && ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB1()) ){
            ((LinearLayout) findViewById(R.id.llBg)).setBackgroundResource(R.drawable.light_scene_home_bg_music_dark);
        }

    }


    @Override
    public void onMusicStop() {
        setVisibility(GONE);
        // 关闭动画
        animationView.cancelAnimation();
    }

    @Override
    public void onMusicStart() {
        setVisibility(VISIBLE);
        animationView.playAnimation();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs once per gesture, on the first touch, and the event is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LightMusicController.INSTANCE.reset();
            LightMusicController.INSTANCE.attach(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
