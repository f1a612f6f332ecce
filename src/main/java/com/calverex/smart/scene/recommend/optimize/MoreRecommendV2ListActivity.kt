/*
 * Shows a grid of recommended scene or automation cards for the rule genre passed in the intent.
 * onCreate reads the genre before initView, because the toolbar title and the span lookup depend
 * on it. It then asks the view model to load the list and starts collecting its flows. The item
 * list feeds the adapter, and the load result drives the progress dialog and error toast. Tapping
 * a card opens the recommendation mini app on a page chosen by the card's room-filter flag.
 */
package com.calverex.smart.scene.recommend.optimize

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.theme.ThingTheme
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ChannelFlows
import unnamed.DisplayUtils
import unnamed.StatusBarUtils
import unnamed.LifecycleScopes
import unnamed.MiniAppConfig
import unnamed.GlobalLoadingDialog as ProgressUtils
import unnamed.RecommendItemAdapter
import unnamed.RecommendItemType
import unnamed.RecommendListBinding
import unnamed.Router
import unnamed.ScreenHelper
import unnamed.SceneRuleGenre
import unnamed.SpacingItemDecoration
import unnamed.ToastUtil

@AndroidEntryPoint
class MoreRecommendV2ListActivity : Hilt_MoreRecommendV2ListActivity() {

    private lateinit var binding: RecommendListBinding

    private var recyclerView: RecyclerView? = null

    private var adapter: RecommendItemAdapter? = null

    private val viewModel: MoreRecommendDiscoverViewModel by viewModels()

    /**
     * Holds the genre from the intent, which the title, the span sizes and the load request all
     * read.
     */
    private var ruleGenre: Int? = null

    override fun getPageName(): String {
        return "MoreRecommendV2ListActivity"
    }

    override fun initSystemBarColor() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ThemeR.color.page_background))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getIntExtra returns 0 when the extra is missing, so the value is never null and the let
        // block below always runs.
        ruleGenre = intent.getIntExtra("extra_key_rule_genre", 0)
        initView()
        ruleGenre?.let {
            viewModel.loadRecommendList(it)
            // Collection starts after the load request, and only when a genre is present.
            collectFlows()
        }
    }

    private fun initView() {
        binding.toolbarContainer.toolbar.setTitle(
            when (ruleGenre) {
                SceneRuleGenre.SCENE.genre -> getString(R.string.recommend_scene_title)
                SceneRuleGenre.AUTOMATION.genre -> getString(R.string.recommend_automation_title)
                else -> getString(R.string.recommend_all_title)
            }
        ).setBackListener {
            finish()
        }
        // 推荐列表
        val rv = binding.rvRecommend
        // Section taps are ignored here; only card taps navigate.
        val adapter = RecommendItemAdapter(object : OnRecommendV2ClickListener {
            override fun onSectionClick(sectionCode: String, ruleGenre: Int) {}

            override fun onCardClick(id: String, ruleGenre: Int, filterRoom: Boolean) {
                val show = filterRoom
                // A card with filterRoom set opens the mode list page; any other card opens the
                // mode detail page.
                val miniPagePagePath = if (show) {
                    "/pages/mode/index"
                } else {
                    "/pages/mode/detail/index"
                }
                val extra = Bundle().apply {
                    // The id must parse as a Long, or toLong throws NumberFormatException before
                    // the mini app opens.
                    putLong("recomId", id.toLong())
                }
                Router.openMiniApp(
                    context = this@MoreRecommendV2ListActivity,
                    appId = MiniAppConfig.getRecommendMiniAppId(),
                    bizBundle = extra.apply {
                        putString("miniPagePath", miniPagePagePath)
                        // The current time in milliseconds is passed as specificId, so each launch
                        // carries a different value.
                        putString("specificId", System.currentTimeMillis().toString())
                    }
                )
            }
        })
        this.adapter = adapter
        rv.adapter = adapter
        val layoutManager = GridLayoutManager(this, 2)
        // The lookup gets the manager's span count (2), so full-width items take both columns.
        layoutManager.spanSizeLookup = createSpanSizeLookup(layoutManager.spanCount)
        rv.layoutManager = layoutManager
        rv.addItemDecoration(createItemDecoration(ScreenHelper.isPad()))
        recyclerView = rv
    }

    private fun createSpanSizeLookup(spanCount: Int): SectionSpanSizeLookup {
        return SectionSpanSizeLookup(spanCount)
    }

    private inner class SectionSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

        /**
         * For automations every item spans the full row. Otherwise only SECTION items span the
         * full row and cards take one column. If there are no section items, every item spans the
         * full row. Example: for [SECTION, card, card, SECTION, card], positions 0 and 3 get span
         * 2 and the rest get 1, giving two cards per row under each title.
         */
        override fun getSpanSize(position: Int): Int {
            return if (ruleGenre == SceneRuleGenre.AUTOMATION.genre) {
                // 自动化没有标题部分
                spanCount
            } else {
                // Section positions are recomputed from the view model's current items on every
                // call. They are not taken from the adapter's list.
                val titleSectionPositions =
                    viewModel.recommendItems.value?.let { items ->
                        items.filter { it.itemType == RecommendItemType.SECTION }.map { items.indexOf(it) }
                    }
                if (titleSectionPositions.isNullOrEmpty()) {
                    spanCount
                } else {
                    if (titleSectionPositions.contains(position)) {
                        spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    private fun createItemDecoration(
        isPadMode: Boolean
    ): SpacingItemDecoration {
        // On tablets the spacing is a fixed 20dp; otherwise it is the theme dimension "P3". Either
        // value is converted to pixels.
        val margin = DisplayUtils.dpToPx(
            this,
            if (isPadMode) 20f else ThingTheme.getDimen("P3")
        )
        return SpacingItemDecoration(0, margin)
    }

    private fun collectFlows() {
        // collectLatest drops an unfinished submit when a newer list arrives. This collection runs
        // only while the activity is started.
        LifecycleScopes.of(this).launchWhenStarted {
            // 推荐页卡片列表
            ChannelFlows.collectLatest(viewModel.recommendItems) {
                adapter?.submitList(it)
            }
        }
        LifecycleScopes.of(this).launchWhenCreated {
            viewModel.recommendDiscoverList.collect {
                // Loading shows the global progress dialog, and both Success and Error dismiss it.
                // Error also shows a toast with the exception message, or "error" if there is
                // none.
                when (it) {
                    is Result.Success -> ProgressUtils.dismiss()
                    is Result.Error -> {
                        ProgressUtils.dismiss()
                        ToastUtil.showToast(
                            this@MoreRecommendV2ListActivity,
                            it.exception.message ?: "error"
                        )
                    }
                    Result.Loading -> ProgressUtils.show(this@MoreRecommendV2ListActivity)
                }
            }
        }
    }

    companion object
}
