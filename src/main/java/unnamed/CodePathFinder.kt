/*
 * Points to a companion path made by appending ".code" to the script's absolute path.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.webview.js.PathFinder
import java.io.File

class CodePathFinder(private val originalScript: File) : PathFinder {

    override fun getCodePath(): String? = originalScript.absolutePath + ".code"
}
