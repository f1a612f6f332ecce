package com.calverex.smart.scene.model.condition

/**
 * One kind of condition a scene can take, as the condition choices list it: its icon, title and
 * description resources, the entity type it creates (6 timer, 3 weather, 1 device status, ...) and,
 * for the security conditions, the entity code.
 */
data class ConditionItem(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val entityType: Int,
    val entityCode: String? = null,
) {
    /** Offered but not to be taken now (the light scene's menu: its conditions are full). */
    var disable: Boolean = false

    /** An extension kind's page (another module's, by its url); none for the kinds this app has. */
    var extendItem: ConditionExtendItem? = null
}

/** An extension kind of condition: the entity type and title it is listed with, and the page that adds it. */
data class ConditionExtendItem(val entityType: Int?, val title: String?, val jumpUrl: String?)
