/*
 * Shows a camera device's local photo and video album as a four-column grid, and lets the user
 * open an item or select items for deletion. The activity is the view for LocalAlbumPresenter: the
 * presenter pushes media lists, load states and progress through the ILocalAlbumView callbacks,
 * and the activity sends lifecycle, refresh, reconnect, delete and thumbnail-range requests back
 * to it. A selection-mode integer, kept in step with the adapter's select state, drives the
 * toolbar title, the cancel button and the delete bar. onCreate runs initView before initToolbar,
 * and the select menu item exists only after a non-empty list has been shown.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.dimencompat.R.dimen
import com.calverex.smart.album.R.menu
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.base.R.color
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.uiview.utils.ViewUtils
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumAdapter
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumView
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import unnamed.ActivityNavigator
import unnamed.CameraLogger
import unnamed.DialogManager
import unnamed.AlbumLoadState as LoadState
import unnamed.LocalAlbumPresenter
import unnamed.ShareBeanListUtil as MediaCache

@ThingPageRoute
class LocalAlbumActivity : BaseCameraActivity(), ILocalAlbumView {

    companion object {

    }

    private lateinit var mAdapter: LocalAlbumAdapter

    // 101: browsing, 100: selecting, 102: everything selected
    private var selectMode: Int = 101

    private lateinit var currentActivity: Activity

    /**
     * Assigned only by initMenu, which runs on the first non-empty media list, so code that sets
     * its title relies on such a list having been shown.
     */
    private lateinit var itemSelect: MenuItem
    private lateinit var tvCancel: TextView
    /**
     * Status text shown in place of the grid for the empty, SD card, offline, load-failure and
     * connection-failure states.
     */
    private lateinit var tvStatus: TextView
    private lateinit var tvRetry: TextView
    private lateinit var rlDelete: RelativeLayout

    private lateinit var rvAlbumList: RecyclerView

    private lateinit var gridLayoutManager: GridLayoutManager

    private var progressView: CloudProgressView? = null

    private var albumName: String = ""

    /**
     * Builds the adapter with its click handlers, the grid layout, the last-row spacing and the
     * idle-scroll thumbnail trigger, and attaches them to the list. It must run before anything
     * touches mAdapter or gridLayoutManager.
     */
    private fun initRecyclerView() {
        rvAlbumList = findViewById(R.id.album_list)
        mAdapter = LocalAlbumAdapter(this, mDevId, object :
            LocalAlbumAdapter.OnItemClickListener {
            override fun onClick(v: View) {
                // While selecting, a tap is read as a selection change. If every item is now
                // selected, the mode becomes 102 and the menu offers deselect all. If the mode was
                // 102 and something is no longer selected, it drops back to 100.
                if (selectMode != 101) {
                    if (mAdapter.isAllSelected()) {
                        mAdapter.setSelectState(102)
                        selectMode = 102
                        itemSelect.title = getString(R.string.ipc_deselect_all)
                    } else if (selectMode == 102) {
                        mAdapter.setSelectState(100)
                        selectMode = 100
                        itemSelect.title = getString(R.string.ipc_select_all)
                    }
                } else {
                    // Browsing mode: the tapped item's bean comes from the view tag. The adapter's
                    // list is handed over through the shared MediaCache rather than the intent,
                    // and the intent carries only the tapped bean's index in that list.
                    val activityBean = v.tag as LocalAlbumBean
                    val mediaBeans: ArrayList<LocalAlbumBean> = mAdapter.getSelectedItems()
                    val intent = Intent(this@LocalAlbumActivity, LocalAlbumContentActivity::class.java)
                    MediaCache.setList(mediaBeans)
                    intent.putExtra("position", mediaBeans.indexOf(activityBean))
                    intent.putExtra("extra_camera_uuid", mDevId)
                    intent.putExtra("album_name", albumName)
                    intent.putExtra(
                        "album_support_stream_downloading",
                        presenter.supportStreamDownloading()
                    )
                    // Request code 100 is matched in onActivityResult, where a result of 100
                    // triggers a refresh.
                    ActivityNavigator.startForResult(this@LocalAlbumActivity, intent, 100, 0, false)
                }
            }

            override fun onLongClick(v: View): Boolean {
                // A long press only starts selection from browsing mode. The adapter advances its
                // own select state, and the returned value becomes the activity's mode, so the two
                // stay in step.
                if (selectMode == 101) {
                    updateSelectMode(mAdapter.cycleSelectState())
                    ViewUtils.setViewVisible(rlDelete)
                }
                return false
            }
        })
        gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
            // Items whose view type is 0 take a whole row of four columns. Every other item takes
            // a single cell.
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.getItemViewType(position) == 0) {
                    4
                } else {
                    1
                }
            }
        }
        rvAlbumList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter == null) {
                    return
                }
                // Only the last adapter position gets bottom spacing, so the final row can be
                // scrolled clear of the bottom edge. Every other item has its offsets reset to
                // zero.
                if (pos == adapter.itemCount - 1) {
                    outRect.bottom = resources.getDimension(dimen.bigDimen08).toInt()
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        })
        rvAlbumList.layoutManager = gridLayoutManager
        rvAlbumList.adapter = mAdapter
        rvAlbumList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Thumbnails are requested only once scrolling stops, for the range then on
                // screen, not for each position passed during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleThumbnails()
                }
            }
        })
    }

    override fun getPageName(): String {
        return getString(R.string.ipc_photo_album_title)
    }

    override fun showLoading() {
        DialogManager.getInstance().showLoading(this, "", true)
    }

    override fun hideLoading() {
        DialogManager.getInstance().dismissLoading()
    }

    override fun onItemSelected(index: Int) {
        // Redraws just the one position whose selection the presenter changed, leaving the rest of
        // the grid as it is.
        mAdapter.notifyItemChanged(index)
    }

    /**
     * Moves the UI between browsing (101), selecting (100) and all-selected (102). Any call made
     * while browsing enters selection: it shows the delete bar and cancel button, removes the back
     * arrow and clears the adapter's selection. Passing 101 restores the back arrow and hides the
     * bar. Passing 102 or any other value only retitles the menu item. selectMode is always set to
     * newState at the end.
     */
    private fun updateSelectMode(newState: Int) {
        if (selectMode == 101) {
            ViewUtils.setViewVisible(rlDelete)
            ViewUtils.setViewVisible(tvCancel)
            mToolBar.navigationIcon = null
            mToolBar.setNavigationOnClickListener(null)
            itemSelect.title = getString(R.string.ipc_select_all)
            mAdapter.clearSelection()
        } else if (newState == 101) {
            ViewUtils.setViewGone(rlDelete)
            ViewUtils.setViewGone(tvCancel)
            setDisplayHomeAsUpEnabled(
                ThemeUtils.getTypedValueByAttribute(
                    this,
                    R.attr.navBackIcon
                ).resourceId, null
            )
            mAdapter.clearSelection()
            itemSelect.title = getString(R.string.ipc_select)
        } else if (newState == 102) {
            itemSelect.title = getString(R.string.ipc_deselect_all)
        } else {
            itemSelect.title = getString(R.string.ipc_select_all)
        }
        selectMode = newState
    }

    /**
     * Created lazily on first access, capturing mDevId and albumName at that moment. It must not
     * be touched before onCreate has read the album_name extra.
     */
    private val presenter by lazy { LocalAlbumPresenter(this, this, mDevId, albumName) }

    private fun initView() {
        initRecyclerView()
        tvStatus = findViewById(R.id.camera_local_photo_status_tv)
        tvRetry = findViewById(R.id.camera_local_retry_tv)
        rlDelete = findViewById(R.id.delete_files)
        rlDelete.setOnClickListener {
            // With nothing selected the delete bar does nothing, and no confirmation is shown.
            if (!presenter.hasSelection()) {
                return@setOnClickListener
            }
            DialogManager.getInstance().getConfirmAndCancelDialog(
                this@LocalAlbumActivity,
                getString(R.string.ipc_delete_confirm_title),
                "",
                getString(R.string.ipc_delete),
                getString(R.string.ipc_cancel),
                ContextCompat.getColor(this, color.delete_confirm_text),
                ContextCompat.getColor(this, com.calverex.smart.uispecs.R.color.dialog_cancel_text),
                true,
                false
            ) { _: DialogBuilder?, click: DialogBuilder.CLICK? ->
                if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                    // After a confirmed delete the adapter leaves selection first, then
                    // updateSelectMode(101) hides the delete bar and restores the back arrow.
                    presenter.deleteSelectedFiles()
                    mAdapter.resetSelectMode()
                    updateSelectMode(101)
                }
                true
            }?.show()
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled(
            ThemeUtils.getTypedValueByAttribute(
                this,
                R.attr.navBackIcon
            ).resourceId, null
        )
        var navTitle = getString(R.string.ipc_photo_album_title)
        // The nav title extra replaces the default album title only when it is present and
        // non-empty.
        if (intent != null) {
            intent.getStringExtra("ipc_album_nav_title")?.let {
                if (!it.isNullOrEmpty()) {
                    navTitle = it
                }
            }
        }
        title = navTitle
        // Cancel leaves selection the same way a confirmed delete does. The isInitialized guard
        // makes it a no-op if the adapter has not been created yet. The button stays hidden until
        // selection starts.
        tvCancel = setDisplayHomeAsCancel {
            if (::mAdapter.isInitialized) {
                mAdapter.resetSelectMode()
                updateSelectMode(101)
            }
        }
        ViewUtils.setViewGone(tvCancel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 100) {
            presenter.refresh()
        }
    }

    private fun initMenu() {
        // setMenu is called at most once, however many non-empty lists arrive.
        if (!::itemSelect.isInitialized) {
            setMenu(menu.local_album_menu) {
                // Tapping the select item advances the adapter's select state only when there are
                // items, so an empty album never enters selection.
                if (::mAdapter.isInitialized && mAdapter.getItemCount() > 0) {
                    updateSelectMode(mAdapter.cycleSelectState())
                }
                true
            }
            itemSelect = mToolBar.menu.findItem(R.id.action_choice)
        }
    }

    override fun refreshView() {
        // Shows a non-cancellable progress dialog at 100 with a processing message. The play
        // resumed and paused callbacks remove it again.
        showProgress(getString(R.string.ipc_processing))
    }

    override fun onPlayResumed() {
        dismissProgress()
    }

    override fun onPlayPaused() {
        dismissProgress()
    }

    private fun dismissProgress() {
        if (progressView != null) {
            // The view is destroyed and dropped rather than hidden, so the next showProgress
            // builds a new one.
            progressView?.onDestroy()
            progressView = null
        }
    }

    private fun showProgress(msg: String) {
        // An existing progress view is reused, so repeated refreshView calls do not stack dialogs.
        if (progressView == null) {
            progressView = CloudProgressView(this)
        }
        progressView?.isShowCancel(false)
        progressView?.setProgressWithAnimation(100, msg)
        progressView?.showDialog()
    }

    private fun showConnectErrorDialog() {
        val dialog = DialogManager.getInstance().getConfirmAndCancelDialog(
            this@LocalAlbumActivity,
            getString(R.string.ipc_connect_failed),
            "",
            getString(R.string.ipc_reconnect),
            getString(R.string.ipc_cancel),
            true,
            false
        ) { _: DialogBuilder?, click: DialogBuilder.CLICK? ->
            if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                // Reconnect is delegated to the presenter. Cancel only closes the dialog and
                // leaves the failure text on screen.
                presenter.reconnect()
            }
            true
        }
        dialog?.show()
    }

    override fun setLoadState(state: LoadState) {
        when (state) {
            LoadState.NORMAL -> {
                ViewUtils.setViewGone(tvStatus)
                ViewUtils.setViewVisible(rvAlbumList)
                ViewUtils.setViewGone(tvRetry)
            }

            LoadState.EMPTY -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.ipc_album_empty)
            }

            LoadState.SD_CARD_ERROR -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.ipc_sd_card_error)
            }

            LoadState.NO_SD_CARD -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.ipc_no_sd_card)
            }

            LoadState.DEVICE_OFFLINE -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.ipc_device_offline)
            }

            LoadState.ERROR -> {
                // A load error replaces the grid with a failure message and retry button only when
                // nothing has loaded. If items are already shown, the error leaves the screen
                // unchanged.
                if (mAdapter.itemCount == 0) {
                    ViewUtils.setViewGone(rvAlbumList)
                    ViewUtils.setViewVisible(tvStatus)
                    ViewUtils.setViewVisible(tvRetry)
                    tvStatus.text = getString(R.string.ipc_album_load_failed)
                    tvRetry.text = getString(R.string.ipc_retry)
                    tvRetry.setOnClickListener { presenter.refresh() }
                }
            }

            LoadState.CONNECT_ERROR -> {
                // Unlike the other failure states, this branch does not change the retry button's
                // visibility and also opens the reconnect dialog.
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                tvStatus.text = getString(R.string.ipc_connect_failed)
                showConnectErrorDialog()
            }

            else -> {
            }
        }
    }

    override fun showMediaList(mediaBeans: List<IMediaBean>) {
        if (mediaBeans.isNotEmpty()) {
            // The select menu is created only once there is something to select.
            initMenu()
        }
        mAdapter.setMediaList(mediaBeans)
        // Posted so the new list is laid out before the visible range is read. Run straight away,
        // the layout manager could report stale positions.
        rvAlbumList.post { loadVisibleThumbnails() }
    }

    private fun loadVisibleThumbnails() {
        val firstPos = gridLayoutManager.findFirstVisibleItemPosition()
        val lastPos = gridLayoutManager.findLastVisibleItemPosition()
        // The layout manager reports a negative position when nothing is laid out, for example
        // with an empty list, and then no request is made.
        if (firstPos < 0 || lastPos < 0) return
        try {
            presenter.loadThumbnails(firstPos, lastPos)
        } catch (e: Exception) {
            // Errors from the presenter's thumbnail load are logged and swallowed, so a failed
            // range does not break scrolling or resume.
            CameraLogger.error("LocalCameraAlbumActivity", "err: $e")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_album)
        currentActivity = this
        // With no device bean for mDevId the activity finishes at once, before any views, toolbar
        // or presenter are set up.
        if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
            CameraLogger.error("LocalCameraAlbumActivity", "deviceBean is null")
            finish()
            return
        }
        if (intent != null) {
            val albumNameFromExtra = intent.getStringExtra("album_name")
            if (albumNameFromExtra != null) {
                albumName = albumNameFromExtra
                CameraLogger.info("LocalCameraAlbumActivity", "albumName: $albumName")
            }
        }
        // initView comes first because it creates the adapter and list that the toolbar's cancel
        // action and the presenter callbacks use.
        initView()
        initToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
        // When returning to the screen, thumbnails are re-requested only if the grid is shown, not
        // when a status message has replaced it.
        if (rvAlbumList.visibility == View.VISIBLE) {
            loadVisibleThumbnails()
        }
    }

}
