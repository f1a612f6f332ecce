/*
 * Homepage provider that floats a preview entry view over the fragment and, at most once, shows a
 * guide popup pointing at it. The preview API is obtained lazily for phase 2 with this provider as
 * its view container, and the entry view is created lazily from that API, so both stay null when
 * the service refuses phase 2. onViewCreated adds the view to a frame. A one-shot layout listener
 * then sets its top margin and posts showGuide. The list part is an empty adapter with no binding.
 */
package com.calverex.smart.iot.preview

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.dimencompat.R.dimen
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import com.calverex.smart.homepage.getService
import com.calverex.smart.iot.preview.api.AbsHomePreviewService
import com.calverex.smart.iot.preview.api.HomePreviewApi
import com.calverex.smart.iot.preview.api.PreviewViewContainer
import com.calverex.smart.iot.preview.widget.GuideView
import unnamed.DensityUtil2
import unnamed.EmptyAdapterProvider

class IotPreviewProvider : LifecycleProvider(), PreviewViewContainer {
  /**
   * The first read dereferences mContext with !!, so previewApi must not be read before the
   * provider has a context.
   */
  private val previewApiLazy: Lazy<HomePreviewApi?> =
    lazy {
      getService<AbsHomePreviewService>()?.obtainPreviewApi(
        mContext!!,
        this@IotPreviewProvider,
        2,
      )
    }
  private val previewApi: HomePreviewApi? by previewApiLazy

  private val guideViewLazy: Lazy<View?> =
    lazy {
      previewApi?.createPreviewView(mContext!!)
    }
  private val guideView: View? by guideViewLazy

  override fun getAdapter(): RecyclerView.Adapter<*> = EmptyAdapterProvider.EmptyAdapterFactory.create()

  override fun bindData(adapter: RecyclerView.Adapter<*>) {}

  /**
   * Reading this triggers both lazies, so the service call happens on first access, here or in
   * onViewCreated.
   */
  override fun getPreviewView(): View? = guideView

  override fun onViewCreated() {
    // Nothing is added when the API refused phase 2 or produced no view.
    val guideView = guideView ?: return
    val fragment = mIContainer!!.fragment!!
    val activity = fragment.activity!!
    val contentView =
      if (fragment.view is FrameLayout) {
        fragment.view as FrameLayout
      } else {
        // Fall back to the activity's content root view
        activity.findViewById<View>(android.R.id.content) as FrameLayout
      }
    contentView.addView(
      guideView,
      FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
      ).apply {
        // Anchored top-right with an 8-pixel right margin; GuideLayoutListener sets the top margin
        // after layout.
        gravity = Gravity.TOP or Gravity.RIGHT
        rightMargin = 8
      },
    )
    // Position the guide view once the container has been laid out
    contentView.viewTreeObserver?.addOnGlobalLayoutListener(
      GuideLayoutListener(contentView, this),
    )
  }

  override fun reloadProvider() {
    mIContainer?.refreshProvider(this)
  }

  private fun markGuideShown() {
    // isGuideShown reads this flag, which keeps the guide from appearing again.
    PreferencesUtil.set("iot_preview_guide_shown", true)
  }

  private fun showGuide() {
    val fragment = mIContainer?.fragment
    val previewApiInstance = previewApi

    // Any failed condition skips the guide silently. Because markGuideShown runs only after show,
    // a skipped attempt leaves the guide eligible for a later call.
    if (
      fragment == null ||
      previewApiInstance == null ||
      !fragment.isResumed ||
      !fragment.isVisible ||
      !previewApiInstance.canShowGuide() ||
      isGuideShown()
    ) {
      return
    }

    val context = fragment.requireContext()
    // Half of the bigDimen04 offset; for example, 32 px gives a 16 px margin.
    val margin = context.resources.getDimensionPixelOffset(dimen.bigDimen04) / 2
    val rootView = LayoutInflater.from(context).inflate(R.layout.iot_preview_guide_mask, null)
    val textView = rootView.findViewById<View>(R.id.positive_view)
    GuideView.Builder
      .newInstance(context, guideView!!)
      .setMargin(margin)
      .setCustomView(rootView)
      .setPositiveView(textView)
      .setArrowDrawable(R.drawable.thing_guide_arrow)
      .setDirection(GuideView.Direction.TOP)
      .setOffset(
        -DensityUtil2.dip2px(context, 90.0F),
        -DensityUtil2.dip2px(context, 65.0F),
      ).build()
      .show()

    markGuideShown()
  }

  private fun isGuideShown(): Boolean = PreferencesUtil.getBoolean("iot_preview_guide_shown", false)

  private class GuideLayoutListener(
    private val layout: FrameLayout,
    private val provider: IotPreviewProvider,
  ) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // Removed at once, so the margin is set and the guide is posted only for the first layout
      // pass.
      layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
      // Place the guide view at 70% of the container height
      val topMargin = (layout.measuredHeight * 0.7f).toInt()
      val guideView = provider.guideView
      // For example, a container measured at 1000 px tall gives a topMargin of 700. The
      // FrameLayout.LayoutParams from onViewCreated are margin params, so this check passes for
      // that view.
      if (guideView?.layoutParams is ViewGroup.MarginLayoutParams) {
        val params = provider.guideView!!.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        provider.guideView!!.layoutParams = params
        // Posting runs showGuide on a later main-thread turn instead of inside the layout
        // callback, after the new params have been assigned.
        provider.guideView!!.post { runShowGuide(provider) }
      }
    }

    companion object {
      private fun runShowGuide(provider: IotPreviewProvider) {
        provider.showGuide()
      }
    }
  }
}
