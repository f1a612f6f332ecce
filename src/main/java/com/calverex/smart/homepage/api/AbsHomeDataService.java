package com.calverex.smart.homepage.api;

import androidx.lifecycle.LifecycleOwner;

import unnamed.BaseService;

/** The current home's data for the home page (see {@link IHomeDataApi}). */
public abstract class AbsHomeDataService extends BaseService {
    public abstract IHomeDataApi getHomeDataApi();

    public abstract void initFamilyDataObserver();

    /** The lifecycle owner bounds home data work to the home screen. */
    public abstract void onHomeCreated(LifecycleOwner lifecycleOwner);
}
