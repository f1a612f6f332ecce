/*
 * Shows a device's detected faces in a four-column grid and handles the recognition switch, a
 * multi-select edit mode for saving or deleting faces, and opening a face's detail screen.
 * FaceRecognitionPresenter loads the data and calls back through the IFaceDetectView methods,
 * which fill the adapter, set the switch and service status, and show the add-face dialog. In
 * onCreate the order matters: toolbar views are looked up first, then listeners are wired, then
 * initData creates the presenter and takes a one-time snapshot of the recognition state. Edit-mode
 * state lives in the adapter's mode codes, and the activity mirrors it in the toolbar text, the
 * edit bar and the save card.
 */
package com.calverex.smart.ipc.recognition.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.recognition.adapter.FaceDetectAdapter
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.calverex.smart.ipc.recognition.view.IFaceDetectView
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.ActivityFaceRecognitionBinding
import unnamed.ActivityNavigator
import unnamed.AddFaceDialog
import unnamed.DeleteConfirmDialog
import unnamed.DialogManager
import unnamed.FaceDetectItem
import unnamed.FaceRecognitionPresenter
import unnamed.FaceRecognitionConstants

/**
 * The activity is launched through the ThingPageRoute annotation and takes the role of the face
 * view that the presenter drives.
 */
@ThingPageRoute
class FaceRecognitionActivity : BaseCameraActivity(), IFaceDetectView {
    private lateinit var binding: ActivityFaceRecognitionBinding
    /**
     * Set only by animateHidePanel from llTop's height. It stays 0 until the first hide, so a show
     * before any hide animates from 0 to 0.
     */
    private var topHeight = 0
    private lateinit var ivArrow: ImageView
    private lateinit var tvCancel: TextView

    private lateinit var mPresenter: FaceRecognitionPresenter

    private lateinit var recognitionState: FaceRecognitionConstants.RecognitionState
    /**
     * Empty until onServiceStatusLoaded supplies a bean. Until then the switch listener treats the
     * service as not "activated" in the ALL and SERVICE states.
     */
    private var serveStatus: String = ""

    private lateinit var addFaceDialog: AddFaceDialog
    /**
     * Null until showFaceList receives a non-empty list. Callers use safe calls, so list updates
     * and results that arrive earlier are dropped.
     */
    private var faceAdapter: FaceDetectAdapter? = null

    companion object

    /**
     * Slides view from -topHeight back to 0 over 500 ms while fading the panel from alpha 0 to 1.
     * This reverses animateHidePanel.
     */
    private fun animateShowPanel(view: View, panel: View) {
        val animator = ObjectAnimator.ofFloat(view, "translationY", -topHeight.toFloat(), 0f)
        animator.duration = 500
        animator.start()

        val animation = AlphaAnimation(0f, 1f).apply {
            duration = 500
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // The panel is made visible when the fade starts, because animateHidePanel
                    // left it INVISIBLE.
                    panel.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The footer comes back only after the fade ends, so it does not appear over a
                    // half-faded panel.
                    binding.recordFooter.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    
                }
            })
        }
        // The animation is assigned and then started on the panel, matching animateHidePanel.
        panel.animation = animation
        panel.startAnimation(animation)
    }

    private fun animateHidePanel(view: View, topView: View) {
        // The height is captured before sliding, so animateShowPanel can slide back by the same
        // distance.
        topHeight = topView.height
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -topHeight.toFloat())
        animator.duration = 500
        animator.start()

        val animation = AlphaAnimation(1f, 0f).apply {
            duration = 500
            // fillAfter keeps the final alpha of 0 on screen until the view is hidden in
            // onAnimationEnd.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // INVISIBLE rather than GONE keeps llTop's layout space, so the translated
                    // view's offset still lines up when it slides back.
                    topView.visibility = View.INVISIBLE
                    binding.recordFooter.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    
                }
            })
        }
        topView.animation = animation
        topView.startAnimation(animation)
    }

    private fun showDisableConfirmDialog() {
        // Asks whether to disable recognition. Confirm sends the request to the presenter, and
        // cancel turns the switch back off.
        val dialog = DialogManager.getInstance().getConfirmAndCancelDialog(
            this,
            getString(R.string.service_dialog_title),
            getString(R.string.service_dialog_content),
            getString(R.string.service_dialog_confirm),
            getString(R.string.service_dialog_cancel),
            false,
            false
        ) { _, type ->
            when (type) {
                DialogBuilder.CLICK.TYPE_CONFIRM -> mPresenter.disableRecognition()
                // setCheckedNoEvent changes the switch without firing its listener again, which
                // would reopen this dialog.
                DialogBuilder.CLICK.TYPE_CANCEL -> binding.switchRecognition.setCheckedNoEvent(false)
                else -> {}
            }
            true
        }
        dialog?.show()
    }

    private fun initData() {
        // The presenter is bound to mDevId, the device id that is also passed to the detail and
        // service screens.
        mPresenter = FaceRecognitionPresenter(baseContext, this, this, mDevId)
        mPresenter.loadData()
        // Read once after loadData and never refreshed, so the switch listener and onResume both
        // use this snapshot.
        recognitionState = mPresenter.getRecognitionState()

        // In the ALL and SERVICE states a toggle reaches the presenter only when the service is
        // "activated". Otherwise any toggle, on or off, opens the confirm dialog. Example:
        // serveStatus is still "" and the user switches on, so the dialog shows.
        binding.switchRecognition.setOnCheckedChangeListener { _, isChecked ->
            when (recognitionState) {
                FaceRecognitionConstants.RecognitionState.ALL, FaceRecognitionConstants.RecognitionState.SERVICE ->
                    if ("activated" == serveStatus) {
                        mPresenter.setRecognitionEnabled(isChecked)
                    } else {
                        showDisableConfirmDialog()
                    }
                else -> mPresenter.setRecognitionEnabled(isChecked)
            }
        }

        // The service entry is shown only in states that include the service, ALL and SERVICE.
        when (recognitionState) {
            FaceRecognitionConstants.RecognitionState.FACE,
            FaceRecognitionConstants.RecognitionState.NONE -> binding.serviceEntry.visibility = View.GONE
            else -> binding.serviceEntry.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        ivArrow.visibility = View.VISIBLE

        ivArrow.setOnClickListener {
            ActivityNavigator.navigateBack(this)
        }
        binding.serviceEntry.setOnClickListener {
            // The device id travels to the service status screen under "extra_camera_uuid".
            val bundle = Intent(this, FaceRecognitionAddedServiceStatueActivity::class.java)
                .putExtra("extra_camera_uuid", mDevId)
            ActivityNavigator.navigate(this, bundle, 0, false)
        }

        binding.tvEdit.setOnClickListener {
            // Each tap advances the adapter's mode. Taps before an adapter exists do nothing.
            val adapter = faceAdapter ?: return@setOnClickListener
            // Adapter modes: 101 normal, 102 selecting, 103 all selected
            when (adapter.getMode()) {
                // Enters selection mode: the back arrow is swapped for cancel, the edit bar
                // appears, and the record panel slides up under the top bar.
                101 -> {
                    setTitle(getString(R.string.face_select_title))
                    binding.tvEdit.text = getString(R.string.select_all)
                    ivArrow.visibility = View.GONE
                    tvCancel.visibility = View.VISIBLE
                    binding.editBar.visibility = View.VISIBLE
                    adapter.setMode(102)
                    adapter.notifyDataSetChanged()
                    binding.recordFooter.visibility = View.GONE
                    animateHidePanel(binding.faceRecognitionRecord, binding.llTop)
                }
                102 -> {
                    // Saving is enabled only when selectAll's result is 2 or more. With one face,
                    // select-all leaves the save card disabled.
                    if (adapter.selectAll() >= 2) {
                        binding.cvSave.setClickable(true)
                        binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_enabled))
                    } else {
                        binding.cvSave.setClickable(false)
                        binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_disabled))
                    }
                    // The activity does not change the mode to 103 here. The next tap follows
                    // whatever mode the adapter reports.
                    binding.tvEdit.text = getString(R.string.cancel_select_all)
                }
                103 -> {
                    // Clears every selection and disables saving, since no faces remain selected.
                    adapter.deselectAll()
                    binding.tvEdit.text = getString(R.string.select_all)
                    binding.cvSave.setClickable(false)
                    binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_disabled))
                }
            }
        }

        binding.cvSave.setOnClickListener {
            // The adapter's whole data list is passed to the presenter.
            faceAdapter?.let { mPresenter.saveFaces(it.getData()) }
        }

        binding.btnDelete.setOnClickListener {
            val adapter = faceAdapter ?: return@setOnClickListener
            // With no face selected, the delete dialog is not opened.
            if (adapter.countSelected() < 1) return@setOnClickListener
            val deleteDialog = DeleteConfirmDialog(this, R.style.delete_dialog) {
                // The confirm callback deletes using the adapter's full data list, then disables
                // the save card.
                mPresenter.deleteFaces(adapter.getData())
                binding.cvSave.setClickable(false)
                binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_disabled))
            }
            deleteDialog.show()
        }

        tvCancel.setOnClickListener {
            resetToNormalMode()
        }
    }

    /**
     * An empty list disables editing, clears the adapter and shows the empty view.
     */
    override fun onFaceListUpdated(faceList: MutableList<FaceDetectItem>) {
        // When no adapter exists yet, the list is dropped but the empty and list views are still
        // switched.
        faceAdapter?.setData(faceList)
        if (faceList.size == 0) {
            binding.tvEdit.setTextColor(Color.GRAY)
            binding.tvEdit.setClickable(false)
            binding.emptyView.visibility = View.VISIBLE
            binding.rvFaces.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.rvFaces.visibility = View.VISIBLE
        }
    }

    override fun onFacesDeleted() {
        // After a deletion the presenter's delete state is reset and saving is disabled, since the
        // selection is gone.
        mPresenter.resetDeleteState()
        binding.cvSave.setClickable(false)
        binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_disabled))
    }

    /**
     * Undoes the mode-101 setup: restores the title, the edit text and the back arrow, clears
     * selections, hides the edit bar and slides the panel back down. Called from the cancel
     * button.
     */
    fun resetToNormalMode() {
        setTitle(R.string.face_recognition_title)
        binding.tvEdit.text = getString(R.string.face_edit)
        tvCancel.visibility = View.GONE
        ivArrow.visibility = View.VISIBLE
        faceAdapter?.resetSelection()
        binding.editBar.visibility = View.GONE
        animateShowPanel(binding.faceRecognitionRecord, binding.llTop)
        binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_disabled))
        binding.cvSave.isClickable = false
    }

    override fun onServiceStatusLoaded(bean: FaceServiceStatueBean?) {
        // A null bean leaves the status text and the switch unchanged.
        if (bean != null) {
            serveStatus = bean.serveStatus
            val isActivated = "activated" == serveStatus
            if (isActivated) {
                binding.tvServiceStatus.text = getString(R.string.service_status_activated)
                // The switch reflects the presenter's own flag only while the service is
                // activated. Otherwise it is forced off. Both paths set it without firing the
                // listener.
                binding.switchRecognition.setCheckedNoEvent(mPresenter.isSwitchActivated)
            } else {
                binding.tvServiceStatus.text = getString(R.string.service_status_inactive)
                binding.switchRecognition.setCheckedNoEvent(false)
            }
        }
    }

    override fun showFaceList(faceList: MutableList<FaceDetectItem>) {
        // An empty list only disables the edit control and leaves any earlier adapter in place.
        if (faceList.isEmpty()) {
            binding.tvEdit.setTextColor(Color.GRAY)
            binding.tvEdit.setClickable(false)
        } else {
            binding.tvEdit.setClickable(true)
            binding.tvEdit.setTextColor(resources.getColor(R.color.edit_text_enabled))
            binding.emptyView.visibility = View.GONE
            binding.rvFaces.visibility = View.VISIBLE

            // Each non-empty call builds a new adapter, which replaces the previous one and resets
            // edit mode state.
            faceAdapter = FaceDetectAdapter(this, faceList, object : FaceDetectAdapter.OnClickListener {
                override fun onItemClick(v: View, selects: Int, isSelect: Boolean, position: Int) {
                    // isSelect marks a tap made during selection, and selects is the count now
                    // selected. Example: 4 items with 4 selected gives mode 103, "cancel select
                    // all" and saving enabled. 1 selected gives mode 102 and saving disabled.
                    if (isSelect) {
                        val adapter = faceAdapter ?: return
                        if (selects < adapter.itemCount) {
                            adapter.setMode(102)
                            binding.tvEdit.text = getString(R.string.select_all)
                        } else {
                            adapter.setMode(103)
                            binding.tvEdit.text = getString(R.string.cancel_select_all)
                        }
                        if (selects >= 2) {
                            binding.cvSave.setClickable(true)
                            binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_enabled))
                        } else {
                            binding.cvSave.setClickable(false)
                            binding.cvSave.setCardBackgroundColor(resources.getColor(R.color.card_disabled))
                        }
                    } else {
                        // Outside selection, the tap opens the detail screen with the item stored
                        // in the view's tag, its position and the device id, using request code
                        // 200.
                        val intent = Intent(this@FaceRecognitionActivity, FaceDetailActivity::class.java)
                        intent.putExtra("bean", v.tag as FaceDetectItem)
                        intent.putExtra("position", position)
                        intent.putExtra("extra_camera_uuid", mDevId)
                        ActivityNavigator.navigateForResult(this@FaceRecognitionActivity, intent, 200, 0, false)
                    }
                }
            })
            binding.rvFaces.setLayoutManager(GridLayoutManager(this, 4))
            binding.rvFaces.setAdapter(faceAdapter)
        }
    }

    override fun updateFaceList(list: MutableList<FaceDetectItem>) {
        faceAdapter?.setData(list)
    }

    override fun getPageName(): String = "FaceRecognitionActivity"

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.face_recognition_title)
        ivArrow = mToolBar.findViewById(R.id.iv_menu_left_1)
        tvCancel = mToolBar.findViewById(R.id.tv_cancel)
    }

    /**
     * A count of 0 or less shows no dialog. Each call creates a new dialog whose action asks the
     * presenter to add a face.
     */
    override fun showAddFaceDialog(faceNum: Int) {
        if (faceNum <= 0) return
        addFaceDialog = AddFaceDialog(
            this,
            R.style.add_face_dialog,
            baseContext.resources.displayMetrics.widthPixels,
            faceNum
        ) { mPresenter.addFace(this) }
        // The dialog is pinned to the bottom of the window, and the screen width is passed to it.
        addFaceDialog.window?.attributes?.gravity = Gravity.BOTTOM
        addFaceDialog.updateFaceCount(faceNum)
        addFaceDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode, not requestCode: 200 removes the item at the returned position,
        // 201 renames it, and 202 reloads everything. A missing position defaults to -1 and is
        // skipped.
        when (resultCode) {
            200 -> {
                if (data != null) {
                    if (data.getIntExtra("position", -1) > -1) {
                        faceAdapter?.removeItem(data.getIntExtra("position", -1))
                        faceAdapter?.notifyItemRemoved(data.getIntExtra("position", -1))
                    }
                }
            }
            201 -> {
                if (data != null) {
                    if (data.getIntExtra("position", -1) > -1) {
                        faceAdapter?.updateItemName(
                            data.getIntExtra("position", -1),
                            data.getStringExtra("name")
                        )
                    }
                }
            }
            202 -> mPresenter.loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme pushed before super.onCreate is popped in onDestroy, so the two stay paired.
        CameraUIThemeUtils.getInstance().pushTheme(2)
        super.onCreate(savedInstanceState)
        binding = ActivityFaceRecognitionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initToolbar must run before initView, which uses the lateinit ivArrow and tvCancel.
        initToolbar()
        initView()
        // initData needs the inflated binding. It must run before start and before onStart reads
        // mPresenter.
        initData()
        mPresenter.start()
    }

    override fun onDestroy() {
        // The presenter is shut down before the activity's own teardown, and the theme is popped
        // last.
        mPresenter.onDestroy()
        super.onDestroy()
        CameraUIThemeUtils.getInstance().popTopTheme()
    }

    override fun onResume() {
        super.onResume()
        // Only the states that include the service refresh when the screen returns to the
        // foreground.
        when (recognitionState) {
            FaceRecognitionConstants.RecognitionState.ALL,
            FaceRecognitionConstants.RecognitionState.SERVICE -> mPresenter.refresh()
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // The switch is synced from the presenter each time the screen starts, without firing the
        // listener.
        binding.switchRecognition.setCheckedNoEvent(mPresenter.isSwitchActivated)
    }
}
