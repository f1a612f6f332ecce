package unnamed

/** The personal information event under the name the scene home takes it by. */
typealias PersonalInfoModel = PersonalInfoEvent
