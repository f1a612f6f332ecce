/*
 * Shows a titled banner carousel in a RecyclerView row, built on a ViewPager2 with a page
 * indicator and a close button. bindData sets the title, heights and margins, then either creates
 * the pager adapter through setupAdapter or feeds new entries to the one already attached.
 * setupAdapter registers callbacks that map each pager position to a card sort index for the
 * indicator and the controller. An AutoScroller exists only when config.isAutoScrollDisabled()
 * returns true. It is started and stopped on window attach and detach, on touch events from the
 * BannerLayout and on each bind, and it runs only with more than one entry.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.card.banner.dpc.base.IBannerConfig
import com.calverex.smart.card.banner.dpc.base.IBannerController
import com.calverex.smart.card.banner.dpc.widget.BannerCardIndicatorView
import com.calverex.smart.card.banner.dpc.widget.BannerLayout
import com.calverex.smart.card.banner.dpc.widget.ScrollSpeedManger
import com.calverex.smart.common_card_dpc.R

class BannerCardHolder constructor(
  itemView: View,
  private val config: IBannerConfig,
  private val controller: IBannerController,
  private val isHome: Boolean?,
) : RecyclerView.ViewHolder(itemView), View.OnAttachStateChangeListener {

  private val bannerLayout =
    itemView.findViewById<BannerLayout>(R.id.b)
  private val titleTv = itemView.findViewById<TextView>(R.id.w)
  private val viewPager = itemView.findViewById<ViewPager2>(R.id.a)
  private val indicatorView = itemView.findViewById<BannerCardIndicatorView>(R.id.d)
  private val closeBtn = itemView.findViewById<ImageView>(R.id.e)
  /**
   * Null unless config.isAutoScrollDisabled() returns true, so every start and stop below checks
   * that flag and null first.
   */
  private val autoScroller = if (config.isAutoScrollDisabled()) AutoScroller(viewPager, config.getAutoScrollInterval()) else null
  /**
   * Both stay -1 until setupAdapter resets them to 0; onPageSelected compares against them to skip
   * repeated notifications.
   */
  private var curPos: Int = -1
  private var curSort = -1

  init {
    itemView.addOnAttachStateChangeListener(this)

    // bindData sets this height again on every bind.
    bannerLayout.layoutParams.height = config.getBannerHeight(itemView.context)
    indicatorView.setNormalColor(config.getIndicatorColor(itemView.context))
    indicatorView.setSelectedColor(config.getFixedWidth(itemView.context))
  }

  /**
   * Runs once per holder, only when the pager has no adapter yet; calling it twice would register
   * each callback a second time.
   */
  private fun setupAdapter(
    adapter: BannerPagerAdapter,
  ) {
    if (config.isAutoScrollDisabled()) {
      // 设置滑动速度
      ScrollSpeedManger.setScrollSpeed(viewPager, config.getCardHeight())
    }

    viewPager.adapter = adapter
    // 设置页面切换动画
    viewPager.setPageTransformer(config.getPageTransformer())
    viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)

    curPos = 0
    curSort = 0
    // 禁用滑动动画，并设置初始位置
    viewPager.setCurrentItem(curPos, false)
    // 监听滑动状态
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrollStateChanged(state: Int) {
        // 滑动停止且位于最后一个位置时，重置到第一张
        if (config.isAutoScrollDisabled() && state == ViewPager2.SCROLL_STATE_IDLE && curPos == adapter.getItemCount() - 1) {
          viewPager.setCurrentItem(0, false)
        }
        controller.onStateChanged(state)
      }

      // Returns early in two cases: the same position again, or a new position whose getCardSort
      // value matches curSort. In the second case curPos still changes, but the indicator and the
      // controller are left alone.
      override fun onPageSelected(position: Int) {
        if (curPos == position) return
        StringBuilder().append("on page selected:").append(position)
        curPos = position
        val newIndex = adapter.getCardSort(position)
        if (curSort == newIndex) return
        curSort = newIndex
        indicatorView.setSelection(curSort)
        // The controller receives the indicator's selection, not the raw pager position.
        controller.onPageSelected2(indicatorView.getSelection())
      }
    })

    adapter.registerAdapterDataObserver(object : SimpleAdapterDataObserver() {

      // Runs when the observer is registered, so the indicator count is set before any change
      // notification arrives.
      init {
        indicatorView.setIndicators(adapter.getDataCount())
      }

      override fun onChanged() {
        indicatorView.setIndicators(adapter.getDataCount())
      }
    })

    // Touching the banner stops auto-scroll and releasing it restarts it, and only when the flag
    // allows auto-scroll at all.
    if (config.isAutoScrollDisabled()) {
      // 屏幕滑动时停止滑动
      bannerLayout.setListener(object : BannerLayout.OnTouchChangeListener {
        override fun start() {
          startAutoScroll()
        }

        override fun stop() {
          stopAutoScroll()
        }
      })
    }

    StringBuilder().append("BannerCardAdapter2").append(hashCode())

    StringBuilder().append("bannerConfig.isAutoLoop()：").append(config.isAutoScrollDisabled())
  }

  /**
   * With no adapter the count is 0, so nothing starts. Stopping first keeps a single running
   * scroller.
   */
  private fun startAutoScroll() {
    val adapter: BannerPagerAdapter? = viewPager.adapter as BannerPagerAdapter?
    val dataCount = adapter?.getDataCount() ?: 0
    if (config.isAutoScrollDisabled() && dataCount > 1) {
      stopAutoScroll()
      autoScroller?.start()
    }
  }

  private fun stopAutoScroll() {
    if (config.isAutoScrollDisabled()) {
      // 如果自动滚动没有停掉的话，先停掉
      if (autoScroller != null && autoScroller.isRunning) {
        autoScroller.stop()
      }
    }
  }

  override fun onViewAttachedToWindow(v: View) {
    StringBuilder().append("BannerCardAdapter2").append(hashCode())
    startAutoScroll()
  }

  override fun onViewDetachedFromWindow(v: View) {
    StringBuilder().append("BannerCardAdapter2").append(hashCode())
    stopAutoScroll()
  }

  /**
   * The first bind creates the adapter and later binds only call update on it, so the callbacks
   * from setupAdapter are registered once.
   */
  fun bindData(
    name: String?,
    dataList: List<BannerEntry>,
  ) {
    StringBuilder().append("BannerCardAdapter2").append(hashCode())
    StringBuilder().append("name：").append(name).append(", dataList.size:").append(dataList.size)

    if (name.isNullOrEmpty()) {
      titleTv.visibility = View.GONE
    } else {
      titleTv.visibility = View.VISIBLE
      titleTv.text = name
    }

    var param = itemView.layoutParams
    // The container height depends on whether a title will be shown.
    param.height = config.getContainerHeight(itemView.context, !TextUtils.isEmpty(name))

    param = bannerLayout.layoutParams
    param.height = config.getBannerHeight(itemView.context)

    param = itemView.layoutParams
    if (param is ViewGroup.MarginLayoutParams) {
      // The 8dp margins apply only when isHome is exactly false and the title is empty; a null
      // isHome gets zero margins.
      if (isHome == false && TextUtils.isEmpty(name)) {
        param.topMargin = ThingUtil.dip2px(itemView.context, 8.0f)
        param.bottomMargin = ThingUtil.dip2px(itemView.context, 8.0f)
      } else {
        param.topMargin = 0
        param.bottomMargin = 0
      }
    }

    val adapter = viewPager.adapter as BannerPagerAdapter?
    if (adapter == null) {
      StringBuilder().append("BannerCardAdapter2").append(hashCode())
      setupAdapter(
        BannerPagerAdapter(
          dataList,
          config,
        )
      )
    } else {
      adapter.update(dataList)
    }

    // 如果只有1条消息，则不显示底部指示器
    indicatorView.visibility = if (dataList.size > 1) View.VISIBLE else View.INVISIBLE

    // When there is more than one entry and the scroller is already running, neither branch runs,
    // so it keeps going uninterrupted.
    if (dataList.size > 1 && config.isAutoScrollDisabled() && autoScroller != null && !autoScroller.isRunning) {
      autoScroller.start()
      StringBuilder().append("BannerCardAdapter2").append(hashCode())
    } else if (dataList.size <= 1 || !config.isAutoScrollDisabled()) {
      // 消息不超过一条或配置不满足时，停止滑动
      autoScroller?.stop()
      StringBuilder().append("BannerCardAdapter2").append(hashCode())
    }
    closeBtn.visibility = if (config.isIndicatorAllowed()) View.VISIBLE else View.GONE
    // The listener is set again on every bind and forwards the clicked view to the controller.
    closeBtn.setOnClickListener { controller.onReload(it) }
    param = closeBtn.layoutParams
    if (param is ViewGroup.MarginLayoutParams) {
      // The x and y of getCardSize become the button's right and top margins.
      val paramsInfo = config.getCardSize(closeBtn.context)
      param.rightMargin = paramsInfo.x
      param.topMargin = paramsInfo.y
      closeBtn.layoutParams = param
    }
    // Applies the height and margin changes made in place on the layout params above.
    itemView.requestLayout()
  }
}
