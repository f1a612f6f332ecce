/*
 * Hosts a tabbed pager for adding entries: the view model is built from the list passed in the
 * launching intent, and the pager adapter builds its pages from that view model. Tab text views
 * map one-to-one, by index, onto pager positions, so tab clicks and page swipes stay in step
 * through the page-change callback. View model LiveData drives the filter badge, result text and
 * guide button. Child pages call attachPage to be activated only while they are the current page.
 */
package com.calverex.smart.add

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.databinding.ActivityHomeAdvAddEntryBinding
import com.calverex.smart.theme.ThingTheme
import unnamed.AddEntryPagerAdapter
import unnamed.AddEntryViewModel
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.CompoundDrawableTintHelper
import unnamed.FeatureSwitch
import unnamed.StatusBarUtils

class AddEntryActivity : BaseActivity(), OnPagerAttachListener {

    private lateinit var binding: ActivityHomeAdvAddEntryBinding
    /**
     * Lazy, so it needs the launching intent to carry a serializable AddEntryBean list under
     * "data" by the time it is first read.
     */
    private val viewModel by lazy {
        AddEntryViewModel(
            this,
            intent.getSerializableExtra("data") as ArrayList<AddEntryBean>
        )
    }
    /**
     * First touched when the adapter is set in onCreate; the activity is passed both as host and
     * as the attach listener.
     */
    private val pagerAdapter by lazy {
        AddEntryPagerAdapter(this, viewModel, this)
    }
    /**
     * Index in this list equals pager position, so the order in which tabs are added matters.
     */
    private val tabViews = ArrayList<TextView>()

    /**
     * Only the true branch does anything; passing false leaves listeners and visibility as they
     * are.
     */
    private fun setInteractionEnabled(enable: Boolean) {
        if (enable) {
            // Must run after tabViews is filled, or tabs get no click listeners.
            tabViews.forEachIndexed { index, textView ->
                textView.setOnClickListener {
                    binding.pager.setCurrentItem(index)
                }
                textView.alpha = 1f
            }
            binding.complete.setOnClickListener { viewModel.confirmSelection() }
            binding.cancel.setOnClickListener { closeWithResult() }
            binding.pager.isUserInputEnabled = true
            binding.complete.visibility = View.VISIBLE
            binding.cancel.visibility = View.VISIBLE
            binding.layoutguide.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeAdvAddEntryBinding.inflate(layoutInflater)
        StatusBarUtils.setStatusBarColor(
            this,
            ThingTheme.b2,
            true,
            ThingTheme.isLightColor(ThingTheme.b2)
        )
        setContentView(binding.root)

        tabViews.add(binding.tabNormal)
        tabViews.add(binding.tabDevice)

        // Defaults to false; with it off the scene tab is hidden and left out of tabViews, so it
        // gets neither a listener nor selection styling.
        val sceneSupport = FeatureSwitch.getBoolean("is_scene_support", false)
        binding.tabScene.visibility = if (sceneSupport) View.VISIBLE else View.GONE

        if (sceneSupport) {
            tabViews.add(binding.tabScene)
        }

        binding.pager.adapter = pagerAdapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pagerAdapter.activatePage(binding.pager, position)
                // Only the tab whose index equals the new position stays selected, and bold text
                // follows that selection.
                tabViews.forEachIndexed { index, textView ->
                    textView.isSelected = index == position
                    textView.paint.isFakeBoldText = textView.isSelected
                }
            }
        })

        setInteractionEnabled(true)

        // The device tab (index 1) is selected on start
        binding.tabDevice.isSelected = true
        binding.tabDevice.paint.isFakeBoldText = true

        viewModel.changeTab(2)
        // Jumps to the device page without a smooth-scroll animation.
        binding.pager.setCurrentItem(1, false)

        observeViewModel()
    }

    private fun observeViewModel() {
        binding.filterContainer.setOnClickListener { viewModel.showFilterDialog() }
        viewModel.visibilityLiveData.observe(this) {
            "filter visibility changed: ${if (it == View.VISIBLE) "VISIBLE" else "GONE"}".logHome()
            binding.filterContainer.visibility = it
        }
        viewModel.resultCountLiveData.observe(this) {
            "result num changed: $it".logHome()
            binding.status.text = getString(R.string.home_adv_card_filter_result, it)
        }
        viewModel.uploadCountLiveData.observe(this) {
            // Deactivates the page just before the reported count, e.g. a count of 1 deactivates
            // position 0.
            pagerAdapter.deactivatePage(binding.pager, it - 1)
        }
        viewModel.selectedPairLiveData.observe(this) {
            // Only the boolean half of the pair is used, to enable the guide's next button.
            binding.guideNext.isEnabled = it.second
        }
        viewModel.conditionCountLiveData.observe(this) {
            "filter num changed: $it".logHome()
            // A positive count swaps the filter icon for a numeric badge; zero or less restores a
            // themed icon sized 22 by 13 and hides the badge.
            if (it > 0) {
                binding.filter.setCompoundDrawables(null, null, null, null)
                binding.imvFilterCount.text = it.toString()
                binding.imvFilterCount.visibility = View.VISIBLE
            } else {
                val drawable: Drawable? =
                    ContextCompat.getDrawable(binding.filter.context, R.drawable.icon_action_filter)
                drawable?.apply {
                    setBounds(0, 0, 22, 13)
                }
                // If the drawable can't be loaded, no icon is set, but the badge is still hidden.
                if (null != drawable) {
                    CompoundDrawableTintHelper.applyTint(
                        binding.filter, arrayOf(null, null, drawable, null),
                        ColorStateList.valueOf(
                            ThingTheme.B1().n6
                        )
                    )
                }
                binding.imvFilterCount.visibility = View.GONE
            }
        }
    }

    fun closeWithResult() {
        // Hands result code 3 to the navigator before the activity finishes.
        ActivityNavigator.finishWithResult(this, 3)
        finish()
    }

    override fun getPageName(): String {
        return "AddEntryActivity"
    }

    override fun attachPage(type: Int): Boolean {
        val position = binding.pager.currentItem
        // A page is activated only if its type matches the current item; a fragment asking from an
        // off-screen position gets false.
        return if (pagerAdapter.getPageType(position) == type) {
            pagerAdapter.activatePage(binding.pager, position)
        } else {
            false
        }
    }
}
