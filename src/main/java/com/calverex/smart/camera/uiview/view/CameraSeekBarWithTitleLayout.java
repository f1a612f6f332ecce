/*
 * Wraps a TouchSeekBar with a title, subtitle, icons and min/max labels. It maps between the bar's
 * zero-based raw progress and a stepped value offset by a minimum. Progress from the bar passes
 * through progressTransform before it reaches the SeekProgressListener, and setProgress shifts
 * values back down by the same minimum. setProgressLimit and setProgressStep should be called
 * before progress events arrive, since the transform reads mMin and mProgressStep on each event.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * @doc :带有左右布局的seekbar
 */
public class CameraSeekBarWithTitleLayout extends LinearLayout {
    
    private TouchSeekBar mSeekBar;
    private TextView leftTv;
    private TextView rightTv;
    private TextView subTitle;
    private ImageView leftIv;
    private ImageView rightIv;
    private SeekProgressListener onSeekProgressListener;
    /**
     * Offset added to raw bar progress; never negative, since setProgressLimit clamps it to 0.
     */
    private int mMin;
    /**
     * Starts at 1, and setProgressStep keeps it at least 1, so progressTransform never divides by
     * zero.
     */
    private int mProgressStep = 1;
    private TextView tvMin;
    private TextView tvMax;

    public interface SeekProgressListener {
        void onSeekProgress(View view, int progress);

        void onSeekProgressListener(View view, int progress);
    }
    
    public CameraSeekBarWithTitleLayout(Context context) {
        this(context,null);
    }

    public CameraSeekBarWithTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CameraSeekBarWithTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
   
    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.x0, this, true);
        leftTv = view.findViewById(R.id.T5);
        rightTv = view.findViewById(R.id.O7);
        subTitle = view.findViewById(R.id.ib);
        mSeekBar = view.findViewById(R.id.h1);
        leftIv = view.findViewById(R.id.S5);
        rightIv = view.findViewById(R.id.N7);
        tvMin = view.findViewById(R.id.za);
        tvMax = view.findViewById(R.id.ya);

        mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(View seekBar, int progress) {
                // Feeding the transformed value back through setProgress snaps the thumb to the
                // step: with min 10 and step 5, raw 23 becomes 30 and the bar is set to 20.
                progress = progressTransform(progress);
                setProgress(progress);
                if (null != onSeekProgressListener) {
                    onSeekProgressListener.onSeekProgressListener(seekBar, progress);
                }
            }

            @Override
            public void onProgress(View seekBar, int progress) {
                // The thumb is not snapped here; only the reported value is stepped.
                progress = progressTransform(progress);
                if (null != onSeekProgressListener) {
                    onSeekProgressListener.onSeekProgress(seekBar, progress);
                }
            }
        });
    }

    /**
     * 支持非 1 步进的进度计算，注意：只对 OnProgressChangedListener 回调的数值有效
     *
     * @param progress Seekbar进度
     * @return 按步进取整并加上最小值后的进度
     */
    private int progressTransform(int progress) {
        // Integer division rounds down to a whole step before the minimum is added: raw 23 with
        // step 5 and min 10 gives 23/5 = 4, 4*5 = 20, 20+10 = 30.
        return progress/mProgressStep * mProgressStep + mMin;
    }

    /**
     * 设置左右两边图标
     *
     * @param leftIconRes  左侧图标
     * @param rightIconRes 右侧图标
     */
    public void setIcon(@DrawableRes int leftIconRes, @DrawableRes int rightIconRes) {
        if (null != leftIv) {
            leftIv.setImageResource(leftIconRes);
        }
        if (null != rightIv) {
            rightIv.setImageResource(rightIconRes);
        }
    }

    /**
     * 设置图标可见
     *
     * @param isLeftVisible  左侧图标
     * @param isRightVisible 右侧图标
     */
    public void setIconVisible(boolean isLeftVisible, boolean isRightVisible) {
        if (null != leftIv) {
            leftIv.setVisibility(isLeftVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if (null != rightIv) {
            rightIv.setVisibility(isRightVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setOnSeekProgressListener(SeekProgressListener onSeekProgressListener) {
        this.onSeekProgressListener = onSeekProgressListener;
    }

    /**
     * 设置进度条值
     *
     * @param progress 进度条值
     */
    public void setProgress(int progress) {
        if (null != mSeekBar) {
            // Converts a value in caller units back to raw bar units; values below the minimum are
            // clamped to raw 0.
            progress = progress - mMin;
            if( progress < 0){
                progress = 0;
            }
            mSeekBar.setProgress(progress);
        }
    }

    /**
     * 进度条范围
     *
     * @param min 进度条最小值
     * @param max 进度条最大值
     */
    public void setProgressLimit(int min, int max) {
        if (null != mSeekBar) {
            // Negative minimums become 0. The bar range becomes max - min, so min 10 and max 100
            // give raw 0 to 90. With max 0 or below, the bar maximum is left unchanged while mMin
            // still updates.
            min = min < 0?0:min;
            mMin = min;
            if( max > 0) {
                mSeekBar.setProgressMax(max - min);
            }
        }
    }

    public void setProgressStep(int stepValue) {
        // Values below 1, such as 0 or -3, become 1.
        mProgressStep = stepValue < 1 ? 1 : stepValue;
    }

    public void setShowProgress(String progressStr) {
        if (null != rightTv) {
            // Null or empty text is ignored, leaving the previous text on screen.
            if (!TextUtils.isEmpty(progressStr)) {
                rightTv.setText(progressStr);
            }
        }
    }

    public void setSubTitle(String s){
        if(null != subTitle){
            // The subtitle is only ever made visible here; an empty string neither clears nor
            // hides it.
            if (!TextUtils.isEmpty(s)) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(s);
            }
        }
    }

    public void setTitle(String s){
        if(null != leftTv){
            if( !TextUtils.isEmpty(s) ) {
                leftTv.setText(s);
            }
        }
    }

    public void setTitleColor(@ColorInt int color){
        if(null != leftTv){
            leftTv.setTextColor(color);
        }
    }

    public void showMaxMin(int min, int max, String unit) {
        // The labels show min and max followed by unit; for example, 10 and 100 with "%" give
        // "10%" and "100%".
        setProgressLimit(min, max);
        tvMin.setVisibility(View.VISIBLE);
        tvMax.setVisibility(View.VISIBLE);
        tvMin.setText(min + unit);
        tvMax.setText(max + unit);
    }
}
