package com.calverex.smart.homepage.api;

import androidx.lifecycle.LiveData;

/**
 * The current home's data the home page shows: its name, whether its info is complete, the
 * avatar, and whether the dashboard and the family selector show.
 */
public interface IHomeDataApi {
    LiveData<String> getFamilyName();

    LiveData<Boolean> getFamilyInfoComplete();

    LiveData<String> getAvatar();

    LiveData<Boolean> getShowDashboard();

    LiveData<Boolean> getShowFamilySelector();
}
