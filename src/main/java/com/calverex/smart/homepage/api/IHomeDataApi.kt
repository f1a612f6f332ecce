package com.calverex.smart.homepage.api

import androidx.lifecycle.LiveData

/**
 * The current home's data the home page shows: its name, whether its info is complete, the
 * avatar, and whether the dashboard and the family selector show.
 */
interface IHomeDataApi {
    fun getFamilyName(): LiveData<String>

    fun getFamilyInfoComplete(): LiveData<Boolean>

    fun getAvatar(): LiveData<String>

    fun getShowDashboard(): LiveData<Boolean>

    fun getShowFamilySelector(): LiveData<Boolean>
}
