/*
 * Keeps a note as a single point: its start and end stay equal, so dragging the end just moves the
 * note, and its text is never null. Hit testing and drawing both centre the text on x1, with y1 as
 * the baseline, using the canvas's shared text paint. toJson saves the point as fractions of the
 * canvas size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sensor.rangefinder.view.draw.ThingCanvasView;

/** A note written on the range finder's canvas, centred on its point; shown while marks are shown. */
public class TextDrawItem extends DrawItem {
    private String text;

    public TextDrawItem(ThingCanvasView canvas, String text, float x, float y) {
        // Both ends start at the one point and no paint is given, since drawing uses the canvas's
        // text paint.
        super(canvas, null, x, y, x, y);
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // The canvas is redrawn at once, as the drawn text and its hit box depend on the text.
        canvas.invalidate();
    }

    @Override
    public DrawItem copy() {
        TextDrawItem item = new TextDrawItem(canvas, text, x1, y1);
        copyInto(item);
        return item;
    }

    @Override
    public void setEnd(float x, float y) {
        x1 = x2 = x;
        y1 = y2 = y;
    }

    private Rect bounds(Paint paint) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        // getTextBounds measures from the baseline origin, with top negative, so offsetting by y1
        // puts the baseline on the point; e.g. text 40 px wide at x1 100 spans 80 to 120.
        r.offset((int) x1 - r.width() / 2, (int) y1);
        return r;
    }

    @Override
    public boolean contains(float x, float y, float slop) {
        Rect r = bounds(canvas.getTextPaint());
        // slop widens the box on every side, so a tap near the text still hits it.
        return x >= r.left - slop && x <= r.right + slop && y >= r.top - slop && y <= r.bottom + slop;
    }

    @Override
    public void draw(Canvas c, Paint paint, boolean selected, boolean nodeCircle, boolean showMark, String displayUnit) {
        if (!showMark && !selected) return;
        Paint textPaint = canvas.getTextPaint();
        // The paint is shared with other items, so colour and bold are both set again on every
        // draw.
        textPaint.setColor(selected ? canvas.getThemeColor() : color);
        textPaint.setFakeBoldText(selected);
        c.drawText(text, x1 - textPaint.measureText(text) / 2, y1, textPaint);
    }

    @Override
    public JSONObject toJson(float width, float height) {
        JSONObject o = new JSONObject();
        o.put("type", "text");
        o.put("text", text);
        // Fractions keep the point with the picture at any size, e.g. x1 300 on a canvas 600 wide
        // is saved as 0.5.
        o.put("x1", x1 / width);
        o.put("y1", y1 / height);
        o.put("color", color);
        return o;
    }
}
