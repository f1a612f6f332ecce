/*
 * Maps a SpaceAbilityUIModel to an edit request holding its instanceId plus view code, text and
 * icon; a null viewData makes all three null.
 */
package com.calverex.smart.space.api.bean

import unnamed.SpaceAbilityUIModel

/**
 * SpaceAbilityEditViewRequest
 */
fun SpaceAbilityUIModel.toEditRequest(): SpaceAbilityEditRequest {
    return SpaceAbilityEditRequest(
        this.instanceId,
        ViewDataCustomize(
            this.viewData?.viewCode,
            this.viewData?.text,
            this.viewData?.icon
        )
    )
}
