/*
 * Screen with two actions: one button opens the complete_user_information route and the other asks
 * the presenter to exit the experience. onCreate creates the presenter first, then sets up the
 * toolbar, the views and the themed exit-button background. initView may ask the presenter to
 * query the device count, which onDeviceCountResult shows in the tip text. Loading is shown
 * through a global dialog, and the screen does not require login.
 */
package com.calverex.smart.login.base.activity

import android.annotation.TargetApi
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.smart.login.R
import com.calverex.smart.login.base.view.IExperienctExitView
import com.calverex.smart.theme.ThingTheme
import com.calverex.stencil.base.activity.PadStyleAdapter
import unnamed.BaseActivity
import unnamed.ColorPadStyleAdapter
import unnamed.DrawableTintUtil
import unnamed.ExperiencePresenter
import unnamed.GlobalLoadingDialog
import unnamed.Router
import unnamed.LoginThemeUtils

class ExperienceExitActivity : BaseActivity(), IExperienctExitView, View.OnClickListener {
    private lateinit var mPerfectInformationBtn: Button
    private lateinit var tvPerfectTip: TextView
    private lateinit var mExitBtn: Button
    private lateinit var mPresenter: ExperiencePresenter

    companion object

    private fun initPresenter() {
        mPresenter = ExperiencePresenter(this, this)
    }

    /**
     * stateListAnimator is available from API 21; setting it to null removes the default press
     * elevation animation from both buttons.
     */
    @TargetApi(21)
    private fun initView() {
        mPerfectInformationBtn = findViewById(R.id.l)
        tvPerfectTip = findViewById(R.id.J0)
        mExitBtn = findViewById(R.id.g)

        mPerfectInformationBtn.apply {
            paint.isFakeBoldText = true
            stateListAnimator = null
        }

        mExitBtn.apply {
            stateListAnimator = null
            paint.isFakeBoldText = true
        }

        mPerfectInformationBtn.setOnClickListener(this)
        mExitBtn.setOnClickListener(this)
        // A color of 0 is fully transparent, so this view shows whatever lies behind it.
        findViewById<View>(R.id.X).setBackgroundColor(0)

        // Relies on mPresenter being assigned already; running initView before initPresenter would
        // fail on the uninitialized lateinit property.
        if (mPresenter.shouldQueryDeviceCount()) {
            mPresenter.queryDeviceCount()
        }
    }

    private fun setupToolbar() {
        initToolbar()
        setDisplayHomeAsUpEnabled()
        setMenuLine(false)
    }

    /**
     * Tints the exit button drawable with the grey variant of the login theme color. If the
     * drawable cannot be loaded, the button keeps the background set by its layout.
     */
    private fun applyExitButtonBackground() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.login_bg_button_persist_exit)
        if (drawable != null) {
            val themeColor = LoginThemeUtils.getThemeColor(this)
            val tintedDrawable = DrawableTintUtil.tint(drawable, ThingTheme.greyColor(themeColor))
            mExitBtn.background = tintedDrawable
        }
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return ColorPadStyleAdapter()
    }

    override fun getPageName(): String {
        return "ExperienceExitActivity"
    }

    override fun hideLoading() {
        GlobalLoadingDialog.dismiss()
    }

    override fun needLogin(): Boolean = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.l -> {
                Router.open(Router.build(this, "complete_user_information"))
            }
            R.id.g -> {
                mPresenter.exitExperience()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.n0)
        initPresenter()
        setupToolbar()
        initView()
        // Must follow initView, which assigns the lateinit mExitBtn.
        applyExitButtonBackground()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun showLoading() {
        GlobalLoadingDialog.show(this)
    }

    /**
     * A successful count of 0 leaves the tip text as it is. Any other success formats R.string.m
     * with the count, e.g. 3, and shows a null count as 0. A failure shows R.string.l instead.
     */
    fun onDeviceCountResult(result: Result<Int?>) {
        if (result.isSuccess) {
            val count = result.getOrNull()
            if (count != 0) {
                tvPerfectTip.text = getString(R.string.m, count ?: 0)
            }
        } else {
            tvPerfectTip.text = getString(R.string.l)
        }
    }
}
