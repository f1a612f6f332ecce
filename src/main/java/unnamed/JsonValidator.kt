package unnamed

import org.json.JSONException
import org.json.JSONObject

/** Checks that a text is a non-empty JSON object. */
object JsonValidator {
    @JvmStatic
    fun isValid(json: String): Boolean {
        if (json.isEmpty()) return false
        return try {
            JSONObject(json)
            true
        } catch (e: JSONException) {
            false
        }
    }
}
