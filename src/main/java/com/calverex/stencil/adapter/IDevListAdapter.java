package com.calverex.stencil.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** A room page's device list: takes the room's devices. */
public interface IDevListAdapter<T> {
    DiffUtil.DiffResult calculateDiff(List<T> data, List<T> newData);

    void updateData(List<T> data);
}
