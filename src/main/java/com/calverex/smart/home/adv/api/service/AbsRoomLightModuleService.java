package com.calverex.smart.home.adv.api.service;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.adv.api.IRefresher;

import unnamed.BaseService;

/** The room light module: its menu entries and its part of a room or home page, added as the page is created. */
public abstract class AbsRoomLightModuleService extends BaseService {

    public abstract void onCustomMenuCreated(Fragment fragment);

    public abstract void onContainerCreated(Fragment fragment, IRefresher refresher);

    /** Adds its header (e.g. the room's light shortcuts) above the room tabs of the rooms tab. */
    public abstract void addCustomHeader(ViewGroup header);

    /** Its own card holder for a room page's view type, or null to leave the type to the page. */
    public abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position);
}
