package unnamed

import java.io.Serializable

/** One reading of a space's environment card (EnumDisplay or ValueDisplay ability). */
interface EnvirItemUIModel : Serializable {
    val ability: SpaceAbilityUIModel
}
