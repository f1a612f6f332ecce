/*
 * Keeps the cursor of this text field pinned to the end of its text and drops rapid repeat
 * touches. A collapsed cursor moved anywhere is pushed back to the end, and a touch-down arriving
 * within 500 ms of the previous one is consumed before the base editor sees it.
 */
package com.calverex.smart.scene.device.datapoint.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {

    private long lastTouchTime = 0;

    public LastInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // keep the cursor at the end of the text
        if(selStart == selEnd){
            setSelection(getText().length());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // swallow a touch-down that follows the previous one within 500 ms
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            long nowTime = System.currentTimeMillis();
            // The timestamp is updated even when the touch is swallowed, so a burst keeps being
            // dropped: downs at 0, 300 and 700 ms leave only the first reaching the editor, since
            // 300 and 400 are both under 500.
            if(nowTime - lastTouchTime < 500){
                lastTouchTime = nowTime;
                return true;
            }
            lastTouchTime = nowTime;
        }
        return super.onTouchEvent(event);
    }
}
