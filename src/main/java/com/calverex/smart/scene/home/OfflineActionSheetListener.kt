/*
 * Handles the user's choice in the offline action sheet that navigate builds for a
 * SceneOperateEvent. Index 0 opens the offline-device list dialog for the event's scene. Index 1
 * calls the event's operate callback with its sceneId, and any other index does nothing. The event
 * is typed as NavigationEvent, but both branches cast it to SceneOperateEvent, so any other event
 * throws ClassCastException when one of those items is picked.
 */
package com.calverex.smart.scene.home

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment
import com.calverex.smart.widget.common.action_sheet.api.IThingCommonActionSheet

internal class OfflineActionSheetListener(
    private val activity: Activity,
    private val event: NavigationEvent
) : IThingCommonActionSheet.OnSelectListener {
    override fun onSelect(
        actionSheet: IThingCommonActionSheet,
        index: Int,
        option: CharSequence
    ) {
        when (index) {
            0 -> {
                if (activity is FragmentActivity) {
                    val fm = activity.supportFragmentManager
                    // Showing a dialog on a finishing activity or after state is saved would make
                    // the FragmentManager throw IllegalStateException, so the dialog opens only
                    // when all four checks pass.
                    if (!activity.isFinishing && !activity.isDestroyed
                        && !fm.isDestroyed && !fm.isStateSaved
                    ) {
                        SceneOfflineDeviceListDialogFragment
                            .newInstance((event as NavigationEvent.SceneOperateEvent).sceneId)
                            .show(
                                activity.supportFragmentManager,
                                SceneOfflineDeviceListDialogFragment::class.java.name
                            )
                    } else {
                        L.e(
                            "ExecuteScene.execute",
                            "NavigationToOffline failed, manager isDestroyed or isStateSaved!!!"
                        )
                    }
                } else {
                    L.e(
                        "ExecuteScene.execute",
                        "NavigationToOffline failed, context is not FragmentActivity!!!"
                    )
                }
            }

            // Index 1 is the manual or automatic operate entry, so control returns to the callback
            // supplied by the view model.
            1 -> {
                (event as NavigationEvent.SceneOperateEvent).operate(event.sceneId)
            }
        }
    }
}
