package unnamed

/** A switch of the home's alarm voice. */
enum class AlarmVoiceAction {
    ENABLE_ALARM_VOICE,
    DISABLE_ALARM_VOICE
}
