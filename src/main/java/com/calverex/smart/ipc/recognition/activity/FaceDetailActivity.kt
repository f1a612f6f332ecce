/*
 * Shows one detected face's image and name above a list of its record catalogs, and lets the user
 * rename the face, delete it, or select and delete individual records. onCreate reads the face
 * from the "bean" extra and hands it to FaceDetailPresenter, which drives the list through the
 * IFaceDetailView callbacks showCatalogList and appendCatalogList. The mode field is a small state
 * machine: MODE_NORMAL opens a record on tap, and the edit menu's first entry switches to
 * MODE_SELECT, which moves to MODE_ALL_SELECED and back as items or the select-all label are
 * tapped. Finishing after a delete returns result 200, and a confirmed rename sets result 201,
 * each carrying the caller's "position" extra.
 */
package com.calverex.smart.ipc.recognition.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.recognition.adapter.FaceDetailChildAdapter
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.view.IFaceDetailView
import unnamed.ActivityNavigator
import unnamed.DialogManager
import unnamed.FaceDetailAdapter
import unnamed.FaceDetailPresenter
import unnamed.FaceDetectItem
import unnamed.FaceImageUtil

class FaceDetailActivity : BaseCameraActivity(), IFaceDetailView {

    private lateinit var faceImage: DecryptImageView
    private lateinit var nameText: TextView
    private lateinit var deleteCard: CardView
    private lateinit var faceList: RecyclerView
    private var bean: FaceDetectItem? = null
    private lateinit var presenter: FaceDetailPresenter

    private lateinit var arrowIcon: ImageView
    private lateinit var editIcon: ImageView
    private lateinit var leftText: TextView
    private lateinit var rightText: TextView

    private lateinit var adapter: FaceDetailAdapter

    private var mode = MODE_NORMAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_face_detail)

        // A missing extra yields null through the safe call and the nullable cast, which the check
        // below handles.
        bean = intent.extras?.getSerializable("bean") as FaceDetectItem?

        if (bean == null) {
            // Returning here leaves presenter uninitialized, which is why onDestroy guards it with
            // isInitialized.
            onBackPressed()
            return
        }
        presenter = FaceDetailPresenter(this, this, mDevId, bean!!)
        presenter.loadData()
        initToolbar()
        findViews()
        initView()

    }

    override fun onDestroy() {
        // The guard covers the early exit in onCreate when no face was passed.
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Builds a new adapter and replaces the list's adapter on each call; appendCatalogList relies
     * on the adapter field set here.
     */
    override fun showCatalogList(list: List<FaceDetailCatalogBean>) {
        adapter = FaceDetailAdapter(this, list, object : FaceDetailChildAdapter.OnClickListener {
            override fun onItemClick(view: View, position: Int) {
                // In normal mode a tap opens the record; the tapped view's tag must hold a
                // FaceRecordAllBean or the cast throws.
                if (mode == MODE_NORMAL) {
                    presenter.openRecord(
                        this@FaceDetailActivity,
                        view.tag as FaceRecordAllBean,
                        position
                    )
                } else {
                    // In either selection mode the mode is recomputed from the adapter, and the
                    // right label always offers the opposite action: unselect-all once everything
                    // is selected, select-all otherwise.
                    if (adapter.isAllSelected()) {
                        mode = MODE_ALL_SELECED
                        adapter.setChildStatus(mode)
                        rightText.text = getString(R.string.face_detail_unselect_all)
                    } else {
                        mode = MODE_SELECT
                        adapter.setChildStatus(mode)
                        rightText.text = getString(R.string.face_detail_select_all)
                    }

                }
                // Runs after every tap in any mode, so the delete card is clickable and
                // highlighted exactly when at least one item is selected.
                if (adapter.getSelectedCount() > 0) {
                    deleteCard.isClickable = true
                    deleteCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this@FaceDetailActivity,
                            com.calverex.smart.base.R.color.button_highlight
                        )
                    )
                } else {
                    deleteCard.isClickable = false
                    deleteCard.setCardBackgroundColor(
                        ContextCompat.getColor(this@FaceDetailActivity, R.color.delete_button_disabled)
                    )
                }
            }
        })
        faceList.apply {
            layoutManager = LinearLayoutManager(this@FaceDetailActivity)
            adapter = this@FaceDetailActivity.adapter
        }
    }

    /**
     * Requires showCatalogList to have run first, since adapter is lateinit; with an empty adapter
     * the new items are dropped. Example: 5 existing items plus 3 new ones are inserted at
     * positions 5 to 7.
     */
    override fun appendCatalogList(list: List<FaceDetailCatalogBean>) {
        var orginSize = adapter.itemCount
        if (orginSize > 0) {
            adapter.getCatalogList().addAll(list)
            adapter.notifyItemRangeInserted(orginSize, list.size)
        }
    }

    override fun getPageName() = "FaceDetailActivity"

    /**
     * Looks up the toolbar's arrow, cancel and right-hand views that initView and the selection
     * mode use, so it must run before initView.
     */
    override fun initToolbar() {
        super.initToolbar()
        title = getString(R.string.face_detail_title)
        arrowIcon = mToolBar.findViewById(R.id.iv_menu_left_1)
        leftText = mToolBar.findViewById(R.id.tv_cancel)
        rightText = mToolBar.findViewById(R.id.tv_right_color)
    }


    private fun findViews() {
        faceImage = findViewById(R.id.iv_face_item_aver)
        deleteCard = findViewById(R.id.cv_delete)
        faceList = findViewById(R.id.rv_face_list)
        nameText = findViewById(R.id.tv_face_name)
        editIcon = findViewById(R.id.iv_edit)
    }

    private fun initView() {
        bean?.let {
            FaceImageUtil.loadFaceImage(it, faceImage)
        }
        // Only a null name falls back to the unnamed label; an empty string is shown as is.
        val name = bean?.name ?: getString(R.string.ipc_ai_fr_list_person_unnamed)
        presenter.cacheName(name)
        nameText.text = presenter.cachedName()
        rightText.typeface = Typeface.DEFAULT
        rightText.setTextColor(ContextCompat.getColor(this, com.calverex.smart.base.R.color.text_primary))
        // Does nothing in MODE_NORMAL. From all-selected it clears the selection and disables
        // delete; from select it selects everything and moves to all-selected.
        rightText.setOnClickListener {
            if (mode == MODE_ALL_SELECED) {
                adapter.deselectAll()
                mode = MODE_SELECT
                rightText.text = getString(R.string.face_detail_select_all)
                deleteCard.isClickable = false
                deleteCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.delete_button_disabled))
            } else if (mode == MODE_SELECT) {
                val isSelectAll = adapter.selectAll()
                rightText.text = getString(R.string.face_detail_unselect_all)
                mode = MODE_ALL_SELECED
                // The boolean from selectAll decides whether delete is enabled, even though the
                // mode becomes all-selected either way.
                if (isSelectAll) {
                    deleteCard.isClickable = true
                    deleteCard.setCardBackgroundColor(
                        ContextCompat.getColor(this, com.calverex.smart.base.R.color.button_highlight)
                    )
                } else {
                    deleteCard.isClickable = false
                    deleteCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.delete_button_disabled))
                }
            }
        }
        leftText.setOnClickListener {
            exitSelectMode()
        }
        arrowIcon.visibility = View.VISIBLE
        arrowIcon.setOnClickListener {
            ActivityNavigator.finishActivity(this)
        }
        // The removed items are handed to the presenter, then the toolbar and card return to their
        // normal-mode state.
        deleteCard.setOnClickListener {
            presenter.deleteRecords(adapter.removeSelectedItems())
            exitSelectMode()
            adapter.resetChildAdapters()
            this.mode = MODE_NORMAL
        }
        editIcon.setOnClickListener {
            // The order of these labels must match the positions handled in EditMenuClickListener:
            // 0 manage, 1 rename, 2 delete.
            val adapter = listOf(
                getString(R.string.face_menu_manage),
                getString(R.string.face_menu_rename),
                getString(R.string.face_menu_delete)
            )
            val dialog = DialogManager.getInstance().getSingleChooseDialog(
                this,
                "",
                "",
                adapter.toTypedArray(),
                true,
                false,
                EditMenuClickListener(this)
            )
            // The dialog manager may return null, in which case nothing is shown.
            dialog?.let {
                it.show()
            }
        }
    }

    /**
     * Restores the normal toolbar: back arrow and edit icon visible; cancel, select-all and the
     * delete card hidden, with the card also disabled and greyed.
     */
    private fun exitSelectMode() {
        adapter.resetChildAdapters()
        mode = MODE_NORMAL
        rightText.visibility = View.GONE
        deleteCard.visibility = View.GONE
        deleteCard.isClickable = false
        deleteCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.delete_button_disabled))
        leftText.visibility = View.GONE
        arrowIcon.visibility = View.VISIBLE
        editIcon.visibility = View.VISIBLE
    }

    /**
     * The mode values are only compared for equality; their numbers carry no other meaning.
     */
    companion object {
        private const val MODE_NORMAL = 101
        private const val MODE_ALL_SELECED = 102
        private const val MODE_SELECT = 103
    }

    /**
     * bean is non-null here because onCreate returns early without it. The hint appears only when
     * the current name is empty, and the field is prefilled with the current name.
     */
    private fun showRenameDialog() {
        val dialog = DialogManager.getInstance().getInputDialog(
            this,
            getString(R.string.face_rename_title),
            if (TextUtils.isEmpty(bean!!.name)) getString(R.string.face_person_name_tip) else "",
            bean?.name ?: "",
            getString(com.calverex.smart.uispecs.R.string.confirm),
            getString(R.string.cancel),
            false,
            false
        ) { builder, click, name ->
            presenter.renameFace(name, bean!!.id)
            // The label updates at once with the typed name; updateName later caches the name and
            // sets result 201.
            nameText.text = name
            true
        }
        dialog?.show()
    }

    private fun showDeleteDialog() {
        val dialog = DialogManager.getInstance()
            .getConfirmAndCancelDialog(
                this,
                getString(R.string.face_delete_title),
                getString(R.string.face_delete_message),
                getString(R.string.face_delete_confirm),
                getString(R.string.cancel),
                true,
                false
            ) { _, click ->
                if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                    // Only a confirm click deletes; the caller gets result 200 with its original
                    // position, or -1 if none was passed.
                    presenter.deleteFace(bean!!.id)
                    setResult(
                        200,
                        Intent().putExtra(
                            "position",
                            intent.getIntExtra("position", -1)
                        )
                    )
                    ActivityNavigator.finishActivity(this@FaceDetailActivity)
                }
                true
            }
        dialog?.show()
    }


    /**
     * Presenter callback after a rename; a later setResult replaces this one, so a delete after a
     * rename reports 200.
     */
    override fun updateName(name: String) {
        presenter.cacheName(name)
        nameText.text = name
        setResult(
            201,
            Intent()
                .putExtra("position", intent.getIntExtra("position", -1))
                .putExtra("name", name)
        )
    }

    // Edit menu entries in order: manage records, rename, delete face.
    internal class EditMenuClickListener(
        private val activity: FaceDetailActivity,
    ) :
        DialogBuilder.DialogItemClick<String?> {
        /**
         * As a nested class it can reach the activity's private views, mode and adapter directly.
         */
        override fun onItemClick(
            builder: DialogBuilder?,
            clickType: DialogBuilder.CLICK?,
            position: Int,
            item: String?,
        ): Boolean {
            when (position) {
                // Enters selection mode: cancel and select-all appear, the back arrow and edit
                // icon hide, and the delete card shows but stays unclickable until something is
                // selected.
                0 -> {
                    activity.editIcon.visibility = View.GONE
                    activity.rightText.visibility = View.VISIBLE
                    activity.rightText.text = activity.getString(R.string.face_detail_select_all)
                    activity.mode = FaceDetailActivity.MODE_SELECT
                    activity.deleteCard.isClickable = false
                    activity.deleteCard.visibility = View.VISIBLE
                    activity.editIcon.visibility = View.GONE
                    activity.arrowIcon.visibility = View.GONE
                    activity.leftText.visibility = View.VISIBLE
                    activity.adapter.refreshChildren()
                }

                1 -> activity.showRenameDialog()

                2 -> activity.showDeleteDialog()
            }

            return true
        }

        /**
         * Button clicks are accepted without any action; only list item positions trigger
         * behaviour.
         */
        override fun onClick(builder: DialogBuilder?, clickType: DialogBuilder.CLICK?): Boolean {
            return true
        }
    }
}
