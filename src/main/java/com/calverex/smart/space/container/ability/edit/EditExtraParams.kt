package com.calverex.smart.space.container.ability.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the ability edit page edits: the ability instance, its view code, its current title and
 * icon, and which card sizes may be chosen ("ALL", or "ONLY_NAME" for the name alone).
 */
@Parcelize
data class EditExtraParams(
    val abilityId: String?,
    val viewCode: String?,
    val curTitle: String?,
    val curIconUrl: String?,
    val curCardSize: String?
) : Parcelable
