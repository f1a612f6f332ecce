/*
 * Hosts a developer-tools menu in which each entry row opens a dialog fragment, one row does
 * nothing and one ends the process. A DToolsViewModel supplies the title, secondary title, image
 * visibility and pre-change list as observable data, and the observers only switch indicator views
 * between visible and gone. Resources come from a context wrapped by DynamicResource, so the
 * layout and strings resolve through that wrapper. onCreate must assign the view model before
 * initData registers the observers.
 */
package com.zenlanex.smart.gzlminiapp.ide.dtools

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.ide.DToolsPreChangeData
import com.calverex.smart.dynamic.resource.DynamicResource
import kotlin.system.exitProcess
import unnamed.ActivityMiniAppDToolsBinding
import unnamed.DToolsViewModel
import unnamed.MiniAppStatusBarUtils
import unnamed.ThemeColorUtils
import unnamed.ToastUtils

class MiniAppDToolsActivity : AppCompatActivity() {

    private lateinit var viewModel: DToolsViewModel
    /**
     * Inflated on the first read of binding, which happens at setContentView in onCreate, after
     * the activity is attached and layoutInflater can be used.
     */
    private val bindingLazy = lazy { ActivityMiniAppDToolsBinding.inflate(layoutInflater) }

    private val binding get() = bindingLazy.value

    /**
     * Only whether the title is empty matters: null or an empty string hides the indicator, and
     * the text itself is not set on any view.
     */
    private val dispatchTitle: (String?) -> Unit
        get() = { title ->
            binding.titleIndicator.visibility = if (!TextUtils.isEmpty(title)) View.VISIBLE else View.GONE
        }

    // The indicator is shown as soon as one entry is marked to go to pre-release
    private val dispatchPreChangeList: (ArrayList<DToolsPreChangeData>?) -> Unit
        get() = { changeList ->
            var hasPre = false
            changeList?.let {
                // Stops at the first entry whose goPre is true. A goPre of null or false does not
                // count, and a null list hides the indicator. For example, entries with goPre
                // false, null and true show the indicator.
                for (it in changeList) {
                    if (it.goPre == true) {
                        hasPre = true
                        break
                    }
                }
            }
            binding.preChangeIndicator.visibility = if (hasPre) View.VISIBLE else View.GONE
        }

    private val dispatchImageVisibility: (Boolean) -> Unit
        get() = { imageVisible ->
            binding.statusImage.visibility = if (imageVisible) View.VISIBLE else View.GONE
        }

    private val dispatchSecondaryTitle: (String?) -> Unit
        get() = { secondaryTitle ->
            binding.secondaryTitleIndicator.visibility = if (!TextUtils.isEmpty(secondaryTitle)) View.VISIBLE else View.GONE
        }

    /**
     * Each click handler is a lambda with the clicked View as its receiver, and opens its fragment
     * as a dialog tagged with the fragment's class name.
     */
    private val onJsSdkClick: View.() -> Unit
        get() = {
            showFragment(DToolsJSSDKFragment(), "DToolsJSSDKFragment")
        }

    private val onPreChangeClick: View.() -> Unit
        get() = {
            showFragment(DToolsPreChangeFragment(), "DToolsPreChangeFragment")
        }

    private val onEmptyClick: View.() -> Unit
        get() = {
            // ignore
        }

    private val onUrlRouterClick: View.() -> Unit
        get() = {
            showFragment(DToolsUrlRouterFragment(), "DToolsUrlRouterFragment")
        }

    private val onInfoClick: View.() -> Unit
        get() = {
            showFragment(DToolsInfoFragment(), "DToolsInfoFragment")
        }

    private val onSettingClick: View.() -> Unit
        get() = {
            showFragment(DToolsSettingFragment(), "DToolsSettingFragment")
        }

    private val onSmartApiTestClick: View.() -> Unit
        get() = {
            showFragment(DToolsSmartApiTestFragment(), "DToolsSmartApiTestFragment")
        }

    // Shows a hint, then terminates the process after one second
    private val onRestartClick: View.() -> Unit
        get() = {
            ToastUtils.showToast(R.string.dtools_restart_tip)
            viewModel.prepareRestart()
            Handler().postDelayed({
                // prepareRestart runs before the one-second delay, while the process is still
                // alive. Exit code 0 then ends the whole process, not just this activity.
                exitProcess(0)
            }, 1000)
        }

    /**
     * Uses this activity's fragment manager, so the dialogs follow this activity's lifecycle.
     */
    private fun showFragment(fragment: DialogFragment, tag: String) {
        fragment.show(supportFragmentManager, tag)
    }


    private fun initData() {
        // Each observer is bound to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.titleData().observe(this) { dispatchTitle(it) }

        viewModel.getPreChangeList().observe(this) { dispatchPreChangeList(it) }

        viewModel.imageVisibleData().observe(this) { dispatchImageVisibility(it) }

        viewModel.secondaryTitleData().observe(this) { dispatchSecondaryTitle(it) }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets DynamicResource supply resources. getResources below
        // returns them from that wrapped context rather than the activity's default.
        super.attachBaseContext(DynamicResource.wrap(newBase))
    }

    override fun getResources(): Resources {
        return baseContext.resources
    }

    @SuppressLint("all")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must be assigned before initData, which reads viewModel.
        viewModel = ViewModelProvider(this).get(DToolsViewModel::class.java)

        // The second argument is true whenever the theme is not the default dark one.
        MiniAppStatusBarUtils.setStatusBar(this, !ThemeColorUtils.isDefaultDark(), ContextCompat.getColor(this, R.color.dtools_status_bar))

        binding.apply {
            jsSdkEntry.setOnClickListener { onJsSdkClick(it) }

            preChangeEntry.setOnClickListener { onPreChangeClick(it) }

            noActionEntry.setOnClickListener { onEmptyClick(it) }

            urlRouterEntry.setOnClickListener { onUrlRouterClick(it) }

            infoEntry.setOnClickListener { onInfoClick(it) }

            settingEntry.setOnClickListener { onSettingClick(it) }

            smartApiTestEntry.setOnClickListener { onSmartApiTestClick(it) }

            restartEntry.setOnClickListener { onRestartClick(it) }
        }

        initData()
    }
}
