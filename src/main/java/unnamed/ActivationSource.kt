package unnamed

/** Who asked for the activation tip card's data: the page the card is on, or the config page it opened. */
enum class ActivationSource {
    CURRENT_PAGE,
    CONFIG_PAGE
}
