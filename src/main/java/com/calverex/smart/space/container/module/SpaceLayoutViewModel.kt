/*
 * Builds the ordered list of card UI models shown for one space (room) from its panel rules, panel
 * info and room config. loadSpaceLayouts runs on the IO dispatcher. It drops abilities whose
 * device or group is not in the device data container, converts the rest into a space bean, and
 * adds a device-group card when rules exist. It then builds one card per template area through
 * toUIModel, which picks a builder by area code. The environment area is inserted first when the
 * template lacks it, so an environment card is always produced, and the result is stably sorted by
 * sort index.
 */
package com.calverex.smart.space.container.module

import androidx.lifecycle.ViewModel
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.adv.api.bean.RoomConfig
import com.calverex.smart.home.adv.api.bean.SpacePanelInfo
import com.calverex.smart.home.adv.api.bean.SpacePanelRuleInfo
import com.calverex.smart.space.api.bean.Area
import com.calverex.smart.space.api.bean.CardData
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AbilityUIModel
import unnamed.SpaceAbilityUIModel
import unnamed.AppLogger
import unnamed.BoolButtonItem
import unnamed.BoolButtonStateItem
import unnamed.CardLayoutArranger
import unnamed.DataConverter
import unnamed.DeviceGroupModel
import unnamed.EmptyLayoutModel
import unnamed.EnumDisplayItem
import unnamed.EnumUIModel
import unnamed.EnvironmentLayoutModel
import unnamed.EnvirItemUIModel
import unnamed.RoomHeaderModel
import unnamed.SpaceBeanConverter
import unnamed.SpaceInfo
import unnamed.StandardLayoutModel
import unnamed.ValueDisplayItem

class SpaceLayoutViewModel : ViewModel() {

    /**
     * Resolved lazily on first use and may be null; it is only used by the video branch, where a
     * null service yields an empty card.
     */
    private val cardService by lazy {
        serviceOf(AbsSpaceHomeCardService::class)
    }

    /**
     * Null when the device data service is missing, and then every ability fails the device-list
     * filter in loadSpaceLayouts.
     */
    private val deviceDataApi by lazy {
        serviceOf(AbsDeviceDataService::class)?.getDeviceDataApi()
    }

    /**
     * Orders by sort index, and models that are not AbilityUIModel count as 0. sortedWith is
     * stable, so ties keep the arranger's item order.
     */
    class LayoutModelPriorityComparator : Comparator<ISpaceLayoutUIModel<*>> {
        override fun compare(o1: ISpaceLayoutUIModel<*>, o2: ISpaceLayoutUIModel<*>): Int {
            val pos1 = (o1 as? AbilityUIModel<*>)?.getSortIndex() ?: 0
            val pos2 = (o2 as? AbilityUIModel<*>)?.getSortIndex() ?: 0
            return compareValues(pos1, pos2)
        }
    }

    /**
     * Applied to the final card list with the same rule. Cards without a sort index, such as a
     * room header, rank as 0 and keep their insertion order among ties.
     */
    class SubModelPriorityComparator : Comparator<ISpaceLayoutUIModel<*>> {
        override fun compare(o1: ISpaceLayoutUIModel<*>, o2: ISpaceLayoutUIModel<*>): Int {
            val pos1 = (o1 as? AbilityUIModel<*>)?.getSortIndex() ?: 0
            val pos2 = (o2 as? AbilityUIModel<*>)?.getSortIndex() ?: 0
            return compareValues(pos1, pos2)
        }
    }

    /**
     * Orders abilities by the first position of their instanceId in the area's id list. For
     * example, with list ["a","b"], "b" maps to 1 and "a" to 0, so "a" comes first. An id missing
     * from the list maps to -1 and would sort first, but callers only pass abilities filtered to
     * ids that appear in the list.
     */
    class AbilityIndexComparator(private val list: List<String?>) : Comparator<SpaceAbilityUIModel> {
        override fun compare(o1: SpaceAbilityUIModel, o2: SpaceAbilityUIModel): Int {
            val pos1 = list.indexOf(o1.instanceId)
            val pos2 = list.indexOf(o2.instanceId)
            return compareValues(pos1, pos2)
        }
    }

    /**
     * Chooses the card type by the area code. A null code becomes empty and falls into the else
     * branch. Every EmptyLayoutModel returned here is discarded by loadSpaceLayouts.
     */
    private fun toUIModel(
        data: CardData,
        abilities: List<SpaceAbilityUIModel>,
        roomConfig: RoomConfig?
    ): ISpaceLayoutUIModel<*> {

        val areaCode = data.areaCode.orEmpty()
        val bizId = data.roomId
        val areaName = data.spaceName


        return when (areaCode) {
            "envir" -> {

                val models = mutableListOf<EnvirItemUIModel>()

                for (ability in abilities) {
                    val action = ability.viewData?.viewCode

                    // Only EnumDisplay and ValueDisplay abilities become environment items, and
                    // every other view code is skipped.
                    val abilityUIModel = when (action) {
                        "EnumDisplay" -> {
                            EnumDisplayItem(bizId, ability)
                        }

                        "ValueDisplay" -> {
                            // Writes the formatted unit value into the shared ability object
                            // before it is wrapped.
                            ability.abilityUnitValue = DataConverter.formatUnitValue(ability)
                            ValueDisplayItem(bizId, ability)
                        }

                        else -> null
                    }

                    if (abilityUIModel != null) {
                        models.add(abilityUIModel)
                    }
                }
                SpaceLargeCardController.getSubModuleEnvrDisplayCount()
                // At most three items are shown; the flag tells whether more exist
                val haveMore = models.size > 3
                // For example, 5 items give haveMore = true and keep the first 3, while 3 items
                // give false. No abilities still gives an environment card, just with no items.
                EnvironmentLayoutModel(areaName, bizId, haveMore, models.take(3).toMutableList())
            }

            "standard" -> {
                // An empty area gives no standard card at all, unlike the environment branch.
                if (abilities.isEmpty()) {
                    return EmptyLayoutModel()
                }
                SpaceLargeCardController.getSubModuleEnvrDisplayCount()
                val models = mutableListOf<ISpaceLayoutUIModel<*>>()

                // At most the first 10 abilities are considered, and unsupported view codes are
                // dropped, so the card can end up with fewer than 10 items.
                for (ability in abilities.take(10)) {
                    val action = ability.viewData?.viewCode
                    val model = when (action) {
                        "BoolButton" -> {
                            // Boolean abilities become toggle items. Others have their value
                            // formatted first and are shown as state items, both with span 2.
                            if (DataConverter.isBoolAbility(ability)) {
                                BoolButtonItem(ability).also {
                                    DataConverter.setSpan(it, 2)
                                }
                            } else {
                                ability.abilityValue = DataConverter.formatAbilityValue(ability)
                                BoolButtonStateItem(ability).also {
                                    DataConverter.setSpan(it, 2)
                                }
                            }
                        }

                        "EnumView" -> {
                            EnumUIModel(ability).also {
                                DataConverter.setSpan(it, 2)
                            }
                        }

                        else -> null
                    }

                    if (model != null) {
                        models.add(model)
                    }
                }

                // The arranger lays out the items, and its full item list is then ordered by sort
                // index. The card itself takes span 3.
                val cardLayoutArranger = CardLayoutArranger().apply {
                    arrangeItems(models)
                }
                val sortedWith = cardLayoutArranger.allItems.sortedWith(LayoutModelPriorityComparator())
                StandardLayoutModel(bizId, sortedWith.toMutableList()).also {
                    DataConverter.setSpan(it, 3)
                }
            }

            "video" -> {

                // This lookup is used only for the log line; the card is built from a second
                // lookup below.
                val camInfo = cardService?.getItemViewController(4354)
                AppLogger.log("ipc itemViewController:${camInfo}")


                // Device ids come from the area's abilities with nulls dropped, and resolveDevIds
                // matches them against the room config.
                val targetArea = abilities.mapNotNull { item ->
                    item.devId
                }
                val tags = DataConverter.resolveDevIds(roomConfig, targetArea)

                var dataViewModel: ISpaceLayoutUIModel<*>? = null
                if (tags.isNotEmpty()) {

                    // Only the first resolved id is passed on, in a copy of the card data carrying
                    // a single device id.
                    val newCard = data.copy(devIds = mutableListOf(tags.first()))
                    val itemController = cardService?.getItemViewController(4354)
                    dataViewModel = itemController?.createUiModel(newCard)?.also {
                        DataConverter.setSpan(it, 1)
                    }
                }

                AppLogger.log("toUIModel-dataViewModel isNull:${dataViewModel == null}")

                // Falls back to an empty card when no id resolved or when the service or
                // controller is missing.
                dataViewModel ?: EmptyLayoutModel()
            }

            else -> {
                EmptyLayoutModel()
            }
        }
    }

    suspend fun loadSpaceLayouts(
        spacePanelRuleInfo: List<SpacePanelRuleInfo>?,
        spacePanelInfo: SpacePanelInfo?,
        roomConfig: RoomConfig?,
    ): List<ISpaceLayoutUIModel<*>> {
        return withContext(Dispatchers.IO) {
            // Each rule becomes a group UI model. The list is null when no rule info is given.
            val groups = spacePanelRuleInfo?.map { item ->
                DataConverter.toRuleUIModel(item)
            }

            // Keep only abilities whose device or group is known to the device list
            val filteredAbilities = spacePanelInfo?.abilities?.filter { item ->
                val mapKey = if (item.group == true) {
                    "group-${item.devId}"
                } else {
                    "dev-${item.devId}"
                }
                // The key is prefixed by kind. For example, devId "x1" with group == true looks up
                // "group-x1", while false or null group looks up "dev-x1".
                val findDevPanelDisplayModel = deviceDataApi?.getDataContainer()?.map?.get(mapKey)
                val nonNull = findDevPanelDisplayModel != null
                nonNull

            }?.toMutableList()

            // Without panel info the bean is null, so there are no abilities and the only area is
            // the inserted environment area.
            val spaceBean = if (spacePanelInfo != null) {
                SpaceBeanConverter.toSpaceBean(spacePanelInfo, filteredAbilities)
            } else {
                null
            }

            val list = mutableListOf<ISpaceLayoutUIModel<*>>()

            val meta = SpaceInfo(spaceBean?.spaceName, spaceBean?.spaceId, spaceBean?.order)
            val abilityUIModels = spaceBean?.abilities?.map { item ->
                DataConverter.toAbilityUIModel(item)
            } ?: emptyList()
            // A mutable copy, so the environment area can be inserted without touching the bean's
            // own list.
            val mutableListOf = spaceBean?.template?.areas?.toMutableList() ?: mutableListOf()
            val envirSubModule = mutableListOf.find { item ->
                item.areaCode == "envir"
            }
            // Inserted at index 0 with no abilities, so it still produces an environment card.
            if (envirSubModule == null) {
                mutableListOf.add(0, Area("envir", "envArea", 0, listOf()))
            }
            // Base card data, copied with the area code and name for each area.
            val data = CardData(
                roomId = spaceBean?.roomId,
                spaceId = meta.spaceId,
                spaceName = meta.spaceName,
            )

            val displayModels = mutableListOf<ISpaceLayoutUIModel<*>>()

            groups?.map { item ->
                item
            }?.let {

                // A group card with span 2 is added only when at least one rule exists, and that
                // card then keeps the room header from being added.
                if (it.isNotEmpty()) {
                    DeviceGroupModel(spaceBean?.roomId, it).apply {
                        setCardData(data)
                    }.also {
                        DataConverter.setSpan(it, 2)
                        displayModels.add(it)
                    }
                }
            }

            mutableListOf.forEach { area ->
                val areaCode = area.areaCode
                val areaName = area.areaName
                // These ids decide both which abilities belong to the area and their order.
                val instantIds = area.abilities?.map { it.instantId } ?: emptyList()

                // The children are resolved again for every area, and it mutates the shared
                // SpaceAbilityUIModel objects. A child id with no matching model is dropped.
                val filteredOut = abilityUIModels.map {
                    val map = it.children?.map { item ->
                        abilityUIModels.firstOrNull { i -> i.instanceId == item }
                    }?.filterNotNull() ?: listOf()
                    it.childrenAbilities = map
                    it
                }.filter { instantIds.contains(it.instanceId) }

                // 根据 instantIds 中元素的顺序对 filteredOut 进行排序


                val sortedWith = filteredOut.sortedWith(AbilityIndexComparator(instantIds))

                // Formats each value on the shared ability objects, so a later area holding the
                // same ability overwrites it.
                sortedWith.forEach {
                    it.abilityValue = DataConverter.formatAbilityValue(it)
                }


                // Sets the area code that toUIModel switches on.
                val newData = data.copy(areaCode = areaCode, areaName = areaName)
                val viewByType = toUIModel(newData, sortedWith, roomConfig)
                // Empty cards are dropped, and ability cards receive the per-area card data.
                val model = viewByType.takeUnless {
                    it is EmptyLayoutModel
                }
                if (model != null) {
                    if (model is AbilityUIModel<*>) {
                        model.setCardData(newData)
                    }
                    displayModels.add(model)
                }
            }

            // With only the environment card present, a room header card is appended
            if (displayModels.size == 1 && displayModels.first() is EnvironmentLayoutModel) {
                // The header uses the base card data without an area code.
                displayModels.add(RoomHeaderModel(spaceBean?.roomId).apply {
                    this.setCardData(data)
                })
            }
            // Stable sort, so equal indices keep the group, area and header order built above.
            list.addAll(displayModels.sortedWith(SubModelPriorityComparator()))
            list
        }
    }


}
