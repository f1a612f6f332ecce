/*
 * Binds one scene condition or action into the shared cell of this row, setting its style, title,
 * caption, icon and click callback. bindAction and bindCondition each apply the base style, set a
 * title and a template caption from ConditionTextFormatter, then pick a branch by action executor
 * or condition entity type that rebuilds the caption through one of the private caption helpers.
 * Device rows whose device is marked deleted or reports offline get a dimmed icon and go through
 * refreshCaptionEllipsis, which appends a warning-coloured status word and, once the text is laid
 * out, trims the original text so the status word stays visible. Because holders are recycled,
 * each bind resets icon alpha, corner radius and caption ellipsize, and the posted trimming step
 * checks that the caption still holds its own text before changing it.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.dimencompat.R.dimen
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R.color
import com.calverex.smart.scene.business.R.string
import com.calverex.smart.scene.construct.detail.DiffSceneAction
import com.calverex.smart.scene.construct.detail.DiffSceneCondition
import com.calverex.smart.scene.construct.detail.OnSceneDetailClickListener
import com.calverex.smart.scene.model.RoomTag
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.deviceTypeActionArray
import com.calverex.smart.scene.model.constant.deviceTypeConditionArray
import com.calverex.smart.scene.model.constant.scenarioV2BatchControlTypeArray
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.common.cell.ThingCommonCell
import com.calverex.smart.theme.R as ThemeR
import unnamed.DimenToken as ThemeDimens

/**
 * 场景条件/行为 ViewHolder
 *
 * 负责把 [DiffSceneCondition]/[DiffSceneAction] 绑定到 cellSceneDetail。
 *
 * 配文策略总览（Caption 子标题）：
 *  1. 设备/设备品类条目 -> [DeviceRepository.decorateDeviceCaption] 补充房间信息。
 *  2. 离线/被删除设备 -> [refreshCaptionEllipsis]：追加状态词后测量，超宽时从尾部逐字裁剪。
 *  3. 设备组行为 -> 房间信息前缀，组内无设备时以警示色追加提示。
 *  4. 批控行为 -> 按房间分组统计设备数量。
 *  5. 空间快照 -> 房间名 + 设备数量，无设备时以警示色追加提示。
 */
class SceneDetailViewHolder(
    private val binding: SceneDetailItemBinding,
    private val onSceneDetailClickListener: OnSceneDetailClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 通用：已删除 / 离线设备的 caption 追加状态词，超宽时裁剪末尾文字。
     *
     * @param context       用于 getString/ContextCompat
     * @param cellView      承载 caption 的 ThingCommonCell
     * @param index         当前卡片在列表中的位置，仅用于日志定位
     * @param oriSubtitle   原始 SpannableStringBuilder，状态词会直接追加在其末尾
     * @param isDevDelMark  true 时追加删除状态词
     * @param device        关联的设备对象，可能为 null
     * @param isAction      true=行为（用 StaticLayout 测量）；false=条件（用 paint.measureText 测量）
     */
    private fun refreshCaptionEllipsis(
        context: Context,
        cellView: ThingCommonCell,
        index: Int,
        oriSubtitle: SpannableStringBuilder,
        isDevDelMark: Boolean,
        device: DeviceBean?,
        isAction: Boolean = false
    ) {
        // Length before the status word is added. appendOfflineStatus mutates oriSubtitle in place
        // and returns the same builder, so after the next line oriSubtitle also ends with the
        // status word; this saved length is what later keeps the slice inside the original text.
        val initSubTitleLength = oriSubtitle.length
        val newSubtitle = appendOfflineStatus(context, oriSubtitle, isDevDelMark, device)
        val appendDevStatusSubTitleLength = newSubtitle.length
        // The length only grows when a deleted or offline word was appended; otherwise the caption
        // set by the caller is left untouched.
        if (appendDevStatusSubTitleLength > initSubTitleLength) {
            L.e(
                TAG,
                "device[index=${index}] removed or offline. " +
                        "length1: $initSubTitleLength, length2: $appendDevStatusSubTitleLength"
            )
            // 先完整 setCaption，触发 TextView 排版
            cellView.caption = newSubtitle
            // post 等排版稳定后再读 Layout 的 ellipsis 信息
            cellView.getCaptionView()?.post {
                // The view is fetched again inside the runnable; it was non-null when the runnable
                // was posted.
                val captionTextView = cellView.getCaptionView()!!
                // The holder may have been bound to another item before this runs.
                if (captionTextView.text.toString() != newSubtitle.toString()) return@post
                // With no layout, no lines, or no ellipsis on the last line, nothing is trimmed
                // and the caption stays as set, with the TextView's own END ellipsis.
                val textLayout = captionTextView.layout
                if (textLayout != null
                    && textLayout.lineCount > 0
                    && textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
                ) {
                    // The width the layout ellipsized into; the rebuilt caption must fit within
                    // it.
                    val ellipsizedWidth = textLayout.ellipsizedWidth
                    L.d(
                        TAG,
                        "device[index=${index}] " +
                                "ellipsizedWidth: ${ellipsizedWidth}, EllipsisCount: ${
                                    textLayout.getEllipsisCount(
                                        textLayout.lineCount - 1
                                    )
                                }"
                    )
                    // Length of the appended " | " plus the status word, e.g. a 7-character word
                    // gives 2 + 1 + 7 = 10.
                    val appendDevStatusTextLength = appendDevStatusSubTitleLength - initSubTitleLength
                    // 可见区间 [beginIndex, endIndex_0]；ellipsis 起点就是被切掉文字的起点
                    val beginIndex = textLayout.getLineStart(0)
                    // getEllipsisStart is an offset within the last line, so the line's start is
                    // added. Minus one gives the last character still shown before the ellipsis.
                    val endIndex_0 = textLayout.getLineStart(textLayout.lineCount - 1) +
                            textLayout.getEllipsisStart(textLayout.lineCount - 1) - 1
                    L.i(
                        TAG,
                        "device[index=${index}] display text visibleStart: $beginIndex, visibleEnd: $endIndex_0, appendDevStatusLength: $appendDevStatusTextLength"
                    )
                    // Worked case: with a status length of 10 and the last visible character at
                    // index 6, trimming cannot make room, so the caption keeps the TextView's
                    // ellipsis.
                    if (endIndex_0 < appendDevStatusTextLength) {
                        // 可见文字比状态词还短，不做处理
                        return@post
                    } else {
                        // 把原始文字（不含状态词）裁到可见区间内，为状态词预留空间
                        val finalEndIndex = if (endIndex_0 > initSubTitleLength - 1) {
                            // 不超过原始文字末尾
                            initSubTitleLength - 1
                        } else {
                            // Here the last visible character already lies inside the original
                            // text, so the slice ends there.
                            endIndex_0
                        }
                        // The cap matters because oriSubtitle now ends with the status word: with
                        // 20 original characters and the last visible index 24, the end is cut to
                        // 19 and the slice holds only original text.
                        L.i(TAG, "device[index=$index] first subSequence endIndex_0: $finalEndIndex")
                        (oriSubtitle.subSequence(beginIndex, finalEndIndex + 1) as SpannableStringBuilder)
                            .apply {
                                // The ellipsis marks where original text was cut;
                                // appendOfflineStatus then adds " | word" to this same builder, so
                                // newSubtitle0 and this are one object and each later delete
                                // changes the text being measured.
                                append("…")
                                val newSubtitle0 = appendOfflineStatus(context, this, isDevDelMark, device)
                                // Counts removed characters; only used in log lines.
                                var index0 = 0  // 已裁剪的字数
                                // Index of the last original character kept, just before "…"; each
                                // round deletes it and steps back one, so "…" and the status word
                                // stay at the end while the original text shrinks.
                                var tempEndIndex = finalEndIndex
                                // Runs until the measured width fits; each pass removes exactly
                                // one character.
                                while (true) {
                                    // 测一下拼上省略号、状态词后的总宽度
                                    val fullTextWidth =
                                        if (isAction) {
                                            // 行为文本采用 StaticLayout 测量
                                            measureTextWidth(newSubtitle0, textLayout.paint)
                                        } else {
                                            // 条件文本直接用 paint 测量
                                            textLayout.paint.measureText(newSubtitle0.toString())
                                        }
                                    L.d(
                                        TAG,
                                        "device[index=${index}] measured fullText[count:$index0] width: $fullTextWidth"
                                    )
                                    // Worked case: ellipsizedWidth 300 and a measured width of 320
                                    // deletes one character and measures again; 296 would end the
                                    // loop.
                                    if (fullTextWidth > ellipsizedWidth) {
                                        // Deleting at tempEndIndex shifts "…" and the status word
                                        // left by one, keeping them intact.
                                        newSubtitle0.delete(tempEndIndex, tempEndIndex + 1)
                                        index0++
                                        tempEndIndex--
                                        L.d(
                                            TAG,
                                            "device[index=${index}] next subSequence endIndex_${index0}: $tempEndIndex"
                                        )
                                    } else {
                                        // Cleared so the TextView does not ellipsize the fitted
                                        // text again and cut the status word; applyActionCellStyle
                                        // and applyConditionCellStyle turn END ellipsis back on at
                                        // the next bind.
                                        cellView.getCaptionView()?.ellipsize = null
                                        cellView.caption = newSubtitle0
                                        return@post  // 宽度合适，直接退出
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * 设备组行为：房间信息前缀 + 空组时的警示色提示。
     */
    private fun bindDeviceGroupCaption(
        context: Context,
        oriSubtitle: SpannableStringBuilder,
        action: DiffSceneAction,
        cellView: ThingCommonCell
    ) {
        // A fresh builder is used because buildRoomPrefix receives the template as a plain string,
        // so template spans are not carried over.
        val newSubtitle = SpannableStringBuilder()
        // A missing entityId is looked up as room prefix id 0.
        val oriTitleWithRoom = DeviceRepository.buildRoomPrefix(
            oriSubtitle.toString(),
            action.actionData.entityId?.toLong() ?: 0L,
            action.roomTagsData
        )
        newSubtitle.append(oriTitleWithRoom)
        // When the repository returns null for the group no hint is added; only an empty device
        // list appends the warning text.
        val entityId = action.actionData.entityId
        (DeviceRepository.getDevicesInGroup(entityId.toLong()))?.let {
            // 设备组内没有设备时追加提示
            if (it.isEmpty()) {
                newSubtitle.append(" | ")
                val emptyDeviceHint = binding.root.resources.getString(string.thing_scene_group_empty)
                newSubtitle.append(emptyDeviceHint)
                // The span covers only the hint, not " | ". With SPAN_INCLUSIVE_EXCLUSIVE, text
                // appended after the span's end is not coloured.
                newSubtitle.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, color.warning_text_color)),
                    newSubtitle.length - emptyDeviceHint.length,
                    newSubtitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Always replaces the template caption, with or without the hint.
        cellView.caption = newSubtitle
    }

    /**
     * 场景批控：按房间汇总设备数量
     */
    private fun bindBatchControlCaption(
        context: Context,
        cellView: ThingCommonCell,
        oriSubtitle: SpannableStringBuilder,
        devList: List<DeviceBean>,
        roomTagsData: List<RoomTag>?
    ) {
        // With no devices the template is discarded and the whole caption becomes the
        // warning-coloured hint.
        if (devList.isEmpty()) {
            // 没有设备，直接返回文本
            val deviceNoExistHint = context.getString(string.scene_all_device_remove)
            // This clears the builder bindAction passed in, which was also its earlier caption;
            // the assignment below shows the new content.
            oriSubtitle.clear()
            oriSubtitle.append(deviceNoExistHint)
            oriSubtitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color.warning_text_color)),
                oriSubtitle.length - deviceNoExistHint.length,
                oriSubtitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            cellView.caption = oriSubtitle
            return
        }
        // When the switch is off the template caption is kept as it is and no room summary is
        // built.
        if (FeatureSwitch.isNativeEnabled()) {
            // Rooms that hold any of the listed devices; each is counted in the loop below.
            val familyDevices = RelationUtils.getRoomsForDevices(devList)
            // 离线设备数
            val offlineDeviceNum = devList.count { !it.isOnline }
            // 创建roomId到设备数量的映射
            val roomDeviceCounts = mutableMapOf<Long, Int>()
            var allRoomDeviceNum = 0
            // For each room, counts devList entries whose devId appears in that room's device
            // list. With 5 devices, 3 in room A and 1 in room B, the total is 4 and one device is
            // left unhandled. A device in two returned rooms is counted in both, so
            // unhandledDeviceNum can drop to zero or below, and then no "other" entry is added.
            familyDevices.forEach { room ->
                val roomNum = (devList.filter { it.devId in room.deviceList.map { it.devId } }).size
                allRoomDeviceNum += roomNum
                // 设置roomId到设备数量的映射
                roomDeviceCounts[room.roomId] = roomNum
            }
            // Devices not counted in any room; shown later as a single "other" entry.
            val unhandledDeviceNum = devList.size - allRoomDeviceNum
            val finalString = SpannableStringBuilder()
            // Rooms are listed in the order of the family service's room list, not of
            // familyDevices. If the service or its list is null, no room entries are written.
            val familyService = RelationUtils.getFamilyService()
            familyService?.roomList?.forEach {
                // 获取该房间的设备数量, 如果房间没有设备则跳过
                val deviceCount = roomDeviceCounts[it.roomId] ?: 0
                // Rooms with no counted device are skipped, so each entry has a count of at least
                // 1.
                if (deviceCount <= 0) {
                    return@forEach
                }
                // Without tag data or a matching tag the entry is written without a group prefix.
                val roomTag = roomTagsData?.let { tags ->
                    // 从标签缓存中获取 roomTag, 其中包含房间分组等信息
                    // 如果获取不到 roomTag, 不影响内容的展示.
                    RelationUtils.findRoomTagById(it.roomId, tags)
                }
                roomTag?.also { rt ->
                    val currentGroupId = rt.roomGroupId ?: 0L
                    // A group id that is null or 0 means no prefix; a null group name also leaves
                    // the prefix out.
                    val prefix = if (currentGroupId == 0L) null else rt.roomGroupName
                    if (prefix != null) {
                        finalString.append(prefix)
                        finalString.append(" / ")
                    }
                }
                // Each entry reads "[group / ]room | count text" followed by ", ", e.g. "Floor 1 /
                // Kitchen | <count text>, ".
                finalString.append(
                    it.name + " | " + context.getString(
                        string.scene_room_device_count, deviceCount
                    )
                )
                finalString.append(", ")
            }
            if (unhandledDeviceNum > 0) {
                // 其他未归类的设备
                finalString.append(context.getString(string.scene_other_device_count, unhandledDeviceNum))
                finalString.append(", ")
            }
            // Drops the separator after the last entry. If no entry was written the caption ends
            // up empty.
            if (finalString.endsWith(", ")) {
                finalString.delete(finalString.length - ", ".length, finalString.length)
            }
            cellView.caption = finalString
            L.i(TAG, "native bindingScenarioV2BatchControlCaptionView: $finalString")
        } else {
            // 小程序：直接使用原始文案
            cellView.caption = oriSubtitle
            L.i(TAG, "miniApp bindingScenarioV2BatchControlCaptionView: $oriSubtitle")
        }
    }

    /**
     * 空间快照：拼上房间名并在无设备时给出警示色提示。
     */
    private fun bindSpaceSnapshotCaption(
        context: Context,
        spaceId: String?,
        cellView: ThingCommonCell,
        oriSubtitle: SpannableStringBuilder,
        devList: List<DeviceBean>,
        roomTagsData: List<RoomTag>?
    ) {
        // Callers pass devices already made distinct by devId, so this is a count of distinct
        // devices.
        val deviceNum = devList.size
        val newSubtitle = SpannableStringBuilder()
        // A null spaceId is looked up as 0.
        val (roomTag, room) = RelationUtils.findRoomTagAndRoom(
            spaceId?.toLong() ?: 0L,
            roomTagsData
        )
        // spaceId 找不到对应房间
        if (room == null) {
            // When no room matches, a "no room" label takes the room's place before " | ".
            newSubtitle.append(context.getString(string.scene_no_room))
            newSubtitle.append(" | ")
        } else if (!room.name.isNullOrEmpty()) {
            // When the room has a null or empty name, neither the group prefix nor the room part
            // is written; the caption starts straight with the device text.
            roomTag?.let { rt ->
                val currentGroupId = rt.roomGroupId ?: 0L
                val prefix = if (currentGroupId == 0L) null else rt.roomGroupName
                if (prefix != null) {
                    newSubtitle.append(prefix)
                    newSubtitle.append(" / ")
                }
            }
            newSubtitle.append(room.name)
            newSubtitle.append(" | ")
        }
        // 空间快照中无设备
        if (deviceNum == 0) {
            // An empty snapshot shows a warning-coloured hint instead of a count.
            val deviceNoExistHint = context.getString(string.scene_select_dp_for_snapshot)
            newSubtitle.append(deviceNoExistHint)
            newSubtitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color.warning_text_color)),
                newSubtitle.length - deviceNoExistHint.length,
                newSubtitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            // The count is passed to the format string as text, not as a number.
            val deviceNumStr = deviceNum.toString()
            newSubtitle.append(context.getString(string.scene_snapshot_device_count, deviceNumStr))
        }
        cellView.caption = newSubtitle
        L.i(TAG, "native bindingSpaceSnapshotCaptionView: $newSubtitle")
    }

    /**
     * 在 spannableStringBuilder 末尾追加删除或离线状态词（按删除标记 / 设备在线状态决定），没有状态时不追加。
     */
    private fun appendOfflineStatus(
        context: Context,
        oriSubtitle: SpannableStringBuilder,
        isDevDelMark: Boolean,
        device: DeviceBean?
    ): SpannableStringBuilder {
        // Deletion takes priority over offline. isOnline == false skips a null state, so a device
        // with unknown status gets no word.
        val word = when {
            isDevDelMark -> context.getString(string.scene_device_removed)
            device != null && device.isOnline == false -> context.getString(string.scene_device_offline)
            else -> null
        }
        if (word != null) {
            // Produces " | word"; the span below colours only the word.
            oriSubtitle.append(" |")
            oriSubtitle.append(" $word")
            oriSubtitle.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color.warning_text_color)),
                oriSubtitle.length - word.length,
                oriSubtitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The returned builder is the one passed in, now changed; callers rely on both references
        // showing the status word.
        return oriSubtitle
    }

    /**
     * Every styled property is reset on each bind because a recycled holder may still carry the
     * 0.4 icon alpha or the cleared caption ellipsize from an earlier row.
     */
    private fun applyActionCellStyle(cellView: ThingCommonCell) {
        // 行为
        cellView.setBackgroundColor(ContextCompat.getColor(cellView.context, ThemeR.color.cell_background))
        cellView.showIcon = true
        cellView.showArrow = true
        // 设置icon
        cellView.getIconView()?.alpha = 1.0F
        // 设置itemTitle
        cellView.getTitleView()?.apply {
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, ThemeR.color.title_text_color))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingTheme.getDimen(ThemeDimens.T5))
            setTypeface(null, Typeface.BOLD)
        }
        // 设置infoTextView
        cellView.getInfoTextView()?.setTextColor(
            ContextCompat.getColor(cellView.context, ThemeR.color.secondary_text_color)
        )
        // 设置caption
        cellView.getCaptionView()?.apply {
            // Turns END ellipsis back on, which refreshCaptionEllipsis may have set to null for a
            // previous item.
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, ThemeR.color.secondary_text_color))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingTheme.getDimen(ThemeDimens.T3))
        }
    }

    /**
     * Same reset as for actions, except the arrow depends on the condition's entity type.
     */
    private fun applyConditionCellStyle(cellView: ThingCommonCell, conditionBase: SceneCondition) {
        // 条件
        cellView.setBackgroundColor(ContextCompat.getColor(cellView.context, ThemeR.color.cell_background))
        cellView.showIcon = true
        // The arrow is hidden only for entity type 99.
        cellView.showArrow = conditionBase.entityType != 99
        // 设置itemTitle
        cellView.getTitleView()?.apply {
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, ThemeR.color.title_text_color))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingTheme.getDimen(ThemeDimens.T5))
            setTypeface(null, Typeface.BOLD)
        }
        //设置infoTextView
        cellView.getInfoTextView()?.setTextColor(
            ContextCompat.getColor(cellView.context, ThemeR.color.secondary_text_color)
        )
        // 设置caption
        cellView.getCaptionView()?.apply {
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(context, ThemeR.color.secondary_text_color))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThingTheme.getDimen(ThemeDimens.T3))
        }
        //设置icon
        cellView.getIconView()?.alpha = 1.0F
    }

    /**
     * Order matters: the style reset runs first so that the branch below can dim the icon and
     * clear ellipsize for this item only, and the icon and click listener are set after the
     * caption.
     */
    fun bindAction(action: DiffSceneAction) {
        val cellView = binding.cellSceneDetail
        applyActionCellStyle(cellView)
        // title: 行为文案
        cellView.title = ActionDescriber.getActionTitle(
            action.actionData,
            cellView.context
        )
        // caption: 各行为实体类型的子标题模板
        val builder = ConditionTextFormatter.getActionCaption(
            action.actionData,
            cellView.context,
        )
        // Shows the template at once; the branches below replace it, and the else branch keeps it.
        cellView.caption = builder
        // Branches are tried in order, so an executor in more than one group takes the first
        // match. "spaceControl" and the device types share one path.
        when (action.actionData.actionExecutor) {
            "deviceGroupDpIssue" -> {
                // 设备分组行为
                bindDeviceGroupCaption(
                    cellView.context,
                    builder,
                    action,
                    binding.cellSceneDetail
                )
                // Group and device icons get rounded corners; every other branch sets the radius
                // back to 0 for recycled holders.
                cellView.context.resources.getDimension(dimen.icon_corner_radius).apply {
                    cellView.getIconView()?.cornerRadius = this
                }
            }

            "spaceControl", in deviceTypeActionArray -> {
                // 设备或设备品类行为（含空间）：状态词放不下时用 StaticLayout 测量 → 超宽时逐字裁剪
                val newSubtitle =
                    DeviceRepository. // 设备或设备品类卡补充房间信息
                    decorateDeviceCaption(
                        builder,
                        action.actionData.entityId ?: "",
                        action.roomTagsData
                    )
                // A null entityId is looked up as an empty id.
                val device = DeviceRepository.findDeviceById(action.actionData.entityId ?: "")
                val isDeviceOnline = device?.isOnline
                // 未删除且不处于离线状态时直接展示
                if (!action.actionData.isDevDelMark && (device == null || isDeviceOnline == null || isDeviceOnline)) {
                    // A device that is missing or has unknown online state is shown as not deleted
                    // and online.
                    cellView.caption = newSubtitle
                } else {
                    // icon像素点设置成0.4透明度
                    cellView.getIconView()?.alpha = 0.4F
                    // bindingAdapterPosition is only used in log lines there; true selects
                    // StaticLayout measuring for the trimming loop.
                    refreshCaptionEllipsis(
                        cellView.context,
                        binding.cellSceneDetail,
                        bindingAdapterPosition,
                        newSubtitle,
                        action.actionData.isDevDelMark,
                        device,
                        true
                    )
                }
                cellView.context.resources.getDimension(dimen.icon_corner_radius).apply {
                    cellView.getIconView()?.cornerRadius = this
                }
            }

            in scenarioV2BatchControlTypeArray -> {
                // 区域批控行为：基于relationGroup取设备列表，再按房间汇总
                val relationGroup = action.actionData.relationGroup
                val groups = relationGroup?.groups
                // Each group entry is a map whose "entityId" value is used to find a device; a
                // non-string or missing value is looked up as an empty id, and entries with no
                // device returned are dropped.
                val devList =
                    if (relationGroup == null || groups == null) emptyList<DeviceBean>() else {
                        groups
                            .mapNotNull {
                                val entityIdIn = it["entityId"] as? String ?: ""
                                DeviceRepository.findDeviceById(entityIdIn)
                            }
                    }
                // The batch list is not deduplicated, so a device listed twice counts twice in the
                // room totals.
                bindBatchControlCaption(
                    cellView.context,
                    binding.cellSceneDetail,
                    builder,
                    devList,
                    action.roomTagsData
                )
                // Resets corner radius for recycled holders.
                cellView.getIconView()?.cornerRadius = 0.0f // 重置属性
            }

            "spaceSnapshot" -> {
                // 空间快照行为
                // 提取relationGroup中的设备列表并去重
                val relationGroup = action.actionData.relationGroup
                val groups = relationGroup?.groups
                // The result of either branch is deduplicated by devId, so the snapshot count is
                // of distinct devices.
                val devList =
                    if (relationGroup == null || groups == null) emptyList() else {
                        groups
                            .mapNotNull {
                                val entityIdIn = it["entityId"] as? String ?: ""
                                DeviceRepository.findDeviceById(entityIdIn)
                            }
                    }.distinctBy { it.devId }
                bindSpaceSnapshotCaption(
                    cellView.context,
                    action.actionData.entityId,
                    binding.cellSceneDetail,
                    builder,
                    devList,
                    action.roomTagsData
                )
                // Resets corner radius for recycled holders.
                cellView.getIconView()?.cornerRadius = 0.0f // 重置属性
            }

            else -> {
                // Unknown executors keep the template caption and get square icon corners.
                cellView.getIconView()?.cornerRadius = 0.0f // 重置属性
            }
        }
        // icon
        if (ConditionTextFormatter.getActionIcon(action.actionData) != null) {
            // Falls back to the default icon when the formatter has no specific one for this
            // action.
            cellView.setIcon(ConditionTextFormatter.getActionIcon(action.actionData))
        } else {
            cellView.setIcon(ConditionTextFormatter.getActionDefaultIcon(action.actionData))
        }

        // 点击回调当前位置
        SceneUiHelper.setOnDebouncedClick(binding.root) {
            // The position is read at click time, so it reflects the row's current place in the
            // adapter.
            onSceneDetailClickListener.onActionClick(bindingAdapterPosition)
        }
    }

    /**
     * Same flow as bindAction: style reset, title, template caption, device caption when the
     * entity type matches, then icon and click.
     */
    fun bindCondition(condition: DiffSceneCondition) {
        val cellView = binding.cellSceneDetail
        applyConditionCellStyle(cellView, condition.conditionData)
        // title
        val shortTitle = ConditionTextFormatter.getConditionTitle(
            condition.conditionData,
            cellView.context
        )
        cellView.title = shortTitle
        // caption
        val builder = SpannableStringBuilder().apply {
            // The formatter's caption is copied into a new builder, so later span and append
            // changes stay in this builder.
            append(
                ConditionTextFormatter.getConditionCaption(
                    condition.conditionData,
                    cellView.context
                )
            )
        }
        cellView.caption = builder
        // Entity type 34 and the device condition types use the device caption and status path.
        if (condition.conditionData.entityType == 34 || condition.conditionData.entityType in deviceTypeConditionArray) {
            val newSubtitle =
                DeviceRepository. // 设备或设备品类卡补充房间信息
                decorateDeviceCaption(
                    builder,
                    condition.conditionData.entityId ?: "",
                    condition.roomTagsData
                )
            // A null entityId is looked up as an empty id.
            val device = DeviceRepository.findDeviceById(condition.conditionData.entityId ?: "")
            val isDeviceOnline = device?.isOnline
            // 未删除且不处于离线状态时直接展示
            if (!condition.conditionData.isDevDelMark && (device == null || isDeviceOnline == null || isDeviceOnline)) {
                cellView.caption = newSubtitle
            } else {
                // icon像素点设置成0.4透明度
                cellView.getIconView()?.alpha = 0.4F
                // isAction is left false, so the trimming loop measures with paint.measureText on
                // the plain string, which ignores spans.
                refreshCaptionEllipsis(
                    cellView.context,
                    binding.cellSceneDetail,
                    bindingAdapterPosition,
                    newSubtitle,
                    condition.conditionData.isDevDelMark,
                    device
                )
            }
            cellView.context.resources.getDimension(dimen.icon_corner_radius).apply {
                cellView.getIconView()?.cornerRadius = this
            }
        } else {
            // Non-device conditions get square icon corners.
            cellView.getIconView()?.cornerRadius = 0.0f // 重置属性
        }
        // icon
        if (ConditionTextFormatter.getConditionIcon(condition.conditionData) != null) {
            cellView.setIcon(ConditionTextFormatter.getConditionIcon(condition.conditionData))
        } else {
            cellView.setIcon(ConditionTextFormatter.getConditionDefaultIcon(condition.conditionData))
        }
        // 点击回调当前位置
        SceneUiHelper.setOnDebouncedClick(binding.root) {
            // The position is read at click time, as for actions.
            onSceneDetailClickListener.onConditionClick(bindingAdapterPosition)
        }
    }

    companion object {
        private const val TAG = "SceneDetailViewHolder"

        /**
         * Lays the text out at Int.MAX_VALUE width, so only explicit line breaks start new lines,
         * and returns the widest line. Spans take part in the measurement here, unlike measureText
         * on a plain string; for "ab\nabcd" the width of "abcd" is returned.
         */
        fun measureTextWidth(text: SpannableStringBuilder, textPaint: TextPaint): Float {
            val staticLayout = StaticLayout(
                text,
                textPaint,
                Int.MAX_VALUE,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
            // An empty text has no wider line, so the result stays 0.
            var maxWidth = 0f
            for (i in 0 until staticLayout.lineCount) {
                if (staticLayout.getLineWidth(i) > maxWidth) {
                    maxWidth = staticLayout.getLineWidth(i)
                }
            }
            L.d(TAG, "measured width: $maxWidth")
            return maxWidth
        }
    }
}
