/*
 * Registers its module during construction by passing it a ComponentRequest made from the
 * configuration's key and context, both taken from ModuleBase.
 */
package unnamed

internal class ModuleInitializer(
    configuration: ComponentConfiguration,
    module: Module
) : ModuleBase(configuration, module) {
    init {
        // 初始化
        initialize()
    }

    private fun initialize() {
        // DefaultModule不进行初始化
        if (module == DefaultTarget.getDefault()) return
        val request = ComponentRequest(configuration.key(), configuration.context())
        module.register(request)
    }
}
