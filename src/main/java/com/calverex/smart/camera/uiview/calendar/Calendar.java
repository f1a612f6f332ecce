package com.calverex.smart.camera.uiview.calendar;

/** The camera pages' calendar: a chosen day is told to its choose listener. */
public class Calendar {
    public interface OnChooseListener {
        /** A day chosen; outOfRange when it lies outside the days that may be chosen. */
        void onSingleChoose(int year, int month, int day, boolean outOfRange, int index1, int index2);
    }
}
