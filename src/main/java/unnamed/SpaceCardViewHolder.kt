/*
 * Renders one card in a list as a two-state control whose current state is the sub-item keyed
 * "true", sizing, colouring and labelling it from that item's view data. A tap, unless a post is
 * already running, blurs the screen and opens SlideLockActivity; only a confirmed unlock result
 * starts the flow that posts switch data and plays the progress-then-done animation. The model's
 * posting flag is shared state across these steps: it is set when the flow starts and cleared only
 * at the end of the done animation or on a coroutine error. A long press either opens a name-only
 * edit page and refreshes the view model on return, or hands off to the caller's listener.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher as ResultCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.home.adv.vibrate
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.space.api.bean.SubList
import com.calverex.smart.space.api.bean.ViewData
import com.calverex.smart.space.container.R
import com.calverex.smart.space.container.ability.edit.AbilityEditActivity
import com.calverex.smart.space.container.ability.edit.EditExtraParams
import com.calverex.smart.space.container.mix.ISpaceViewModel
import com.calverex.smart.space.container.slideLock.SlideLockActivity
import com.calverex.smart.space.container.utils.BlurBehind
import com.calverex.smart.theme.ThingTheme

/**
 * 卡片列表项的 [RecyclerView.ViewHolder] 实现。
 *
 * <p>点击卡片后经 [SlideLockActivity] 滑动解锁确认，解锁成功后上报开关数据并播放进度动画；
 * 长按进入名称编辑页或交给调用方处理。</p>
 *
 * <p>当前状态以 [SubList.key] 为 `"true"` 的子项表示。</p>
 *
 * @param lifecycleOwner 用于启动上报协程，可能为 {@code null}
 * @param binding 列表项视图绑定
 * @param activityResultLauncher 打开页面时使用的结果启动器，可能为 {@code null}
 * @param viewModel 编辑完成后用于刷新
 * @param cardStyle 卡片尺寸
 * @param normalLongClickListener 非空时长按交由其处理
 * @param isEditMode 编辑模式下不设置点击与长按
 */
class SpaceCardViewHolder(
    private val lifecycleOwner: LifecycleOwner?,
    private val binding: CardLockBinding,
    private val activityResultLauncher: ResultCallback<Intent>?,
    private val viewModel: ISpaceViewModel?,
    private val cardStyle: ComponentSize,
    private val normalLongClickListener: ((View) -> Boolean)?,
    private val isEditMode: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Sends the switch data in postSwitchData; one instance per holder, so it is reused across
   * rebinds.
   */
  private val switchViewModel = SpaceRequestParams()

  /**
   * Loaded once per holder and reused; the progress step starts it and the done step cancels it.
   */
  private val blinkAnimation: Animation = AnimationUtils.loadAnimation(
      binding.root.context,
      R.anim.a
  )


  /**
   * 针对当前绑定的卡片数据执行 bind 步骤。
   * @param model 卡片数据
   */
  fun bind(model: BoolButtonItem) {
    val subList = model.itemBean().viewData()

    // The current state is the first sub-item whose key is "true"; null when there is none, which
    // makes the colour resolvers fall back to the default colour.
    val listItemCurrentData = subList?.subList?.find { it.key == "true" }

    val context = binding.root.context

    // SMALL cards get fixed theme dimensions and no horizontal content padding; every other size
    // stretches to MATCH_PARENT and gets side padding.
    if (cardStyle == ComponentSize.SMALL) {
      val iconSize = ThingTheme.getDimen(context, BaseR.dimen.p).toInt()
      val itemWidth = ThingTheme.getDimen(context, BaseR.dimen.M).toInt()
      val itemHeight = ThingTheme.getDimen(context, BaseR.dimen.Q).toInt()

      binding.flContainer.setSize(iconSize, itemHeight)
      binding.clContainer.setSize(iconSize, itemWidth)
      binding.viewContent.setWidth(iconSize)
      binding.viewContent.setPadding(
          0,
          binding.viewContent.paddingTop,
          0,
          binding.viewContent.paddingBottom
      )
    } else {
      val itemHeight = ThingTheme.getDimen(context, BaseR.dimen.S).toInt()
      val itemWidth = ThingTheme.getDimen(context, BaseR.dimen.W).toInt()
      val padding = ThingTheme.getDimen(context, BaseR.dimen.P).toInt()

      binding.flContainer.setSize(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth)
      binding.clContainer.setSize(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
      binding.viewContent.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
      binding.viewContent.setPadding(
          padding,
          binding.viewContent.paddingTop,
          padding,
          binding.viewContent.paddingBottom
      )
    }

    // Title falls back to an empty string when the view data or its text is missing.
    binding.tvTitle.text = model.itemBean().viewData()?.text ?: ""

    // Icon and background read the same two colour fields with roles swapped, so in dark mode the
    // icon takes color and the background bgColor, and light mode reverses this.
    val iconColor = resolveIconColor(context, listItemCurrentData)

    val unicode = IconResolver.resolveIcon(context, subList?.icon)

    val bgColor = resolveBackgroundColor(context, listItemCurrentData)

    binding.ivIcon.apply {
      // A null icon string leaves the icon view as it was.
      if (unicode != null) {
        setIcon(unicode, iconColor)
      }
    }

    binding.tvStatus.apply {
      setTextColor(iconColor)
      // Shows the current state's text, or a fixed string when no sub-item has the key "true".
      text = model.itemBean()
          .viewData()?.subList
          ?.find { it.key == "true" }
          ?.text ?: context.getString(R.string.g)
    }
    binding.clContainer.apply {
      setRoundCorner(
          ThingTheme.getDimen(context, BaseR.dimen.e)
      )
      // The tint carries the state colour while the round corner keeps the card shape.
      ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(bgColor))

      // In edit mode no click or long-click listeners are attached here.
      if (!isEditMode){
        this.setOnClickListener {
          onSlideLockClick(model, unicode, bgColor, iconColor, context, listItemCurrentData, it)
        }
        this.setOnLongClickListener { v ->
          handleLongClick(model, normalLongClickListener)
        }
      }
    }

    if (!isEditMode){
      // The root also gets the long-click handler, so a long press outside the inner container
      // behaves the same.
      binding.root.setOnLongClickListener {
        handleLongClick(model, normalLongClickListener)
      }
    }
  }

  /**
   * Always returns true, so the long press is consumed whichever branch runs.
   */
  private fun handleLongClick(
      model: BoolButtonItem,
      normalLongClickListener: ((View) -> Boolean)?
  ): Boolean {
    val context = binding.root.context
    vibrate(context)

    // With no caller listener, opens the edit page in "ONLY_NAME" mode with the item's id, view
    // code and current text.
    if (normalLongClickListener == null) {
      val extraParams = EditExtraParams(
          model.itemBean().id(),
          model.itemBean().viewData()?.viewCode,
          model.itemBean().viewData()?.text,
          null,
          "ONLY_NAME"
      )

      ActivityUtil.openActivityForResult(
          activityResultLauncher,
          AbilityEditActivity.createIntent(binding.root.context, extraParams)
      ) { result ->
        AppLogger.log("SpacePageEnumListItemViewController>>>result")
        val extraParams =
            result?.data?.getParcelableArrayListExtra<Parcelable>("key_ability_params")
        AppLogger.log("SpacePageEnumListItemViewController>>>onActivityResult>>>extraParams")
        // The view model is refreshed only when the edit page returns a "key_ability_params" list;
        // a cancelled or empty result changes nothing.
        if (extraParams != null) {
          viewModel?.refresh(false)
        }
        true
      }
      // The transition override needs an Activity; it is skipped when the context does not resolve
      // to one.
      binding.root.context.resolveActivity()?.overridePendingTransition(
          BaseR.anim.k,
          BaseR.anim.o
      )
    } else {
      normalLongClickListener.invoke(binding.root)
    }
    return true
  }

  /**
   * Guards against re-entry: while the model is posting, taps are ignored until the done animation
   * clears the flag.
   */
  private fun onSlideLockClick(
      model: BoolButtonItem,
      unicode: String?,
      @ColorInt bgColor: Int,
      @ColorInt iconColor: Int,
      context: Context,
      listItemCurrentData: SubList?,
      view: View
  ) {
    // 如果正在上报中，禁止操作
    if (model.isPosting()) return
    vibrate(binding.root.context)
    // The extras are passed as a writer lambda so the launch helper can apply the icon and colours
    // to whichever Intent it builds.
    val bundle = buildExtrasWriter(unicode, bgColor, iconColor)
    val blur = BlurBehind.getInstance()
    // SlideLockActivity is opened only from the blur callback, so the blurred backdrop is in place
    // before the page appears.
    blur.startBlurDefault(context.resolveActivity()) {
      openSlideLock(context, bundle, model, listItemCurrentData)
    }
  }

  /**
   * Writes the icon string and both ARGB colour ints under the keys the slide-lock page is
   * launched with.
   */
  private fun buildExtrasWriter(
      unicode: String?,
      @ColorInt bgColor: Int,
      @ColorInt iconColor: Int
  ): (Intent) -> Unit = { intent ->
    intent.putExtra("key_unicode", unicode)
    intent.putExtra("key_bg_color", bgColor)
    intent.putExtra("key_icon_color", iconColor)
  }

  /**
   * Picks bgColor in dark mode and color otherwise, the reverse of resolveIconColor.
   */
  private fun resolveBackgroundColor(
      context: Context,
      listItemCurrentData: SubList?
  ): Int {
    val isDarkMode = isDarkMode()
    val colorStr = if (isDarkMode) {
      listItemCurrentData?.bgColor
    } else {
      listItemCurrentData?.color
    }

    // An absent colour string gets the fallback resource colour from getFallbackColor.
    val bgColor = ColorStringParser.parseColor(
        colorStr = colorStr,
        defaultColor = getFallbackColor(context)
    )
    return bgColor
  }

  private fun getFallbackColor(context: Context): Int {
    return ContextCompat.getColor(
        context,
        R.color.c
    )
  }

  // 计算颜色
  private fun resolveIconColor(
      context: Context,
      listItemCurrentData: SubList?
  ): Int {
    // 深色模式下取 color，否则取 bgColor
    val isDarkMode = isDarkMode()
    val colorStr = if (isDarkMode) {
      listItemCurrentData?.color
    } else {
      listItemCurrentData?.bgColor
    }
    // 解析色值
    val iconColor = ColorStringParser.parseColor(
        colorStr = colorStr,
        defaultColor = ThingTheme.CustomColor(
            getFallbackColor(
                context
            )
        ).n1
    )
    return iconColor
  }

  /**
   * 打开 [SlideLockActivity]。
   * <p>若调用方未提供 [ResultCallback]，
   * 则通过所在 Activity 以请求码 11 调用
   * [ActivityUtil.openActivityForResult]。</p>
   */
  private fun openSlideLock(
      context: Context,
      bundle: (Intent) -> Unit,
      model: BoolButtonItem,
      listItemCurrentData: SubList?
  ) {
    // Two launch paths: without a launcher the hosting Activity is used with request code 11; with
    // one, the launcher's callback is used. Both feed onUnlockResult.
    if (activityResultLauncher == null) {
      val activity = context.resolveActivity()
      if (activity != null) {
        // If the context resolves to no Activity, nothing is opened and the tap only blurs and
        // vibrates.
        ActivityUtil.openActivityForResult(
            activity, SlideLockActivity::class.java, bundle, 11
        ) { requestCode, resultCode, data ->
          AppLogger.log("SpacePageDoorLockItemViewController>>>openActivityForResult>>>resultCode:$resultCode")
          onUnlockResult(resultCode, data, model, listItemCurrentData)
          true
        }
        activity.overridePendingTransition(BaseR.anim.g, BaseR.anim.n)
      }
    } else {
      // The launcher path delivers a nullable result, so the result code and data are passed
      // through as nullable values.
      ActivityUtil.openActivityForResult(
          context, activityResultLauncher, SlideLockActivity::class.java, bundle
      ) { result ->
        AppLogger.log("SpacePageDoorLockItemViewController>>>result")
        onUnlockResult(result?.resultCode, result?.data, model, listItemCurrentData)
        true
      }
      context.resolveActivity()
          ?.overridePendingTransition(BaseR.anim.g, BaseR.anim.n)
    }
  }

  private fun onUnlockResult(
      resultCode: Int?,
      data: Intent?,
      model: BoolButtonItem,
      listItemCurrentData: SubList?
  ) {
    // The flow starts only when all three hold: RESULT_OK, a non-null Intent, and its "isUnLock"
    // extra is true. A missing extra counts as false.
    if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
            "isUnLock", false
        )
    ) {
      runUnlockFlow(model, listItemCurrentData)
    }
  }

  /**
   * 解锁成功后标记上报中，切换到「进行中」状态并上报开关数据；
   * 上报结束（或无法构造请求）后，自开始起至少 1500ms 再切换到「已完成」状态。
   * @param model 卡片数据
   * @param listItemCurrentData 当前状态子项
   */
  private fun runUnlockFlow(
      model: BoolButtonItem, listItemCurrentData: SubList?
  ) {
    // Set before any animation so a second tap during the flow returns early in onSlideLockClick.
    model.setPosting(true)
    val viewData = model.itemBean().viewData()
    val context = binding.root.context
    // Start and end colours are both the current icon colour, so this 150ms animation serves as a
    // delay before the progress state.
    val iconColor = resolveIconColor(context, listItemCurrentData)
    ViewAnimUtil.animate(
        binding.ivIcon,
        startColor = iconColor,
        endColor = iconColor,
        startAnimationDuration = 150L
    ) {
      binding.tvTitle.text = binding.root.context.getString(R.string.f)
      updateProgressState(true, listItemCurrentData, viewData, model)
      // Taken after the progress state is shown, so the minimum duration counts from when the
      // progress icon appears.
      val startTime = System.currentTimeMillis()
      val triple = buildPostData(model.itemBean())
      // Both outcomes go through this callback. For example, if the post answers after 400ms, the
      // done state begins about 1100ms later, at the 1500ms mark.
      val onDone: () -> Unit = {
        DelayHelper.ensureMinDuration(startTime, 1500L) {
          updateProgressState(false, listItemCurrentData, viewData, model)
        }
      }
      // When buildPostData gives null, nothing is posted and the flow goes straight to the done
      // state after the minimum duration.
      if (triple == null) {
        onDone()
      } else {
        postSwitchData(triple, model, onDone)
      }
    }
  }

  // 切换「进行中 / 已完成」的状态图标与文案，并播放对应动画
  private fun updateProgressState(
      doing: Boolean,
      listItemCurrentData: SubList?,
      viewData: ViewData?,
      model: BoolButtonItem
  ) {
    val context = binding.root.context
    val iconColor = resolveIconColor(context, listItemCurrentData)
    binding.ivStatus.apply {
      visibility = View.VISIBLE
      // Progress: the status text is hidden and a tinted circle drawable swaps in for the icon,
      // then blinks.
      if (doing) {
        binding.tvStatus.visibility = View.GONE
        val drawable =
            ContextCompat.getDrawable(binding.root.context, R.drawable.circle)
                ?.apply { DrawableTint.wrap(this).setTint(iconColor) }
        drawable?.let { this.setImageDrawable(it) }
        // The icon and the status image run mirrored 150ms animations so one replaces the other.
        ViewAnimUtil.animate(binding.ivIcon, 1f, 0f, 1f, 0.2f, 150)
        ViewAnimUtil.animate(this, 0f, 1f, 0.2f, 1f, 150) {
          startAnimation(blinkAnimation)
        }
      } else {
        // Done: the circle animates out, the blink stops, the title and drawable switch to the
        // done state, then the status image animates back in.
        ViewAnimUtil.animate(this, 1f, 0f, 1f, 0.2f) {
          blinkAnimation.cancel()
          binding.tvTitle.text = binding.root.context.getString(R.string.a)
          val drawable =
              ContextCompat.getDrawable(binding.root.context, R.drawable.done)
                  ?.apply { DrawableTint.wrap(this).setTint(iconColor) }
          drawable?.let { this.setImageDrawable(it) }
          ViewAnimUtil.animate(this, 0f, 1f, 0.2f, 1f) {
            // The done state stays for 1500ms before the card returns to normal.
            postDelayed({
              ViewAnimUtil.animate(this, 1f, 0f, 1f, 0.2f)
              ViewAnimUtil.animate(binding.ivIcon, 0f, 1f, 0.2f, 1f) {
                visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvTitle.text = viewData?.text ?: ""
                // The posting flag is cleared only here, after the icon, status text and original
                // title are restored, so the card accepts taps again.
                model.setPosting(false)
              }
            }, 1500L)
          }
        }
      }
    }
  }

  /**
   * 在 [lifecycleOwner] 的 lifecycleScope 中异步上报开关数据。
   * <p>[lifecycleOwner] 为 `null` 时不上报，直接回调 [onDone]；协程异常时释放上报标记并记录日志。
   * 上报成功或失败都会回调 [onDone]。</p>
   *
   * @param data 上报用的三元组
   * @param model 出错时需要释放上报标记的模型
   * @param onDone 上报结束后执行的动作
   */
  private fun postSwitchData(
      data: Triple<String, HashMap<String, Any>, String>,
      model: BoolButtonItem,
      onDone: () -> Unit,
  ) {
    // With no lifecycleOwner nothing is posted, but onDone is still called so the done state plays.
    if (lifecycleOwner == null) {
      // The done state still plays even though nothing is posted.
      onDone()
      return
    }
    lifecycleOwner?.lifecycleScope?.let { scope ->
      CoroutineHelper.launchSafely(scope, { e ->
        model.setPosting(false)
        // The error handler clears the posting flag and logs; onDone is not called on this path.
        AppLogger.error(e.message, e.cause)
      }) {
        // Failure and success are handled the same way, so the done state appears whatever the
        // server answers.
        switchViewModel.postData(
            data, object : Business.ResultListener<Boolean?> {
          override fun onFailure(
              bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?
          ) {
            AppLogger.log("BooleanSwitchItemViewController>>>postData>>>onFailure")
            onDone()
          }

          override fun onSuccess(
              bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?
          ) {
            AppLogger.log("BooleanSwitchItemViewController>>>bind>>>onSuccess")
            onDone()
          }
        })
      }
    }
  }
}
