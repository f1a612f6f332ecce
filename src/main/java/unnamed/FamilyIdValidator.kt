package unnamed

/** Tells a real home id (above 0) from the "no home" ids the family service sends (0, -1). */
class FamilyIdValidator private constructor() {

    fun isValid(homeId: Long): Boolean = homeId > 0

    companion object {
        @JvmStatic
        val instance = FamilyIdValidator()
    }
}
