package unnamed

import java.security.MessageDigest
import java.util.UUID

object SignUtil {

    /** Calculate MD5 of a string (internal) */
    private fun md5(value: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = digest.digest(value.toByteArray())
        return bytes.joinToString("") { String.format("%02x", it) }
    }

    /** Generate nonce = UUID without '-' */
    fun generateNonce(): String {
        return UUID.randomUUID().toString().replace("-", "").also {
            "generateNonce:$it"
        }
    }

    /** Generate secret = MD5(appKey + timestamp) */
    fun generateSecret(appKey: String, timestamp: String): String {
        return md5(appKey + timestamp).also {
            "generateSecret:$it"
        }
    }

    /** Generate signature = MD5(signString) */
    fun generateSign(signString: String): String {
        return md5(signString).also {
            "generateSign:$it"
        }
    }

    /**
     * Build the signature string:
     * - Combine all params (headers + request params)
     * - Sort by key (alphabetical order)
     * - Join as key=value&...
     * - Append secret at the end (no '&' before secret)
     */
    fun buildSignString(
        headers: Map<String, String>,
        params: Map<String, String>,
        secret: String
    ): String {
        val totalParams = mutableMapOf<String, String>().apply {
            putAll(headers)
            putAll(params)
        }

        val sorted = totalParams.toSortedMap()
        val sb = StringBuilder()
        sorted.forEach { (k, v) ->
            sb.append("$k=$v&")
        }
        // remove trailing '&'
        if (sb.isNotEmpty() && sb.endsWith("&")) {
            sb.deleteCharAt(sb.length - 1)
        }
        sb.append(secret)

        return sb.toString().also {
            "generateSignString:$it"
        }
    }

    /** Current timestamp (in ms string). */
    fun currentTimestamp(): String = System.currentTimeMillis().toString()
}
