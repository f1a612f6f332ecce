package unnamed

import android.content.Context
import android.util.Base64
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import java.io.File

/**
 * The app's file uploader (the light scene steps also hold one while a step lives): a file goes to
 * the cloud's file store under a business id, and the answer names it by its cloud key.
 */
class AppHelper(context: Context) : Business() {

    /** An uploaded file: the key the cloud files it under. */
    class UploadResult {
        @JvmField
        var cloudKey: String? = null
    }

    fun uploadFile(fileName: String, file: File, fileType: String, bizId: String?, listener: ResultListener<UploadResult>) {
        // The tree names no upload API: thing.m.file.upload is ours.
        val params = ThingApiParams("thing.m.file.upload", "1.0")
        params.putPostData("fileName", fileName)
        params.putPostData("file", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
        params.putPostData("fileType", fileType)
        params.putPostData("bizId", bizId)
        asyncRequest(params, UploadResult::class.java, listener)
    }
}
