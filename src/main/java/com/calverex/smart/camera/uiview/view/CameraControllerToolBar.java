/*
 * Status bar that shows electric, temperature and humidity readouts and a recording timer, hiding
 * the readouts while recording. Support flags and playMode gate the readouts; they default to
 * false and 0, so callers should set them with the isSupport methods and setPlayMode before
 * calling the show methods. startRecordRefresh and stopRecordRefresh bracket a recording, with
 * updateRecordTime feeding the timer in between.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class CameraControllerToolBar extends FrameLayout {

    /**
     * Height and width passed through DensityUtil.dip2px as the bounds of the electric drawable,
     * giving a 34 by 12 icon before conversion.
     */
    private static final int TV_HEIGHT = 12;

    private static final int TV_WIDTH  = 34;

    private DrawableTextView mTvElectric;

    private LinearLayout     mLlRecordLayout;

    private TextView         mTvRecordTime;

    private DrawableTextView mDtvTemperature;

    private DrawableTextView mDtvHumidity;

    private boolean          mIsElectric;

    /**
     * 0 is the only value the show methods treat as live mode; any other value blocks temperature
     * and humidity and keeps stopRecordRefresh from restoring readouts.
     */
    private int              playMode;

    private boolean          mIsTempearture;

    private boolean          mIsHumidity;

    public CameraControllerToolBar(@NonNull Context context) {
        this(context, null);
    }

    public CameraControllerToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraControllerToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.B0, this, true);

        mTvElectric = findViewById(R.id.ma);
        mLlRecordLayout = findViewById(R.id.g6);
        mTvRecordTime = findViewById(R.id.Ua);
        mDtvTemperature = findViewById(R.id.jb);
        mDtvHumidity = findViewById(R.id.sa);
    }

    public void hideElectric() {
        mTvElectric.setVisibility(View.GONE);
    }

    public void hideHumdity() {
        mDtvHumidity.setVisibility(View.GONE);
    }

    public void hideTemperature() {
        mDtvTemperature.setVisibility(View.GONE);
    }

    public void isSupportElectric(boolean isElectric) {
        this.mIsElectric = isElectric;
    }

    public void isSupportHumidity(boolean isHumidity) {
        this.mIsHumidity = isHumidity;
    }

    public void isSupportTemperature(boolean isTemperature) {
        mIsTempearture = isTemperature;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Shows the electric readout without checking mIsElectric; only visiblityElectric consults
     * that flag.
     */
    public void showElectric(String text, @DrawableRes int drawableRes) {
        mTvElectric.setText(text);
        // 2 selects the drawable position on the text view
        mTvElectric.setDrawable(2, getResources().getDrawable(drawableRes), DensityUtil.dip2px(TV_WIDTH), DensityUtil.dip2px(TV_HEIGHT));
        mTvElectric.setVisibility(View.VISIBLE);
    }

    public void showHumdity(String humdity) {
        // Example: playMode 0 with humidity support on and a null argument keeps the previous text
        // and just shows the view; playMode 1 returns without any change.
        if(playMode == 0) {
            if(mIsHumidity) {
                if (humdity != null) {
                    mDtvHumidity.setText(humdity);
                }
                mDtvHumidity.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showPlayback() {
        mTvElectric.setVisibility(View.GONE);
        mDtvTemperature.setVisibility(View.GONE);
        mDtvHumidity.setVisibility(View.GONE);
    }

    public void showTemperature(String temperature) {
        if(playMode == 0) {
            if(mIsTempearture) {
                if (temperature != null) {
                    mDtvTemperature.setText(temperature);
                }
                mDtvTemperature.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the timer text and hides the three readouts so only the recording indicator stays in
     * the bar.
     */
    public void startRecordRefresh() {
        mLlRecordLayout.setVisibility(View.VISIBLE);
        mTvRecordTime.setText("00:00:00");
        hideElectric();
        hideTemperature();
        hideHumdity();
    }

    public void stopRecordRefresh() {
        // In mode 0 the readouts come back only where supported; passing null to showTemperature
        // and showHumdity keeps their last values instead of clearing them.
        if(playMode == 0) {
            mLlRecordLayout.setVisibility(View.GONE);
            visiblityElectric();
            showTemperature(null);
            showHumdity(null);
        }else{
            mLlRecordLayout.setVisibility(View.GONE);
        }

    }

    public void updateRecordTime(String showTime) {
        // Also brings the timer back if a time update arrives while the layout is hidden, e.g.
        // before startRecordRefresh.
        if (mLlRecordLayout.getVisibility() != View.VISIBLE) {
            mLlRecordLayout.setVisibility(View.VISIBLE);
        }
        mTvRecordTime.setText(showTime);
    }

    public void visiblityElectric() {
        if (mIsElectric) {
            mTvElectric.setVisibility(View.VISIBLE);
        }
    }
}
