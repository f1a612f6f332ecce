package com.calverex.sensor.rangefinder.view.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.calverex.sensor.rangefinder.base.CameraCloudModeBase;
import com.calverex.sensor.rangefinder.core.IThingDrawInfo;
import com.calverex.sensor.rangefinder.core.IThingDrawInfoItem;
import com.calverex.sensor.rangefinder.core.callback.IThingDrawReadyListener;
import com.calverex.sensor.rangefinder.core.callback.IThingUndoSizeListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawItem;
import unnamed.PathColor;
import unnamed.PenType;
import unnamed.ShapeType;
import unnamed.ThemeResources;

/**
 * The range finder's drawing surface: a picture (the user's photo, else the plain background)
 * with lines, rectangles and notes on it. One item can be selected (drawn in the theme colour); it
 * takes lengths, can be moved or removed. Every change can be undone, step by step. Touches go to
 * the touch detector the page sets.
 */
public class ThingCanvasView extends View implements IThingDrawInfo {
    private final List<DrawItem> items = new ArrayList<>();
    private final List<List<DrawItem>> undoSteps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect source = new Rect();
    private final Rect target = new Rect();
    private Bitmap background;
    private Bitmap picture;
    private IThingDrawReadyListener readyListener;
    private IThingUndoSizeListener undoSizeListener;
    private CameraCloudModeBase touchDetector;
    private DrawItem selected;
    private ShapeType shape = ShapeType.LINE;
    private int pathColor = Color.WHITE;
    private int themeColor;
    private float pathSize = 1.0F;
    private boolean nodeCircle;
    private boolean showTextMark;
    private String unit;

    public ThingCanvasView(Context context) {
        this(context, null);
    }

    public ThingCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextSize(textPaint.getTextSize());
    }

    /**
     * Sets the pictures and the theme colour; [listener] hears once the surface has its size (at
     * once when it has it already).
     */
    public void init(Context context, String themeColor, Bitmap background, Bitmap picture, IThingDrawReadyListener listener) {
        this.themeColor = ThemeResources.getColorValue(themeColor);
        this.background = background;
        this.picture = picture;
        this.readyListener = listener;
        if (getWidth() > 0 && getHeight() > 0) {
            notifyReady();
        }
        invalidate();
    }

    private void notifyReady() {
        IThingDrawReadyListener listener = readyListener;
        readyListener = null;
        if (listener != null) listener.onReady(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) post(this::notifyReady);
    }

    /** The drawing's own picture, loaded from the cloud, in place of the one the page opened with. */
    public void setDrawBitmap(Bitmap bitmap) {
        picture = bitmap;
        invalidate();
    }

    public void setThingShape(ShapeType shape) {
        this.shape = shape;
    }

    public void setThingPathSize(float size) {
        this.pathSize = size;
    }

    public void setThingPathColor(PathColor color) {
        this.pathColor = color.getColor();
    }

    /** The brush is the only pen (PenType), so there is nothing to switch. */
    public void setThingPen(PenType pen) {
    }

    public void setNodeCircle(boolean nodeCircle) {
        this.nodeCircle = nodeCircle;
        invalidate();
    }

    /** The unit the items' lengths are shown in (each keeps the unit it was given in). */
    public void setCanvasValueUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public boolean isShowTextMark() {
        return showTextMark;
    }

    public void setShowTextMark(boolean showTextMark) {
        this.showTextMark = showTextMark;
        invalidate();
    }

    public void setDefaultTouchDetector(CameraCloudModeBase touchDetector) {
        this.touchDetector = touchDetector;
    }

    public void setUndoItemSizeListener(IThingUndoSizeListener listener) {
        this.undoSizeListener = listener;
    }

    /** The colour of the selected item. */
    public int getThemeColor() {
        return themeColor;
    }

    public int getPathColorValue() {
        return pathColor;
    }

    public float getStrokeWidth() {
        return pathSize * 2 * getResources().getDisplayMetrics().density;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public float getTouchSlop() {
        return ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public PointF getScreenCenterPoint() {
        return new PointF(getWidth() / 2F, getHeight() / 2F);
    }

    public List<DrawItem> getItems() {
        return new ArrayList<>(items);
    }

    public IThingDrawInfoItem getCurrentSelectItem() {
        return selected;
    }

    /** The topmost item within a finger's width of ([x], [y]), or null. */
    public DrawItem findItemAt(float x, float y) {
        float slop = getTouchSlop() * 1.5F;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y, slop)) return items.get(i);
        }
        return null;
    }

    public void select(DrawItem item) {
        selected = item;
        invalidate();
    }

    /** Adds one item as an undoable step. */
    public void addItem(IThingDrawInfoItem item) {
        saveUndoStep();
        items.add((DrawItem) item);
        invalidate();
    }

    /** Adds a saved drawing's items; they are where the drawing starts, not a step to undo. */
    public void addItems(List<IThingDrawInfoItem> list) {
        for (IThingDrawInfoItem item : list) items.add((DrawItem) item);
        invalidate();
    }

    /** A new shape from ([x], [y]) in the current shape type, grown by the touch that started it. */
    public DrawItem startShape(float x, float y) {
        DrawItem item = new DrawItem(this, shape, x, y, x, y);
        items.add(item);
        return item;
    }

    /** Gives the selected item a length in the canvas's unit; nothing without a selection. */
    public void setSelectItemValue(float value) {
        if (selected == null) return;
        saveUndoStep();
        selected.setValue(value, unit);
        invalidate();
    }

    public void removeSelectItem(boolean undoable) {
        if (selected == null) return;
        if (undoable) saveUndoStep();
        items.remove(selected);
        selected = null;
        invalidate();
    }

    public void clear() {
        if (items.isEmpty()) return;
        saveUndoStep();
        items.clear();
        selected = null;
        invalidate();
    }

    /** Keeps the items as they are now, so the next change can be undone back to them. */
    public void saveUndoStep() {
        List<DrawItem> step = new ArrayList<>();
        for (DrawItem item : items) step.add(item.copy());
        undoSteps.add(step);
        notifyUndoSize();
    }

    public void undo() {
        if (undoSteps.isEmpty()) return;
        items.clear();
        items.addAll(undoSteps.remove(undoSteps.size() - 1));
        selected = null;
        notifyUndoSize();
        invalidate();
    }

    private void notifyUndoSize() {
        if (undoSizeListener != null) undoSizeListener.onUndoSizeChanged(undoSteps.size());
    }

    /** The picture with the drawing on it, at the surface's size. */
    public Bitmap toBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap), null);
        return bitmap;
    }

    public void release() {
        items.clear();
        undoSteps.clear();
        selected = null;
        background = null;
        picture = null;
        readyListener = null;
        touchDetector = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null && touchDetector.onTouchEvent(this, event)) return true;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, selected);
    }

    private void drawContent(Canvas canvas, DrawItem highlighted) {
        Bitmap shown = picture != null && !picture.isRecycled() ? picture : background;
        if (shown != null && !shown.isRecycled()) {
            source.set(0, 0, shown.getWidth(), shown.getHeight());
            target.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(shown, source, target, null);
        }
        for (DrawItem item : items) {
            item.draw(canvas, paint, item == highlighted, nodeCircle, showTextMark, unit);
        }
    }
}
