/*
 * Inflates the mb_wrap layout and reports touch events passing toward its children to one
 * registered listener. MarketingBoothWidget uses that report to collapse itself.
 */
package com.calverex.smart.marketing.booth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calverex.smart.marketing.booth.R;

public class MarketingBoothWrap extends RelativeLayout {

    private Context context;

    private RelativeLayout innerLayout;

    private IMbWrapListener interceptionListener;

    public MarketingBoothWrap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.mb_wrap, this, true);
        innerLayout = view.findViewById(R.id.mb_wrap_content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != interceptionListener) {
            interceptionListener.onInterceptTouch();
        }
        // Returning false never takes over the gesture, so the children still receive the touch
        // after the listener runs.
        return false;
    }

    public void setMbInterceptionListener(IMbWrapListener listener) {
        this.interceptionListener = listener;
    }

    /**
     * Implemented by MarketingBoothWidget, which registers itself in initViews.
     */
    interface IMbWrapListener {
        void onInterceptTouch();
    }
}
