package com.calverex.smart.scene.home.homecard

import android.content.Context

/**
 * The current home's delayed scene runs, kept in memory for the home's schedule card (ScheduleUiCard);
 * FamilyScheduleModuleApp refreshes them when the card home refreshes or the home changes. No line of the
 * tree names the cloud's API of a home's delayed runs (SceneRepositoryImpl refuses a delayed run), so a
 * refresh finds none: the list is empty.
 */
object FamilyScheduleMemoryRepo {
    @Volatile
    var jobs: List<ScheduleJob> = emptyList()
        private set

    fun refresh(context: Context) {
        jobs = emptyList()
    }
}
