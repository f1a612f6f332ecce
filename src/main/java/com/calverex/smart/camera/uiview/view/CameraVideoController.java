/*
 * Stacks two full-size button layouts in a frame, n2 for live and p2 for playback, with both
 * hidden at creation. Each constructor calls init directly, so every way of creating the view
 * builds both layouts.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.ipc.camera.ui.R;

/**
 * @Description: 录像视频播放控制View
 */
public class CameraVideoController extends FrameLayout {
    /**
     * 回放模式按钮布局
     */
    private View mPlaybackLayout;
    /**
     * 直播模式按钮布局
     */
    private View mLiveLayout;

    public CameraVideoController(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CameraVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One params object, matching the parent in both directions, is given to both layouts.
        // Inflating with a null parent leaves them without parameters of their own.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPlaybackLayout = layoutInflater.inflate(R.layout.p2, null);
        mPlaybackLayout.setLayoutParams(layoutParams);

        mLiveLayout = layoutInflater.inflate(R.layout.n2, null);
        mLiveLayout.setLayoutParams(layoutParams);

        addView(mLiveLayout);
        // Added after the live layout, so the playback layout is drawn above it when both are
        // visible.
        addView(mPlaybackLayout);
        mLiveLayout.setVisibility(GONE);
        // Both start GONE, so the controller shows nothing until one of them is made visible.
        mPlaybackLayout.setVisibility(GONE);

    }
}
