/*
 * Supplies the per-room device lists for a room pager of shareable devices. filterByRoom narrows
 * the beans to one room, or returns them all for id -1. createAdapter builds one
 * ShareDevListAdapter per room and routes item clicks to the hosting AddShareDevicesActivity.
 * refreshAdapters redraws every adapter held in the inherited roomAdapters map.
 */
package com.calverex.smart.sharedevice.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.smart.sharedevice.ui.AddShareDevicesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseRoomPagerAdapter;

public class RoomShareDevicePager extends BaseRoomPagerAdapter<ShareDeviceUIBean> {

    private List<String> resourceFiles = new ArrayList<>();

    public RoomShareDevicePager(Activity context) {
        super(context);

        resourceFiles.add("share_device_list.mist");
    }

    @Override
    public List<ShareDeviceUIBean> filterByRoom(List<ShareDeviceUIBean> list, long id) {
        // For -1 the caller gets the input list itself, not a copy; any other id builds a new
        // list.
        if(id==-1){//全屋
            return list;
        }else{//某个房间
            List<ShareDeviceUIBean> result = new ArrayList<>();
            for(ShareDeviceUIBean deviceUIBean:list){
                // A device appears under every room its getRoomBelongList contains, so a device in
                // rooms 3 and 5 shows on both pages.
                if(deviceUIBean.getRoomBelongList().contains(id)){
                    result.add(deviceUIBean);
                }
            }
            return result;
        }
    }

    @Override
    public RecyclerView.Adapter<ShareDevListAdapter.ShareDevListViewHolder> createAdapter(int position, long roomId) {

        ShareDevListAdapter adapter = new ShareDevListAdapter(activity,roomId);
        // The click handler casts activity to AddShareDevicesActivity, so this pager must be
        // constructed with that activity or a tap throws ClassCastException.
        adapter.setOnItemClickListener(new ShareDevListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ShareDeviceUIBean deviceUIBean) {
                ((AddShareDevicesActivity)activity).toggleDevice(deviceUIBean);
            }
        });

        return adapter;
    }


    public void refreshAdapters(){
        if(!roomAdapters.isEmpty()){
            for (Map.Entry<Long,RecyclerView.Adapter> entry:roomAdapters.entrySet()){
                // The cast relies on every stored adapter being a ShareDevListAdapter, as
                // createAdapter produces.
                ShareDevListAdapter sharedevAdapter = (ShareDevListAdapter)entry.getValue();
                sharedevAdapter.notifyDataSetChanged();
            }
        }
    }


}
