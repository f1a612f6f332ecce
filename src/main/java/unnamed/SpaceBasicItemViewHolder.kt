/*
 * Renders an environment card into a single TextView. For each item it appends an icon at the big
 * text size, then either a value or an enum label that is shifted by a computed vertical offset,
 * with a spaced gap after every item. The three dimensions are read lazily from resources on first
 * use. Tapping the text starts a blur behind the current activity and then opens
 * AbilityMoreEditActivity for the card's dataId through the supplied launcher. When the editor
 * returns RESULT_OK with "changed" set, the view model is asked to refresh.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher as ResultCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.home.adv.api.util.ActivityUtil
import com.calverex.smart.space.api.bean.DataTypeSpec
import com.calverex.smart.space.api.bean.SubList
import com.calverex.smart.space.api.bean.ViewData
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import com.calverex.smart.space.container.ability.more.AbilityMoreEditActivity
import com.calverex.smart.space.container.mix.ISpaceViewModel
import com.calverex.smart.space.container.utils.BlurBehind
import com.calverex.smart.theme.ThingTheme

class SpaceBasicItemViewHolder(
    private val binding: SpaceBasicItemBinding,
    private val viewModel: ISpaceViewModel?,
    private val activityResultLauncher: ResultCallback<Intent>?
) : RecyclerView.ViewHolder(binding.root), IItemViewVisibleListener {
    /**
     * These are declared nullable, but init always assigns them. Each lazy reads its dimension
     * from the root view's context once, on first access through the accessors at the bottom.
     */
    private val spacing: Lazy<Int?>?
    private val bigTextSize: Lazy<Int?>?
    private val smallTextSize: Lazy<Int?>?

    init {
        spacing = lazy<Int?>(object : Function0<Int?> {
            override fun invoke(): Int {
                return ThingTheme.getDimen(binding.root.getContext(), R.dimen.X).toInt()
            }
        })
        bigTextSize = lazy<Int?>(object : Function0<Int?> {
            override fun invoke(): Int {
                return binding.root.getContext().getResources().getDimensionPixelOffset(R.dimen.s0)
            }
        })
        smallTextSize = lazy<Int?>(object : Function0<Int?> {
            override fun invoke(): Int {
                return binding.root.getContext().getResources().getDimensionPixelOffset(R.dimen.q0)
            }
        })
    }

    fun bind(data: EnvironmentCardUIModel) {
        val textView: TextView = binding.contentText
        // Icons are appended as text, so the view uses the icon typeface, falling back to the
        // default typeface when none resolves.
        val typeface = IconResolver.getIconTypeface(textView.context)
        textView.setTypeface(typeface ?: Typeface.DEFAULT)
        val sp = SpannableStringBuilder()
        // Items of any other type add no content but still receive the trailing space.
        for (item in data.items) {
            if (item is ValueDisplayUIModel) {
                appendDataItem(binding.root.getContext(), sp, item)
            } else if (item is EnumDisplayUIModel) {
                appendBasicItem(binding.root.getContext(), sp, item)
            }
            // Every item, including the last, is followed by a space that carries a SpacingSpan
            // sized spacingPx.
            sp.append(" ", SpacingSpan(0, this.spacingPx), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The whole view is shifted by the same offset that the value spans use.
        val verticalOffset = computeVerticalOffset(this.bigTextSizePx, this.smallTextSizePx)
        textView.setTranslationY(verticalOffset.toFloat())
        textView.setText(sp)
        textView.setOnClickListener { view: View? -> onOpenClick(textView, data, view) }
    }

    override fun onItemViewVisible(visible: Boolean) {
        AppLogger.logger.debug("SpacePageEnvBasicItemViewController>>>onItemViewVisible:" + visible)
    }

    private fun appendBasicItem(
        context: Context,
        sp: SpannableStringBuilder,
        data: EnumDisplayUIModel
    ) {
        val value = data.ability.abilityValue
        val viewData: ViewData? = data.ability.viewData
        // the sub item whose key matches the current value
        val subItem: SubList? = viewData?.subList?.firstOrNull { it.key == value?.toString() }
        val icon: String? = IconResolver.resolveIcon(context, subItem?.icon)
        // An unresolved icon appends empty text, so the span covers nothing.
        sp.append(icon ?: "", AbsoluteSizeSpan(this.bigTextSizePx), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val text = subItem?.text ?: ""

        val verticalOffset = computeVerticalOffset(this.bigTextSizePx, this.smallTextSizePx)
        AppLogger.logger.debug("SpacePageEnvBasicItemViewController verticalOffset:" + verticalOffset)

        sp.append(text, VerticalOffsetSpan(verticalOffset), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendDataItem(
        context: Context,
        sp: SpannableStringBuilder,
        data: ValueDisplayUIModel
    ) {
        val icon = IconResolver.resolveIcon(context, data.ability.viewData?.icon)
        sp.append(icon ?: "", AbsoluteSizeSpan(this.bigTextSizePx), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // formatValue decides between the unit-formatted value and the raw value.
        val valueText = formatValue(data)

        val verticalOffset = computeVerticalOffset(this.bigTextSizePx, this.smallTextSizePx)
        AppLogger.logger.debug("SpacePageEnvBasicItemViewController verticalOffset:" + verticalOffset)

        sp.append(valueText, VerticalOffsetSpan(verticalOffset), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun onOpenClick(textView: TextView, data: EnvironmentCardUIModel, it: View?) {
        val context = textView.context
        val activity = resolveActivity(context)
        // The editor is opened only from the blur callback, so the blur is started first.
        BlurBehind.getInstance().startBlurDefault(activity) {
            openEditActivity(data, activity)
        }
    }

    private fun openEditActivity(data: EnvironmentCardUIModel, activity: Activity?) {
        val dataId = data.dataId
        // Without a dataId no editor opens, although the blur has already been started.
        if (dataId != null) {
            ActivityUtil.openActivityForResult(
                this.activityResultLauncher,
                AbilityMoreEditActivity.createIntent(binding.root.getContext(), dataId)
            ) { activityResult: ActivityResult? ->
                val resultCode = activityResult?.resultCode
                val result = activityResult?.data?.getBooleanExtra("changed", false) ?: false
                AppLogger.logger.debug("SpacePageEnvBasicItemViewController resultCode:" + resultCode + " changed:" + result)
                // -1 is Activity.RESULT_OK; the refresh needs both RESULT_OK and a true "changed"
                // extra, and a missing result counts as unchanged.
                if (resultCode == -1 && result) {
                    this.viewModel?.refresh(false)
                }
                true
            }
            if (activity != null) {
                // The custom transition is applied after the launch request, and only when an
                // activity was resolved.
                activity.overridePendingTransition(R.anim.g, R.anim.n)
            }
        }
    }

    private fun computeVerticalOffset(bigTextSize: Int, smallTextSize: Int): Int {
        // Integer division is used: big 48 and small 32 give 16/2+4 = 12, and big 47 with small 32
        // gives 7+4 = 11.
        return ((bigTextSize - smallTextSize) / 2) + 4
    }

    private fun formatValue(data: ValueDisplayUIModel): String {
        val value = data.ability.abilityValue

        // Only an Int value under a ValueDataTypeSpec shows abilityUnitValue. Every other value
        // prints through toString, so a null value shows "null".
        if (data.ability.dataTypeSpec != null && (data.ability.dataTypeSpec is DataTypeSpec.ValueDataTypeSpec) && value is Int) {
            return data.ability.abilityUnitValue.toString()
        }
        return value.toString()
    }

    /**
     * The first read triggers the lazy resource lookup, and later reads return the cached pixel
     * size.
     */
    private val bigTextSizePx: Int
        get() = this.bigTextSize!!.value!!

    private val spacingPx: Int
        get() = this.spacing!!.value!!

    private val smallTextSizePx: Int
        get() = this.smallTextSize!!.value!!
}
