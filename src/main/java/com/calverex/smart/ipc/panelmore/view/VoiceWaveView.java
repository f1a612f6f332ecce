package com.calverex.smart.ipc.panelmore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice page's recording wave: a bar for each level added (0..60, taller for louder), newest on the right,
 * the bars sliding left by the fraction of a step that addEmptyFrame gives between two levels.
 */
public class VoiceWaveView extends View {

    private static final int MAX_LEVEL = 60;

    private final List<Integer> levels = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shift;

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#239C8E"));
    }

    public void addPerData(int level) {
        levels.add(Math.max(0, Math.min(MAX_LEVEL, level)));
        shift = 0;
        invalidate();
    }

    public void addEmptyFrame(float fraction) {
        shift = fraction;
        invalidate();
    }

    public void reset() {
        levels.clear();
        shift = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getResources().getDisplayMetrics().density * 6;
        float middle = getHeight() / 2f;
        float x = getWidth() - shift * step;
        for (int i = levels.size() - 1; i >= 0 && x > 0; i--, x -= step) {
            float half = Math.max(1f, middle * levels.get(i) / MAX_LEVEL);
            canvas.drawRect(x - step / 2, middle - half, x, middle + half, paint);
        }
    }
}
