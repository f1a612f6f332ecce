/*
 * Wraps one inflated view and caches the children found in it, so each id is searched with
 * findViewById once and later calls read the SparseArray. The setters fetch a child through
 * getView, change it and return the holder, so calls can be chained. The NumberPicker setters cast
 * the child, so their id must name a NumberPicker.
 */
package com.calverex.smart.camera.uiview.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.NumberPicker;

/** A dialog's view and its children, each looked up once by id. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // On a miss, convertView is searched. A null result is stored too, but it still reads as a
        // miss, so an id absent from the tree is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a child of the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** A number picker's values shown as these texts (its range set after, to their indexes). */
    public ViewHolder setNumberPickDisplay(int viewId, String[] values) {
        NumberPicker picker = getView(viewId);
        picker.setDisplayedValues(values);
        return this;
    }

    public ViewHolder setNumberPickStartAndEndValue(int viewId, int start, int end) {
        NumberPicker picker = getView(viewId);
        picker.setMinValue(start);
        picker.setMaxValue(end);
        return this;
    }

    public ViewHolder setNumberPickerCurValue(int viewId, int value) {
        NumberPicker picker = getView(viewId);
        picker.setValue(value);
        return this;
    }

    public ViewHolder setOnValueChangeListener(int viewId, NumberPicker.OnValueChangeListener listener) {
        NumberPicker picker = getView(viewId);
        picker.setOnValueChangedListener(listener);
        return this;
    }
}
