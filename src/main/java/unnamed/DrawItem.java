package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sensor.rangefinder.core.IThingDrawInfoItem;
import com.calverex.sensor.rangefinder.view.draw.ThingCanvasView;

/**
 * A line or a rectangle drawn on the range finder's canvas, from one corner to the other, with the
 * length it was given (none until a reading or a typed value is set) and that length's unit. Saved
 * as JSON with its corners as fractions of the canvas, so a drawing keeps its place on any screen.
 */
public class DrawItem implements IThingDrawInfoItem {
    protected final ThingCanvasView canvas;
    protected ShapeType shape;
    protected float x1;
    protected float y1;
    protected float x2;
    protected float y2;
    protected int color;
    protected float strokeWidth;
    /** The length given to the item, in [unit]; NaN while none is. */
    protected float value = Float.NaN;
    protected String unit;

    public DrawItem(ThingCanvasView canvas, ShapeType shape, float x1, float y1, float x2, float y2) {
        this.canvas = canvas;
        this.shape = shape;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.color = canvas.getPathColorValue();
        this.strokeWidth = canvas.getStrokeWidth();
    }

    public DrawItem copy() {
        DrawItem item = new DrawItem(canvas, shape, x1, y1, x2, y2);
        copyInto(item);
        return item;
    }

    protected void copyInto(DrawItem item) {
        item.color = color;
        item.strokeWidth = strokeWidth;
        item.value = value;
        item.unit = unit;
    }

    public void setEnd(float x, float y) {
        x2 = x;
        y2 = y;
    }

    public void moveBy(float dx, float dy) {
        x1 += dx;
        y1 += dy;
        x2 += dx;
        y2 += dy;
    }

    public void setValue(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public boolean hasValue() {
        return !Float.isNaN(value);
    }

    /** The item's length in [displayUnit], as the canvas writes it; empty when it has none. */
    public String valueText(String displayUnit) {
        if (!hasValue()) return "";
        return DistanceConverter.format(DistanceConverter.convertForDisplay(unit, displayUnit, value), displayUnit);
    }

    /** True when ([x], [y]) lies within [slop] pixels of the item's stroke. */
    public boolean contains(float x, float y, float slop) {
        if (shape == ShapeType.RECT) {
            RectF r = new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
            RectF outer = new RectF(r);
            outer.inset(-slop, -slop);
            RectF inner = new RectF(r);
            inner.inset(slop, slop);
            return outer.contains(x, y) && !(inner.width() > 0 && inner.height() > 0 && inner.contains(x, y));
        }
        return distanceToSegment(x, y) <= slop;
    }

    private float distanceToSegment(float x, float y) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float len2 = dx * dx + dy * dy;
        float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len2));
        float px = x1 + t * dx - x;
        float py = y1 + t * dy - y;
        return (float) Math.sqrt(px * px + py * py);
    }

    public void draw(Canvas c, Paint paint, boolean selected, boolean nodeCircle, boolean showMark, String displayUnit) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(selected ? canvas.getThemeColor() : color);
        paint.setStrokeWidth(selected ? strokeWidth * 2 : strokeWidth);
        if (shape == ShapeType.RECT) {
            c.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), paint);
        } else {
            c.drawLine(x1, y1, x2, y2, paint);
        }
        if (nodeCircle) {
            paint.setStyle(Paint.Style.FILL);
            c.drawCircle(x1, y1, strokeWidth * 3, paint);
            c.drawCircle(x2, y2, strokeWidth * 3, paint);
        }
        if (showMark && hasValue()) {
            paint.setStyle(Paint.Style.FILL);
            c.drawText(valueText(displayUnit), (x1 + x2) / 2, (y1 + y2) / 2 - strokeWidth * 4, paint);
        }
    }

    public JSONObject toJson(float width, float height) {
        JSONObject o = new JSONObject();
        o.put("type", shape == ShapeType.RECT ? "rect" : "line");
        o.put("x1", x1 / width);
        o.put("y1", y1 / height);
        o.put("x2", x2 / width);
        o.put("y2", y2 / height);
        o.put("color", color);
        if (hasValue()) {
            o.put("value", value);
            o.put("unit", unit);
        }
        return o;
    }

    /** The item [o] describes on [canvas] of the given size; null for an unknown type. */
    public static DrawItem fromJson(ThingCanvasView canvas, JSONObject o, float width, float height) {
        String type = o.getString("type");
        DrawItem item;
        if ("text".equals(type)) {
            item = new TextDrawItem(canvas, o.getString("text"), o.getFloatValue("x1") * width, o.getFloatValue("y1") * height);
        } else if ("line".equals(type) || "rect".equals(type)) {
            item = new DrawItem(canvas, "rect".equals(type) ? ShapeType.RECT : ShapeType.LINE,
                    o.getFloatValue("x1") * width, o.getFloatValue("y1") * height,
                    o.getFloatValue("x2") * width, o.getFloatValue("y2") * height);
        } else {
            return null;
        }
        item.color = o.getIntValue("color");
        if (o.containsKey("value")) item.setValue(o.getFloatValue("value"), o.getString("unit"));
        return item;
    }
}
