/*
 * EditText that keeps the caret pinned to the end of its text and drops taps that come too soon
 * after the previous one.
 */
package com.calverex.smart.scene.condition.weather.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {

    /**
     * 上一次按下的时间
     */
    private long lastInputTime = 0;

    /**
     * 设置光标
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // 如果没有选中的话
        super.onSelectionChanged(selStart, selEnd);
        // A range selection is left alone, so text can still be selected.
        if (selStart == selEnd) {
            // 光标总是移到末尾
            setSelection(getText().length());
        }
    }

    /**
     * 忽略与上一次按下间隔不足 500 毫秒的按下事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long beginTime = System.currentTimeMillis();
            // Example: taps at 1000 and 1300 ms mean the second tap is swallowed and the time
            // moves to 1300, so a tap at 1700 is swallowed too; the first tap always passes
            // because the time starts at 0.
            if (beginTime - lastInputTime < 500) {
                lastInputTime = beginTime;
                return true;
            } else {
                lastInputTime = beginTime;
            }
        }
        // Only ACTION_DOWN is filtered; later events of a swallowed gesture still reach super.
        return super.onTouchEvent(event);
    }

    public LastInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
