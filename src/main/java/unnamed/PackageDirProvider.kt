package unnamed

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import java.io.File

/**
 * The folder a mini app's package is unpacked in: the folder its info names, else
 * <files>/gzl/<kind>/<mini program id>/<package stamp>.
 */
class PackageDirProvider private constructor() {
    companion object {
        private val INSTANCE = PackageDirProvider()

        @JvmStatic
        fun getInstance(): PackageDirProvider = INSTANCE
    }

    fun getPackageDir(type: PackageType, info: MiniAppInfo, randomNumber: String?): String {
        info.filePath?.takeIf { it.isNotEmpty() }?.let { return it }
        return File(
            MiniAppUtils.getContext().filesDir,
            "gzl/${type.dirName}/${info.miniProgramId}/${randomNumber.orEmpty()}"
        ).absolutePath
    }
}
