package com.calverex.smart.space.api.bean

import java.io.Serializable

/**
 * A room's space as its panel gives it: the space, its abilities and the template that places
 * them in areas (SpaceBeanConverter makes it from the panel's SpacePanelInfo).
 */
data class SpaceBean(
    val roomId: Long? = null,
    val spaceName: String? = null,
    val spaceId: String? = null,
    val order: Int? = null,
    val abilities: List<AbilityBean>? = null,
    val template: SpaceTemplate? = null
) : Serializable

/** One ability of a space as the cloud gives it; DataConverter.toAbilityUIModel copies it. */
data class AbilityBean(
    var abilityCategory: String? = null,
    var abilityCode: String? = null,
    var abilityName: String? = null,
    var abilityValue: Any? = null,
    var children: List<String>? = null,
    var dataTypeSpec: DataTypeSpec? = null,
    var defaultValue: String? = null,
    var implementationMethod: Int? = null,
    var devId: String? = null,
    var dpId: Int? = null,
    var group: Boolean? = null,
    var instanceId: String? = null,
    var mappings: Mappings? = null,
    var viewData: ViewData? = null
) : Serializable

/** How a space's page is laid out: its areas in order. */
data class SpaceTemplate(var areas: List<Area>? = null) : Serializable

/** One area of the template (areaCode standard, video or envir) and the abilities it shows, in order. */
data class Area(
    var areaCode: String? = null,
    var areaName: String? = null,
    var order: Int? = null,
    var abilities: List<AreaAbility>? = null
) : Serializable

/** An area's place for one ability, by the ability's instance id. */
data class AreaAbility(var instantId: String? = null) : Serializable
