package com.calverex.smart.ipc.panelmore.bean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A detection area drawn over the camera's picture: its corners in the picture view's pixels, and
 * whether it is the one being edited. The camera keeps it as a CameraMotionRegionBean in percent.
 */
public class CameraPolygonDetectionAreaBean {
    private final List<PointF> points = new ArrayList<>();
    private final boolean polygon;
    private boolean selected;

    private CameraPolygonDetectionAreaBean(boolean polygon) {
        this.polygon = polygon;
    }

    /**
     * The area of the region in a view of the given size; a region without corners is the middle
     * quarter of the picture. Null while the view has no size.
     */
    public static CameraPolygonDetectionAreaBean initWithSize(int width, int height, CameraMotionRegionBean region) {
        if (width <= 0 || height <= 0 || region == null) return null;
        CameraPolygonDetectionAreaBean area = new CameraPolygonDetectionAreaBean(region.getIspoly() == 1);
        List<Integer> percent = region.getPoints();
        if (percent.size() < 6) {
            percent = new ArrayList<>();
            int[] square = {25, 25, 75, 25, 75, 75, 25, 75};
            for (int value : square) percent.add(value);
        }
        for (int i = 0; i + 1 < percent.size(); i += 2) {
            area.points.add(new PointF(percent.get(i) * width / 100f, percent.get(i + 1) * height / 100f));
        }
        return area;
    }

    /** The region the camera keeps for this area in a view of the given size. */
    public CameraMotionRegionBean toRegion(int width, int height) {
        CameraMotionRegionBean region = new CameraMotionRegionBean();
        region.setIspoly(polygon ? 1 : 0);
        List<Integer> percent = new ArrayList<>();
        for (PointF point : points) {
            percent.add(Math.round(Math.max(0, Math.min(width, point.x)) * 100f / width));
            percent.add(Math.round(Math.max(0, Math.min(height, point.y)) * 100f / height));
        }
        region.setPoints(percent);
        return region;
    }

    public List<PointF> getPoints() {
        return points;
    }

    /** A polygon's corners move one by one; a rectangle's keep it a rectangle. */
    public boolean isPolygon() {
        return polygon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
