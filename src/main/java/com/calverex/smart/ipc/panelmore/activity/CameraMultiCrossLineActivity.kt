/*
 * Shows a device snapshot with editable detection areas drawn over it, plus a row of numbered
 * labels used to select areas, and lets the user add, delete and save those areas. onCreate binds
 * the layout, wires the click handlers, creates a MultiNapShotViewModel for the device, registers
 * observers and only then calls load, so every result reaches the UI. The view model's area list
 * feeds both the overlay view and the labels, and edits made in the overlay call back to refresh
 * the labels. The snapshot bitmap resizes the image view before its displayed size is reported
 * back to the view model.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.uiview.extend.gone
import com.calverex.smart.camera.uiview.extend.visibleOrGone
import com.calverex.smart.camera.uiview.extend.enableWithGray
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView

import unnamed.CameraMultiCrossLineBinding
import unnamed.DialogManager
import unnamed.Logger
import unnamed.MultiNapShotViewModel
import unnamed.ToastUtils

class CameraMultiCrossLineActivity : BaseCameraActivity() {

    private lateinit var binding: CameraMultiCrossLineBinding
    /**
     * Nullable because it is created in onCreate after initView, so the click handlers set there
     * reach it only through safe calls.
     */
    private var viewModel: MultiNapShotViewModel? = null
    /**
     * Kept so showDeleteDialog never stacks a second dialog and onPause can dismiss it.
     */
    private var dialog: IDialog? = null
    private fun initLiveDataObserver() {
        viewModel?.run {
            areaList.observe(this@CameraMultiCrossLineActivity) { data ->
                binding.napShotView.updateDetectionAreas(data)
                updateAreaLabels(data)
            }
            // The add and delete controls are shown or hidden together. updateAreaLabels also sets
            // delete visibility, so whichever runs last decides it.
            addEnabled.observe(this@CameraMultiCrossLineActivity) { enabled ->
                binding.ivAreaAdd.visibleOrGone(enabled)
                binding.dtvNapshotDelete.visibleOrGone(enabled)
            }
            napShotBitmap.observe(this@CameraMultiCrossLineActivity) { bitmap ->
                Logger.info("CameraMultiScreenNapShotActivity", "initLiveDataObserver: ${Thread.currentThread()}")

                // The post defers reading the width and height until the pending layout pass is
                // done. It runs whether or not a bitmap arrived, so the view model always gets a
                // size.
                val viewSizeSetter = {
                    binding.ivNapShot.post {
                        viewModel?.setViewSize(binding.ivNapShot.width, binding.ivNapShot.height)
                    }
                }

                bitmap?.let {
                    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed first so the resize runs only once for each bitmap.
                            binding.flNapShotContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Shrink the snapshot view to the bitmap's aspect ratio
                            val imageView = binding.ivNapShot
                            val lp = (imageView.layoutParams as ConstraintLayout.LayoutParams)
                            val vWidth = binding.ivNapShot.width.toFloat()
                            val vHeight = binding.ivNapShot.height.toFloat()
                            val bWidth = it.width.toFloat()
                            val bHeight = it.height.toFloat()
                            val bRatio = bWidth / bHeight

                            // Only one side shrinks. For a 1000x500 view (ratio 2), a 1920x1080
                            // bitmap (ratio 1.78) keeps the height and sets width to 500*1.78 ≈
                            // 888, while a 2.5 ratio bitmap keeps the width and sets height to
                            // 1000/2.5 = 400.
                            if (bRatio > vWidth / vHeight) {
                                lp.height = (vWidth / bRatio).toInt()
                            } else {
                                lp.width = (vHeight * bRatio).toInt()
                            }
                            imageView.layoutParams = lp

                            binding.ivNapShot.setImageBitmap(it)
                            viewSizeSetter()
                        }
                    }
                    // If the container is already laid out, the resize runs at once. Otherwise it
                    // waits for the first global layout.
                    if (binding.flNapShotContainer.width > 0) {
                        listener.onGlobalLayout()
                    } else {
                        binding.flNapShotContainer.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    }
                } ?: viewSizeSetter()

                // A null bitmap also gets a toast, after the size has been reported.
                bitmap ?: ToastUtils.showToast(this@CameraMultiCrossLineActivity, R.string.s5)
            }
            saveResult.observe(this@CameraMultiCrossLineActivity) { isSuccess ->
                hideLoading()
                if (isSuccess) {
                    finishActivity()
                } else {
                    val context: Context = this@CameraMultiCrossLineActivity
                    ToastUtils.showToastText(context, context.getString(R.string.T))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAreaLabels(areas: List<CameraPolygonDetectionAreaBean>?) {
        areas ?: return
        Logger.debug("CameraMultiScreenNapShotActivity", "notifyDataSetChanged：$areas")
        // Visible labels are numbered from 1. The area for each slot is read from the view model's
        // current list, not from the areas argument. With 3 areas and 4 label views, slots 0 to 2
        // show the string plus 1, 2 and 3, and slot 3 is hidden.
        var i = 1
        val count = binding.llAreaNumbers.childCount
        for (j in 0 until count) {
            val areaLayout = binding.llAreaNumbers.getChildAt(j) as TextView
            val area = getAreaBean(j)
            if (area != null) {
                areaLayout.text = getString(com.calverex.smart.ipc.camera.ui.R.string.V2) + i++
                areaLayout.visible()
                areaLayout.isSelected = area.isSelected
            } else {
                areaLayout.gone()
            }
        }
        binding.napShotView.refreshAreas()
        // Delete is offered only while more than one area exists, matching the guard in
        // showDeleteDialog.
        binding.dtvNapshotDelete.visibleOrGone(areas.size > 1)
        // The number of label views caps how many areas can exist. Add stays enabled only while
        // there are fewer areas than slots.
        binding.ivAreaAdd.enableWithGray(areas.size < binding.llAreaNumbers.childCount)
    }

    /**
     * getOrElse gives null for an index past the end, and updateAreaLabels hides that slot.
     */
    private fun getAreaBean(index: Int) = viewModel?.areaList?.value?.getOrElse(index) { null }

    override fun getPageName() = "CameraMultiScreenNapShotActivity"

    override fun initSystemBarColor() {
        // Clears the fullscreen flag, which initView adds again.
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun isDefaultScreenOrientation() = false

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        StatusBarCompat.setStatusBarColor(this, 0xFF161823.toInt())
        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).fitsSystemWindows = false
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.ivBack.setOnClickListener() {
            finishActivity()
        }
        binding.tvSave.setOnClickListener {
            showLoading()
            viewModel?.save()
        }
        // Each label is tagged with its own index, so a click selects the area in that slot, or
        // null if the slot has no area.
        val areaPosition = {
            val areaNumberCount = binding.llAreaNumbers.childCount
            (0 until areaNumberCount).forEach { index ->
                (binding.llAreaNumbers.getChildAt(index) as TextView).apply {
                    tag = index
                    setOnClickListener {
                        Logger.debug("CameraMultiScreenNapShotActivity", "onSingleTapUp")
                        viewModel?.selectArea(getAreaBean(tag as Int))
                    }
                }
            }
        }
        areaPosition()

        binding.ivAreaAdd.setOnClickListener {
            viewModel?.addArea()
        }
        binding.dtvNapshotDelete.setOnClickListener {
            showDeleteDialog()
        }
        // When the overlay reports a change, the labels are rebuilt from the view model's current
        // list.
        binding.napShotView.setOnMultiScreenNapShotViewListener(object : MultiScreenNapShotView.OnMultiScreenNapShotViewListener {
            override fun onAreaChanged() {
                viewModel?.areaList
                    ?.value
                    ?.let {
                        updateAreaLabels(it)
                    }
            }
        })
    }

    private fun showDeleteDialog() {
        // At least one area must remain, so with zero or one area the dialog never opens.
        val num: Int = viewModel?.areaList?.value?.size ?: 0
        if (num <= 1) {
            return
        }
        // Returns early if a dialog is already showing.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        dialog = DialogManager.getInstance()
            .getConfirmAndCancelDialog(this, getString(R.string.e9), getString(R.string.d9), getString(R.string.U1), getString(R.string.p), false, true,
                { dialogBuilder, click ->
                    when (click) {
                        // Only confirm deletes. deleteArea takes no argument, so the view model
                        // decides which area goes. Returning true is passed back from every click.
                        DialogBuilder.CLICK.TYPE_CONFIRM -> viewModel?.deleteArea()
                        else -> {
                        }
                    }
                    true
                })?.apply { show() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape is forced before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        binding = CameraMultiCrossLineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // The factory passes mDevId into the view model. ViewModelProvider reuses the same
        // instance across configuration changes, and the factory runs only when none exists yet.
        viewModel =
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = MultiNapShotViewModel(mDevId) as T
            })[MultiNapShotViewModel::class.java]
        // dpCode is optional and is set before load so that load can use it.
        intent.getStringExtra("dpCode")?.let {
            viewModel?.dpCode = it
        }

        initLiveDataObserver()
        // Called after the observers are registered.
        viewModel?.load()
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause and cleared, so the next delete request builds a fresh dialog.
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /**
         * Puts only the device id under extra_camera_uuid. dpCode is read in onCreate but not
         * added here.
         */
        fun createIntent(devId: String?, context: Context?) = Intent(context, CameraMultiCrossLineActivity::class.java)
            .apply {
                putExtra("extra_camera_uuid", devId)
            }
    }

}
