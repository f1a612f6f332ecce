/*
 * Fetches the current home's rooms through the shared data manager, then looks the room up in the
 * manager's cache, whether the fetch succeeded or failed. Only a known room's colour dimming scene
 * is requested. A found scene is passed in a bundle to a child fragment, and otherwise the empty
 * view is shown.
 */
package com.calverex.smart.light.scene.plug.dimming.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calverex.smart.light.scene.api.bean.LightSceneRoomBean
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import com.calverex.smart.light.scene.plug.R
import unnamed.HomeContextUtils
import unnamed.LightSceneDimmingRepositoryImpl
import unnamed.ToastUtil

/**
 * The dimming page's panel for a room (argument roomId): the home's light scenes are loaded by room, and the room's
 * colour dimming scene gets the colour panel (DimmingColourFragment); a room without one says so. Closing the panel
 * ends the page.
 */
class DimmingDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layoutDimmingDialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives 0, which is then looked up as room "0" like any other id.
        val roomId = arguments?.getLong("roomId") ?: 0L
        LightSceneDataManager.getInstance().fetchRooms(HomeContextUtils.getCurrentHomeId(),
            object : LightSceneDataManager.SceneDataListener<List<LightSceneRoomBean>> {
                override fun onSuccess(result: List<LightSceneRoomBean>) {
                    // The fetch callback may arrive after the fragment has been removed, so
                    // nothing is shown then.
                    if (isAdded) showRoom(roomId)
                }

                override fun onFailure(code: String?, msg: String?) {
                    if (!isAdded) return
                    ToastUtil.show(context, msg)
                    // After the failure toast the room is still looked up, so a room already in
                    // the manager's cache can still be shown.
                    showRoom(roomId)
                }
            })
    }

    private fun showRoom(roomId: Long) {
        val room = LightSceneDataManager.getInstance().getRoomById(roomId.toString())
        // With no room the repository is not asked, and the colour scene stays null, which leads
        // to the empty view.
        val colourScene = room?.let { LightSceneDimmingRepositoryImpl().getDimmingScenes(roomId).dimingColorScene }
        if (colourScene == null) {
            view?.findViewById<View>(R.id.viewIdDimmingEmpty)?.visibility = View.VISIBLE
            return
        }
        // The replace runs at once and does not throw if the state has already been saved, for
        // example when the callback arrives late.
        childFragmentManager.beginTransaction()
            .replace(R.id.viewIdDimmingPanel, DimmingColourFragment().apply {
                arguments = Bundle().apply { putSerializable("colorScene", colourScene) }
            })
            .commitNowAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the panel in any way ends the hosting activity, since the panel is that page's
        // only content.
        activity?.finish()
    }
}
