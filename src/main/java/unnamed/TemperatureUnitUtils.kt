package unnamed

/** The settings page's unit row names the app's temperature unit keeping so: TempUnitUtils. */
typealias TemperatureUnitUtils = TempUnitUtils

/** Posted once the user's temperature unit was changed: TempUnitChangedEvent. */
typealias UnitChangedEvent = TempUnitChangedEvent
