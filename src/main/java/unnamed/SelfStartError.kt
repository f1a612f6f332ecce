package unnamed

/** The app may not run in the background (keep-alive check type 0); the message says so. */
class SelfStartError(message: String) : AppError(Exception(message))

/** Battery optimization is still on for the app (keep-alive check type 1). */
class BatteryOptimizeError(message: String) : AppError(Exception(message))

/** No source answers this keep-alive check. */
class NotImplementedYetError(message: String) : AppError(Exception(message))
