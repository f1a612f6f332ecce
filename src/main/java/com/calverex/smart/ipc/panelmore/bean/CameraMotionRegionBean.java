package com.calverex.smart.ipc.panelmore.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A detection area as the camera keeps it in its area data point (motion_area: one, multi_motion_area:
 * a list; the JSON form is ours, no line gives the camera's): ispoly 1 for a polygon, 0 for a
 * rectangle, and its corners as x, y pairs in percent of the picture.
 */
public class CameraMotionRegionBean {
    private int ispoly;
    private List<Integer> points = new ArrayList<>();

    public int getIspoly() {
        return ispoly;
    }

    public void setIspoly(int ispoly) {
        this.ispoly = ispoly;
    }

    public List<Integer> getPoints() {
        return points;
    }

    public void setPoints(List<Integer> points) {
        this.points = points == null ? new ArrayList<>() : points;
    }
}
