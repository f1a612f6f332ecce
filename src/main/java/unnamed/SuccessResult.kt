package unnamed

/** The last load came in. */
class SuccessResult : ResultState() {
    override fun toString(): String = "Success"
}
