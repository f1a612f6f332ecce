package com.calverex.smart.home.adv.api.service;

import androidx.fragment.app.Fragment;

import com.calverex.smart.home.adv.api.IRefresher;

import unnamed.BaseService;

/** The room light module: its menu entries and its part of a room or home page, added as the page is created. */
public abstract class AbsRoomLightModuleService extends BaseService {

    public abstract void onCustomMenuCreated(Fragment fragment);

    public abstract void onContainerCreated(Fragment fragment, IRefresher refresher);
}
