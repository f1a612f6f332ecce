/*
 * Fills one recycled list cell for either a recommended scene action or a recommended scene
 * condition: a title, a caption, an icon, an info button and a click handler. bindAction and
 * bindCondition first style the cell, then set a base caption, then may replace it with a device,
 * room, batch or purchase caption depending on the item kind. When the linked device is known to
 * be offline or is marked deleted, a warning suffix is appended and a posted step, run after
 * layout, re-truncates the caption so the suffix stays visible. Clicks go back through the
 * listener, using the adapter position at click time.
 */
package unnamed

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.deviceTypeActionArray
import com.calverex.smart.scene.model.constant.scenarioV2BatchControlTypeArray
import com.calverex.smart.scene.model.constant.deviceTypeConditionArray
import com.calverex.smart.scene.recommend.detail.OnRecommendClickListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uicommoncomponents.R as UiCommonR

/**
 * Shows a recommended scene action or condition in a single cell.
 */
public class SceneRecommendViewHolder(
    private val binding: SceneRecommendItemBinding,
    private val onRecommendClickListener: OnRecommendClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each setCaption below overrides the earlier one, so the last branch that applies wins; the
     * unbound-device hint near the end can override all of them.
     */
    fun bindAction(sceneAction: SceneAction) {
        val context = binding.cellRecommendItem.context
        val cellRecommendItem = binding.cellRecommendItem
        cellRecommendItem.applyActionCellStyle()
        val title = ActionDescriber.getActionTitle(sceneAction, context)
        cellRecommendItem.title = title

        // This builder is passed on and may be mutated in place by the helpers below, so later
        // branches may see appended text.
        val conditionText = ConditionTextFormatter.getActionCaption(sceneAction, cellRecommendItem.context)

        cellRecommendItem.setCaption(conditionText)
        // Device-group actions get a caption built from the entity id parsed as a Long; a missing
        // id falls back to 0.
        if (sceneAction.actionExecutor == "deviceGroupDpIssue") {
            val str = conditionText.toString()
            cellRecommendItem.setCaption(
                DeviceRepository.buildRoomPrefix(
                    str,
                    sceneAction.getEntityId()?.toLong() ?: 0L,
                    null,
                ),
            )
        } else if (sceneAction.actionExecutor == "spaceControl" ||
            deviceTypeActionArray.contains(sceneAction.actionExecutor)
        ) {
            // Decorated caption for a single device or a space; a missing entity id becomes an
            // empty string rather than null.
            val deviceInfoText =
                DeviceRepository.decorateDeviceCaption(
                    conditionText,
                    sceneAction.getEntityId() ?: "",
                    null,
                )
            val device =
                DeviceRepository.findDeviceById(sceneAction.getEntityId() ?: "")
            val isOnline: Boolean? = device?.isOnline
            // A device that cannot be found is treated like an online one; only a deletion mark or
            // a device known to be offline leads to the dimmed, warning branch.
            if (!sceneAction.isDevDelMark() && (device == null || isOnline != false)) {
                cellRecommendItem.setCaption(deviceInfoText)
            } else {
                // Dims the icon to 40% opacity to show the device is unusable.
                cellRecommendItem.getIconView()?.alpha = 0.4f
                appendDeviceStatus(
                    context,
                    cellRecommendItem,
                    bindingAdapterPosition,
                    deviceInfoText,
                    sceneAction.isDevDelMark,
                    device,
                    true,
                )
            }
        } else if (scenarioV2BatchControlTypeArray.contains(sceneAction.actionExecutor)) {
            // The batch list holds only devices that resolve locally; entries with no entityId, or
            // unknown ids, are skipped, so an empty list means none of them could be found.
            val relationGroup = sceneAction.relationGroup
            val deviceList: MutableList<DeviceBean> = mutableListOf()
            relationGroup?.groups?.forEach {
                val deviceId = it["entityId"] as? String ?: ""
                DeviceRepository.findDeviceById(deviceId)?.let { device ->
                    deviceList.add(device)
                }
            }
            bindBatchControlCaption(
                context,
                binding.cellRecommendItem,
                conditionText,
                deviceList,
            )
        }
        // Prefers the specific icon and falls back to the default icon when none is returned.
        ConditionTextFormatter.getActionIcon(sceneAction)?.let {
            cellRecommendItem.setIcon(it)
        } ?: cellRecommendItem.setIcon(ConditionTextFormatter.getActionDefaultIcon(sceneAction))

        // Voice and SMS actions turn the info button into a shopping cart that reports the
        // executor to the listener.
        when (sceneAction.actionExecutor) {
            "mobileVoiceSend",
            "smsSend",
            -> {
                cellRecommendItem.onInfoFunctionButtonClickListener = View.OnClickListener {
                    onRecommendClickListener.onBuyServiceClick(sceneAction.actionExecutor)
                }
                cellRecommendItem.setInfoFunctionButtonImage(
                    com.calverex.smart.scene.recommend.R.drawable.scene_ic_shopping_cart,
                )
                // If the display map holds an expiry list, under either key, the caption is
                // replaced by the prefix string, a space and the list's first entry, coloured from
                // the end of the prefix. Example: prefix length 4 colours from index 4, the space,
                // to the end.
                @Suppress("UNCHECKED_CAST") (sceneAction.actionDisplayNew as? Map<String, List<String>>)?.apply {
                    var hasExpiredList =
                        get("package_has_expired")
                    if (hasExpiredList == null) {
                        hasExpiredList =
                            get("voice_package_has_expired")
                    }
                    hasExpiredList?.apply {
                        val prefix =
                            cellRecommendItem.context.getString(R.string.scene_push_message_open)
                        val fullText = "$prefix ${this[0]}"
                        val spannable = SpannableString(fullText)
                        val start = prefix.length
                        val end = fullText.length
                        spannable.setSpan(
                            ForegroundColorSpan(ThingTheme.M2),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        cellRecommendItem.setCaption(spannable)
                    }
                }
            }

            else -> {
                // Cleared so a recycled holder that last showed a voice or SMS item does not keep
                // its purchase handler.
                cellRecommendItem.onInfoFunctionButtonClickListener = null
            }
        }
        // Device-type actions need a non-null entity id here; the hint is only shown when that
        // device is not found locally.
        if (deviceTypeActionArray.contains(sceneAction.actionExecutor)) {
            bindUnboundDeviceHint(sceneAction.getEntityId()!!, sceneAction.productId)
        }
        binding.root.setOnClickListener {
            // Reads the position when clicked, so it stays correct after items move without a
            // rebind.
            onRecommendClickListener.onActionClick(bindingAdapterPosition)
        }
    }

    /**
     * Mirrors bindAction for conditions, without the group, batch and purchase branches.
     */
    fun bindCondition(sceneCondition: SceneCondition) {
        val cellRecommendItem = binding.cellRecommendItem
        cellRecommendItem.applyConditionCellStyle(sceneCondition)
        val title =
            ConditionTextFormatter.getConditionTitle(
                sceneCondition,
                cellRecommendItem.context,
            )
        cellRecommendItem.title = title

        val conditionText =
            SpannableStringBuilder().append(ConditionTextFormatter.getConditionCaption(sceneCondition, cellRecommendItem.context))
        cellRecommendItem.setCaption(conditionText)

        // Entity type 34 takes the same device path as the listed device condition types.
        if (sceneCondition.entityType == 34 ||
            deviceTypeConditionArray.contains(sceneCondition.entityType)
        ) {
            val deviceInfoText =
                DeviceRepository.decorateDeviceCaption(
                    conditionText,
                    sceneCondition.entityId ?: "",
                    null,
                )
            val device =
                DeviceRepository.findDeviceById(sceneCondition.entityId ?: "")
            val isOnline: Boolean? = device?.isOnline
            // Same rule as for actions: a missing device counts as online unless it carries the
            // deletion mark.
            if (!sceneCondition.isDevDelMark() && (device == null || isOnline != false)) {
                cellRecommendItem.setCaption(deviceInfoText)
            } else {
                cellRecommendItem.getIconView()?.alpha = 0.4f
                appendDeviceStatus(
                    cellRecommendItem.context,
                    binding.cellRecommendItem,
                    bindingAdapterPosition,
                    deviceInfoText,
                    sceneCondition.isDevDelMark,
                    device,
                    false,
                )
            }
        }

        ConditionTextFormatter.getConditionIcon(sceneCondition)?.let {
            cellRecommendItem.setIcon(it)
        } ?: cellRecommendItem.setIcon(ConditionTextFormatter.getConditionDefaultIcon(sceneCondition))
        if (deviceTypeConditionArray.contains(sceneCondition.entityType)) {
            bindUnboundDeviceHint(sceneCondition.entityId!!, sceneCondition.productId)
        }
        binding.root.setOnClickListener {
            onRecommendClickListener.onConditionClick(bindingAdapterPosition)
        }
    }

    /**
     * Resets every styled property on each bind because the cell may carry state from an earlier
     * item.
     */
    private fun ThingCommonCell.applyActionCellStyle() {
        setBackgroundColor(ContextCompat.getColor(context, ThemeR.color.cell_background))
        showIcon = true
        infoType = 3
        getTitleView()?.apply {
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(this@applyActionCellStyle.context, ThemeR.color.cell_title))
        }
        getCaptionView()?.ellipsize = TextUtils.TruncateAt.END
        getCaptionView()?.setTextColor(ContextCompat.getColor(context, ThemeR.color.cell_caption))
        getInfoTextView()?.setTextColor(ContextCompat.getColor(context, ThemeR.color.cell_caption))
        ContextCompat.getDrawable(
            context,
            UiCommonR.drawable.thing_common_cell_ic_arrow_24dp,
        )?.let {
            setInfoFunctionButtonImage(
                it.tinted(
                    ContextCompat.getColor(
                        context,
                        ThemeR.color.cell_arrow,
                    ),
                ),
            )
        }
    }

    /**
     * Same reset as for actions, plus a device placeholder icon; for entity type 99 the arrow
     * image is set to null, which hides it.
     */
    private fun ThingCommonCell.applyConditionCellStyle(item: SceneCondition) {
        setBackgroundColor(ContextCompat.getColor(context, ThemeR.color.cell_background))
        showIcon = true
        getTitleView()?.apply {
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(this@applyConditionCellStyle.context, ThemeR.color.cell_title))
        }
        getCaptionView()?.ellipsize = TextUtils.TruncateAt.END
        getCaptionView()?.setTextColor(ContextCompat.getColor(context, ThemeR.color.cell_caption))
        getInfoTextView()?.setTextColor(ContextCompat.getColor(context, ThemeR.color.cell_caption))
        infoType = 3
        getIconView()?.hierarchy?.apply {
            setPlaceholderImage(com.calverex.smart.scene.business.R.drawable.scene_ic_device)
        }

        ContextCompat.getDrawable(
            context,
            UiCommonR.drawable.thing_common_cell_ic_arrow_24dp,
        )?.let {
            setInfoFunctionButtonImage(
                if (item.entityType == 99) {
                    null
                } else {
                    it.tinted(
                        ContextCompat.getColor(
                            context,
                            ThemeR.color.cell_arrow,
                        ),
                    )
                },
            )
        }
    }

    /**
     * Appends the removed or offline suffix to the caption, then schedules ellipsizeSubtitle after
     * layout. The builder is mutated in place, so a length that has not grown means no status
     * applied, and nothing more is done.
     */
    private fun appendDeviceStatus(
        context: Context,
        cellView: ThingCommonCell,
        index: Int,
        oriSubtitle: SpannableStringBuilder,
        isDevDelMark: Boolean,
        device: DeviceBean?,
        isAction: Boolean,
    ) {
        val length1 = oriSubtitle.length
        var subtitle = oriSubtitle
        subtitle =
            appendDeviceStatusText(
                context,
                subtitle,
                isDevDelMark,
                device,
            )
        val length2 = subtitle.length
        if (length2 <= length1) return
        L.e(
            TAG,
            "device[index=$index] removed or offline. length1: $length1, length2: $length2",
        )
        cellView.setCaption(subtitle)
        // The line layout only exists after the caption view has been measured, so the fix runs in
        // a posted callback.
        cellView.getCaptionView()?.post {
            // Skips the callback if the holder was rebound to another position in the meantime.
            if (bindingAdapterPosition != index) return@post
            // Passes the longer length first: in ellipsizeSubtitle, length1 is the length with the
            // suffix and length is the length of the original caption.
            cellView.ellipsizeSubtitle(
                length2,
                length1,
                index,
                subtitle,
                context,
                isDevDelMark,
                device,
                isAction,
            )
        }
    }

    /**
     * When the last visible line is ellipsized, rebuilds the caption as the visible start of the
     * text, an ellipsis and the status suffix, and trims characters until it fits the ellipsized
     * width.
     */
    private fun ThingCommonCell.ellipsizeSubtitle(
        length1: Int,
        length: Int,
        index: Int,
        subtitle: SpannableStringBuilder,
        context: Context,
        isDevDelMark: Boolean,
        device: DeviceBean?,
        isAction: Boolean,
    ) {
        val layout = getCaptionView()!!.layout ?: return
        if (layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
            val ellipsizedWidth = layout.ellipsizedWidth

            var deviceStatusText: SpannableStringBuilder
            // The length of the appended " | status" part.
            val appendDevStatusLength = length1 - length
            val visibleStart = layout.getLineStart(0)
            // Index of the last visible character before the ellipsis. Example: a one-line caption
            // ellipsized at column 18 gives 0 + 18 - 1 = 17.
            var visibleEnd = layout.getLineStart(layout.lineCount - 1) +
                layout.getEllipsisStart(layout.lineCount - 1) - 1
            L.i(
                TAG,
                "device[index=$index] display text visibleStart: $visibleStart, " +
                    "visibleEnd: $visibleEnd, appendDevStatusLength: $appendDevStatusLength",
            )
            // Only rebuilds when at least as many characters are visible as the suffix is long.
            if (visibleEnd >= appendDevStatusLength) {
                // Clamps to the original caption so the rebuilt text never includes the earlier
                // suffix. Example: original length 20, suffix length 10, visibleEnd 17 stays 17,
                // giving 18 characters, "…" and the suffix.
                if (visibleEnd > length - 1) visibleEnd = length - 1
                L.i(TAG, "device[index=$index] first subSequence endIndex_0: $visibleEnd")
                var endIndex = visibleEnd
                // Builds a new builder holding the visible range, so the cell's current caption is
                // left unchanged.
                deviceStatusText =
                    (subtitle.subSequence(visibleStart, endIndex + 1) as SpannableStringBuilder)
                        .append(
                            "…",
                        )
                deviceStatusText =
                    appendDeviceStatusText(
                        context,
                        deviceStatusText,
                        isDevDelMark,
                        device,
                    )

                // Drop visible characters one by one until the text plus the status suffix fits the line.
                do {
                    val width =
                        if (isAction) {
                            // Actions are measured with a span-aware layout; conditions measure
                            // the plain string.
                            measureTextWidth(deviceStatusText, layout.paint)
                        } else {
                            layout.paint.measureText(deviceStatusText.toString())
                        }
                    if (width > ellipsizedWidth) {
                        // Removes the last kept character, the one just before "…", so the
                        // ellipsis and suffix stay at the end.
                        deviceStatusText.delete(endIndex, endIndex + 1)
                        endIndex--
                    } else {
                        break
                    }
                } while (true)

                // Turns off the view's own ellipsizing, which could otherwise cut the suffix off
                // again.
                getCaptionView()?.ellipsize = null
                setCaption(deviceStatusText)
            }
        }
    }

    /**
     * Lays the text out with an effectively unlimited width, so lines break only at explicit line
     * breaks, and returns the widest line.
     */
    fun measureTextWidth(
        text: SpannableStringBuilder,
        textPaint: TextPaint,
    ): Float {
        val displayText = text
        val measureTextPaint = textPaint
        val measureTextStaticLayout =
            StaticLayout(
                displayText,
                measureTextPaint,
                Integer.MAX_VALUE,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
            )
        var maxLineWidth = 0.0f
        for (i in 0 until measureTextStaticLayout.lineCount) {
            if (measureTextStaticLayout.getLineWidth(i) > maxLineWidth) {
                maxLineWidth = measureTextStaticLayout.getLineWidth(i)
            }
        }
        return maxLineWidth
    }

    /**
     * Sets the caption of a batch-control action from the devices that could be resolved locally.
     */
    private fun bindBatchControlCaption(
        context: Context,
        cellSceneDetail: ThingCommonCell,
        oriSubtitle: SpannableStringBuilder,
        deviceList: MutableList<DeviceBean>,
    ) {
        // No resolved devices: the whole caption is replaced by the all-removed text, coloured as
        // a warning.
        if (deviceList.isEmpty()) {
            val text = context.getString(R.string.scene_all_device_remove)
            oriSubtitle.clear()
            oriSubtitle.append(text)
            oriSubtitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.scene_status_warning)),
                oriSubtitle.length - text.length,
                oriSubtitle.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            cellSceneDetail.setCaption(oriSubtitle)
        } else if (isNativeApp()) {
            // Counts, for each room, how many listed devices belong to it; the total of those
            // counts is used to find devices outside any room.
            val groups = RelationUtils.getRoomsForDevices(deviceList)
            val offlineDeviceCount = deviceList.count { !it.isOnline }
            val roomDeviceCounts =
                groups
                    .associate { room ->
                        val roomDevices = room.deviceList.map { it.devId }
                        room.roomId to deviceList.count { it.devId in roomDevices }
                    }.let { roomMap ->
                        val totalRoomDeviceCount = roomMap.values.sum()
                        Triple(offlineDeviceCount, roomMap, totalRoomDeviceCount)
                    }

            val (_, roomCounts, totalRoomDevices) = roomDeviceCounts
            // Example: 5 devices with 2 in room A and 1 in room B gives 3 in rooms and 2 others.
            val otherRoomDeviceCount = deviceList.size - totalRoomDevices

            val captionSb = SpannableStringBuilder()
            // Rooms appear in the order of the family service's room list, and rooms with no
            // listed devices are skipped.
            RelationUtils.getFamilyService()?.roomList?.forEach { room ->
                val deviceCount = roomCounts[room.roomId] ?: 0
                if (deviceCount > 0) {
                    captionSb.append(
                        "${room.name} | ${context.getString(R.string.scene_room_device_count, deviceCount)}",
                    )
                    captionSb.append(", ")
                }
            }
            if (otherRoomDeviceCount > 0) {
                captionSb.append(
                    context.getString(
                        R.string.scene_other_device_count,
                        otherRoomDeviceCount,
                    ),
                )
                captionSb.append(", ")
            }
            // Each part is followed by ", ", so the trailing separator is removed once at the end.
            if (captionSb.endsWith(", ")) {
                captionSb.delete(captionSb.length - 2, captionSb.length)
            }
            cellSceneDetail.setCaption(captionSb)
            L.i(TAG, "native bindingScenarioV2BatchControlCaptionView: $captionSb")
        } else {
            // Outside the native app, the base caption from the formatter is kept as it is.
            cellSceneDetail.setCaption(oriSubtitle)
            L.i(TAG, "miniApp bindingScenarioV2BatchControlCaptionView: $oriSubtitle")
        }
    }

    /**
     * Appends " | removed" or " | offline" to the given builder and returns that same builder. A
     * deletion mark wins over offline; a null device counts as not offline, so nothing is
     * appended.
     */
    private fun appendDeviceStatusText(
        context: Context,
        subtitle: SpannableStringBuilder,
        isDelete: Boolean,
        device: DeviceBean?,
    ): SpannableStringBuilder {
        var deviceStatusText: String? = null
        if (isDelete) {
            deviceStatusText = context.getString(R.string.scene_device_removed)
        } else if (device?.isOnline == false) {
            deviceStatusText = context.getString(R.string.scene_device_offline)
        }
        if (deviceStatusText != null) {
            subtitle.append(" |")
            subtitle.append(" $deviceStatusText")
            // Colours only the status word, not the " | " separator.
            subtitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.scene_status_warning)),
                subtitle.length - deviceStatusText.length,
                subtitle.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        return subtitle
    }

    /**
     * Shows an unbound-device hint when the device id does not resolve locally but a product id
     * exists. Info type 4 switches the info area to a custom view whose click opens the product
     * page, and the caption becomes the warning text.
     */
    private fun bindUnboundDeviceHint(
        deviceId: String,
        productId: String?,
    ) {
        val bindDevice =
            DeviceRepository.findDeviceById(deviceId)
        if (bindDevice == null && !productId.isNullOrBlank()) {
            binding.cellRecommendItem.infoType = 4
            val bindCustomView =
                UnboundDeviceHintBinding.inflate(
                    LayoutInflater.from(binding.cellRecommendItem.context),
                    null,
                    false,
                )
            bindCustomView.root.setOnClickListener {
                openProductPage(productId)
            }
            binding.cellRecommendItem.setInfoCustomView(bindCustomView.root)
            val bindText =
                SpannableString(
                    binding.cellRecommendItem.context.getString(
                        R.string.scene_device_not_bound,
                    ),
                )
            bindText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        binding.cellRecommendItem.context,
                        R.color.scene_status_warning,
                    ),
                ),
                0,
                bindText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.cellRecommendItem.setCaption(bindText)
        }
    }

    /**
     * Does nothing for a null product id.
     */
    private fun openProductPage(productId: String?) {
        productId?.let {
            onRecommendClickListener.onProductClick(productId)
        }
    }

    companion object {
        /**
         * Log tag for the error and info messages written while truncating captions and building
         * batch captions.
         */
        private const val TAG = "RecommendDetailViewHolder"
    }
}
