/*
 * Shows the screen that asks the user to request a verification code before the account is logged
 * off. The screen explains where the code goes, shows the user's avatar and offers a button that
 * asks for the code. onCreate builds the presenter first, because initData reads the avatar URL
 * from it. The presenter is handed this activity as its view, so it can read the username and
 * country code through the getters. It also reports back through showLoading, hideLoading and
 * onError, which drive the button's spinner and either a toast or the inline error text.
 */
package com.calverex.smart.login.base.activity

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.login.R
import com.calverex.smart.login.base.view.ILogoffUserView
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import com.calverex.stencil.base.activity.PadStyleAdapter
import unnamed.BaseActivity
import unnamed.ColorPadStyleAdapter
import unnamed.ContextDensityUtils
import unnamed.ErrorInfo
import unnamed.LogoffUserPresenter
import unnamed.UsernameMasker
import unnamed.ViewClickUtils
import unnamed.FadeInUtils
import unnamed.LoginToastUtils

@SuppressLint("ThingCheckDestroy")
class LogoffUserActivity : BaseActivity(), ILogoffUserView {
    /**
     * Assigned only in initView, which runs after initData, so it is null until then; showError
     * reaches it through a safe call.
     */
    private var errorView: TextView? = null

    /**
     * In phone mode, initData overwrites this with the masked form, so getUsername and the tip
     * text both see the masked value rather than the raw extra.
     */
    private var username: String? = null

    private var countryCode: String? = null

    /**
     * Created in initPresenter before initData runs; the getters and view callbacks above are how
     * it talks back to this screen.
     */
    private var presenter: LogoffUserPresenter? = null

    /**
     * current page error message
     */
    private var errorMessage: String? = null

    /**
     * current page is phone type
     */
    private var isPhoneType = true

    override fun getPageName(): String? {
        return null
    }

    override fun getUsername(): String? {
        return username
    }

    override fun getCountryCode(): String? {
        return countryCode
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return ColorPadStyleAdapter(ThemeR.color.pad_style_background)
    }

    /**
     * The order matters: initPresenter must precede initData, or presenter?.getAvatarUrl() would
     * be null and the default avatar would always be shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff_user)
        initToolbar()
        setDisplayHomeAsUpEnabled()
        initPresenter()
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    private fun initData() {
        val intent = intent
        // The three extras come from whoever started this activity; any of them may be absent,
        // leaving username or countryCode null.
        isPhoneType = intent.getBooleanExtra("isPhoneType", false)
        username = intent.getStringExtra("username")
        countryCode = intent.getStringExtra("countryCode")
        val format = resources.getString(R.string.thing_logoff_getcode)
        val text: String
        // The format string receives two arguments, the type label (phone or account) and the
        // username, so it must contain two placeholders in that order.
        if (isPhoneType) {
            username = UsernameMasker.mask(username)
            text = String.format(format, getString(R.string.logoff_type_phone), username)
        } else {
            text = String.format(format, getString(R.string.logoff_type_account), username)
        }
        (findViewById<View>(R.id.tv_logoff_getcode_tip) as TextView).text = text
        ViewClickUtils.setOnClickListener(
            findViewById<LoadingButton>(R.id.btn_get_code)
        ) { view -> onConfirmClick(this@LogoffUserActivity, view) }

        /**
         * avatar
         */
        val imageUrl: String? = presenter?.getAvatarUrl()
        // A null or empty URL falls back to the bundled default icon, turned into a resource Uri
        // so the same Fresco loader handles both cases.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            loadAvatar(Uri.parse(imageUrl))
        } else {
            loadAvatar(getResourceUri(this, R.drawable.personal_user_icon_default))
        }
    }

    /**
     * initialize logic processor
     */
    private fun initPresenter() {
        presenter = LogoffUserPresenter(this, this)
    }

    private fun initView() {
        errorView = findViewById(R.id.tv_error)

    }

    private fun getResourceUri(context: Context, resId: Int): Uri {
        val res = context.resources
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + res.getResourcePackageName(resId)
                    + '/' + res.getResourceTypeName(resId)
                    + '/' + res.getResourceEntryName(resId)
        )
    }

    /**
     * Does nothing unless both countryCode and username are non-null, so a screen opened without
     * these extras never asks the presenter for a code.
     */
    private fun onConfirmClick(activity: LogoffUserActivity, view: View?) {
        if (activity.countryCode == null || activity.username == null) {
            return
        }
        activity.presenter?.requestVerifyCode()


    }

    private fun loadAvatar(uri: Uri) {
        val roundingParams = RoundingParams()
        // Converts 160dp to pixels as the corner radius; this rounds the corners of the avatar
        // view.
        roundingParams.setCornersRadius(ContextDensityUtils.dp2px(this, 160.0f).toFloat())
        val hierarchy = GenericDraweeHierarchyBuilder(resources).build()
        hierarchy.roundingParams = roundingParams
        (findViewById<View>(R.id.iv_avatar) as SimpleDraweeView).setImageURI(uri)
        (findViewById<View>(R.id.iv_avatar) as SimpleDraweeView).hierarchy = hierarchy
    }

    /**
     * The message is kept in errorMessage and written to the error view even when empty, which
     * clears old text. The fade-in runs only for a non-empty message.
     */
    private fun showError(message: String?) {
        errorMessage = message
        errorView?.run {
            text = message
        }
        if(!message.isNullOrEmpty()){
            FadeInUtils.show(errorView)
        }
    }

    override fun hideLoading() {
      (findViewById<View>(R.id.btn_get_code) as LoadingButton).setLoading(false)
    }

    override fun showLoading() {
       (findViewById<View>(R.id.btn_get_code) as LoadingButton).setLoading(true)
    }

    /**
     * Errors flagged as toast go to a transient toast; all others are shown inline in the error
     * view through showError.
     */
    override fun onError(error: ErrorInfo) {
        if (error.isToast()) {
            LoginToastUtils.showToast(this@LogoffUserActivity, error.getMessage())
        } else {
            showError(error.getMessage())
        }

    }
}
