/*
 * Draws a square dial that maps a 24-hour day onto a circle, with midnight at the bottom and noon
 * at the top, and lets the user drag key nodes around it to change their times. setNodes stores
 * the base nodes, links them into a ring in list order, derives extra linked nodes from
 * NodeRelation offsets, sorts everything by minute and rebuilds the sweep gradient, whose colour
 * stops come from each node's brightness and temperature. onDraw then paints the gradient ring,
 * the base nodes with their phase icons, a centre bar and the two-hour tick labels. Touch handling
 * hit-tests the base nodes on the ring and moves the selected node within the gap between its
 * neighbours. It also shifts that node's linked nodes by the same number of minutes and reports
 * press, move and release through OnNodeUpdateListener.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calverex.smart.light.scene.plug.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LightColorUtils;

public class LightRhythmView extends View {

    /**
     * Angular spacing unit in degrees; isWithinSlot keeps a dragged node at least 0.75 of it
     * (11.25 degrees, which is 45 minutes) away from each neighbour.
     */
    private final static int STEP = 15;

    /**
     * Dial dimensions in pixels, each set in initResources as a dp value multiplied by the display
     * density.
     */
    float tickLength;
    float density;
    float tickInset;
    float textGap;
    float iconGap;
    float centerBarHeight;
    float nodeRadiusOffset;

    /**
     * Bitmaps indexed by RhythmNode.iconIndex; slot 0 stays null, so a node with icon index 0,
     * such as each node built from a relation, gets no icon.
     */
    private final Bitmap[] phaseIcons = new Bitmap[RhythmNode.PHASE_NIGHT + 1];


    private Bitmap lightIcon;
    private Bitmap moonIcon;
    private Paint tickPaint;
    private Paint ringPaint;
    private Paint nodePaint;
    private Paint iconPaint;
    private int centerBarColor;

    /**
     * sortedNodes holds base plus relation-derived nodes in minute order and feeds only the
     * gradient; baseNodes keeps the caller's list order and is the only list drawn as node discs
     * and hit-tested; nodeById maps base node ids for relation lookups.
     */
    private final List<RhythmNode> sortedNodes = new ArrayList<>();
    private final List<RhythmNode> baseNodes = new ArrayList<>();
    private final Map<Integer, RhythmNode> nodeById = new HashMap<>();
    private final List<NodeRelation> relations = new ArrayList<>();

    /**
     * Null until the first setNodes call with a non-empty list; onDraw draws nothing while it is
     * null.
     */
    private Shader sweepShader;

    /**
     * Node being dragged, set on ACTION_DOWN and cleared on release, cancel or setNodes.
     */
    private RhythmNode selectedNode;

    private OnNodeUpdateListener updateListener;
    private OnNodeInterceptTouchEventListener interceptListener;

    /**
     * When false, a touched node is not selected, and the node colours switch to the disabled
     * palette.
     */
    private boolean nodeUpdateEnabled = true;


    public LightRhythmView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightRhythmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LightRhythmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Edit mode is the layout preview, which gets sample nodes so the dial shows without real
        // data.
        initResources();
        if (isInEditMode()) {
            loadPreviewData();
        }
    }

    /**
     * Returns the clockwise angle in degrees, in [0, 360), from the ray centre-to-(dx, dy) to the
     * ray centre-to-(dx2, dy2), in screen coordinates where y grows downward. Example: centre
     * (0,0), first point straight below at (0, r), second point to the left at (-r, 0): atan2
     * gives 90 and 180, the difference is 90, and the node mapping reads 90 degrees as 06:00.
     */
    private float angleBetween(double centerX, double centerY, double dx, double dy, double dx2, double dy2) {
        double angle1 = Math.atan2(dy - centerY, dx - centerX);
        double angle2 = Math.atan2(dy2 - centerY, dx2 - centerX);
        angle1 = Math.toDegrees(angle1);
        angle2 = Math.toDegrees(angle2);
        double angle = angle2 - angle1;
        // The difference is first folded into [-180, 180], then a negative value is shifted up by
        // 360.
        if (angle > 180) {
            angle = angle - 360;
        } else if (angle < -180) {
            angle = angle + 360;
        }
        return (float) (angle < 0 ? angle + 360 : angle);
    }

    /**
     * Takes the HSV triple that LightColorUtils returns for the temperature value and replaces its
     * value component with brightness as a fraction; brightness 70 gives value 0.7, so dimmer
     * nodes give darker gradient stops.
     */
    private int buildColor(int value, int hue) {
        float[] hsv = LightColorUtils.temperatureToHsv(hue, 100);
        hsv[2] = value / 100f;
        return LightColorUtils.hsvToColor(hsv);
    }

    private void drawCenterBar(Canvas canvas) {
        // Borrows tickPaint with the bar colour and then restores its colour, so the ticks drawn
        // next keep their own colour; the bar spans two fifths of the width and is centred on the
        // origin set in onDraw.
        int temp = tickPaint.getColor();
        tickPaint.setColor(centerBarColor);
        int rw = getWidth() / 5;
        canvas.drawRect(-rw, -centerBarHeight / 2, rw, centerBarHeight / 2, tickPaint);
        tickPaint.setColor(temp);
    }

    private void drawNodes(Canvas canvas, int radius) {
        if (sortedNodes.size() == 0) return;
        // The rotation applies only to the ring: SweepGradient starts at the positive x axis, and
        // rotating by the first sorted node's angle plus 90 puts the gradient's zero position,
        // which holds that node's colour, at that node's place on the dial.
        canvas.save();
        RhythmNode firstNode = sortedNodes.get(0);
        canvas.rotate(firstNode.angle + 90);
        // Radius of the stroke's centre line, so the 40dp-wide ring fits inside the view's
        // half-width.
        float rw = radius - ringPaint.getStrokeWidth() / 2f;
        ringPaint.setShader(sweepShader);

        // 绘制外圈光谱环
        canvas.drawCircle(0, 0, rw, ringPaint);

        canvas.restore();

        for (int i = 0; i < baseNodes.size(); i++) {
            RhythmNode node = baseNodes.get(i);
            // Adding 90 degrees maps node angle 0 (midnight) to the bottom of the view, and angle
            // 180 (noon) to the top.
            float centerX = (float) Math.cos(Math.toRadians(node.angle + 90)) * rw;
            // The node disc drawn next uses half the ring width minus nodeRadiusOffset, so it sits
            // just inside the ring band.
            float centerY = (float) Math.sin(Math.toRadians(node.angle + 90)) * rw;

            // 绘制关键点底色
            canvas.drawCircle(centerX, centerY, ringPaint.getStrokeWidth() / 2 - nodeRadiusOffset, nodePaint);

            Bitmap icon = null;
            // An icon index outside the array is ignored instead of indexing past its end.
            if (node.iconIndex >= 0 && node.iconIndex < phaseIcons.length) {
                icon = phaseIcons[node.iconIndex];
            }

            if (icon != null) {
                // 绘制关键节点的 icon
                canvas.drawBitmap(icon, centerX - (icon.getWidth() >> 1), centerY - (icon.getHeight() >> 1), iconPaint);
            }
        }
    }

    private void drawTicks(Canvas canvas, float cx, float cy, float radius) {
        float triangleCenterWidth = 0;
        float triangleCenterHeight = 0;
        float otherCenterWidth = 0;
        float otherCenterHeight = 0;
        // Ticks, labels and icons are laid out inward from the inner edge of the ring.
        float edgeDistance = radius - ringPaint.getStrokeWidth();
        for (int i = 0; i < 12; i++) {
            // Twelve ticks 30 degrees and two hours apart; with the same +90 offset, i = 0 sits at
            // the bottom with label 24 and i = 6 sits at the top with label 12.
            double angle = i * 30 + 90;
            // 绘制刻度线
            canvas.drawLine(
                    cx + (float) Math.cos(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength),
                    cy + (float) Math.sin(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength),
                    cx + (float) Math.cos(Math.toRadians(angle)) * (edgeDistance - tickInset),
                    cy + (float) Math.sin(Math.toRadians(angle)) * (edgeDistance - tickInset),
                    tickPaint);

            //绘制刻度线下面的文字
            String text = String.valueOf(i == 0 ? 24 : i * 2);
            float textWidth = tickPaint.measureText(text);
            float fontHeight = tickPaint.getTextSize();
            // The label centre is placed half a font height further in, then shifted by half its
            // width and half its height, because drawText anchors at the left end of the baseline.
            canvas.drawText(text,
                    cx + (float) Math.cos(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength - textGap - fontHeight / 2) - textWidth / 2,
                    cy + (float) Math.sin(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength - textGap - fontHeight / 2) + fontHeight / 2,
                    tickPaint);

            // Icons sit iconGap further inside the label, centred on the same radial line.
            if (i == 6) {
                // 12 点位置绘制太阳图标
                triangleCenterWidth = lightIcon.getWidth();
                triangleCenterHeight = lightIcon.getHeight();
                canvas.drawBitmap(lightIcon,
                        cx + (float) Math.cos(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength - textGap - fontHeight - iconGap - triangleCenterHeight / 2) - triangleCenterWidth / 2,
                        cy + (float) Math.sin(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength - textGap - fontHeight - iconGap - triangleCenterHeight / 2) - triangleCenterHeight / 2,
                        tickPaint);
            } else if (i == 0) {
                // 24 点位置绘制月亮图标
                otherCenterWidth = moonIcon.getWidth();
                otherCenterHeight = moonIcon.getHeight();
                canvas.drawBitmap(moonIcon,
                        cx + (float) Math.cos(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength - textGap - fontHeight - iconGap - otherCenterHeight / 2) - otherCenterWidth / 2,
                        cy + (float) Math.sin(Math.toRadians(angle)) * (edgeDistance - tickInset - tickLength - textGap - fontHeight - iconGap - otherCenterHeight / 2) - otherCenterHeight / 2,
                        tickPaint);
            }
        }
    }

    /**
     * Sizes are given in dp and multiplied by density; setNodeUpdateEnable must run after
     * nodePaint and iconPaint exist, because it sets their colour and filter.
     */
    private void initResources() {
        float density = getResources().getDisplayMetrics().density;
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(40 * density);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.rhythm_tick));
        tickPaint.setTextSize(10 * density);

        nodePaint = new Paint();
        nodePaint.setAntiAlias(true);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        centerBarColor = ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.rhythm_center_bar);

        lightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.light_scene_rhythm_icon_light);
        moonIcon = BitmapFactory.decodeResource(getResources(), R.drawable.light_scene_rhythm_icon_moon);

        // Only indexes 1 to 4 are filled; index 0 is left null.
        phaseIcons[RhythmNode.PHASE_SUNRISE] = BitmapFactory.decodeResource(getResources(), R.drawable.light_scene_rhythm_icon_sunrise);
        phaseIcons[RhythmNode.PHASE_NOON] = BitmapFactory.decodeResource(getResources(), R.drawable.light_scene_rhythm_icon_noon);
        phaseIcons[RhythmNode.PHASE_SUNSET] = BitmapFactory.decodeResource(getResources(), R.drawable.light_scene_rhythm_icon_sunset);
        phaseIcons[RhythmNode.PHASE_NIGHT] = BitmapFactory.decodeResource(getResources(), R.drawable.light_scene_rhythm_icon_night);

        tickInset = 7 * density;
        textGap = 4 * density;
        iconGap = 8 * density;
        centerBarHeight = 1 * density;
        tickLength = 4 * density;
        nodeRadiusOffset = 1 * density;
        this.density = density;
        setNodeUpdateEnable(true);
    }

    private boolean isPointInCircle(float circleX, float circleY, float radius, float pointX, float pointY) {
        float distanceX = pointX - circleX;
        float distanceY = pointY - circleY;
        // Inclusive boundary: a touch exactly on the circle's edge counts as a hit.
        return (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY) <= radius;
    }

    /**
     * Links the nodes into a closed ring in list order, not minute order: the first node's prev is
     * the last node and the last node's next is the first. With a single node, prev and next are
     * that same node. The drag limits in RhythmNode read these links, so each node's allowed range
     * follows the order of the list passed to setNodes.
     */
    private void linkNeighbours(List<RhythmNode> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            RhythmNode node = nodes.get(i);
            if (i == 0) {
                node.prevNode = nodes.get(nodes.size() - 1);
            } else {
                node.prevNode = nodes.get(i - 1);
            }
            if (i == nodes.size() - 1) {
                node.nextNode = nodes.get(0);
            } else {
                node.nextNode = nodes.get(i + 1);
            }
        }

    }

    private void clearSelection() {
        selectedNode = null;
    }

    /**
     * Builds one colour stop per sorted node at its fraction of the day, shifted so the first node
     * sits at 0, plus a closing stop at 1 that repeats the first colour so the ring has no seam.
     * Example: nodes at 390 and 720 minutes give 0.2708 and 0.5, shifted to 0 and 0.2292, then 1
     * with the first colour again.
     */
    private void updateSweepShader() {
        if (sortedNodes.isEmpty()) return;
        int[] colors = new int[sortedNodes.size() + 1];
        float[] positions = new float[colors.length];

        int index = 0;
        for (int i = 0; i < sortedNodes.size(); i++) {
            RhythmNode node = sortedNodes.get(i);
            colors[index] = buildColor(node.brightness, node.temperature);
            positions[index] = node.minutes * 1F / (60 * 24);
            index++;
        }

        float shift = positions[0];

        for (int i = 0; i < index; i++) {
            positions[i] -= shift;
            // Wrapping keeps each shifted position within [0, 1) if a node's minute is below the
            // first entry's.
            if (positions[i] < 0) positions[i] += 1f;
        }

        colors[index] = colors[0];
        positions[index] = 1f;

        // Centred at the origin because drawNodes draws the ring after onDraw has translated to
        // the view centre.
        sweepShader = new SweepGradient(0, 0, colors, positions);
    }

    /**
     * Each relation yields a new node whose minute, brightness and temperature are its offsets
     * plus the matching values of the referenced base nodes. An id missing from nodeById adds
     * nothing, so the offset then acts as an absolute value. Only base nodes are looked up, so a
     * relation cannot refer to another relation's node. Example: minute offset -30 with a base
     * node at 390 gives a node at 360.
     */
    private void rebuildSortedNodes() {
        final List<RhythmNode> mergedNodes = new ArrayList<>(baseNodes);

        for (NodeRelation relation : relations) {
            // 相对于参考节点的偏移量计算时间、亮度、色温
            int minuteValue = NodeRelation.getMinuteOffset(relation);
            RhythmNode refNodeForMinute = nodeById.get(NodeRelation.getMinuteRefId(relation));
            if (refNodeForMinute != null) {
                minuteValue += refNodeForMinute.minutes;
            }

            int brightnessValue = NodeRelation.getBrightnessOffset(relation);
            RhythmNode refNodeForBrightness = nodeById.get(NodeRelation.getBrightnessRefId(relation));
            if (refNodeForBrightness != null) {
                brightnessValue += refNodeForBrightness.brightness;
            }

            int temperatureValue = NodeRelation.getTemperatureOffset(relation);
            RhythmNode refNodeForTemperature = nodeById.get(NodeRelation.getTemperatureRefId(relation));
            if (refNodeForTemperature != null) {
                temperatureValue += refNodeForTemperature.temperature;
            }

            // Icon index 0 has no bitmap, and derived nodes never enter baseNodes, so they appear
            // only as gradient stops and cannot be dragged.
            RhythmNode linkedNode = new RhythmNode(NodeRelation.getNodeId(relation), 0, minuteValue, brightnessValue, temperatureValue);
            mergedNodes.add(linkedNode);

            // Registering on the minute reference lets a drag of that base node carry this node
            // along; brightness and temperature references are read only once, here.
            if (refNodeForMinute != null) {
                if (refNodeForMinute.linkedNodes == null) {
                    refNodeForMinute.linkedNodes = new ArrayList<>();
                }
                refNodeForMinute.linkedNodes.add(linkedNode);
            }
        }

        // compareTo orders by minutes; the sort is stable, so nodes with equal minutes keep their
        // insertion order.
        Collections.sort(mergedNodes);
        sortedNodes.clear();
        sortedNodes.addAll(mergedNodes);
    }

    /**
     * Returns early when both lists equal the stored ones by value, using RhythmNode and
     * NodeRelation equals; null relations never match, because a list never equals null, so that
     * case always rebuilds. The stored list holds the caller's node objects, so later drags change
     * the minutes and angles of those same objects.
     */
    public void setNodes(@NonNull List<RhythmNode> nodes, List<NodeRelation> nodeRelations) {
        if (this.baseNodes.equals(nodes) && this.relations.equals(nodeRelations)) return;

        this.baseNodes.clear();
        this.baseNodes.addAll(nodes);
        this.nodeById.clear();
        for (RhythmNode node : nodes) {
            this.nodeById.put(node.id, node);
            // Clearing the linked lists first keeps a rebuild from appending duplicate derived
            // nodes to nodes reused from an earlier call.
            node.linkedNodes = null;
        }
        this.relations.clear();
        if (nodeRelations != null) this.relations.addAll(nodeRelations);
        linkNeighbours(nodes);
        rebuildSortedNodes();
        updateSweepShader();
        clearSelection();
        invalidate();
    }

    public void loadPreviewData() {
        List<RhythmNode> nodes = new ArrayList<>();
        // Sample nodes at 06:30, 12:00, 17:00 and 21:30, one for each phase icon.
        nodes.add(new RhythmNode(1, 1, 390, 70, 50));
        nodes.add(new RhythmNode(2, 2, 720, 100, 100));
        nodes.add(new RhythmNode(3, 3, 1020, 70, 70));
        nodes.add(new RhythmNode(4, 4, 1290, 5, 0));
        setNodes(nodes, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == sweepShader) {
            return;
        }
        canvas.save();
        // The view is measured square, so half the width is both the radius and the centre; all
        // drawing below uses coordinates relative to that centre.
        int radius = Math.min(getWidth(), getHeight()) / 2;
        canvas.translate(radius, radius);
        // Ring and nodes are drawn first, then the centre bar and the ticks on top of them.
        drawNodes(canvas, radius);
        drawCenterBar(canvas);
        drawTicks(canvas, 0, 0, radius);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rounding down to an even width keeps the radius an integer, so the translated centre
        // lands on a whole pixel; the height is forced equal to the width whatever the height spec
        // says.
        width = width / 2 * 2;
        setMeasuredDimension(width, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Hit-tests each base node against a disc of half the ring width centred on the
                // ring's middle line; the first node in list order that contains the touch wins.
                for (int i = 0; i < baseNodes.size(); i++) {
                    RhythmNode node = baseNodes.get(i);
                    float radius = getWidth() >> 1;
                    float centerY = getHeight() >> 1;
                    float treeCenter = (getWidth() - ringPaint.getStrokeWidth()) / 2f;
                    float centerX = radius + (float) Math.cos(Math.toRadians(node.angle + 90)) * treeCenter;
                    centerY = centerY + (float) Math.sin(Math.toRadians(node.angle + 90)) * treeCenter;
                    boolean pointInCircle = isPointInCircle(
                            centerX,
                            centerY,
                            ringPaint.getStrokeWidth() / 2f,
                            event.getX(),
                            event.getY());
                    if (pointInCircle) {
                        // Stops parents such as scrolling containers from taking over the gesture
                        // once a node is touched; up or cancel releases this again.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // An intercepting listener consumes the press without selecting the node,
                        // so the moves that follow do nothing.
                        if (interceptListener != null && interceptListener.shouldInterceptNode(node)) {
                            return true;
                        }
                        // Returning false while disabled means this view receives no further
                        // events of the gesture.
                        if (!nodeUpdateEnabled) return false;
                        selectedNode = node;
                        if (updateListener != null) {
                            updateListener.onNodePressed(node);
                        }
                        return true;
                    }
                }
                // A touch that hits no node falls through to the default View handling.
                break;
            case MotionEvent.ACTION_MOVE: {

                // Consumes the move even without a selection, so the gesture stays with this view.
                if (selectedNode == null) return true;

                float centerX = getWidth() >> 1;
                float centerY = getHeight() >> 1;
                float touchX = event.getX();
                float touchY = event.getY();
                // The reference point straight below the centre is the midnight position, so the
                // result is directly a node angle.
                float angle = angleBetween(centerX, centerY, centerX, getHeight(), touchX, touchY);

                int originalMinute = selectedNode.minutes;
                // trySetAngle rejects a position too close to a neighbour or on the far side of
                // the dial; a rejected move leaves everything unchanged and sends no callback.
                if (selectedNode.trySetAngle(angle)) {
                    if (updateListener != null) {
                        updateListener.onNodeMoved(selectedNode);
                    }
                    if (selectedNode.linkedNodes != null) {
                        // The minute change is folded into [-720, 720], so a drag across midnight
                        // counts the short way round. Example: 1435 to 5 gives -1430, plus 1440 is
                        // 10, so linked nodes move 10 minutes later.
                        int delta = selectedNode.minutes - originalMinute;
                        if (delta > 12 * 60) {
                            delta -= 24 * 60;
                        } else if (delta < -12 * 60) {
                            delta += 24 * 60;
                        }
                        for (RhythmNode node : selectedNode.linkedNodes) {
                            // Linked nodes are moved without the neighbour and slot checks that
                            // limit the dragged node.
                            node.setMinutes(node.minutes + delta);
                            if (updateListener != null) {
                                updateListener.onNodeMoved(node);
                            }
                        }
                    }
                    // The gradient is rebuilt from the new minutes; sortedNodes itself is not
                    // re-sorted here.
                    updateSweepShader();
                    invalidate();
                }
            }
            return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel are handled alike: the release callback fires only if a node
                // was selected, then the selection is dropped.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (selectedNode != null && null != updateListener) {
                    updateListener.onNodeReleased(selectedNode);
                }
                selectedNode = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the disc colour and tints every phase icon with SRC_IN, which keeps each icon's shape
     * but fills it with one colour: the tick colour when enabled, a disabled icon colour
     * otherwise.
     */
    public void setNodeUpdateEnable(boolean enabled) {
        this.nodeUpdateEnabled = enabled;
        if (enabled) {
            nodePaint.setColor(ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.rhythm_node_enabled));
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                    ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.rhythm_tick),
                    PorterDuff.Mode.SRC_IN);
            iconPaint.setColorFilter(colorFilter);
        } else {
            nodePaint.setColor(ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.rhythm_node_disabled));
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(
                    ContextCompat.getColor(getContext(), com.calverex.smart.theme.R.color.rhythm_icon_disabled),
                    PorterDuff.Mode.SRC_IN);
            iconPaint.setColorFilter(colorFilter);
        }
        invalidate();
    }

    public void setOnNodeTouchListener(OnNodeInterceptTouchEventListener listener) {
        this.interceptListener = listener;
    }

    public void setOnNodeUpdateListener(OnNodeUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Describes one derived node: its id and, for each of minute, brightness and temperature, a
     * base node id to read from plus an offset added to that value.
     */
    public static class NodeRelation {
        private int nodeId;
        private int minuteRefId;
        private int minuteOffset;
        private int brightnessRefId;
        private int brightnessOffset;
        private int temperatureRefId;
        private int temperatureOffset;

        public NodeRelation(int nodeId, int minuteRefId, int minuteOffset, int brightnessRefId, int brightnessOffset, int temperatureRefId, int temperatureOffset) {
            this.nodeId = nodeId;
            this.minuteRefId = minuteRefId;
            this.minuteOffset = minuteOffset;
            this.brightnessRefId = brightnessRefId;
            this.brightnessOffset = brightnessOffset;
            this.temperatureRefId = temperatureRefId;
            this.temperatureOffset = temperatureOffset;
        }

        /**
         * Static accessors read by rebuildSortedNodes.
         */
        static int getBrightnessRefId(NodeRelation relation) {
            return relation.brightnessRefId;
        }

        static int getBrightnessOffset(NodeRelation relation) {
            return relation.brightnessOffset;
        }

        static int getMinuteRefId(NodeRelation relation) {
            return relation.minuteRefId;
        }

        static int getMinuteOffset(NodeRelation relation) {
            return relation.minuteOffset;
        }

        static int getNodeId(NodeRelation relation) {
            return relation.nodeId;
        }

        static int getTemperatureRefId(NodeRelation relation) {
            return relation.temperatureRefId;
        }

        static int getTemperatureOffset(NodeRelation relation) {
            return relation.temperatureOffset;
        }

        /**
         * Value equality over all seven fields, which setNodes relies on to skip unchanged input;
         * hashCode mixes the same fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            NodeRelation relation = (NodeRelation) o;

            if (nodeId != relation.nodeId) return false;
            if (minuteRefId != relation.minuteRefId) return false;
            if (minuteOffset != relation.minuteOffset) return false;
            if (temperatureRefId != relation.temperatureRefId) return false;
            if (temperatureOffset != relation.temperatureOffset) return false;
            if (brightnessRefId != relation.brightnessRefId) return false;
            return brightnessOffset == relation.brightnessOffset;
        }

        @Override
        public int hashCode() {
            int result = nodeId;
            result = 31 * result + minuteRefId;
            result = 31 * result + minuteOffset;
            result = 31 * result + temperatureRefId;
            result = 31 * result + temperatureOffset;
            result = 31 * result + brightnessRefId;
            result = 31 * result + brightnessOffset;
            return result;
        }
    }

    /**
     * A point on the dial. minutes and angle describe the same time, 1440 minutes to 360 degrees,
     * so 4 minutes per degree; setMinutes and trySetAngle always update both together.
     */
    public static class RhythmNode implements Comparable<RhythmNode> {
        /**
         * Phase constants double as indexes into phaseIcons.
         */
        public static final int PHASE_SUNRISE = 1;
        public static final int PHASE_NOON = 2;
        public static final int PHASE_SUNSET = 3;
        public static final int PHASE_NIGHT = 4;
        int id;
        int minutes;
        float angle;
        @IntRange
        int brightness;
        @IntRange
        int temperature;
        int iconIndex;
        /**
         * Nodes that move along with this one, filled by rebuildSortedNodes; prevNode and nextNode
         * are set by linkNeighbours, for base nodes only.
         */
        List<RhythmNode> linkedNodes;
        RhythmNode prevNode;
        RhythmNode nextNode;

        public RhythmNode(int id, int iconIndex, int minutes, int brightness, int temperature) {
            this.id = id;
            this.iconIndex = iconIndex;
            this.minutes = minutes;
            this.temperature = temperature;
            this.brightness = brightness;
            this.angle = minutes * 360F / (24 * 60);
        }

        /**
         * Rejects a target more than 180 degrees from the current angle, which blocks a jump to
         * the opposite side of the dial. If prev's angle is not below next's, the neighbours
         * straddle midnight, so angles below prev are shifted up by 360 before comparing.
         */
        private boolean isWithinNeighbours(float angle) {
            float angle1 = this.angle;
            float angle2 = this.prevNode.angle;
            if (prevNode.angle < nextNode.angle) {
                return Math.abs(angle - angle1) <= 180f;
            } else {
                if (angle < angle2) {
                    angle += 360f;
                }
                if (angle1 < angle2) {
                    angle1 += 360f;
                }
                return Math.abs(angle - angle1) <= 180f;
            }
        }

        /**
         * Accepts only angles at least 11.25 degrees after prevNode and before nextNode. Example:
         * prev at 97.5 and next at 255 allow 108.75 to 243.75. In the wrap case, with prev at
         * 322.5 and next at 97.5, a target of 10 becomes 370, which lies inside 333.75 to 446.25,
         * so it is accepted.
         */
        private boolean isWithinSlot(float angle) {
            float threshold = 0.75F * STEP;
            float angle2 = this.prevNode.angle;
            float angle3 = this.nextNode.angle;
            if (prevNode.angle < nextNode.angle) {
                return angle >= angle2 + threshold && angle <= angle3 - threshold;
            } else {
                if (angle < angle2) {
                    angle += 360f;
                }
                return angle >= angle2 + threshold && angle <= angle3 + 360 - threshold;
            }
        }

        @Override
        public int compareTo(RhythmNode o) {
            // Orders by minutes only; nodes with equal minutes compare as equal.
            return this.minutes - o.minutes;
        }

        public int getHour() {
            return minutes / 60;
        }

        public int getMinute() {
            return minutes % 60;
        }

        public int getId() {
            return id;
        }

        /**
         * Equality uses id, minutes, brightness and temperature only, ignoring angle, icon and
         * links; hashCode uses the same four fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RhythmNode that = (RhythmNode) o;

            if (id != that.id) return false;
            if (minutes != that.minutes) return false;
            if (brightness != that.brightness) return false;
            return temperature == that.temperature;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
            this.angle = minutes * 360F / (24 * 60);
        }

        public boolean trySetAngle(float angle) {
            if (isWithinSlot(angle) && isWithinNeighbours(angle)) {
                this.angle = angle;
                // Minutes are truncated: an angle of 100.3 gives 401.2, stored as 401.
                this.minutes = (int) (angle * (24 * 60) / 360);
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + minutes;
            result = 31 * result + brightness;
            result = 31 * result + temperature;
            return result;
        }
    }

    /**
     * onNodePressed fires on a hit in ACTION_DOWN; onNodeMoved fires for the dragged node and for
     * each linked node after an accepted move; onNodeReleased fires on up or cancel.
     */
    public interface OnNodeUpdateListener {
        void onNodePressed(@NonNull RhythmNode node);

        void onNodeMoved(@NonNull RhythmNode node);

        void onNodeReleased(@NonNull RhythmNode node);
    }

    /**
     * Returning true for a touched node consumes the press without selecting or reporting that
     * node.
     */
    public interface OnNodeInterceptTouchEventListener {
        boolean shouldInterceptNode(RhythmNode node);
    }
}
