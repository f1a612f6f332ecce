package unnamed

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableType
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import java.util.ArrayList

/**
 * Converts Java call arguments into a list of values; maps and arrays are turned into
 * runtime objects through [JSHelper].
 */
object JsArgumentConverter {

  /**
   * Every Number comes back as a Double. If building a runtime object for a Map or Array throws,
   * that argument is passed as null, so later arguments keep their index.
   */
  fun <R : Any, V : Any> convertArguments(
    args: Array<Any?>?, runtime: Any, jsHelper: JSHelper<R, V>
  ): ArrayList<Any?> {
    val array = Arguments.fromJavaArgs(args)
    val argumentSize = array.size()
    val newArgs = ArrayList<Any?>()
    var i = 0
    while (i < argumentSize) {
      when (array.getType(i)) {
        ReadableType.Null -> newArgs.add(null)
        ReadableType.Boolean -> newArgs.add(array.getBoolean(i))
        ReadableType.Number -> newArgs.add(array.getDouble(i))
        ReadableType.String -> newArgs.add(array.getString(i))
        ReadableType.Map -> {
          try {
            val m = array.getMap(i)!!.toHashMap()
            newArgs.add(jsHelper.createJSObject(runtime as R, m))
          } catch (e: Exception) {
            "runtime is not as V8, ${e.message}, Map"
            newArgs.add(null)
          }
        }
        ReadableType.Array -> {
          try {
            val a = array.getArray(i)!!.toArrayList().toArray()
            newArgs.add(jsHelper.createJSArray(runtime as R, a))
          } catch (e: Exception) {
            "runtime is not as V8, ${e.message}, Array"
            newArgs.add(null)
          }
        }
        else -> throw IllegalArgumentException("Could not convert object at index: $i.")
      }
      i++
    }
    return newArgs
  }
}
