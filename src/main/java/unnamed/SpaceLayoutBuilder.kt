/*
 * Builds the list of UI models for one room's space panel from its rules, its space template areas
 * and a room header or room action entry. loadSpaceItems drives the work on the IO dispatcher. It
 * turns rule infos into tiles, converts the panel info into a SpaceBean and filters its abilities
 * against the device list. It then calls buildLayoutModels once per template area, which uses
 * createAbilityModel for standard areas. Service handles are nullable, so a missing one yields
 * empty or absent pieces, and the final list is ordered by span.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.adv.api.bean.RoomConfig
import com.calverex.smart.homepage.getAppString
import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.bean.SpaceBean
import com.calverex.smart.space.api.bean.SpacePanelBean
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import com.calverex.smart.space.container.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpaceLayoutBuilder {
    /**
     * Each service is resolved through serviceOf on first access and then cached; all four may be
     * null and every use goes through a safe call.
     */
    private val homeCardService: AbsSpaceHomeCardService? by lazy {
        serviceOf(AbsSpaceHomeCardService::class)
    }

    private val deviceDataService: AbsDeviceDataService? by lazy {
        serviceOf(AbsDeviceDataService::class)
    }

    private val deviceListService: AbsDeviceListService? by lazy {
        serviceOf(AbsDeviceListService::class)
    }

    /**
     * Obtained from AbsDeviceDataService separately from deviceDataService, and read only by
     * addRoomHeader.
     */
    private val deviceDataApi: IDeviceDataApi? by lazy {
        serviceOf(AbsDeviceDataService::class)?.getDeviceDataApi()
    }

    private fun addRoomHeader(spaceLayoutUIModels: MutableList<ISpaceLayoutUIModel<*>>, bean: SpaceBean) {
        if (isRelationEnabled()) {
            // roomName stays null when any step of the lookup is null or no room in the list has
            // the bean's roomId.
            val roomName = deviceDataApi?.m()?.getRoomList()?.firstOrNull { it.id == bean.roomId }?.name
            val roomItem = SpaceRoomItem(bean.roomId, roomName)
            DataConverter.setSpan(roomItem, 99)
            spaceLayoutUIModels.add(roomItem)
        }
    }

    private fun addRoomAction(spaceLayoutUIModels: MutableList<ISpaceLayoutUIModel<*>>, roomId: Long?): Boolean {
        // Added unconditionally; the relation flag is passed into the model instead of gating it,
        // unlike addRoomHeader.
        val actionModel = RoomActionUIModel(isRelationEnabled(), roomId)
        DataConverter.setSpan(actionModel, 99)
        return spaceLayoutUIModels.add(actionModel)
    }

    private fun createAbilityModel(ability: SpaceAbilityUIModel): ISpaceLayoutUIModel<*> {
        val viewCode = ability.viewData?.viewCode
        // Null or empty view codes give EmptyLayoutModel, which loadSpaceItems later removes with
        // filterNot, so such abilities disappear from the layout.
        if (TextUtils.isEmpty(viewCode)) {
            return EmptyLayoutModel()
        }
        val model: BaseLayoutUIModel
        if (viewCode == "BoolButton") {
            // The same BoolButton view code yields one of two model types depending on
            // DataConverter.isBoolAbility; both get span 4, like EnumView.
            if (DataConverter.isBoolAbility(ability)) {
                model = BoolButtonItem(ability)
                DataConverter.setSpan(model, 4)
            } else {
                model = BoolButtonStateItem(ability)
                DataConverter.setSpan(model, 4)
            }
        } else if (viewCode == "EnumView") {
            model = EnumUIModel(ability)
            DataConverter.setSpan(model, 4)
        } else {
            model = EmptyLayoutModel()
        }
        return model
    }

    private fun buildLayoutModels(
        roomId: Long?,
        spaceName: String?,
        spaceId: String?,
        areaCode: String?,
        areaName: String?,
        layoutAbilities: List<SpaceAbilityUIModel>,
        roomConfig: RoomConfig?
    ): List<ISpaceLayoutUIModel<*>> {
        // cardData is used only by the video and envir branches.
        val cardData = CardData(roomId, spaceName, spaceId, areaCode, areaName)
        when (areaCode) {
            "standard" -> {
                if (layoutAbilities.isNotEmpty()) {
                    val arranger = CardLayoutArranger()
                    arranger.arrangeItems(layoutAbilities.map { createAbilityModel(it) })
                    return arranger.allItems
                }
                return arrayListOf(EmptyLayoutModel())
            }
            "video" -> {
                // The controller registered under 0x1102 is fetched twice, once for this log line
                // and once to build the model.
                AppLogger.info("ipc itemViewController:" + homeCardService?.getItemViewController(0x1102))
                val devIds = layoutAbilities.mapNotNull { it.devId }
                val resolvedDevIds = DataConverter.resolveDevIds(roomConfig, devIds)
                var model: ISpaceLayoutUIModel<*>? = null
                if (resolvedDevIds.isNotEmpty()) {
                    // Only the first resolved device id is passed on, so resolved ids [7, 9]
                    // produce a card for device 7 only.
                    val videoCardData = cardData.copy(devIds = mutableListOf(resolvedDevIds.first()))
                    val created = homeCardService?.getItemViewController(0x1102)?.createUiModel(videoCardData)
                    if (created != null) {
                        DataConverter.setSpan(created, 1)
                        model = created
                    }
                }
                AppLogger.info("ipc dataViewModel-isNull:" + (model == null))
                // Returns a one-element list either way; EmptyLayoutModel here means no card and
                // is filtered out by the caller.
                return arrayListOf(model ?: EmptyLayoutModel())
            }
            "envir" -> {
                if (layoutAbilities.isEmpty()) {
                    return listOf(EmptyLayoutModel())
                }
                val envirItems = ArrayList<EnvirItemUIModel>()
                // Only EnumDisplay and ValueDisplay abilities become items, so the card can hold
                // fewer items than abilities, or none at all.
                for (ability in layoutAbilities) {
                    val viewCode = ability.viewData?.viewCode
                    val item: EnvirItemUIModel? = if (viewCode == "EnumDisplay") {
                        EnumDisplayUIModel(ability)
                    } else if (viewCode == "ValueDisplay") {
                        // ValueDisplay abilities get abilityUnitValue written on the ability
                        // object itself before it is wrapped.
                        ability.abilityUnitValue = DataConverter.formatUnitValue(ability)
                        ValueDisplayUIModel(ability)
                    } else {
                        null
                    }
                    if (item != null) {
                        envirItems.add(item)
                    }
                }
                // At most six items are shown, counted after filtering: eight display abilities
                // keep the first six in area order.
                val shownItems = envirItems.take(6).toMutableList()
                val cardModel = EnvironmentCardUIModel(cardData.spaceName, cardData.spaceId, shownItems)
                DataConverter.bindCardData(cardModel, cardData, layoutAbilities)
                return listOf(cardModel)
            }
        }
        // Any other areaCode, or a null one, produces no visible card.
        return arrayListOf(EmptyLayoutModel())
    }

    fun isRelationEnabled(): Boolean {
        // False whenever the service, its config or relationManager is absent.
        return deviceListService?.getDeviceListConfig()?.relationManager?.isEnable ?: false
    }

    suspend fun loadSpaceItems(
        roomId: Long,
        spacePanelBean: SpacePanelBean?,
        sceneOpen: Boolean
    ): List<ISpaceLayoutUIModel<*>> = withContext(Dispatchers.IO) {
        val items = ArrayList<ISpaceLayoutUIModel<*>>()
        val ruleInfos = spacePanelBean?.spacePanelRuleInfo
        if (ruleInfos != null) {
            // With sceneOpen every rule is shown, otherwise at most four: 7 rules give 7 or 4
            // tiles.
            val ruleCount = Math.min(if (sceneOpen) ruleInfos.size else 4, ruleInfos.size)
            for (i in 0 until ruleCount) {
                val ruleModel = DataConverter.toRuleUIModel(ruleInfos[i])
                DataConverter.setSpan(ruleModel, 3)
                items.add(ruleModel)
            }
            // Fill the last row of rules with placeholders
            val columns = if (ScreenUtils.isWideScreen()) 4 else 2
            // A remainder of zero makes the subtraction equal columns, which maps to no
            // placeholders. With 2 columns, 3 rules give 2 - 1 = 1 placeholder, and 4 rules give 2
            // - 0 = 2, which becomes 0.
            val placeholderCount = (columns - items.size % columns).takeIf { it != columns } ?: 0
            for (i in 0 until placeholderCount) {
                val placeholder = RulePlaceholderUIModel()
                DataConverter.setSpan(placeholder, 3)
                items.add(placeholder)
            }
            // The more entry appears only with more than four rules, whatever sceneOpen is;
            // sceneOpen only picks string c with true or string d with false.
            if (ruleInfos.size > 4) {
                if (sceneOpen) {
                    val moreModel = RuleMoreUIModel(roomId, getAppString(R.string.c), true)
                    DataConverter.setSpan(moreModel, 3)
                    items.add(moreModel)
                } else {
                    val moreModel = RuleMoreUIModel(roomId, getAppString(R.string.d), false)
                    DataConverter.setSpan(moreModel, 3)
                    items.add(moreModel)
                }
            }
        }
        if (spacePanelBean != null) {
            val spacePanelInfo = spacePanelBean.spacePanelInfo
            // A null panel info or a null conversion result skips all area cards and the header or
            // action step, leaving only the rule items.
            val spaceBean = if (spacePanelInfo != null) SpaceBeanConverter.toSpaceBean(spacePanelInfo) else null
            if (spaceBean != null) {
                val spaceInfo = SpaceInfo(spaceBean.spaceName, spaceBean.spaceId, spaceBean.order)
                // Keep only abilities whose device or group is known to the device list
                val abilityModels = spaceBean.abilities?.filter { ability ->
                    val key = if (ability.group == true) "group-" + ability.devId else "dev-" + ability.devId
                    // A missing service, API or map filters out every ability.
                    deviceDataService?.getDeviceDataApi()?.m()?.map?.get(key) != null
                }?.map { DataConverter.toAbilityUIModel(it) } ?: emptyList()
                val areas = spaceBean.template?.areas?.toMutableList() ?: ArrayList()
                areas.asSequence()
                    .map { area ->
                        val areaCode = area.areaCode
                        val areaName = area.areaName
                        // instantIds fixes both which abilities belong to this area and their
                        // order.
                        val instantIds = area.abilities?.map { it.instantId } ?: emptyList()
                        // Children are linked by instanceId among the filtered abilities only, and
                        // child ids not found are dropped. The models are shared across areas and
                        // relinked for each area.
                        val linkedModels = abilityModels.map { model ->
                            model.childrenAbilities = model.children?.mapNotNull { childId ->
                                abilityModels.firstOrNull { it.instanceId == childId }
                            } ?: emptyList()
                            model
                        }
                        // Order follows instantIds, so ids [b, a] put ability b before a.
                        val areaAbilities = linkedModels
                            .filter { instantIds.contains(it.instanceId) }
                            .sortedWith(compareBy { instantIds.indexOf(it.instanceId) })
                        for (model in areaAbilities) {
                            model.abilityValue = DataConverter.formatAbilityValue(model)
                        }
                        // Each area's models are flattened and appended to items after the rule
                        // tiles, minus EmptyLayoutModel entries.
                        buildLayoutModels(
                            roomId,
                            spaceInfo.spaceName,
                            spaceInfo.spaceId,
                            areaCode,
                            areaName,
                            areaAbilities,
                            spacePanelBean.appUserRoomConfig?.roomConfig
                        )
                    }
                    .flatten()
                    .filterNot { it is EmptyLayoutModel }
                    .toCollection(items)
                // A lone environment card (or nothing) gets the room action instead of the room header
                if (items.isEmpty() || (items.size == 1 && items.any { it is EnvironmentCardUIModel })) {
                    // items already holds rule tiles here, so any rule makes the list non-empty
                    // and leads to the header branch.
                    addRoomAction(items, roomId)
                } else {
                    // addRoomHeader adds nothing when relation is disabled, so the list may end
                    // without either entry.
                    addRoomHeader(items, spaceBean)
                }
            }
        }
        // sortedWith is stable, so items with equal span keep insertion order, and models that are
        // not BaseLayoutUIModel sort as span 0. The values handed to setSpan above are 1 for
        // video, 3 for rules, 4 for ability items and 99 for the header and action.
        items.sortedWith(compareBy { (it as? BaseLayoutUIModel)?.span ?: 0 }).toMutableList()
    }
}
