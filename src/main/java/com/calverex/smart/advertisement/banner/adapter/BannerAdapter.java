/*
 * Keeps its own list of the banner's items, copied from the list passed in, so later changes to
 * the caller's list do not reach the pages. setDataList replaces the contents and redraws every
 * page, and getItemCount follows the list's size.
 */
package com.calverex.smart.advertisement.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The pages of a banner: one item of data a page. */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> dataList = new ArrayList<>();

    protected BannerAdapter(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public T getData(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
