/*
 * Engine kinds with numeric codes; only WrapperV8 names a next engine, J2V8.
 */
package unnamed

enum class JavaScriptEngineType(val next: JavaScriptEngineType?, val code: Int) {
    J2V8(null, 1),
    WrapperV8(J2V8, 2),
    IDE(null, 3),
    NONE(null, 0)
}
