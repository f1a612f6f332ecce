/*
 * Splits panel device beans into per-room pages, creating one PanelDeviceListAdapter per page
 * through the BaseRoomPagerAdapter hooks. Rooms with no matching devices get a single placeholder
 * bean with id "-1" so the page adapter shows its empty layout. The click listener reaches only
 * adapters created after setItemClickListener is called.
 */
package com.calverex.smart.control.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.bean.PanelDeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRoomPagerAdapter;

public class RoomFilterAdapter extends BaseRoomPagerAdapter<PanelDeviceBean> {
    private List<PanelDeviceListAdapter> adapters = new ArrayList<>();
    private PanelDeviceListAdapter currentAdapter;
    private PanelDeviceListAdapter.OnItemClickListener clickListener;
    public RoomFilterAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public List<PanelDeviceBean> filterByRoom(List<PanelDeviceBean> datas, long roomId) {
        // Room -1 returns the input list itself unfiltered; when it is empty the placeholder is
        // appended to the caller's own list.
        if(roomId==-1){
            if (datas.isEmpty()){
                PanelDeviceBean deviceBean=new PanelDeviceBean();
                deviceBean.setDevId("-1");
                datas.add(deviceBean);
            }
            return datas;
        }
        List<PanelDeviceBean>mData = new ArrayList<>();
        for (PanelDeviceBean data : datas) {
            // Matching uses each bean's room list, so a device in several rooms appears on every
            // one of those pages.
            if (data.getRoomBelongList().contains(roomId)) {
                mData.add(data);
            }
        }
        if (mData.isEmpty()){
            PanelDeviceBean deviceBean=new PanelDeviceBean();
            deviceBean.setDevId("-1");
            mData.add(deviceBean);
        }
        return mData;
    }



    @Override
    public RecyclerView.Adapter createAdapter(int index, long roomId) {
        // currentAdapter always refers to the latest page adapter, and the adapters list grows by
        // one on every call.
        currentAdapter=new PanelDeviceListAdapter(activity,roomId);
        if(clickListener!=null){
            currentAdapter.setOnItemClickListener(clickListener);
        }
        adapters.add(currentAdapter);
        return currentAdapter;
    }


    public void release() {

    }





    public void setItemClickListener(PanelDeviceListAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
