package unnamed

/** Reads a field, private ones too, declared by the object's class or one of its superclasses. */
object ReflectionFieldAccessor {
    @JvmStatic
    fun getFieldValue(target: Any, name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(name)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
