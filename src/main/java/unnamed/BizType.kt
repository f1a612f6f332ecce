package unnamed

/** Business type of an item in the home SDK's device and group beans. */
enum class BizType(val type: Int) {
    GROUP(5),
    DEVICE(6)
}
