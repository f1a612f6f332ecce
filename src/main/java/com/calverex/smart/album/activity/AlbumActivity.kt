/*
 * Shows a 4-column grid of media from the album names and paths passed in the intent. A tapped
 * item opens in AlbumContentActivity, and a multi-select mode lets the user delete items through
 * AlbumPresenter. onCreate applies the theme, reads extras, builds the list and toolbar, then
 * creates the presenter; the first onResume checks storage permission and asks the presenter to
 * load media, which comes back through showMediaList. The mode field and changeMode keep the
 * toolbar, the cancel text, the delete bar and the adapter's selection status in step. Subclasses
 * can swap the adapter and the screen it opens by overriding createAdapter.
 */
package com.calverex.smart.album.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.calverex.dimencompat.R as DimenR
import com.calverex.smart.album.R
import com.calverex.smart.album.adapter.AlbumAdapter
import com.calverex.smart.album.bean.IMediaBean
import com.calverex.smart.album.bean.MediaBean
import com.calverex.smart.album.contract.AlbumContract
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.uispecs.R as UispecsR
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.dialog.ConfirmDialogView

import unnamed.ActivityNavigator
import unnamed.AlbumPresenter
import unnamed.BaseActivity
import unnamed.LoadingDialogSwitcher
import unnamed.MessageLoadingDialog
import unnamed.StatusBarUtils
import unnamed.ThemeAttrUtils
import unnamed.ToastUtils2
import unnamed.ViewVisibilityUtils

open class AlbumActivity : BaseActivity(), AlbumContract.View {
    /**
     * Cancel text shown in the toolbar while selecting; it is created by setDisplayHomeAsCancel in
     * initToolbar.
     */
    lateinit var tvCancel: TextView
    lateinit var albumListRv: RecyclerView
    lateinit var deleteFilesRl: RelativeLayout
    lateinit var albumEmpty: TextView
    /**
     * Select-all / deselect-all menu item, found in initToolbar, so it must be set before any
     * click handler or changeMode call retitles it.
     */
    lateinit var itemSelect: MenuItem
    /**
     * Created last in onCreate, after initData, so it receives the album names and paths read from
     * the intent.
     */
    var presenter: AlbumPresenter? = null

    // 101: browsing; 100 / 102: selecting, 102 when every item is selected
    var mode = 101

    var adapter: AlbumAdapter? = null
        private set
    /**
     * True until the first onResume, so the storage check runs once per activity instance rather
     * than on every return to the screen.
     */
    private var permissionCheckPending = true
    /**
     * Filled from intent extras in initData; null when the extra is absent.
     */
    var absolutePaths: Array<String>? = null
        private set
    /**
     * Forwarded to the content screen in the tap handler; false unless the intent sets it.
     */
    var supportDownload = false
        private set
    var albumNames: Array<String>? = null
        private set

    /**
     * Builds the adapter with click handling for both browsing and selecting; RoundAlbumActivity
     * overrides it to use another adapter and content screen.
     */
    open fun createAdapter(): AlbumAdapter {
        return AlbumAdapter(this, object : AlbumAdapter.OnItemClickListener {
            override fun onLongClick(v: View): Boolean {
                // A long press acts only while browsing: the adapter's switchStatus result becomes
                // the new mode, and changeMode shows the selection UI.
                if (mode == 101) {
                    val adapter = adapter
                    if (adapter != null) {
                        changeMode(adapter.switchStatus())
                    }
                    ViewVisibilityUtils.setShown(deleteFilesRl)
                }
                return false
            }

            override fun onClick(v: View) {
                // While selecting, each tap re-checks the selection: with all items selected the
                // mode moves to 102 and the item offers deselect all; when one item drops out of a
                // full selection, 102 falls back to 100. In mode 100 with items still unselected,
                // nothing changes here.
                if (mode != 101) {
                    val adapter1 = adapter
                    if (adapter1 != null && adapter1.isAllSelected()) {
                        adapter?.setStatus(102)
                        mode = 102
                        itemSelect.setTitle(getString(R.string.album_deselect_all))
                    } else {
                        if (mode == 102) {
                            adapter?.setStatus(100)
                            mode = 100
                            itemSelect.setTitle(getString(R.string.album_select_all))
                        }
                    }
                } else {
                    // Browsing: the tapped view's tag is its MediaBean. The whole list goes to
                    // AlbumContentActivity through its static updateMediaList, and only the index
                    // travels in the intent, -1 when there is no adapter.
                    val mediaBean = v.getTag() as MediaBean
                    val adapter2 = adapter
                    val mediaList = if (adapter2 != null) adapter2.getMediaList() else null
                    AlbumContentActivity.updateMediaList(mediaList)
                    val intent = Intent(this@AlbumActivity, AlbumContentActivity::class.java)
                    intent.putExtra("position", mediaList?.indexOf(mediaBean) ?: -1)
                    intent.putExtra("extra_support_download", supportDownload)
                    intent.putExtra("extra_camera_uuid", getIntent().getStringExtra("extra_camera_uuid"))
                    // Request code 100 makes onActivityResult reload the media when the content
                    // screen closes.
                    ActivityNavigator.startActivityForResult(this@AlbumActivity, intent, 100, 0, false)
                }
            }
        })
    }

    /**
     * Listener for the delete confirmation dialog; cancel does nothing beyond returning true.
     */
    inner class ConfirmListener : BooleanConfirmAndCancelListener {
        override fun onCancel(`object`: Any): Boolean {
            return true
        }

        /**
         * Deletes through the presenter, then clears the adapter's selection and returns to
         * browsing, which hides the delete bar and the cancel text again.
         */
        override fun onConfirm(`object`: Any): Boolean {
            val dn1 = presenter
            if (dn1 != null) {
                dn1.deleteSelectedMedia()
            }
            adapter?.clearSelected()
            changeMode(101)
            return true
        }
    }

    /**
     * Picks the UI change by the current mode, not by i: leaving browsing shows the selection UI,
     * going from a selecting mode to 101 restores the browsing UI, and moving between 100 and 102
     * only retitles the menu item. For example, mode 100 with i = 102 sets the title to deselect
     * all. mode is written last so the branches test the old value.
     */
    fun changeMode(i: Int) {
        if (mode == 101) {
            ViewVisibilityUtils.setShown(deleteFilesRl)
            ViewVisibilityUtils.setShown(tvCancel)
            // The back arrow is removed while selecting so that the cancel text is the way out;
            // showBackNavigation puts the arrow back.
            mToolBar.navigationIcon = null
            mToolBar.setNavigationOnClickListener(null)
            itemSelect.setTitle(getString(R.string.album_select_all))
            val adapter = adapter
            if (adapter != null) {
                adapter.refreshItems()
            }
        } else {
            if (i == 101) {
                ViewVisibilityUtils.setHidden(deleteFilesRl)
                ViewVisibilityUtils.setHidden(tvCancel)
                showBackNavigation()
                val adapter1 = adapter
                if (adapter1 != null) {
                    adapter1.refreshItems()
                }
                itemSelect.setTitle(getString(R.string.album_select))
            } else {
                if (i == 102) {
                    itemSelect.setTitle(getString(R.string.album_deselect_all))
                } else {
                    itemSelect.setTitle(getString(R.string.album_select_all))
                }
            }
        }
        mode = i
    }

    /**
     * Empty list: the grid becomes INVISIBLE (4) and keeps its space while the empty text becomes
     * VISIBLE (0). Otherwise the grid is VISIBLE and the empty text GONE (8).
     */
    override fun showMediaList(list: List<IMediaBean>) {
        val adapter1 = adapter
        if (adapter1 != null) {
            adapter1.setMediaBeans(list)
        }
        if (list.isNotEmpty()) {
            albumListRv.setVisibility(0)
            albumEmpty.setVisibility(8)
        } else {
            albumListRv.setVisibility(4)
            albumEmpty.setVisibility(0)
        }
    }

    override fun getPageName(): String {
        // A non-empty ipc_album_nav_title extra overrides the default album title.
        val stringExtra = getIntent().getStringExtra("ipc_album_nav_title")
        if (!stringExtra.isNullOrEmpty()) {
            return stringExtra
        }
        return getString(R.string.ipc_photo_album_title)
    }

    /**
     * Must run before initPresenter, which passes albumNames and absolutePaths to AlbumPresenter.
     */
    open fun initData() {
        absolutePaths = getIntent().getStringArrayExtra("extra_absolute_paths")
        albumNames = getIntent().getStringArrayExtra("extra_album_names")
        supportDownload = getIntent().getBooleanExtra("extra_support_download", false)
    }

    open fun initPresenter() {
        presenter = AlbumPresenter(this, this, albumNames, absolutePaths)
    }

    public override fun initSystemBarColor() {
        // Any album theme value other than 1, including the default 2 when the extra is missing,
        // gives a white status bar; 1 gives a dark grey one.
        val flag = getIntent().getIntExtra("extra_album_theme", 2) != 1
        val color = if (flag) Color.WHITE else Color.parseColor("#161616")
        StatusBarUtils.setStatusBarColor(this, color, true, flag)
    }

    open fun initTheme() {
        val i: Int
        // Only 2, which is also the default, picks the light style; every other value picks the
        // dark one. It runs before setContentView so the inflated views use it.
        if (getIntent().getIntExtra("extra_album_theme", 2) == 2) {
            i = R.style.AlbumTheme_Light
        } else {
            i = R.style.AlbumTheme_Dark
        }
        setTheme(i)
    }

    override fun initToolbar() {
        super.initToolbar()
        showBackNavigation()
        setTitle(getPageName())
        // Cancel clears the selection and returns to browsing; the cancel text starts hidden, and
        // changeMode shows it on entering selection.
        val cancelListener = View.OnClickListener {
            adapter?.clearSelected()
            changeMode(101)
        }
        tvCancel = setDisplayHomeAsCancel(cancelListener)
        ViewVisibilityUtils.setHidden(tvCancel)
        // Toggles selection through the adapter only when the list has items, so an empty album
        // never enters selection mode; the click is always reported as handled.
        val menuItemClickListener = Toolbar.OnMenuItemClickListener {
            val adapter1 = adapter
            if (adapter1 != null && adapter1.itemCount > 0) {
                changeMode(adapter1.switchStatus())
            }
            true
        }
        setMenu(R.menu.menu_album, menuItemClickListener)
        // Looked up after setMenu inflates the menu; changeMode and the click handlers retitle it
        // later.
        itemSelect = mToolBar.menu.findItem(R.id.action_choice)
    }

    open fun initAlbumList() {
        albumListRv = findViewById(R.id.album_list)
        adapter = createAdapter()
        // Four columns; the span lookup lets view type 0 rows span all 4.
        val gridLayoutManager = GridLayoutManager(this, 4)
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // items of view type 0 take the whole row
                return if (adapter?.getItemViewType(i) == 0) 4 else 1
            }
        }
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            // Only the last adapter position gets a bottom gap of bigDimen08, and all other items
            // get zero offsets. For example, with 10 items, position 9 gets the gap and positions
            // 0 to 8 get none.
            override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
                val childAdapterPosition = recyclerView.getChildAdapterPosition(view)
                val adapter1 = recyclerView.getAdapter()
                if (null != adapter1) {
                    if (childAdapterPosition == adapter1.getItemCount() - 1) {
                        rect.bottom = this@AlbumActivity.getResources().getDimension(DimenR.dimen.bigDimen08).toInt()
                    } else {
                        rect.set(0, 0, 0, 0)
                    }
                }
            }
        }
        albumListRv.addItemDecoration(itemDecoration)
        albumListRv.setLayoutManager(gridLayoutManager)
        albumListRv.setAdapter(adapter)
    }

    /**
     * On API 33 and above no request is made and media loads at once. Below that, both READ and
     * WRITE external storage must be granted (0 is PERMISSION_GRANTED), or both are requested with
     * code 101, which onRequestPermissionsResult handles.
     */
    open fun requestStoragePermission() {
        val granted: Boolean
        val permissions: Array<String>
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = arrayOf()
            granted = true
        } else {
            granted = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 &&
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
            permissions = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
        if (granted) {
            presenter?.loadMedia()
        } else {
            L.i("AlbumActivity", "requestPermissions ")
            if (permissions.isNotEmpty()) {
                ActivityCompat.requestPermissions(this, permissions, 101)
            }
        }
    }

    open fun showBackNavigation() {
        // Uses the icon from the theme's albumNavBackIcon attribute, or 0 when the attribute does
        // not resolve.
        setDisplayHomeAsUpEnabled(ThemeAttrUtils.resolveThemeValue(this, R.attr.albumNavBackIcon)?.resourceId ?: 0, null)
    }

    protected override fun isAdaptTheme(): Boolean {
        return false
    }

    protected override fun isUseCustomTheme(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 is the one used to open the content screen, so the grid is refreshed after that
        // screen returns.
        if (requestCode == 100) {
            presenter?.loadMedia()
        }
    }

    /**
     * Order matters here. The theme is set before the layout is inflated, and the extras are read
     * before the views and presenter. The views come before the toolbar, whose handlers use the
     * adapter, and the presenter comes last; media loading waits for onResume.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initTheme()
        setContentView(R.layout.activity_album)
        initData()
        initView()
        initToolbar()
        initPresenter()
    }

    open fun initView() {
        initAlbumList()
        deleteFilesRl = findViewById(R.id.delete_files)
        // When a presenter exists and nothing is selected, the tap is ignored. Otherwise a confirm
        // dialog is shown through a LoadingDialogSwitcher, with a deleting message as its loading
        // dialog.
        val deleteListener = View.OnClickListener {
            val presenter1 = presenter
            if (presenter1 != null && !presenter1.hasSelectedMedia()) {
                return@OnClickListener
            }
            val confirmDialog = ConfirmDialogView(
                this,
                getString(R.string.album_delete_title),
                getString(R.string.album_delete_message),
                ConfirmListener()
            )
            confirmDialog.setButtonTextColors(
                ContextCompat.getColor(this, BaseR.color.dialog_confirm_text),
                ContextCompat.getColor(this, UispecsR.color.dialog_cancel_text)
            )
            LoadingDialogSwitcher.Builder.builder()
                .setLoading(MessageLoadingDialog(this, getString(R.string.album_deleting), true))
                .setDialog(confirmDialog)
                .setCancelable(true)
                .build()
                .show(this)
        }
        deleteFilesRl.setOnClickListener(deleteListener)
        albumEmpty = findViewById(R.id.album_empty)
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result, the read permission, decides whether media loads; a denial or an
        // empty result, as when the request is interrupted, shows a toast instead.
        if (101 == requestCode) {
            for (permission in permissions) {
                L.i("AlbumActivity", "onRequestPermissionsResult =" + permission + " grantResults =" + JSON.toJSONString(grantResults))
            }
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                presenter?.loadMedia()
            } else {
                ToastUtils2.showShort(this, R.string.album_permission_denied)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (permissionCheckPending) {
            // The flag is cleared before the request, so the resume that follows the permission
            // dialog does not ask again.
            permissionCheckPending = false
            requestStoragePermission()
        }
    }

    companion object
}
