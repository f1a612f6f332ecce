package unnamed

/** How a third-party voice service row shows its linked services (ThirdVoiceServiceBean.state): none, one, or more than one. */
enum class ServiceDisplayType {
    NONE,
    SINGLE,
    MORE
}
