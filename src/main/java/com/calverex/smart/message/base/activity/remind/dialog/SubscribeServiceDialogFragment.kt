/*
 * Shows a subscription offer dialog whose three tappable views drive the activity-scoped
 * SubscribeServiceViewModel. The subscribe view calls subscribe() and then dismisses, the cancel
 * view dismisses and then calls cancelSubscribe(), and the close layout only dismisses. On pad
 * devices, onStart widens the window to the width AppDeviceUtils computes, with height left to
 * wrap content. Looked-up views are memoized by id until onDestroyView clears them.
 */
package com.calverex.smart.message.base.activity.remind.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.calverex.smart.message.R
import kotlin.jvm.JvmStatic
import unnamed.DeviceCapabilities
import unnamed.AppDeviceUtils
import unnamed.SubscribeServiceViewModel

class SubscribeServiceDialogFragment : DialogFragment() {

    /**
     * Scoped to the host activity, so subscribe and cancel reach the same view model instance the
     * activity and its other fragments get.
     */
    private val viewModel: SubscribeServiceViewModel by activityViewModels()
    /**
     * Maps a view id to the view found in the current view hierarchy; entries are only valid until
     * onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        @JvmStatic
        fun create() = SubscribeServiceDialogFragment()
    }

    override fun getTheme(): Int {
        return R.style.SubscribeServiceDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.subscribeServiceDialog, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache keeps getCachedView from handing out views of a destroyed hierarchy
        // once the fragment creates a new view.
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // The window is resized in onStart because the dialog window exists by then; on other
        // devices the theme's size is kept.
        val isPadDevice = DeviceCapabilities.isPad(requireContext())
        if (isPadDevice) {
            val dialogWidth = AppDeviceUtils.getDialogWidth(requireContext())
            dialog?.window?.apply {
                setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(R.id.subscribeText) as TextView).setOnClickListener(::onSubscribeClicked)
        (getCachedView(R.id.closeLayout) as FrameLayout).setOnClickListener(::onDismissClicked)
        (getCachedView(R.id.cancelText) as TextView).setOnClickListener(::onCancelClicked)
    }

    private fun onSubscribeClicked(view: View) {
        viewModel.subscribe()
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        viewModel.cancelSubscribe()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Finds the view once, then serves it from the map on later calls with the same id.
     */
    fun getCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            // When there is no view yet or the id is absent, this returns null without caching, so
            // a later call looks it up again.
            cachedView = getView()?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

}
