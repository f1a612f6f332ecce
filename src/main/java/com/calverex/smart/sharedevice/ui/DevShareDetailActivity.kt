/*
 * Shows the details of one device share: the shared user's picture and name and how long the share
 * lasts, with actions to change that period, remove the share or open permission settings.
 * onCreate binds the views first, then builds a SharePresenter with this activity as both context
 * and view, and only then fills the screen and wires the clicks, because those steps read from the
 * presenter. The presenter answers through IDevShareDetailView: showTip raises a toast, and
 * hideLoading refreshes the validity text and closes the validity dialog.
 */
package com.calverex.smart.sharedevice.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean
import com.calverex.smart.sharedevice.R
import com.calverex.smart.sharedevice.ui.fragment.ShareValidationDialog
import com.calverex.smart.sharedevice.view.IDevShareDetailView
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.BaseActivity
import unnamed.Router
import unnamed.SharePresenter
import unnamed.ToastUtil

class DevShareDetailActivity : BaseActivity(), IDevShareDetailView {
    lateinit var mIvHeadPic: SimpleDraweeView
    lateinit var mTvUserName: TextView
    lateinit var mLlValid: LinearLayout
    lateinit var mLlPermissionSetting: LinearLayout
    lateinit var mTvValid: TextView
    lateinit var mTvRemoveUser: TextView

    override fun getPageName(): String = "DevShareDetailActivity"
    lateinit var mPresenter: SharePresenter
    /**
     * Holds the validity dialog so that hideLoading can dismiss it; each tap on the validity row
     * replaces it with a new instance.
     */
    private var validationDialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_share_detail)

        // Views are looked up before bindUserInfo runs, because it writes into them straight away.
        mIvHeadPic = findViewById<View>(R.id.iv_head_icon) as SimpleDraweeView
        mTvUserName = findViewById<View>(R.id.tv_username) as TextView
        mLlPermissionSetting = findViewById<View>(R.id.ll_permission_setting) as LinearLayout
        mLlValid = findViewById<View>(R.id.ll_valid) as LinearLayout
        mTvValid = findViewById<View>(R.id.tv_valid) as TextView
        mTvRemoveUser = findViewById<View>(R.id.tv_remove_share) as TextView

        initToolbar()
        setupActionBar()
        // Must run before bindUserInfo and the click handlers, which read mPresenter; touching the
        // lateinit field earlier would throw.
        initPresenter()
        bindUserInfo()
        bindClickListeners()
    }

    private fun setupActionBar() {
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.share_detail_title)
    }

    private fun initPresenter() {
        mPresenter = SharePresenter(this, this)
    }

    /**
     * A null or empty head icon URL falls back to the default drawable. The name and validity text
     * come from the presenter's current values, and loadData is called only after they are on
     * screen.
     */
    fun bindUserInfo() {
        if (!TextUtils.isEmpty(mPresenter.getHeadIconUrl())) {
            mIvHeadPic.setImageURI(mPresenter.getHeadIconUrl())
        } else {
            mIvHeadPic.setActualImageResource(R.drawable.personal_user_icon_default)
        }

        mTvUserName.text = mPresenter.getUserName()
        updateValidText()

        mPresenter.loadData()
    }

    private fun bindClickListeners() {
        mLlValid.setOnClickListener {
            // A new dialog is built on every tap. Showing is skipped once state is saved, since
            // committing a fragment after onSaveInstanceState throws IllegalStateException.
            validationDialog = ShareValidationDialog(mPresenter)
            if (supportFragmentManager.isStateSaved.not()) {
                validationDialog!!.show(supportFragmentManager, "share_validation_dialog")
            }
        }

        mTvRemoveUser.setOnClickListener {
            // The user name is placed into the remove_share_tip format string; removeShare runs
            // only on confirm, and cancel does nothing.
            val tip = String.format(getString(R.string.remove_share_tip), mPresenter.getUserName())
            FamilyDialogUtils.showConfirmAndCancelDialog(this, tip, "", object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    mPresenter.removeShare()
                }

                override fun onCancelClick() {
                }
            })
        }

        // Opens the permission settings mini app for the shared member
        mLlPermissionSetting.setOnClickListener {
            // A missing extra or one of another type gives null, and then memberId is left out of
            // the bundle.
            val userInfoBean = intent.getSerializableExtra("user_info").let {
                if (it is SharedUserInfoExtBean) {
                    it
                } else {
                    null
                }
            }
            val bundle = Bundle()
            // The dev_id extra must be present; if it is absent, the !! assertion throws.
            bundle.putString("devId", intent.getStringExtra("dev_id")!!)
            bundle.putString("url", "godzilla://tyuaowsp5umhoexlm4")
            if (userInfoBean != null) {
                bundle.putLong("memberId", userInfoBean.id)
            }
            Router.navigate(this@DevShareDetailActivity, "thingSmart://miniApp", bundle)
        }
    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy()
        }
        super.onDestroy()
    }

    override fun showTip(tip: String?) {
        ToastUtil.showToast(this@DevShareDetailActivity, tip)
    }

    override fun setLoadingVisible(isShow: Boolean) {
        mLlPermissionSetting.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Re-reads the validity so a changed period shows at once; if no dialog was ever opened, only
     * the text is refreshed.
     */
    override fun hideLoading() {
        updateValidText()

        validationDialog?.dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun updateValidText() {
        if (mPresenter.isPermanent()) {
            mTvValid.text = getString(R.string.share_valid_permanent)
        } else {
            mTvValid.text = getString(R.string.share_valid_until) + mPresenter.getValidTime()
        }
    }

}
