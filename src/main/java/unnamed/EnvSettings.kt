package unnamed

/** A mini app's environment settings: the engine its scripts run in (the developer tools' choice). */
class EnvSettings private constructor(val engineType: JavaScriptEngineType) {
    companion object {
        @JvmStatic
        fun create(): EnvSettings = EnvSettings(MiniAppDebugHelper.getJsEngineType())
    }
}
