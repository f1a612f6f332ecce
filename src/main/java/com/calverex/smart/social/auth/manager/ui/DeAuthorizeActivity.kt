/*
 * Shows one authorized platform taken from the intent's "authority_bean" extra and lets the user
 * withdraw its authorization. The flow runs: the button calls viewModel.queryAuthStatus, an
 * authStatusResult of 1 opens a confirm dialog, confirming calls viewModel.deAuthorize, and a
 * deAuthResult of true shows a toast, sets RESULT_OK and finishes. Leaving through back or the
 * toolbar reports RESULT_CANCELED. A CustomizePageService, when the ServiceLocator has one, can
 * override icon, texts and tip lines after the default content is bound.
 */
package com.calverex.smart.social.auth.manager.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.base.R.dimen
import com.calverex.smart.social.auth.manager.api.CustomizePageService
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.calverex.smart.theme.R.color
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ActivityDeAuthorizeBinding
import unnamed.ActivityNavigator
import unnamed.AppError
import unnamed.PageType as AuthServiceType
import unnamed.BaseActivity
import unnamed.DeAuthorizeViewModel
import unnamed.ExceptionFailure
import unnamed.LiveDataObserver
import unnamed.NotImplFailure
import unnamed.ServiceLocator
import unnamed.ToastUtils2
import unnamed.UseCaseCancelledFailure
import unnamed.ViewModelFactoryProvider

/**
 * 解除授权界面
 */
class DeAuthorizeActivity : BaseActivity() {

    /**
     * The view model comes from the shared factory provider on first access, so observeViewModel
     * and the click handlers all talk to the same instance.
     */
    private val viewModel: DeAuthorizeViewModel by viewModels {
        ViewModelFactoryProvider.instance.getFactory(this)
    }
    private lateinit var binding: ActivityDeAuthorizeBinding
    /**
     * Replaced on every handleIntent call. Every read uses safe calls, so a missing extra leaves
     * the name empty and makes the button and dialog confirm do nothing.
     */
    private var platformBean: AuthPlatFormsBean? = null
    /**
     * Holds only the tip TextViews created at runtime, so a later addUnbindTips call can remove
     * them without touching the views from the layout.
     */
    private val generatedTipViews = mutableListOf<View>()

    override fun getPageName(): String {
        return "DeAuthorizeActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeAuthorizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        observeViewModel()
        // Runs after observeViewModel, so the observers are already registered before any content
        // or click handler exists.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        L.i("DeAuthorizeActivity", "onNewIntent")
        handleIntent(intent)
    }

    /**
     * Rebinds the whole screen from the new extra, which also lets onNewIntent refresh a reused
     * instance in place.
     */
    private fun handleIntent(intent: Intent) {
        platformBean = intent.getParcelableExtra("authority_bean")
        bindContent(binding)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        back(-1)
    }

    private fun initViews() {
        initToolbar()
        hideTitleBarLine()
        setDisplayHomeAsUpEnabled {
            back(it.id)
        }
        setTitle(getString(R.string.stringFirst))
    }

    /**
     * Every exit through back or the toolbar ends as RESULT_CANCELED; only the deAuthResult
     * observer sets RESULT_OK.
     */
    private fun back(id: Int) {
        setResult(RESULT_CANCELED)
        ActivityNavigator.finishActivity(this@DeAuthorizeActivity)
    }

    private fun bindContent(platform: ActivityDeAuthorizeBinding) {
        platformBean?.icon?.let { icon ->
            platform.platformIcon.setImageURI(icon)
        }
        val platformName = platformBean?.platformName ?: ""
        platform.platformNameText.text = platformName
        // The time is passed to Date as epoch milliseconds and formatted as, for example,
        // 2024.03.05. Locale.ENGLISH keeps the digits ASCII. If formatting throws, the error is
        // logged and the previous authorizedTime text stays.
        platformBean?.time?.let { time ->
            try {
                val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
                val customString = sdf.format(Date(time))
                platform.authorizedTime.text = getString(R.string.stringThird, customString)
            } catch (e: Exception) {
                L.e("DeAuthorizeActivity", e.message + "-" + platformBean?.time, e)
            }
        }
        // Client types in hiddenClientTypes get a single tip line with the second hidden. A null
        // clientType is not in the set and takes the two-line branch.
        if (hiddenClientTypes.contains(platformBean?.clientType)) {
            platform.unbindTipsFirst.text = getString(R.string.stringFourth)
            platform.unbindTipsSecond.visibility = View.GONE
        } else {
            platform.unbindTipsFirst.text = getString(R.string.stringFifth)
            platform.unbindTipsSecond.visibility = View.VISIBLE
            platform.unbindTipsSecond.text = getString(R.string.stringSixth)
        }
        platform.deAuthorizeButton.text = getString(R.string.stringNinth, platformName)
        // A click only queries the status. Nothing is withdrawn until the dialog opened by
        // authStatusResult is confirmed.
        platform.deAuthorizeButton.setOnClickListener {
            val clientType = platformBean?.clientType
            if (clientType != null) {
                viewModel.queryAuthStatus(clientType)
            }
        }

        // Customization is always requested for AuthServiceType.AMAZON_ALEXA, whatever platform
        // the bean describes, and it runs after the defaults so its values win.
        customizeView(AuthServiceType.AMAZON_ALEXA)
    }

    /**
     * Each value from the service replaces its view only when it is non-zero or non-empty, so a
     * service that returns nothing leaves the bound defaults in place.
     */
    private fun customizeView(type: AuthServiceType) {
        L.i("DeAuthorizeActivity", "customizeView")
        val service = ServiceLocator.getService(CustomizePageService::class.java.name) as CustomizePageService?

        if (service != null) {
            L.i("DeAuthorizeActivity", "--------- service != null")
            val buttonColor = service.getButtonColor(type)
            val callBackUrl = service.getRedirectUrl(type)
            val clientId = service.getClientId(type)
            val scopes = service.getScopes(type)
            if (buttonColor != 0) {
                binding.platformIcon.setActualImageResource(buttonColor)
            }
            if (!callBackUrl.isNullOrEmpty()) {
                binding.platformNameText.text = callBackUrl
            }
            if (!clientId.isNullOrEmpty()) {
                binding.authDescription.text = clientId
            }
            // Scopes override the tip lines set in bindContent, including the hidden-client-type
            // choice.
            if (scopes != null && scopes.isNotEmpty()) {
                addUnbindTips(scopes)
            }
        } else {
            L.i("DeAuthorizeActivity", "--------- service == null")
        }
    }

    private fun observeViewModel() {
        LiveDataObserver.observe(this, viewModel.loading) {
            L.i("DeAuthorizeActivity", "loading: $it")
            // Null values are ignored. The finishing and destroyed checks keep the loading UI from
            // being shown or hidden on a window that is going away.
            if (it == true) {
                if (!isFinishing && !isDestroyed) {
                    showLoading()
                }
            } else if (it == false) {
                if (!isFinishing && !isDestroyed) {
                    hideLoading()
                }
            }
        }

        LiveDataObserver.observe(this, viewModel.authStatusResult) {
            L.i("DeAuthorizeActivity", "authStatusResult: $it")
            // Only 0 and 1 are handled. 0 shows a toast and stops, 1 asks for confirmation, and
            // any other value is just logged.
            when (it) {
                0 -> {
                    ToastUtils2.showLong(this, R.string.stringTwelfth)
                }

                1 -> {
                    val inflater = LayoutInflater.from(this)
                    val customView = inflater.inflate(R.layout.layoutSecond, null)
                    val tenthNote = customView.findViewById<TextView>(R.id.itemIdTenth)
                    val platformName = platformBean?.platformName ?: ""
                    val contentText = getString(R.string.stringEighth, platformName)
                    tenthNote.text = contentText

                    val text1 = getString(R.string.stringEleventh, platformName)
                    val text2 = getString(R.string.stringSeventh)
                    val text3 = getString(R.string.stringSecond)

                    val colorConfirm = ContextCompat.getColor(this, color.colorResD)
                    val colorCancel = ContextCompat.getColor(this, color.colorResF)
                    // Both listener methods return true. Cancel does nothing else, and confirm
                    // starts deAuthorize with the bean's clientType when it is present.
                    FamilyDialogUtils.showCustomConfirmDialog(
                        this@DeAuthorizeActivity, text1, "", false, text2, text3, colorConfirm, colorCancel, true, false, true, true,
                        customView,
                        object : BooleanConfirmAndCancelListener {
                            override fun onCancel(data: Any?): Boolean {
                                return true
                            }

                            override fun onConfirm(data: Any?): Boolean {
                                val clientType = platformBean?.clientType
                                if (clientType != null) {
                                    viewModel.deAuthorize(clientType)
                                }
                                return true
                            }
                        },
                    )
                }

                else -> {
                    L.e("DeAuthorizeActivity", "unknown auth status result.")
                }
            }
        }

        LiveDataObserver.observe(this, viewModel.deAuthResult) {
            L.i("DeAuthorizeActivity", "deAuthResult: $it")
            // A false or null result only logs, and the activity stays open so the user can try
            // again.
            if (it == true) {
                ToastUtils2.showLong(this, R.string.stringTenth)
                setResult(RESULT_OK)
                ActivityNavigator.finishActivity(this@DeAuthorizeActivity)
            } else {
                L.e("DeAuthorizeActivity", "Remote return an empty result, pls check it!!!")
            }
        }

        // Failures are only logged through FailureLogger; no toast or UI change follows.
        LiveDataObserver.observeFailure(this, viewModel.failure) {
            FailureLogger.logFailure(it)
        }
    }

    /**
     * Index 0 fills unbindTipsFirst and hides the second line, index 1 shows unbindTipsSecond, and
     * each later entry gets a new TextView. For example, four entries fill the two layout views,
     * then add one view below itemIdFifth and one below that.
     */
    private fun addUnbindTips(unbindTipsDetailsList: List<String>) {
        // Clearing the earlier generated views first keeps repeated binds, such as after
        // onNewIntent, from stacking duplicate tips.
        generatedTipViews.forEach { binding.tipsContainer.removeView(it) }
        generatedTipViews.clear()
        // each further tip is chained below the previous one
        var topConstraint =  R.id.itemIdFifth
        for ((index, details) in unbindTipsDetailsList.withIndex()) {
            when (index) {
                0 -> {
                    binding.unbindTipsFirst.text = details
                    binding.unbindTipsSecond.visibility = View.GONE
                }
                1 -> {
                    binding.unbindTipsSecond.apply {
                        visibility = View.VISIBLE
                        text = details
                    }
                }
                else -> {
                    val dynamicTextView = TextView(this).apply {
                        id = View.generateViewId()
                        text = details
                        setTextColor(ContextCompat.getColor(context, color.colorResLowerO))
                        textSize = 14f
                        gravity = Gravity.LEFT or Gravity.START
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.thing_social_auth_item_dot_shape, 0, 0, 0)
                        setCompoundDrawablePadding(resources.getDimensionPixelSize(dimen.dimenO0))
                        setPadding(0, resources.getDimensionPixelSize(dimen.dimenO0), 0, 0)
                        // A width of 0 combined with the start and end constraints below makes the
                        // tip span the width of itemIdThird.
                        layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    binding.tipsContainer.addView(dynamicTextView)
                    generatedTipViews.add(dynamicTextView)
                    // The constraint set is cloned from the container again for each new view, so
                    // it includes the views added in earlier iterations before applyTo runs.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.tipsContainer)
                    constraintSet.connect(dynamicTextView.id, ConstraintSet.START, R.id.itemIdThird, ConstraintSet.START)
                    constraintSet.connect(dynamicTextView.id, ConstraintSet.END, R.id.itemIdThird, ConstraintSet.END)
                    constraintSet.connect(dynamicTextView.id, ConstraintSet.TOP, topConstraint, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(binding.tipsContainer)
                    topConstraint = dynamicTextView.id
                }
            }
        }
    }

    /**
     * Only logs. It picks the message from the failure subtype and falls back to the object's own
     * string for any other type or null.
     */
    private object FailureLogger {
        fun logFailure(failure: AppError?) {
            when (failure) {
                is NotImplFailure -> L.e("DeAuthorizeActivity", "NotImplFailure: ${failure.exception.message}")
                is UseCaseCancelledFailure -> L.e("DeAuthorizeActivity", "UseCaseCancelledFailure: ${failure.exception.message}")
                is ExceptionFailure -> L.e("DeAuthorizeActivity", "ExceptionFailure: ${failure.exception.message}")
                else -> L.e("DeAuthorizeActivity", "Unknown Failure: $failure")
            }
        }
    }

    companion object {
        /**
         * Client types whose screen shows only the first unbind tip line.
         */
        private val hiddenClientTypes = setOf("g", "d")
    }
}
