/*
 * Screen for managing a doorbell's voice messages: it lists saved clips, plays one on icon tap,
 * records a new clip, and renames or deletes clips from a swipe menu. The presenter holds the data
 * and does the audio work; the list and the playing item are pushed back in through setAudioList
 * and setPlayingAudio, and the private adapter only displays them. Recording runs in order: button
 * click, permission check, expand, start; then stop, save dialog, and saving or deleting the file.
 * The isSaving flag blocks new recording between stop and the save dialog's answer, and
 * fadeAnimator is shared by the panel animation and updateRecordControls.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.dimencompat.R.dimen
import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioBlock
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.uiview.extend.gone
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.io.File
import kotlin.math.min
import unnamed.ActivityDoorbellVoiceManagerBinding
import unnamed.CameraErrorLogger
import unnamed.FileCopyUtil
import unnamed.GlobalLoadingDialog
import unnamed.CameraLogger
import unnamed.ServiceLocator
import unnamed.StatusBarUtils
import unnamed.SwipeMenuItemBuilder
import unnamed.ToastUtils2
import unnamed.VoiceMessagePresenter
import unnamed.ViewClickUtils

@ThingPageRoute
class DoorbellVoiceManagerActivity : BaseCameraActivity() {


    /**
     * True from stopRecord until the save dialog is confirmed or cancelled; while set,
     * record-button clicks and repeated stopRecord calls are ignored.
     */
    private var isSaving: Boolean = false

    /**
     * Holds the naming dialog for both new recordings and renames, so opening one dismisses any
     * other that is still showing.
     */
    private var saveDialog: Dialog? = null
    private var deleteDialog: Dialog? = null

    /**
     * The last panel slide animation; toggleRecordPanel refuses to start while it runs, and
     * updateRecordControls cancels it before setting the final panel state.
     */
    private var fadeAnimator: ValueAnimator? = null


    /**
     * Created on first use, so mDevId must already be set by the base activity when the presenter
     * is first touched.
     */
    private val presenter: VoiceMessagePresenter by lazy {
        VoiceMessagePresenter(this, this, mDevId)
    }

    private lateinit var binding: ActivityDoorbellVoiceManagerBinding

    /**
     * Vertical offsets in pixels used by toggleRecordPanel, read from dimension resources in
     * initView.
     */
    private var baseOffset = 0
    private var slideHeight = 0

    /**
     * Receives recorder callbacks: it drives the record button's progress, the elapsed-time label
     * and the waveform, and it closes the record panel when audio focus is lost.
     */
    private val recordListener: AudioRecorder.OnAudioRecordListener =
        object : AudioRecorder.OnAudioRecordListener {

            // Count and sum of peak amplitudes for the current group of four blocks; both are
            // reset to zero once a group is drawn.
            private var blockCount = 0
            private var amplitudeSum = 0

            // Pads 0 to 9 with a leading zero, so 7 becomes "07", while 12 and negative values are
            // printed unchanged.
            private fun padTwoDigits(num: Int): String {
                return if (num >= 0 && num < 10) "0$num" else num.toString()
            }

            // Each block advances progress; only every fourth block updates the time label and
            // adds a real waveform sample, and the three blocks between add empty frames.
            override fun onAudioBlock(time: Long, block: AudioBlock) {
                binding.let {
                    // Progress fills over 7000 ms: at 3500 ms the ratio is 0.5, and at 9000 ms it
                    // would be about 1.29, which min caps at 1.
                    val ratio = time.toFloat() / 7000
                    it.rpvRecord.setProgress(min(ratio, 1f))
                    amplitudeSum += block.maxAmplitude().toInt()
                    blockCount++
                    if (blockCount == 4) {
                        // For time = 75000 ms the second is 75 % 60 = 15 and the minute is 1, so
                        // the label ends in "01:15".
                        val second = (time / 1000 % 60).toInt()
                        val minute: Int = (time / 1000 / 60 % 60).toInt()
                        val hour: Int = (time / 1000 / 3600 / 24).toInt()
                        val strHour = "${padTwoDigits(hour)}:${padTwoDigits(minute)}:${padTwoDigits(second)}"
                        it.tvRecordTime.text = strHour
                        // Mean of the four peaks, shifted and scaled for the wave view: peaks 70,
                        // 80, 90 and 100 sum to 340, the mean is 85, and (85 - 60) * 2 = 50 is
                        // drawn.
                        val amplitude = amplitudeSum / 4
                        it.waveView.addPerData(amplitude.minus(60).times(2))
                        blockCount = 0
                        amplitudeSum = 0
                    } else {
                        // After the increment blockCount is 1, 2 or 3 here, so the empty frames
                        // receive 0.25, 0.5 and 0.75.
                        it.waveView.addEmptyFrame(blockCount.times(1.0F) / 4)
                    }
                }
            }

            // Also called directly from onPause after a recording was aborted, which makes closing
            // the panel and collapsing the button the same on both paths.
            override fun onAudioFocusLoss() {
                presenter.abortRecording()
                CameraLogger.log(TAG, "onAudioFocusLoss")
                toggleRecordPanel(false)
                binding.rpvRecord.collapse()
            }

        }

    private val adapter: VoiceListAdapter by lazy {
        VoiceListAdapter(this)
    }

    /**
     * Builds the right-side menu in a fixed order of edit, divider and delete, which gives them
     * the positions 0, 1 and 2 that EDIT_MENU_POSITION and DELETE_MENU_POSITION rely on.
     */
    private val swipeMenuCreator =
        SwipeMenuCreator { _, rightMenu, _ ->
            val width = resources.getDimensionPixelSize(dimen.bigDimen05)
            val height = ViewGroup.LayoutParams.MATCH_PARENT

            // The divider keeps position 1 in every theme, but it only gets a visible width under
            // IpcVoiceMenuDividerTheme; in other themes it is zero pixels wide.
            val lineWidth = if (CameraUIThemeUtils.getCurrentThemeResId() == R.style.IpcVoiceMenuDividerTheme) {
                resources.getDimensionPixelSize(dimen.smallDimen02)
            } else {
                0
            }
            val editItem = SwipeMenuItemBuilder(this)
                .setBackgroundColor(
                    ThemeUtils.getTypedValueByAttribute(
                        this,
                        R.attr.ipc_voice_menu_edit_bg
                    ).data
                )
                .setText(R.string.ipc_voice_menu_edit)
                .setTextColor(
                    ThemeUtils.getTypedValueByAttribute(
                        this,
                        R.attr.ipc_voice_menu_edit_text_color
                    ).data
                )
                .setWidth(width)
                .setHeight(height)

            val lineItem = SwipeMenuItemBuilder(this)
                .setBackgroundColor(
                    ThemeUtils.getTypedValueByAttribute(
                        this,
                        R.attr.ipc_voice_menu_divider_color
                    ).data
                )
                .setWidth(lineWidth)
                .setHeight(height)

            val deleteItem = SwipeMenuItemBuilder(this)
                .setBackgroundColor(
                    ThemeUtils.getTypedValueByAttribute(
                        this,
                        R.attr.ipc_voice_menu_delete_bg
                    ).data
                )
                .setText(R.string.ipc_voice_menu_delete)
                .setTextColor(
                    ThemeUtils.getTypedValueByAttribute(
                        this,
                        R.attr.ipc_voice_menu_delete_text_color
                    ).data
                )
                .setWidth(width)
                .setHeight(height)

            rightMenu.addMenuItem(editItem)
            rightMenu.addMenuItem(lineItem)
            rightMenu.addMenuItem(deleteItem)
        }

    /**
     * Maps a menu tap back to the clip at its adapter position; if getAudioAt returns null,
     * nothing happens and the menu stays open.
     */
    private val swipeMenuItemClickListener =
        SwipeMenuItemClickListener { menuBridge: SwipeMenuBridge ->
            val direction = menuBridge.direction
            val itemPosition = menuBridge.adapterPosition
            val menuPosition = menuBridge.position
            adapter.getAudioAt(itemPosition)?.also { audioBean ->
                // -1 is the menu on the right side of the item
                if (direction == -1) {
                    when (menuPosition) {
                        DELETE_MENU_POSITION -> {
                            CameraLogger.log(TAG, "onDeleteClick: audioBean: $audioBean")
                            // Deletion needs at least two clips, so the last remaining one can
                            // never be removed from this menu.
                            if (presenter.audioCount > 1) {
                                confirmDelete(audioBean)
                            } else {
                                ToastUtils2.showLong(this, R.string.ipc_voice_keep_at_least_one)
                            }
                            menuBridge.closeMenu()
                        }

                        EDIT_MENU_POSITION -> {
                            CameraLogger.log(TAG, "onEditClick: audioBean: $audioBean")
                            showRenameDialog(audioBean)
                            menuBridge.closeMenu()
                        }
                    }
                }
            }

        }

    /**
     * Binding must be inflated and set as content before initTitleBar, because initToolbar looks
     * the toolbar up in that layout. The loading indicator is shown before the list request
     * starts.
     */
    @Suppress("deprecation", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoorbellVoiceManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initTitleBar()
        showLoading()
        initView()
        setupRecordButton()
        presenter.loadAudioList()
    }

    @Suppress("deprecation", "DEPRECATION")
    override fun onDestroy() {
        // Releases the presenter, dismisses both dialogs and cancels the panel animator, so no
        // callback touches the views after destruction.
        super.onDestroy()
        CameraErrorLogger.detach(this)
        presenter.onDestroy()
        deleteDialog?.dismiss()
        saveDialog?.dismiss()
        fadeAnimator?.cancel()
    }

    /**
     * Leaving the screen stops playback and aborts any recording; abortRecording reports whether a
     * recording was actually cut off, and only then are the toast and the panel close shown.
     */
    override fun onPause() {
        super.onPause()
        CameraLogger.log(TAG, "onPause")
        presenter.stopPlay()
        val recordAbort = presenter.abortRecording()
        updateRecordControls()
        if (recordAbort) {
            ToastUtils2.showLong(this, R.string.ipc_voice_record_interrupted)
            recordListener.onAudioFocusLoss()
        }
    }


    private fun initTitleBar() {
        initToolbar()
        title = pageName
        setDisplayHomeAsUpEnabled(null)
    }

    /**
     * Offsets are read before the list is set up; toggleRecordPanel relies on them and would
     * animate over zero distance without them.
     */
    private fun initView() {
        baseOffset = resources.getDimension(dimen.smallDimen12).toInt()

        slideHeight = resources.getDimension(dimen.smallDimen26).toInt()

        binding.rvMain.layoutManager = LinearLayoutManager(this)
        binding.rvMain.setSwipeMenuCreator(swipeMenuCreator)
        binding.rvMain.setSwipeMenuItemClickListener(swipeMenuItemClickListener)
        binding.rvMain.adapter = adapter

        // Tapping the icon of the clip that is playing toggles between stop and play; tapping any
        // other clip plays it. The objects are compared by identity, not by equality.
        adapter.setItemClickListener(object : VoiceListAdapter.OnItemClickListener {
            override fun onItemClick(audioBean: AudioBean?) {
                CameraLogger.log(TAG, "onIconClick: audioBean: $audioBean")
                val playingAudio = adapter.getPlayingAudio()
                if (playingAudio === audioBean) {
                    if (presenter.isPlaying) {
                        presenter.stopPlay()
                    } else {
                        presenter.playAudio(audioBean)
                    }
                } else {
                    presenter.playAudio(audioBean)
                }
            }
        })
    }

    /**
     * A null listener makes the toolbar's navigation button act as a normal back press.
     */
    override fun setDisplayHomeAsUpEnabled(listener: View.OnClickListener?) {
        mToolBar?.navigationContentDescription = resources.getString(R.string.ipc_toolbar_back)
        if (listener != null) {
            mToolBar.setNavigationOnClickListener(listener)
        } else {
            mToolBar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    protected override fun getPageName(): String = getString(R.string.doorbell_vmsg_library_conf)

    /**
     * Clicks are throttled to one per 500 ms. The checks run in order: saving in progress, stop a
     * running recording, the limit of eight clips, and the microphone permission.
     */
    private fun setupRecordButton() {
        ViewClickUtils.setThrottledClick(binding.rpvRecord, 500) {
            if (isSaving) {
                CameraLogger.log(TAG, "rpvRecord click: isSaveRecording")
                return@setThrottledClick
            }
            if (binding.rpvRecord.isStarted()) {
                stopRecord()
                return@setThrottledClick
            }
            if (presenter.audioCount < 8) {
                val permission = ContextCompat.checkSelfPermission(
                    this@DoorbellVoiceManagerActivity,
                    Manifest.permission.RECORD_AUDIO
                )
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    CameraLogger.log(TAG, "startRecord: ")
                    binding.waveView.reset()
                    // Recording starts only in the expand callback, after the button has finished
                    // expanding; the waveform is cleared first so that old samples are not shown.
                    binding.rpvRecord.expand {
                        presenter.startRecord(recordListener)
                    }
                    toggleRecordPanel(true)
                } else {
                    // Request code 1001 is matched in onRequestPermissionsResult, which clicks the
                    // button again once the permission is granted.
                    ActivityCompat.requestPermissions(
                        this@DoorbellVoiceManagerActivity,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        1001
                    )
                }
            } else {
                ToastUtils2.showLong(this, R.string.ipc_voice_count_limit)
            }
        }
    }




    @Suppress("deprecation", "DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (1001 == requestCode) {
            // An empty result array, as on a cancelled request, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-runs the click handler so that recording starts without a second tap.
                binding.rpvRecord.performClick()
            } else {
                ToastUtils2.showLong(
                    this,
                    StatusBarUtils.formatMessage(
                        ServiceLocator.context().resources.getString(R.string.ipc_record_permission_denied)
                        , ServiceLocator.getUserManager().getUserName()
                    )
                )
            }
        }
    }

    /**
     * Records which clip is playing and refreshes the icon animation on the rows that are bound,
     * without rebinding the list.
     */
    fun setPlayingAudio(audioBean: AudioBean?) {
        adapter.setPlayingAudioItems(audioBean)
    }

    /**
     * The file path is read before the dialog opens, so the save or cancel answer always acts on
     * the clip just recorded. The isSaving flag stays set until that answer comes.
     */
    fun stopRecord() {
        if (isSaving) {
            CameraLogger.log(TAG, "stopRecord: isStopRecording")
            return
        }
        CameraLogger.log(TAG, "stopRecord: start")
        isSaving = true
        val filePath = presenter.recordFilePath
        updateRecordControls()
        showSaveDialog(filePath)
        binding.rpvRecord.collapse()
        CameraLogger.log(TAG, "stopRecord: end")
    }

    /**
     * Replaces the whole list and then updates which views are shown for an empty or non-empty
     * result.
     */
    fun setAudioList(audioList: List<AudioBean>?) {
        adapter.setAudioItems(audioList)
        updateEmptyState(audioList)
    }

    /**
     * Sets the panel to its resting state with no animation: fully shown and in place when the
     * presenter reports voices, hidden otherwise. Any animation still running is stopped first.
     */
    private fun updateRecordControls() {
        fadeAnimator?.takeIf { it.isRunning }?.cancel()
        if (presenter.hasVoices()) {
            binding.recordPanel.isVisible = true
            binding.recordMask.isVisible = true
            binding.recordPanel.alpha = 1f
            binding.recordMask.alpha = 1f
            binding.recordPanel.translationY = 0f
        } else {
            binding.recordPanel.isVisible = false
            binding.recordMask.isVisible = false
        }
    }

    /**
     * A null list is handled the same way as an empty one.
     */
    private fun updateEmptyState(audioList: List<AudioBean>?) {
        if (!audioList.isNullOrEmpty()) {
            binding.rvMain.visibility = View.VISIBLE
            binding.rlNewRecord.visible()
            binding.emptyView.visibility = View.VISIBLE
            updateRecordControls()
        } else {
            binding.rvMain.gone()
            binding.recordMask.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * The clip whose id matches presenter.currentAudioId cannot be deleted, even after it passed
     * the count check in the swipe handler.
     */
    private fun confirmDelete(audioBean: AudioBean) {
        if (audioBean.id == presenter.currentAudioId) {
            ToastUtils2.showLong(this, R.string.ipc_voice_in_use_cannot_delete)
            return
        }
        deleteDialog?.dismiss()
        deleteDialog = FamilyDialogUtils.n(
            this,
            getString(R.string.ipc_voice_delete_title),
            null,
            getString(R.string.ipc_voice_delete_confirm),
            getString(R.string.ipc_voice_delete_cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(cancel: Any): Boolean {
                    return true
                }

                // Playback is stopped only if the deleted clip is the same object that is playing
                // and playback is running.
                override fun onConfirm(confirm: Any): Boolean {
                    presenter.deleteAudio(audioBean)
                    if (adapter.getPlayingAudio() === audioBean && presenter.isPlaying) {
                        presenter.stopPlay()
                    }
                    return true
                }
            }
        )
    }

    /**
     * On confirm the typed name and the file path go to the presenter with the loading indicator
     * showing; on cancel the recorded file is deleted, unless the path is empty. Both answers
     * clear isSaving.
     */
    private fun showSaveDialog(
        path: String
    ) {
        saveDialog?.dismiss()
        saveDialog = FamilyDialogUtils.N(
            this,
            getString(R.string.ipc_voice_name_dialog_title),
            null,
            null,
            getString(R.string.ipc_voice_default_name),
            getString(R.string.ipc_voice_name_dialog_confirm),
            getString(R.string.ipc_voice_name_dialog_cancel),
            object : FamilyDialogUtils.SaveListener {
                override fun onConfirm(o: String): Boolean {
                    showLoading()
                    presenter.saveRecord(path, o)
                    isSaving = false
                    return false
                }

                override fun onCancel() {
                    if (!TextUtils.isEmpty(path)) {
                        FileCopyUtil.deleteFile(File(path))
                    }
                    isSaving = false
                }
            }
        )
    }

    /**
     * Reuses the naming dialog, prefilled with the clip's current name; cancelling leaves the clip
     * unchanged.
     */
    private fun showRenameDialog(audioBean: AudioBean) {
        saveDialog?.dismiss()
        saveDialog = FamilyDialogUtils.N(
            this,
            getString(R.string.ipc_voice_name_dialog_title),
            null,
            null,
            audioBean.name,
            getString(R.string.ipc_voice_name_dialog_confirm),
            getString(R.string.ipc_voice_name_dialog_cancel),
            object : FamilyDialogUtils.SaveListener {
                override fun onConfirm(o: String): Boolean {
                    presenter.renameAudio(audioBean, o)
                    return false
                }

                override fun onCancel() {
                }
            }
        )
    }

    override fun showLoading() {
        GlobalLoadingDialog.show(this)
    }

    override fun hideLoading() {
        GlobalLoadingDialog.hide()
    }

    override fun initToolbar() {
        mToolBar = findViewById<Toolbar>(R.id.voice_manager_toolbar)
        setDisplayHomeAsUpEnabled(null)
    }

    /**
     * Slides and fades the record panel and its mask. A request made while an earlier animation
     * still runs is dropped, not queued.
     */
    private fun toggleRecordPanel(open: Boolean) {
        fadeAnimator?.takeIf { it.isRunning }?.run { return }
        // With baseOffset 12 and slideHeight 26, totalOffset is 38: opening animates 0 to 38 over
        // 400 ms, and closing animates 38 to 0 over 100 ms.
        val totalOffset = baseOffset + slideHeight
        val outValue: Int = if (open) 0 else totalOffset
        val inValue: Int = if (open) totalOffset else 0
        binding.rlNewRecord.isVisible = true
        binding.recordPanel.isVisible = true
        binding.recordMask.isVisible = true
        // Start values are set before the animator runs, so the first frame does not jump from the
        // old state.
        if (open) {
            binding.recordPanel.alpha = 0f
            binding.recordMask.alpha = 0f
            binding.recordPanel.translationY = slideHeight.toFloat()
        } else {
            binding.recordPanel.alpha = 1f
            binding.recordMask.alpha = 1f
            binding.recordPanel.translationY = 0f
        }
        val animator = ValueAnimator.ofInt(outValue, inValue)
        animator.duration = (if (open) 400 else 100).toLong()
        animator.addUpdateListener { animation ->
            val current = animation.animatedValue as Int
            // The first baseOffset of travel keeps the panel invisible and lowered by slideHeight.
            // After that, at current 25 the offset is 38 - 25 = 13, alpha is 1 - 13/26 = 0.5 and
            // translationY is 13; at 38 the panel is in place with alpha 1.
            if (current <= baseOffset) {
                binding.recordPanel.alpha = 0f
                binding.recordMask.alpha = 0f
                binding.recordPanel.translationY = slideHeight.toFloat()
            } else {
                val offset = (totalOffset - current).toFloat()
                val alpha = 1 - 1.0f * offset / slideHeight
                binding.recordPanel.alpha = alpha
                binding.recordMask.alpha = alpha
                binding.recordPanel.translationY = offset
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // At the end the final visibility is set from the presenter's state, not from the
                // open flag, so a closing animation still leaves the panel shown while voices
                // exist.
                updateRecordControls()
            }
        })
        animator.start()
        fadeAnimator = animator
    }


    /**
     * Shows one row per clip and marks the playing clip with its icon animation.
     */
    private class VoiceListAdapter(context: Context) :
        RecyclerView.Adapter<VoiceListAdapter.AudioViewHolder>() {

        private val inflater = LayoutInflater.from(context)
        /**
         * Holds the holders that are bound, added on bind and removed on recycle, so
         * setPlayingAudioItems can refresh only the rows that exist.
         */
        private val holderSet = HashSet<AudioViewHolder>()

        private var audioList: MutableList<AudioBean>? = null

        private var playingAudio: AudioBean? = null

        private var itemClickListener: OnItemClickListener? = null


        override fun getItemCount(): Int {
            return audioList?.size ?: 0
        }


        override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
            holderSet.add(holder)
            holder.setBoundAudio(audioList?.get(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
            val itemView = inflater.inflate(R.layout.item_doorbell_voice, parent, false)
            return AudioViewHolder(itemView)
        }

        override fun onViewRecycled(holder: AudioViewHolder) {
            super.onViewRecycled(holder)
            holderSet.remove(holder)
        }

        /**
         * Iterates only the bound holders; rows bound later pick up the new playing clip through
         * setBoundAudio.
         */
        fun setPlayingAudioItems(audioBean: AudioBean?) {
            playingAudio = audioBean
            val holderSet1 = holderSet
            if (holderSet1.isNotEmpty()) {
                for (holder in holderSet1) {
                    CameraLogger.log(
                        TAG,
                        "setAnimAudioBean: name: " + holder.boundAudio?.name + " animAudioBean: " + playingAudio?.name
                    )
                    holder.setAudioBean()
                }
            }
        }

        /**
         * Stores a copy of the given list, so later changes to the caller's list do not reach the
         * adapter; a null list shows zero rows.
         */
        fun setAudioItems(audioBeans: List<AudioBean>?) {
            audioList = audioBeans?.toMutableList()
            notifyDataSetChanged()
        }

        fun getPlayingAudio(): AudioBean? = playingAudio

        /**
         * Returns null when there is no list or the position is at or beyond its size, so stale
         * swipe positions after a reload do nothing.
         */
        fun getAudioAt(position: Int): AudioBean? {
            val audioBeans = audioList
            return audioBeans?.let {
                if (it.size > position) audioBeans[position] else null
            }
        }

        fun setItemClickListener(itemClickListener: OnItemClickListener?) {
            this.itemClickListener = itemClickListener
        }

        inner class AudioViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            private val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
            var boundAudio: AudioBean? = null
                private set

            /**
             * The click listener is attached once per holder and reads boundAudio at tap time, so
             * it always reports the clip bound at that moment.
             */
            init {
                setBoundListener()
            }

            private fun setBoundListener() {
                iconView.setOnClickListener {
                    val listener = itemClickListener
                    listener?.onItemClick(boundAudio)
                }
            }

            fun setBoundAudio(audioBean: AudioBean?) {
                boundAudio = audioBean
                setAudioBean()
                val tv = itemView.findViewById<TextView>(R.id.tv_voice_name)
                tv.text = audioBean?.name
            }

            /**
             * The icon's drawable must be an AnimationDrawable, or the cast fails. A row that is
             * not the playing clip is reset to its first frame before stopping, so it does not
             * freeze in mid-animation.
             */
            fun setAudioBean() {
                val drawable = iconView.drawable
                val animation = drawable as AnimationDrawable
                CameraLogger.log(
                    TAG,
                    "setAudioBean: audioBean: " + boundAudio?.name + "  animAudioBean: "
                            + playingAudio?.name
                )
                // A null playing clip also matches a holder with a null boundAudio, and that row
                // starts animating.
                if (playingAudio === boundAudio) {
                    animation.start()
                } else {
                    animation.selectDrawable(0)
                    animation.stop()
                }
            }
        }

        interface OnItemClickListener {
            fun onItemClick(audioBean: AudioBean?)
        }
    }

    companion object {


        private val TAG: String = DoorbellVoiceManagerActivity::class.java.simpleName

        /**
         * These must stay equal to the order in which swipeMenuCreator adds edit, divider and
         * delete.
         */
        private const val EDIT_MENU_POSITION = 0
        private const val DELETE_MENU_POSITION = 2

        /**
         * Puts the uuid under "extra_camera_uuid"; a null uuid or context is passed on to the
         * Intent as it is.
         */
        @JvmStatic
        fun createIntent(uuid: String?, ctx: Context?): Intent {
            val intent = Intent(ctx, DoorbellVoiceManagerActivity::class.java)
            intent.putExtra("extra_camera_uuid", uuid)
            return intent
        }

    }

}
