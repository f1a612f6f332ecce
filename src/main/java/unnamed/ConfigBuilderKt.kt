/*
 * Runs the builder block on a ConfigBuilder seeded from the base, returning a ModuleInitializer of
 * its results.
 */
package unnamed

fun buildFrom(from: ModuleBase = ModuleBase.DEFAULT, builderAction: ConfigBuilder.() -> Unit): ModuleBase {
    val builder = ConfigBuilder(from)
    builder.builderAction()
    val config = builder.buildConfiguration()
    return ModuleInitializer(config, builder.getInitializers())
}
